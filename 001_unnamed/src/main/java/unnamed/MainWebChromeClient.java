/*
 * Answers WebView chrome events with native UI on the hosting MainActivity. JavaScript alert,
 * confirm and prompt each become an AlertDialog whose button and cancel listeners receive the
 * JsResult. Each handler returns true, so the WebView does not show its own dialog. The pending
 * file chooser callback, the geolocation origin and callback, and the loading state are kept in
 * fields of the activity, so the activity can finish those flows later in its own result handlers.
 * Full-screen video is handed to the activity's showCustomView and hideCustomView.
 */
package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import mt.webapp.MainActivity;

public class MainWebChromeClient extends WebChromeClient {
    /**
     * Package-visible so LocationPermissionListener can request permissions on this activity.
     */
    final MainActivity activity;

    public MainWebChromeClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new AlertOkListener(this, result));
        // OK and a cancel (back press or outside touch) each go to their own listener holding the
        // same JsResult, so both ways of closing the dialog reach the result.
        alertDialogBuilder.setOnCancelListener(new AlertCancelListener(this, result));
        alertDialogBuilder.create().show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new ConfirmOkListener(this, result));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new ConfirmCancelListener(this, result));
        // Pressing OK, pressing Cancel, or cancelling the dialog each reach a listener that holds
        // the same result, so each way out of the dialog is handled.
        alertDialogBuilder.setOnCancelListener(new ConfirmDismissListener(this, result));
        alertDialogBuilder.create().show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        final EditText editText = new EditText(activity);
        editText.setLines(1);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setSelectAllOnFocus(true);
        editText.setText(defaultValue);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(activity);
        editText.setLayoutParams(lp);
        linearLayout.addView(editText);
        // Margins are set after lp has been given to the EditText; because it is the same
        // LayoutParams object, the 40 px side margins still apply when the dialog is laid out.
        lp.setMargins(40, 0, 40, 0);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setView(linearLayout);
        // PromptOkListener gets the EditText along with the result, while the cancel paths get
        // only the result.
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new PromptOkListener(this, result, editText));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new PromptCancelListener(this, result));
        alertDialogBuilder.setOnCancelListener(new PromptDismissListener(this, result));
        alertDialogBuilder.create().show();
        // Called after show(), so the EditText already belongs to a shown dialog when focus and
        // the keyboard are requested.
        activity.showKeyboard(editText);
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Double check that we don't have any existing callbacks
        if (activity.filePathCallback != null) {
            // Answering the earlier callback with null ends that earlier request, so the WebView
            // is not left waiting on it once the new callback replaces it.
            activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = null;
        }
        activity.filePathCallback = filePathCallback;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // Request code 3 identifies this picker in the activity's onActivityResult; the stored
        // filePathCallback is left for the activity to answer there.
        activity.startActivityForResult(intent, 3);

        // Returning true tells the WebView that this client takes charge of invoking
        // filePathCallback.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // At 100 the loading layout is hidden once, guarded by loadingPending, and the spinner stops.
        // Below 100 the spinner is turned on.
        if (progress == 100) {
            //加载完成隐藏视图
            if (activity.loadingPending) {
                activity.loadingPending = false;
                activity.loadingLayout.setVisibility(View.GONE);
            }
            activity.swipeRefresh.setRefreshing(false);
        } else {
            //加载页面中显示刷新图标
            if (!activity.swipeRefresh.isRefreshing()) {
                activity.swipeRefresh.setRefreshing(true);
            }
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        //Android6.0及以上获取手机地理位置
        final String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        };
        // A system request is needed only on API 23 and later when lacksPermission reports true.
        // For example, on API 22 requestNeeded is false, so the dialog names the page's origin
        // rather than the app and OK grants directly.
        final boolean requestNeeded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.lacksPermission(permissions);
        String message;
        if (requestNeeded) {
            try {
                ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                CharSequence appLabelText = applicationInfo.loadLabel(activity.getPackageManager());
                // If the lookup fails, appLabel keeps its previous value; appending "" leaves
                // the label unchanged.
                activity.appLabel = new StringBuffer().append(appLabelText).append("").toString();
            } catch (Exception e) {
            }
            message = new StringBuffer().append(activity.appLabel).append(" ").append("请求位置信息?").toString();
        } else {
            message = new StringBuffer().append(origin).append(" ").append("请求位置信息?").toString();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(message);
        // The dialog cannot be cancelled, so back or outside touches cannot close it without an
        // answer; each button either invokes the callback or starts the permission request.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (requestNeeded) {
                    // The permission request is asynchronous, so the page is answered in
                    // MainActivity.onRequestPermissionsResult once the user answers the system dialog.
                    activity.geolocationOrigin = origin;
                    activity.geolocationCallback = callback;
                    // Uses LocationPermissionListener's click handler directly to start the system
                    // permission request.
                    new LocationPermissionListener(MainWebChromeClient.this, permissions).onClick(dialog, which);
                } else {
                    //callback此定位按钮点击后回调 第一个参数指定为当前网页 第二个参数设置true即允许地理定位 第三个参数设true则会记住选择
                    callback.invoke(origin, true, false);
                }
            }
        });
        alertDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Denies the request for this origin without remembering the choice, so the page
                // can ask again.
                callback.invoke(origin, false, false);
            }
        });
        alertDialogBuilder.create().show();
    }

    @Override
    public View getVideoLoadingProgressView() {
        // An empty full-size FrameLayout is what the WebView shows while a video is loading.
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        activity.showCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        activity.hideCustomView();
    }

}
