package unnamed;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.net.URL;
import java.util.List;
import java.util.regex.Pattern;

import mt.bzyapp.browser.R;

class BrowserWebViewClient  extends WebViewClient {
    final   BrowserView browser;
    private String      appLabel;
    BrowserWebViewClient(BrowserView browser) {
        this.browser = browser;
        this.appLabel = "";
    }
    @Override
    public void onReceivedHttpAuthRequest(WebView webView, final HttpAuthHandler handler, String str, String str2) {
        if (webView != null) {
            final EditText editText = new EditText(this.browser.activity);
            editText.setHint("请输入账号");
            editText.setLines(1);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            final EditText editText2 = new EditText(this.browser.activity);
            editText2.setHint("请输入密码");
            editText2.setLines(1);
            editText2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(this.browser.activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            editText.setLayoutParams(layoutParams);
            editText2.setLayoutParams(layoutParams);
            layoutParams.setMargins(40, 0, 40, 0);
            linearLayout.addView(editText);
            linearLayout.addView(editText2);
            new AlertDialog.Builder(this.browser.activity).setTitle("登录验证").setView(linearLayout).setCancelable(false).setPositiveButton("确定", new AuthDialogOkListener(this, handler, editText, editText2)).setNegativeButton("取消", new AuthDialogCancelListener(this, webView)).create().show();
            new Handler().postDelayed(new FocusInputRunnable2(this, editText), 200);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        URL requestUrl = null;
        try {
            requestUrl = new URL(url);
        } catch (Exception e) {
        }
        try {
            // Block the request when either the full URL or its host is on the block list
            if (browser.activity.sdfwb(url) || browser.activity.sdfwb(requestUrl.getHost())) {
                return new WebResourceResponse(null, null, null);
            }
        } catch (Exception e) {

        }

        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (!browser.activity.textBuffer.toString().contains(url)) {
            browser.activity.textBuffer.append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("\n<form style=\"margin:0 0 10px\">").append("<a href=\"").toString()).append(url).toString()).append("\">").toString()).append(url).toString()).append("</a>").toString()).append("</form>\n").toString());
        }
        try {
            Uri parse = Uri.parse(url);
            if (Pattern.compile(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(".*?(?i)\\.(m3u8|m3u|").append("avi|dl|mid|midi|").toString()).append("mod|moov|mov|movie|mp3|mpe|").toString()).append("mpeg|rm|rmvb|wav|amr|mp4|m4a|flac|").toString()).append("wma|wmv|flv|3gp").toString()).append(")$").toString()).matcher(parse.getLastPathSegment()).find() && !browser.activity.htmlBuffer.toString().contains(url)) {
                browser.activity.htmlBuffer.append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("\n<form style=\"margin:0 0 10px\">").append("<a href=\"").toString()).append(url).toString()).append("\">").toString()).append(url).toString()).append("</a>").toString()).append("</form>\n").toString());
            }
        } catch (Exception e2) {
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        browser.activity.currentUrl2 = str;
        browser.activity.bdq();
        super.onPageStarted(webView, str, bitmap);
        if (!str.startsWith(browser.activity.assetBase) && !str.startsWith(browser.activity.dataUrlPrefix)) {
            browser.activity.bottomTextView.setText(str);
        }
        if (browser.activity.menuOpen) {
            if (!str.equals(browser.activity.homeUrl2) && !str.equals(browser.activity.settingsUrl)) {
                browser.activity.webView.onPause();
            } else {
                browser.activity.webView.onResume();
            }
        }
        browser.activity.selectionMode = true;
        browser.activity.zsh();
        if (browser.activity.drawerOpen) {
            browser.activity.kqgb();
        }
        if (browser.activity.searchActive) {
            browser.activity.bzycw();
        }
        if (browser.activity.longPressMode) {
            browser.activity.bzybk();
        }
        if (browser.activity.speakEnabled) {
            browser.activity.tzld();
        }
        browser.activity.pdwl();
        browser.activity.hqzd();
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        if (browser.activity.jsReloaded) {
            browser.activity.rdjs();
        }
        browser.activity.bdp();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (browser.activity.isHomePage) {
            if (str.startsWith("http://") || str.startsWith("https://") || str.startsWith("file://") || str.startsWith("about:")) {
                return super.shouldOverrideUrlLoading(webView, str);
            }
            try {
                if (str.startsWith("intent://")) {
                    Intent parseUri = Intent.parseUri(str, 1);
                    parseUri.addCategory("android.intent.category.BROWSABLE");
                    parseUri.setComponent(null);
                    parseUri.setSelector(null);
                    List queryIntentActivities = browser.activity.getPackageManager().queryIntentActivities(parseUri, 0);
                    if (queryIntentActivities.size() > 0) {
                        externalAppOpened = true;
                        launchExternalIntent(parseUri, str);
                    }
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    intent.setFlags(805306368);
                    if (str.startsWith("tel:") || str.startsWith("sms:") || str.startsWith("mailto:")) {
                        browser.activity.startActivity(intent);
                    } else {
                        externalAppOpened = false;
                        launchExternalIntent(intent, str);
                    }
                }
            } catch (Exception e) {
            }
        }
        return true;
    }
    boolean externalAppOpened;

    URL pageUrl;

    private void launchExternalIntent(final Intent intent, final String str) {
        final PopupWindow popupWindow;
        try {
            boolean z = browser.activity.prefs.getBoolean("firqk", false);
            if (z) {
                return;
            }
            pageUrl = new URL(browser.activity.currentUrl2);
            if (!browser.activity.sdfwa(pageUrl.getHost())) {
                PackageManager packageManager = browser.activity.getPackageManager();
                ComponentName resolveActivity = intent.resolveActivity(packageManager);
                appLabel = new StringBuffer().append(new StringBuffer().append(" ").toString()).append(browser.activity.getPackageManager().getApplicationInfo(resolveActivity.getPackageName(), 0).loadLabel(browser.activity.getPackageManager()).toString()).toString();
                View inflate = browser.activity.getLayoutInflater().inflate(R.layout.popup_mnp, null);
                popupWindow = new PopupWindow(inflate, -1, -2);
                Button button = (Button) inflate.findViewById(R.id.j2z);
                Button button2 = (Button) inflate.findViewById(R.id.check_ok);
                Button button3 = (Button) inflate.findViewById(R.id.j30);
                Button button4 = (Button) inflate.findViewById(R.id.nvjj);
                ((TextView) inflate.findViewById(R.id.ci2)).setText(new StringBuffer().append("请求打开").append(appLabel).toString());
                ((TextView) inflate.findViewById(R.id.hj6)).setText(str);
                button.setOnClickListener(new DismissPopupClickListener(this, popupWindow));
                button2.setOnClickListener(new OpenIntentClickListener(this, intent, popupWindow));
                button3.setOnClickListener(new BlockDomainListener(this, popupWindow));
                button4.setOnClickListener(new CopyLinkListener(this, str, popupWindow));
                new Handler().postDelayed(new DelayedDismissRunnable(this, popupWindow), 5000);
                popupWindow.showAtLocation(inflate, 80, 0, 300);
            }
        } catch (Exception e) {

        }
    }
}
