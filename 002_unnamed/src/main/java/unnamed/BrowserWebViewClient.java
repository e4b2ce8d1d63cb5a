/*
 * Reacts to one tab's WebView events and passes them on to the activity. Requests whose URL or
 * host is on the activity's block list get an empty response, and each loaded resource URL is
 * appended as an HTML link to textBuffer, media files also to htmlBuffer. Page start resets the
 * activity's per-page modes. While isHomePage is set, links with non-web schemes become intents,
 * and a bottom popup asks before another app opens. launchExternalIntent stores pageUrl, and
 * shouldOverrideUrlLoading stores externalAppOpened; the popup's listeners read both when clicked.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
    /**
     * Label of the target app with a leading space, built in launchExternalIntent for the popup
     * title.
     */
    private String      appLabel;
    BrowserWebViewClient(BrowserView browser) {
        this.browser = browser;
        this.appLabel = "";
    }
    @Override
    public void onReceivedHttpAuthRequest(WebView webView, final HttpAuthHandler handler, String authHost, String realm) {
        if (webView != null) {
            final EditText usernameInput = new EditText(this.browser.activity);
            usernameInput.setHint("请输入账号");
            usernameInput.setLines(1);
            usernameInput.setInputType(InputType.TYPE_CLASS_TEXT);
            final EditText passwordInput = new EditText(this.browser.activity);
            passwordInput.setHint("请输入密码");
            passwordInput.setLines(1);
            // The password variation combined with TYPE_CLASS_TEXT makes the second field mask its
            // characters.
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(this.browser.activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            usernameInput.setLayoutParams(layoutParams);
            passwordInput.setLayoutParams(layoutParams);
            // Both fields hold the same LayoutParams object, so setting margins after assigning it
            // still gives both fields the 40-pixel side margins.
            layoutParams.setMargins(40, 0, 40, 0);
            linearLayout.addView(usernameInput);
            linearLayout.addView(passwordInput);
            new AlertDialog.Builder(this.browser.activity).setTitle("登录验证").setView(linearLayout).setCancelable(false).setPositiveButton("确定", new AuthDialogOkListener(this, handler, usernameInput, passwordInput)).setNegativeButton("取消", new AuthDialogCancelListener(this, webView)).create().show();
            // Focus and the soft keyboard are requested 200 ms later, after the dialog is on
            // screen.
            new Handler().postDelayed(new FocusInputRunnable2(this, usernameInput), 200);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load, so no page with a certificate problem is shown.
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // requestUrl stays null when the string is not a valid java.net.URL, for example a scheme
        // with no URL handler.
        URL requestUrl = null;
        try {
            requestUrl = new URL(url);
        } catch (Exception e) {
        }
        try {
            // Block the request when either the full URL or its host is on the block list
            if (browser.activity.isInBlockList(url) || browser.activity.isInBlockList(requestUrl.getHost())) {
                // A response with null MIME type, encoding and data gives the page an empty body
                // instead of the real resource.
                return new WebResourceResponse(null, null, null);
            }
        } catch (Exception e) {

        }

        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // The contains check over the whole buffer skips URLs already listed, and also URLs that
        // appear as a substring of an earlier entry.
        if (!browser.activity.textBuffer.toString().contains(url)) {
            browser.activity.textBuffer.append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("\n<form style=\"margin:0 0 10px\">").append("<a href=\"").toString()).append(url).toString()).append("\">").toString()).append(url).toString()).append("</a>").toString()).append("</form>\n").toString());
        }
        try {
            Uri resourceUri = Uri.parse(url);
            // Matches when the last path segment ends in one of the listed media extensions,
            // ignoring case: video.MP4 matches, video.mp4x does not. A URL without path segments
            // yields null, matcher throws and the catch skips the URL.
            if (Pattern.compile(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(".*?(?i)\\.(m3u8|m3u|").append("avi|dl|mid|midi|").toString()).append("mod|moov|mov|movie|mp3|mpe|").toString()).append("mpeg|rm|rmvb|wav|amr|mp4|m4a|flac|").toString()).append("wma|wmv|flv|3gp").toString()).append(")$").toString()).matcher(resourceUri.getLastPathSegment()).find() && !browser.activity.htmlBuffer.toString().contains(url)) {
                browser.activity.htmlBuffer.append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("\n<form style=\"margin:0 0 10px\">").append("<a href=\"").toString()).append(url).toString()).append("\">").toString()).append(url).toString()).append("</a>").toString()).append("</form>\n").toString());
            }
        } catch (Exception e2) {
        }
    }

    @Override
    public void onPageStarted(WebView webView, String address, Bitmap bitmap) {
        // currentPageUrl is set before handlePageStarted runs; launchExternalIntent later reads it
        // to find the prompting page's host.
        browser.activity.currentPageUrl = address;
        browser.activity.handlePageStarted();
        super.onPageStarted(webView, address, bitmap);
        // Pages under assetBase or dataUrlPrefix leave the previous address in the bottom text
        // view.
        if (!address.startsWith(browser.activity.assetBase) && !address.startsWith(browser.activity.dataUrlPrefix)) {
            browser.activity.bottomTextView.setText(address);
        }
        // While webViewPaused is set, homeUrl and settingsUrl resume the activity's current
        // WebView and any other address pauses it.
        if (browser.activity.webViewPaused) {
            if (!address.equals(browser.activity.homeUrl) && !address.equals(browser.activity.settingsUrl)) {
                browser.activity.webView.onPause();
            } else {
                browser.activity.webView.onResume();
            }
        }
        // Re-enables the long-press menus in LongClickListener, which the text-selection option of
        // ContextMenuItemListener turns off.
        browser.activity.selectionMode = true;
        browser.activity.resetPageBuffers();
        // Each per-page mode that is open (drawer, find bar, element marking, read aloud) is
        // closed when a new page starts.
        if (browser.activity.drawerOpen) {
            browser.activity.unlockDrawer();
        }
        if (browser.activity.searchActive) {
            browser.activity.closeFindBar();
        }
        if (browser.activity.longPressMode) {
            browser.activity.finishElementMarking();
        }
        if (browser.activity.speakEnabled) {
            browser.activity.toggleReadAloud();
        }
        browser.activity.checkMhtPage();
        browser.activity.syncUrlInput();
    }

    @Override
    public void onPageFinished(WebView webView, String address) {
        super.onPageFinished(webView, address);
        // runRemoteScript runs only when jsReloaded is set.
        if (browser.activity.jsReloaded) {
            browser.activity.runRemoteScript();
        }
        browser.activity.handlePageFinished();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String address) {
        // When isHomePage is false, no branch runs and every navigation is reported as handled, so
        // the WebView does not load it.
        if (browser.activity.isHomePage) {
            if (address.startsWith("http://") || address.startsWith("https://") || address.startsWith("file://") || address.startsWith("about:")) {
                // Web, file and about links go to super, so the WebView loads them itself.
                return super.shouldOverrideUrlLoading(webView, address);
            }
            try {
                if (address.startsWith("intent://")) {
                    // Clearing component and selector leaves the intent resolved only by its
                    // action, data and categories, and BROWSABLE limits it to activities that
                    // accept links from a browser.
                    Intent appIntent = Intent.parseUri(address, Intent.URI_INTENT_SCHEME);
                    appIntent.addCategory("android.intent.category.BROWSABLE");
                    appIntent.setComponent(null);
                    appIntent.setSelector(null);
                    List handlers = browser.activity.getPackageManager().queryIntentActivities(appIntent, 0);
                    // The popup is offered only when at least one activity can handle the intent;
                    // otherwise nothing opens and the load is still cancelled by returning true.
                    if (handlers.size() > 0) {
                        externalAppOpened = true;
                        launchExternalIntent(appIntent, address);
                    }
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(address));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // tel:, sms: and mailto: start at once without the popup; if no app handles
                    // them, startActivity throws and the catch ignores it.
                    if (address.startsWith("tel:") || address.startsWith("sms:") || address.startsWith("mailto:")) {
                        browser.activity.startActivity(intent);
                    } else {
                        // Other schemes go through the prompt with externalAppOpened false, so
                        // OpenIntentClickListener uses plain startActivity.
                        externalAppOpened = false;
                        launchExternalIntent(intent, address);
                    }
                }
            } catch (Exception e) {
            }
        }
        // Reached by every path except the web-scheme return, so the WebView never navigates to
        // these URLs itself.
        return true;
    }
    boolean externalAppOpened;

    /**
     * URL of the page that triggered the prompt; BlockDomainListener reads its host.
     */
    URL pageUrl;

    private void launchExternalIntent(final Intent intent, final String address) {
        final PopupWindow popupWindow;
        try {
            // When the firqk preference is true, the method returns before any popup, so the link
            // is not opened at all.
            boolean promptsOff = browser.activity.prefs.getBoolean("firqk", false);
            if (promptsOff) {
                return;
            }
            // A malformed currentPageUrl throws here and the catch ends the method silently, so no
            // prompt appears.
            pageUrl = new URL(browser.activity.currentPageUrl);
            if (!browser.activity.isAppPromptBlocked(pageUrl.getHost())) {
                // resolveActivity returns null when nothing handles the intent; getPackageName
                // then throws and the catch drops the prompt.
                ComponentName targetComponent = intent.resolveActivity(browser.activity.getPackageManager());
                appLabel = new StringBuffer().append(new StringBuffer().append(" ").toString()).append(browser.activity.getPackageManager().getApplicationInfo(targetComponent.getPackageName(), 0).loadLabel(browser.activity.getPackageManager()).toString()).toString();
                View popupView = browser.activity.getLayoutInflater().inflate(R.layout.popup_mnp, null);
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Button dismissButton = popupView.findViewById(R.id.j2z);
                Button openButton = popupView.findViewById(R.id.check_ok);
                Button blockButton = popupView.findViewById(R.id.j30);
                Button copyLinkButton = popupView.findViewById(R.id.nvjj);
                ((TextView) popupView.findViewById(R.id.ci2)).setText(new StringBuffer().append("请求打开").append(appLabel).toString());
                ((TextView) popupView.findViewById(R.id.hj6)).setText(address);
                dismissButton.setOnClickListener(new DismissPopupClickListener(this, popupWindow));
                openButton.setOnClickListener(new OpenIntentClickListener(this, intent, popupWindow));
                blockButton.setOnClickListener(new BlockDomainListener(this, popupWindow));
                copyLinkButton.setOnClickListener(new CopyLinkListener(this, address, popupWindow));
                // The popup closes itself after 5000 ms unless a button closed it first.
                new Handler().postDelayed(new DelayedDismissRunnable(this, popupWindow), 5000);
                // Shown at the bottom of the screen, offset 300 pixels up from the bottom edge.
                popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 300);
            }
        } catch (Exception e) {

        }
    }
}
