package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import mt.webapp.MainActivity;
import mt.webapp.R;

public class MainWebViewClient extends WebViewClient {
    final MainActivity activity;
    boolean intentHandled;
    /**
     * App name with a leading space, built in openExternalApp and appended straight after the
     * popup's prompt text.
     */
    private String appLabel;

    public MainWebViewClient(MainActivity activity) {
        this.activity = activity;
        this.appLabel = "";
    }

    //处理HTTP认证对话框
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (view != null) {
            final EditText loginUsername = new EditText(activity);
            loginUsername.setHint("请输入账号");
            loginUsername.setLines(1);
            loginUsername.setInputType(InputType.TYPE_CLASS_TEXT);
            final EditText loginPassword = new EditText(activity);
            loginPassword.setHint("请输入密码");
            loginPassword.setLines(1);
            loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout loginBox = new LinearLayout(activity);
            loginBox.setOrientation(LinearLayout.VERTICAL);
            loginUsername.setLayoutParams(lp);
            loginPassword.setLayoutParams(lp);
            // Both fields share lp, so setting the 40 px side margins after assigning it still
            // applies to each of them.
            lp.setMargins(40, 0, 40, 0);
            loginBox.addView(loginUsername);
            loginBox.addView(loginPassword);

            // The dialog cannot be cancelled, so it closes only through its buttons. The confirm
            // listener gets the handler and both fields; the cancel listener gets the view.
            new AlertDialog.Builder(activity)
                    .setTitle("登录验证")
                    .setView(loginBox)
                    .setCancelable(false)
                    .setPositiveButton("确定", new AuthConfirmListener(this, handler, loginUsername, loginPassword))
                    .setNegativeButton("取消", new AuthCancelListener(this, view))
                    .show();

            // Focuses the username field and brings up the keyboard once the dialog is showing.
            activity.showKeyboard(loginUsername);
        }
    }

    //加载资源出错
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The error page is written over the current document with document.write. Its message
        // block starts hidden and a timer shows it 30 ms later. The script's quotes are escaped
        // twice because the script sits inside a JavaScript string that is itself inside a Java
        // string.
        String javascript = "javascript:" +
                "document.write(" +
                "\"<meta charset=utf-8><meta content='width=device-width,initial-scale=1,user-scalable=no'name=viewport>" +
                "<title>无法显示</title>" +
                "<div id=bzyxs style=display:none;height:100%;width:100%;z-index:999;position:fixed;background:#fff>" +
                "<span style=font-size:20px;text-align:center;display:block;position:relative;top:48%;color:#505050>加载失败</span>" +
                "</div>" +
                "<script>" +
                "setTimeout(\\\"document.getElementById('bzyxs').style.display='block'\\\",30);" +
                "</script>" +
                "\");" +
                "document.close();";
        // Runs on activity.webView, not on the view argument.
        activity.webView.evaluateJavascript(javascript, null);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        //证书无效时取消加载
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // These schemes go to the default handling so the WebView loads them itself; any other
        // scheme is consumed by the return true below, whether or not an app was found.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://") || url.startsWith("about:")) {
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            try {
                Intent intent;
                if (url.startsWith("intent://")) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    // Adding BROWSABLE and clearing the component and selector limits the intent
                    // to activities that accept browsable links, not a class named in the URL.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // The popup is offered only when at least one activity matches; with zero
                    // matches nothing happens.
                    if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                        intentHandled = true;
                        //打开外部应用
                        openExternalApp(intent, url);
                    }
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                        // tel, sms and mailto open at once without the popup; if no app handles
                        // them, startActivity throws and the catch logs it.
                        activity.startActivity(intent);
                    } else {
                        intentHandled = false;
                        //打开外部应用
                        openExternalApp(intent, url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    //打开外部应用
    private void openExternalApp(Intent intent, String url) {
        try {
            // resolveActivity returns null when nothing matches. The exception this causes, like a
            // missing package, is caught and logged, so no popup appears.
            String appName = intent.resolveActivity(activity.getPackageManager()).getPackageName();
            CharSequence sequence = activity.getPackageManager().getApplicationInfo(appName, 0).loadLabel(activity.getPackageManager());
            // For example, a label "X" becomes " X", and the prompt then reads the request text
            // followed by " X".
            appLabel = new StringBuffer().append(" ").append(sequence.toString()).toString();

            View vw = activity.getLayoutInflater().inflate(R.layout.popup_extapp, null);
            PopupWindow popupWindow = new PopupWindow(vw, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Button bt_left = vw.findViewById(R.id.left_btn);
            Button bt_right = vw.findViewById(R.id.right_btn);
            TextView tv = vw.findViewById(R.id.content);
            tv.setText(new StringBuffer().append("请求打开").append(appLabel).toString());
            bt_left.setOnClickListener(new PopupCloseListener(this, popupWindow));
            bt_right.setOnClickListener(new PopupOpenListener(this, intent, popupWindow));
            // The dismiss task goes on a Handler bound to the calling thread's looper and runs
            // 5000 ms after this call.
            new Handler().postDelayed(new PopupDismissTask(this, popupWindow), 5000);
            // Anchored to the bottom of the window and raised 300 px.
            popupWindow.showAtLocation(vw, Gravity.BOTTOM, 0, 300);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // When webHtml is set, its text becomes the body of an onreadystatechange handler that
        // runs it when readyState becomes interactive; when webHtml is null, nothing is injected.
        if (activity.webHtml != null) {
            String target = new StringBuffer().append("javascript:")
                    .append("document.onreadystatechange = function () {")
                    .append("if (document.readyState == \"interactive\") {")
                    .append(activity.webHtml)
                    .append("}};")
                    .toString();
            // Runs on activity.webView for every history update, reloads included.
            activity.webView.evaluateJavascript(target, null);
        }
    }

    //页面加载完成
    @Override
    public void onPageFinished(WebView view, String url) {
        // super runs before scheduleBarTint.
        super.onPageFinished(view, url);
        activity.scheduleBarTint();
    }

}
