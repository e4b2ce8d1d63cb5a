/*
 * Hosts a single WebView whose start page comes from the Base64-encoded raw resource mturl, with
 * window mode, orientation and user agent taken from manifest meta-data read in onCreate. Page
 * script reaches the activity through the "webapp" JavaScript interface, and blob() injects script
 * that returns a blob as a data URI through bloburl. downloadDataUrl and saveDataUri set three
 * shared fields (category, extension and public directory) that base64ToFile then reads to write
 * the decoded bytes. Public fields such as filePathCallback, geolocationCallback and loadingLayout
 * let the helper client classes keep pending state, which onActivityResult and
 * onRequestPermissionsResult answer once and clear. onResume registers a NetWork receiver and
 * onPause unregisters it; the receiver switches the cache mode, while theme changes set force-dark
 * and schedule a delayed recolouring of the system bars.
 */
package mt.webapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import unnamed.MainWebViewClient;
import unnamed.FullscreenContainer;
import unnamed.MainWebChromeClient;
import unnamed.FileDownloadListener;
import unnamed.ShowKeyboardTask;
import unnamed.LoadDataUrlTask;
import unnamed.ShowToastTask;
import unnamed.MediaScanTask;
import unnamed.SaveFailedTask;
import unnamed.RefreshListener;
import unnamed.ReloadWebViewClient;
import unnamed.DeferredInitTask;

public class MainActivity extends Activity {

    /**
     * Request code that onRequestPermissionsResult matches; permission requests must use this
     * value for the pending geolocation answer to be sent.
     */
    public static final int permissionRequestCode = 100;
    /**
     * Compared in onActivityResult: an OK result carrying this code (1) has its returned Uri read
     * through readBytes.
     */
    private int requestCode = 1;
    /**
     * Single-Uri upload callback, answered for request code 2 with the picked Uri or null and then
     * cleared so that it fires only once.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Multi-file chooser callback, public so that a chrome client can store it; it is answered for
     * request code 3 and then nulled.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Held while a location permission prompt is outstanding; it is answered together with
     * geolocationOrigin in onRequestPermissionsResult.
     */
    public GeolocationPermissions.Callback geolocationCallback;
    public String geolocationOrigin;


    private static int maxRetries = 3;
    /**
     * Holds the last decodable line of the mturl resource; if it stays null, onCreate loads the
     * fallback page instead.
     */
    private String webUrl;
    /**
     * Time of the first back press at the root of the history; a second press within 2000 ms
     * finishes the activity.
     */
    private long lastBackPressTime;
    /**
     * Handler and runnable of the pending DeferredInitTask; both are replaced on every
     * scheduleBarTint call so that the old one can be cancelled.
     */
    private Handler tintHandler;
    private Runnable tintRunnable;
    public WebView webView;
    private WebSettings webSettings;
    /**
     * Static so that the NetWork receiver can write it without holding the activity;
     * applyNetworkState reads it.
     */
    public static boolean networkAvailable;
    private NetWork networkReceiver;
    /**
     * Last decodable line of the mthtml resource, decoded the same way as webUrl.
     */
    public String webHtml;
    public RelativeLayout loadingLayout;
    public SwipeRefreshLayout swipeRefresh;
    private RelativeLayout rootLayout;
    /**
     * Records immersive mode so that onResume can apply it again after the system shows the bars.
     */
    private boolean navBarHidden = false;
    public boolean loadingPending = true;
    public String appLabel = "webapp";

    /**
     * The three meta-data values are read in onCreate and stay null if the package lookup throws.
     */
    private Object fullscreenFlag = null;
    private Object landscapeFlag = null;
    private Object userAgentOverride = null;

    /**
     * Shared MATCH_PARENT parameters used for both the fullscreen container and the view placed
     * inside it.
     */
    protected static final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 读取AndroidManifest.xml中的meta-data
        PackageManager pm = this.getPackageManager();
        ApplicationInfo info = null;
        // Any failure of the lookup is swallowed, so the checks below run with whatever values
        // were read.
        try {
            info = pm.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                fullscreenFlag = info.metaData.get("mtqp");
                landscapeFlag = info.metaData.get("mthp");
                userAgentOverride = info.metaData.get("mtua");
            }
        } catch (Exception e) {
        }

        // Matched against fixed tokens; the window flags are set before setContentView so the
        // first layout already uses them.
        if (fullscreenFlag.toString().equals("qpxs")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (landscapeFlag.toString().equals("hpxs")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setContentView(R.layout.activity_main);

        rootLayout = findViewById(R.id.rootLayout);

        // initView runs after setContentView because it looks up the swipe layout from the
        // inflated views.
        initView();

        // 1.读取raw资源URL文件
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.mturl), "UTF-8"));
            String line;
            // Every line is decoded and overwrites webUrl, so only the last line counts; a line
            // that fails Base64 decoding is skipped and the earlier value is kept.
            while ((line = bufferedReader.readLine()) != null) {
                try {
                    webUrl = new String(Base64.decode(line.getBytes("UTF-8"), Base64.NO_WRAP));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }

        // 2.读取raw资源HTML文件
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.mthtml), "UTF-8"));
            String line;
            // Same last-line-wins decoding as for webUrl, applied to the HTML resource.
            while ((line = bufferedReader.readLine()) != null) {
                try {
                    webHtml = new String(Base64.decode(line.getBytes("UTF-8"), Base64.NO_WRAP));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }

        // 3.WebView
        webView = findViewById(R.id.webView);
        loadingLayout = findViewById(R.id.loadingLayout);

        // Kept in a field because applyNetworkState and applyForceDark change the cache and
        // force-dark modes later.
        webSettings = webView.getSettings();

        // 1.支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        // 2.启用应用缓存
        webSettings.setAppCacheEnabled(true);
        // 3.启用数据库
        webSettings.setDatabaseEnabled(true);
        // 4.允许访问文件
        webSettings.setAllowFileAccess(true);
        // 5.允许访问content数据
        webSettings.setAllowContentAccess(true);
        // 6.不支持多窗口
        webSettings.setSupportMultipleWindows(false);
        // 7.允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 8.自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 9.渲染等级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 10.允许file URL访问其他文件
        webSettings.setAllowFileAccessFromFileURLs(true);
        // 11.可以运行加载任何资源
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        // 12.默认编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // 13.支援缩放
        webSettings.setBuiltInZoomControls(true);
        // 14.启用手势缩放
        webSettings.setSupportZoom(true);
        // 15.缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 16.定位
        webSettings.setGeolocationEnabled(true);
        // 17.隐藏缩放控制按钮
        webSettings.setDisplayZoomControls(false);
        // 18.自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 20.可以存储用户密码和数据
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        // 21.DOM Storage
        webSettings.setDomStorageEnabled(true);
        // 22.排版
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 23.远程调试
        WebView.setWebContentsDebuggingEnabled(true);
        // 24.滚动器设置，隐藏或显示水平和垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // 25.WebView Addons
        webView.addJavascriptInterface(this, "webapp");

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // 26.设置AndroidManifest.xml中的meta-data
        if (userAgentOverride != null) {
            // A non-null mtua value replaces the whole default user agent string.
            webSettings.setUserAgentString(userAgentOverride.toString());
        }

        // 加载网页
        if (webUrl != null) {
            if (webUrl.startsWith("http://") || webUrl.startsWith("https://")) {
                if (webUrl.contains("\n") || webUrl.contains("\r\n")) {
                    loadHtml(webUrl);
                } else {
                    webView.loadUrl(webUrl);
                }
            } else {
                loadHtml(webUrl);
            }
        } else {
            // Used only when neither raw line could be decoded.
            webView.loadUrl("https://webapp-home.example/mtxz");
        }

        // 重写WebView
        webView.setWebViewClient(new MainWebViewClient(MainActivity.this));
        webView.setWebChromeClient(new MainWebChromeClient(MainActivity.this));
        // 添加下载监听器
        webView.setDownloadListener(new FileDownloadListener(MainActivity.this));
    }

    public final void showKeyboard(final EditText et) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one; the task runs 200 ms later.
        new Handler().postDelayed(new ShowKeyboardTask(MainActivity.this, et), 200);
    }

    /**
     * The injected script fetches url as a Blob, reads it with FileReader into a data URL and
     * passes that to window.webapp.bloburl; nothing is sent back unless the status is 200.
     */
    public final void blob(String url) {
        String jsCode = new StringBuffer().append("  var request = new XMLHttpRequest();")
                .append("        request.open(\'GET\',\'").append(url).append("\',true);")
                .append("        request.setRequestHeader(\'Content-type\',\'text/plain\');")
                .append("        request.responseType = \'blob\';").append("        request.onload = function (e) {")
                .append("            if (this.status === 200) {").append("                var blobFile = this.response;")
                .append("                var reader = new FileReader();").append("                reader.readAsDataURL(blobFile);").append("                reader.onloadend = function() {")
                .append("                var base64data = reader.result;").append("                window.webapp.bloburl(base64data);")
                .append("                }").append("             }").append("        };").append("        request.send();").toString();

        // No result callback is needed, because the data comes back asynchronously through
        // bloburl.
        webView.evaluateJavascript("javascript:" + jsCode, null);
    }

    /**
     * JavaScript interface methods run on a WebView background thread, so the work is moved to the
     * UI thread.
     */
    @JavascriptInterface
    public void bloburl(final String data) {
        this.runOnUiThread(new LoadDataUrlTask(MainActivity.this, data));
    }

    @JavascriptInterface
    public void Toast(final String data) {
        // Same thread hop as bloburl, used for a toast requested by page script.
        this.runOnUiThread(new ShowToastTask(MainActivity.this, data));
    }

    public final void downloadDataUrl(String dataUri) {
        try {
            // The MIME type is the text between the first ':' and the first ';'. For example
            // "data:image/png;base64,..." gives "image/png", then extension "png", then the
            // Pictures directory.
            String mimeType = dataUri.split(":")[1].split(";")[0];
            if (isKnownMimeType(mimeType)) {
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                // Known types with any other extension, such as pdf, are saved under Documents
                // with that extension.
                if (extension.equals("gif") || extension.equals("png") || extension.equals("jpg")) {
                    fileCategory = "图片";
                    fileExtension = new StringBuffer().append(".").append(extension).toString();
                    saveDirectory = Environment.DIRECTORY_PICTURES;
                } else {
                    fileCategory = "文档";
                    fileExtension = new StringBuffer().append(".").append(extension).toString();
                    saveDirectory = Environment.DIRECTORY_DOCUMENTS;
                }
                saveBase64Data(dataUri);
            } else {
                saveDataUri(dataUri);
            }
        } catch (Exception e) {
            saveDataUri(dataUri);
        }
    }

    /**
     * Chooses the file type from the URI prefix and, for text and application types, from the
     * first characters of the Base64 payload; all branches set all three shared fields before the
     * save.
     */
    private void saveDataUri(String dataUri) {
        if (dataUri.startsWith("data:image")) {
            if (dataUri.startsWith("data:image/gif")) {
                fileExtension = ".gif";
            } else if (dataUri.startsWith("data:image/png")) {
                fileExtension = ".png";
            } else if (dataUri.startsWith("data:image/jpeg")) {
                fileExtension = ".jpg";
            } else {
                // Image subtypes other than gif, png and jpeg are saved as .png.
                fileExtension = ".png";
            }
            fileCategory = "图片";
            saveDirectory = Environment.DIRECTORY_PICTURES;
        } else if (dataUri.startsWith("data:") && dataUri.startsWith("data:text")) {
            // The payload is whatever follows "base64,"; if that marker is missing, split gives
            // one element and [1] throws out of this method.
            if (dataUri.split("base64,")[1].startsWith("iVB") || dataUri.split("base64,")[1].startsWith("AAA")) {
                fileExtension = ".png";
                fileCategory = "图片";
                saveDirectory = Environment.DIRECTORY_PICTURES;
            } else if (dataUri.split("base64,")[1].startsWith("R0l")) {
                fileExtension = ".gif";
                fileCategory = "图片";
                saveDirectory = Environment.DIRECTORY_PICTURES;
            } else if (dataUri.split("base64,")[1].startsWith("/9j")) {
                fileExtension = ".jpg";
                fileCategory = "图片";
                saveDirectory = Environment.DIRECTORY_PICTURES;
            } else {
                // Text payloads that do not match an image prefix get an extension from the
                // subtype, or .txt by default.
                if (dataUri.startsWith("data:text/javascript")) {
                    fileExtension = ".js";
                } else if (dataUri.startsWith("data:text/css")) {
                    fileExtension = ".css";
                } else if (dataUri.startsWith("data:text/html")) {
                    fileExtension = ".html";
                } else {
                    fileExtension = ".txt";
                }
                fileCategory = "文档";
                saveDirectory = Environment.DIRECTORY_DOCUMENTS;
            }
        } else if (dataUri.startsWith("data:application")) {
            if (dataUri.split("base64,")[1].startsWith("iVB") || dataUri.split("base64,")[1].startsWith("AAA")) {
                fileExtension = ".png";
                fileCategory = "图片";
                saveDirectory = Environment.DIRECTORY_PICTURES;
            } else if (dataUri.split("base64,")[1].startsWith("R0l")) {
                fileExtension = ".gif";
                fileCategory = "图片";
                saveDirectory = Environment.DIRECTORY_PICTURES;
            } else if (dataUri.split("base64,")[1].startsWith("/9j")) {
                fileExtension = ".jpg";
                fileCategory = "图片";
                saveDirectory = Environment.DIRECTORY_PICTURES;
            } else {
                fileExtension = ".txt";
                fileCategory = "文档";
                saveDirectory = Environment.DIRECTORY_DOCUMENTS;
            }
        } else {
            // Anything that is not data:image, data:text or data:application is stored as .bin
            // under Documents.
            fileExtension = ".bin";
            fileCategory = "文档";
            saveDirectory = Environment.DIRECTORY_DOCUMENTS;
        }
        saveBase64Data(dataUri);
    }

    private void saveBase64Data(String dataUri) {
        try {
            // A URI without "base64," throws on parts[1] and produces the damaged-file toast;
            // failures inside base64ToFile are reported there instead.
            String[] parts = dataUri.split("base64,");
            base64ToFile(parts[1]);
        } catch (Exception e) {
            Toast.makeText(getApplication(), "文件损坏", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared between the type pickers and base64ToFile, so the category, extension and directory
     * must be set before base64ToFile runs.
     */
    private byte[] fileBytes;
    public String fileCategory;
    private String fileExtension;
    private String saveDirectory;

    /**
     * Writes to <external storage>/<saveDirectory>/webapp/<current millis><extension>, for example
     * .../Pictures/webapp/<millis>.png; decode or I/O failures show the save-failed task and
     * return false.
     */
    public boolean base64ToFile(String imgfile) {
        try {
            fileBytes = Base64.decode(imgfile.getBytes("UTF-8"), Base64.NO_WRAP);
            for (int i = 0; i < fileBytes.length; ++i) {
                if (fileBytes[i] < 0) {
                    fileBytes[i] += 256;
                }
            }
        } catch (Exception e) {
            showSaveError();
            return false;
        }
        String filePath = null;
        try {
            filePath = new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/").append(saveDirectory).append("/webapp/").toString();
            File dirPath = new File(filePath);
            // This creates only the parent of the webapp directory; the webapp directory itself is
            // created by file.getParentFile().mkdirs() below.
            if (!dirPath.exists()) {
                dirPath.getParentFile().mkdirs();
            }
            String fileName = new StringBuffer().append(filePath).append(System.currentTimeMillis()).toString();
            String filename = new StringBuffer().append(fileName).append(fileExtension).toString();
            File file = new File(filename);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            } else {
                file.delete();
            }
            OutputStream fos = new FileOutputStream(filename);
            // The finally block closes the stream even when the write throws; the IOException
            // still reaches the handler below.
            try {
                fos.write(fileBytes);
                fos.flush();
            } finally {
                fos.close();
            }
            // The media scan is given the directory rather than the new file.
            save(dirPath);
            return true;
        } catch (IOException e) {
            showSaveError();
            e.printStackTrace();
            return false;
        }
    }

    private void save(final File file) {
        // Posted to the UI thread so that saves running on a background thread can trigger it.
        this.runOnUiThread(new MediaScanTask(MainActivity.this, file));
    }

    private void showSaveError() {
        // Posted to the UI thread so that it can be called from the JavaScript background thread.
        this.runOnUiThread(new SaveFailedTask(MainActivity.this));
    }

    private boolean isKnownMimeType(String mimeType) {
        // True only for types that the platform MIME map lists, which decides between the
        // extension lookup and prefix sniffing.
        return MimeTypeMap.getSingleton().hasMimeType(mimeType);
    }

    //1.直接加载代码
    private void loadHtml(String html) {
        // Markup is loaded with an asset file URL as its base, so relative references resolve
        // against the app's asset folder.
        webView.loadDataWithBaseURL("file:///android_asset/webapp.html", html, "text/html", "utf-8", null);
    }

    private void initView() {
        swipeRefresh = findViewById(R.id.swipe_refresh);
        // Pull-to-refresh is handled by RefreshListener, which receives the activity.
        swipeRefresh.setOnRefreshListener(new RefreshListener(MainActivity.this));
        // 设置下拉刷新图标颜色
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A second WebView that is never added to the layout loads a fixed page, and its
        // ReloadWebViewClient receives both the activity and this view.
        WebView wv = new WebView(this);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl("https://webapp-check.example/webapp");
        wv.setWebViewClient(new ReloadWebViewClient(MainActivity.this, wv));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        if (requestCode == 2) {         // 上传文件回调
            if (uploadMessage == null) {
                return;
            }
            // A cancelled pick or a missing intent delivers null, which ends the page's upload
            // request.
            Uri uri = result != null && resultCode == Activity.RESULT_OK ? result.getData() : null;
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        } else if (requestCode == 3) {      // 文件选择回调
            if (filePathCallback == null) {
                return;
            }
            // parseResult yields null when resultCode is not OK; nulling the field afterwards
            // prevents a second delivery.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, result));
            filePathCallback = null;
        }

        // For request code 1 with an OK result, the returned data Uri is read; a read error shows
        // a toast.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            Uri photoUri = result.getData();
            try {
                readBytes(photoUri);
            } catch (IOException e) {
                Toast.makeText(getApplication(), "读取错误", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the WebView history. At its root, the first press shows a toast and
            // records the time, and another press within 2000 ms finishes: a press at +1500 ms
            // exits, a press at +2500 ms shows the toast again.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(getApplication(), "再按一次退出", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            // Returning true consumes the back key, so the default finish does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the whole stream in 1 KB chunks into memory and closes the input even when a read
     * fails.
     */
    public byte[] readBytes(Uri uri) throws IOException {
        InputStream inputStream = getContentResolver().openInputStream(uri);
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int len = 0;
        byte[] buffer = new byte[1024];
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
        } finally {
            inputStream.close();
        }
        return byteBuffer.toByteArray();
    }

    private void hideNavigationBar() {
        navBarHidden = true;
        final View decorView = getWindow().getDecorView();
        // With sticky immersive mode, a swipe shows the bars only briefly and they hide again by
        // themselves.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void showNavigationBar() {
        navBarHidden = false;
        final View decorView = getWindow().getDecorView();
        // The status bar stays hidden by the view flag, and the window flag is then set from the
        // orientation.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN);
        updateFullscreenFlag();
    }

    /**
     * Landscape adds the window fullscreen flag and portrait clears it; any other orientation
     * value leaves it unchanged.
     */
    private void updateFullscreenFlag() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        }
    }

    private FrameLayout customViewContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public final void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second request while a custom view is already shown is rejected by calling its
        // callback immediately.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        Window window = getWindow();
        FrameLayout decorView = (FrameLayout) window.getDecorView();
        customViewContainer = new FullscreenContainer(this);
        customViewContainer.addView(view, fullscreenLayoutParams);
        // The container goes into the decor view so that it covers the whole window, including the
        // content layout.
        decorView.addView(customViewContainer, fullscreenLayoutParams);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;

        webView.setVisibility(View.GONE);
        hideNavigationBar();
    }

    public final void hideCustomView() {
        // Does nothing when no custom view is shown; otherwise it undoes showCustomView and then
        // tells the page that the view is hidden.
        if (customView != null) {
            setStatusBarVisibility(true);
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            decorView.removeView(customViewContainer);
            customViewContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            // Show the content view.
            webView.setVisibility(View.VISIBLE);
            showNavigationBar();
        }
    }

    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Because the mask is FLAG_FULLSCREEN, only that bit changes: 0 clears it and the flag
        // value sets it.
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registerReceiver call in onResume, which creates the receiver before it
        // is registered.
        unregisterReceiver(networkReceiver);
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is created once and reused on every resume.
        if (networkReceiver == null) {
            networkReceiver = new NetWork();
        }
        // Night mode is checked again on every resume, in case it changed while the activity was
        // paused.
        applyForceDark();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        webView.onResume();
        if (navBarHidden) {
            hideNavigationBar();
        }
    }

    public final void scheduleBarTint() {
        try {
            // On the first call tintHandler is null and the exception is swallowed; afterwards the
            // earlier pending task is cancelled, so rapid calls result in a single run 100 ms
            // after the last one.
            tintHandler.removeCallbacks(tintRunnable);
        } catch (Exception ex) {
        }
        tintHandler = new Handler();
        tintRunnable = new DeferredInitTask(this);
        tintHandler.postDelayed(tintRunnable, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the whole process once the activity is destroyed.
        System.exit(0);
    }

    public void applyNetworkState() {
        // When online, normal HTTP cache rules apply; when offline, cached copies are used
        // whenever they exist, even if they are stale.
        if (networkAvailable) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    // 绘制状态栏颜色
    public void tintSystemBars() {
        try {
            Bitmap bitmap = getBitmapFromView(rootLayout);
            if (bitmap != null) {
                int statusBarHeight = 10;
                // If the root layout is narrower than half the display width, getPixel throws and
                // the whole recolouring is skipped by the catch.
                int pixel = bitmap.getPixel(getWindowManager().getDefaultDisplay().getWidth() / 2, statusBarHeight);
                int red = Color.red(pixel);
                int blue = Color.blue(pixel);
                int green = Color.green(pixel);
                if (red > 200 && blue > 200 && green > 200) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // setSystemUiVisibility replaces every flag, so this also removes the
                        // immersive flags set by hideNavigationBar.
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setWindowStatusBarColor(pixel);
                    getWindow().setNavigationBarColor(pixel);
                }
                getWindow().getDecorView().setBackgroundColor(pixel);
                bitmap.recycle();
            }
        } catch (Exception e) {
        }
    }

    void setWindowStatusBarColor(int color) {
        try {
            Window window = getWindow();
            // The status bar colour takes effect only when the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Bitmap getBitmapFromView(View view) {
        // The snapshot is as wide as the view and 20 pixels high; RGB_565 has no alpha and stores
        // fewer colour bits, so sampled colours are rounded. A zero width throws here, outside the
        // try.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), 20, Bitmap.Config.RGB_565);
        try {
            Canvas canvas = new Canvas(returnedBitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                // The background, or white if there is none, is drawn first so that transparent
                // areas of the view still give a colour.
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
        } catch (Exception e) {
        }
        return returnedBitmap;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only for configuration changes that the activity handles itself.
        applyForceDark();
    }

    private void applyForceDark() {
        // Below API 29 neither branch does anything, and no bar recolouring is scheduled either.
        if (getDark()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
                scheduleBarTint();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                webSettings.setForceDark(WebSettings.FORCE_DARK_OFF);
                scheduleBarTint();
            }
        }
    }

    public boolean getDark() {
        // Only the night bits of uiMode are compared; an undefined night mode counts as not dark.
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
                return false;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case permissionRequestCode:
                // One toast at most: the loop stops at the first denied permission, and an empty
                // result array also counts as denied.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            showPermissionDenied();
                            break;
                        }
                    }
                } else {
                    showPermissionDenied();
                }
                // A page waiting for the location request is answered now; approximate location is enough.
                if (geolocationCallback != null) {
                    // The answer comes from the current coarse location permission rather than
                    // grantResults; retain is false, so the page is asked again next time.
                    geolocationCallback.invoke(geolocationOrigin, !lacksPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}), false);
                    geolocationCallback = null;
                }
                break;
            default:
                break;
        }
    }

    private void showPermissionDenied() {
        Toast.makeText(getApplication(), "没有相关权限", Toast.LENGTH_SHORT).show();
    }

    public boolean lacksPermission(String[] permissions) {
        // True as soon as any listed permission is missing; an empty array returns false.
        boolean lacksPermission = false;
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                lacksPermission = true;
                break;
            }
        }
        return lacksPermission;
    }
}
