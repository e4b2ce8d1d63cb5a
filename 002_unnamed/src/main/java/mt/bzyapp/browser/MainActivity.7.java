package mt.bzyapp.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import unnamed.ShowSourceRunnable;
import unnamed.UrlListRunnable;
import unnamed.StatusMessageRunnable;
import unnamed.SaveRuleRunnable;
import unnamed.OpenTtsSettingsRunnable;
import unnamed.DownloadSettingsRunnable;
import unnamed.ClearDataRunnable;
import unnamed.ResetFlagRunnable;
import unnamed.ShowImagesRunnable;
import unnamed.EditSearchRunnable;
import unnamed.LoadUrlRunnable;
import unnamed.SaveSettingRunnable;
import unnamed.RefreshTextRunnable;
import unnamed.WelcomeChoiceRunnable;
import unnamed.MeasureHeightListener;
import unnamed.DragTouchListener;
import unnamed.ResetRotationRunnable;
import unnamed.ShowMenuRunnable;
import unnamed.FocusInputRunnable;
import unnamed.DisclaimerClickListener;
import unnamed.UserAgreementClickListener;
import unnamed.PrivacyPolicyClickListener;
import unnamed.ShareApkClickListener;
import unnamed.SetDialogClickListener;
import unnamed.LoadSavedUrlClickListener;
import unnamed.CheckUpdateClickListener;
import unnamed.UriPathResolver;
import unnamed.BrowserDatabase;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener, View.OnClickListener, View.OnTouchListener {
    public View rootView;
    public WebView webView;
    private ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> uploadCallbackArray;
    public boolean selectionMode = true;
    public LinearLayout bookmarkPanel;
    public LinearLayout bottomLayout;
    public WebSettings webSettings2;
    public DrawerLayout drawerLayout;
    public EditText addressInput;
    public EditText descInput;
    public EditText urlInput;
    public ImageButton menuButton2;
    public BrowserDatabase bookmarkStore;
    public SharedPreferences prefs;

    public int requestCodeSave = 11;
    public int requestCodePick = 111;
    public int fileRequest = 222;
    public int imagePickRequest = 45;

    public boolean isBusy;
    public int bytesCounter;

    public boolean longPressMode = false;
    public boolean panelMode = true;
    public boolean bookmarkEnabled = true;
    public boolean browseMode = true;
    public boolean isHomePage = true;

    public String assetBase = "file:///android_asset";
    public String homeUrl2 = assetBase + "/bzyapp.html";
    public String settingsUrl = assetBase + "/settings.html";
    public String dataUrlPrefix = "data:text/html;charset=utf-8;base64,";

    public boolean darkModeEnabled = false;
    public boolean cacheEnabled2;
    public static boolean connected;

    public ArrayList fileList4;
    private ViewGroup overlayContainer;

    public boolean drawerOpen = false;
    public boolean bookmarkAllowed = true;
    public int screenWidth;
    public int screenHeight;
    private String savedQuery = "";

    public String jsFlagName = "";
    public String filePrefix = "ok+";
    public String pathSeparator = "/";

    public String currentUrl2 = homeUrl2;
    public String currentTitle = "";
    public String toastMessage;

    private ImageView imagePreviewView;

    @JavascriptInterface
    public void mtzr(String copyText) {
        runOnUiThread(new UrlListRunnable(this, copyText));
    }

    @JavascriptInterface
    public void mtxs(String text) {
        runOnUiThread(new StatusMessageRunnable(this, text));
    }

    @JavascriptInterface
    public void mtad(String tag, String value) {
        runOnUiThread(new SaveRuleRunnable(this, tag, value));
    }

    @JavascriptInterface
    public void rysz() {
        runOnUiThread(new OpenTtsSettingsRunnable(this));
    }

    @JavascriptInterface
    public void xzsz() {
        runOnUiThread(new DownloadSettingsRunnable(this));
    }

    @JavascriptInterface
    public void ryqc() {
        runOnUiThread(new ClearDataRunnable(this));
    }

    public final void leName(File[] fileArray) {
        if (fileArray == null) {
            return;
        }
        for (int i = 0; i < fileArray.length; ++i) {
            File file = fileArray[i];
            if (file.isDirectory()) {
                this.getFileName(file.listFiles());  // 递归
                continue;
            }
            String fileName = file.getName();

            if (!fileName.endsWith(".txt")) continue;

            this.asd(fileName);
        }
    }

    public final void asd(String fileName) {
        String internalPath = this.getFilesDir().getAbsolutePath();
        String fullPath = internalPath + pathSeparator + fileName;

        File file = new File(fullPath);
        if (!file.exists()) {
            return;
        }

        file.delete();
    }

    public final void kqgb() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        drawerOpen = false;

        if (panelMode) {
            bookmarkPanel.setVisibility(View.VISIBLE);
        } else {
            menuButton2.setVisibility(View.VISIBLE);
        }
    }

    @JavascriptInterface
    public void svxzm(String value) {
        runOnUiThread(new ResetFlagRunnable(this, value));
    }

    @JavascriptInterface
    public void statp(String value) {
        runOnUiThread(new ShowImagesRunnable(this, value));
    }

    @JavascriptInterface
    public void sction(String value) {
        runOnUiThread(new EditSearchRunnable(this, value));
    }

    public final void yqs(String query) {
        prefs.edit().putString("syq", query).commit();
        savedQuery = query;
    }

    @JavascriptInterface
    public void srkl(String key, String value) {
        runOnUiThread(new LoadUrlRunnable(this, key, value));
    }

    @JavascriptInterface
    public void bqdx(String toastText) {
        runOnUiThread(new SaveSettingRunnable(this, toastText));
    }

    @JavascriptInterface
    public void tksq() {
        runOnUiThread(new RefreshTextRunnable(this));
    }

    @JavascriptInterface
    public void startwz(String value) {
        runOnUiThread(new WelcomeChoiceRunnable(this, value));
    }

    public final void tdyy() {
        rootView = this.getWindow().findViewById(android.R.id.content);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        rootView.getViewTreeObserver().addOnPreDrawListener(new MeasureHeightListener(this));
        menuButton2 = (ImageButton) findViewById(2131493011);
        menuButton2.setOnTouchListener(new DragTouchListener(this));
    }

    public final void ghhv() {
        if (bookmarkAllowed) {
            if (browseMode) {
                int loadProgress = webView.getProgress();

                if (loadProgress == 100) {
                    if (currentUrl2.equals(homeUrl2)) {
                        rdyxtc();
                    } else {
                        if (currentUrl2.startsWith("file://") || currentUrl2.startsWith("http://") || currentUrl2.startsWith("https://")) {
                            if (currentUrl2.startsWith(assetBase)) {
                                wys();
                            } else {
                                rjcw(currentUrl2);

                                bookmarkStore.addFavorite(currentTitle, currentUrl2);
                                toastMessage = "收藏成功";
                                bzytsys();

                                rjcy();
                            }
                        } else {
                            wys();
                        }
                    }
                } else {
                    webView.stopLoading();
                    toastMessage = "停止加载";
                    bzytsys();
                }
            } else {
                if (urlInput.getText().toString().length() < 1) {
                    srtc();
                } else {
                    urlInput.setText("");
                }
            }
        } else {
            bjad();
        }
    }

    private void wys() {
        toastMessage = "无效收藏";
        bzytsys();
    }

    public final void kzx() {
        boolean enableGeo = true;
        enableGeo = prefs.getBoolean("firwz", enableGeo);

        if ((Boolean) new Boolean(enableGeo)) {
            webSettings2.setGeolocationEnabled(true);
        } else {
            webSettings2.setGeolocationEnabled(false);
        }
    }

    public final void bzybk() {
        String jsCode = new StringBuffer().append(new StringBuffer().append("javascript:").append(jsFlagName).toString()).append("=false;").toString();
        webView.evaluateJavascript(jsCode, null);

        bookmarkAllowed = true;

        if (panelMode) {
            menuButton2.setVisibility(View.GONE);
            bookmarkPanel.setVisibility(View.VISIBLE);

            Handler h = new Handler();
            ResetRotationRunnable r = new ResetRotationRunnable(this);
            h.postDelayed(r, 400);
        } else {
            menuButton2.animate().rotation(0);
        }

        boolean isFirst = prefs.getBoolean("firdc", true);
        if ((Boolean) new Boolean(isFirst)) {
            prefs.edit().putBoolean("firdc", false).commit();

            toastMessage = "长按标记管理";
            bzytsys();
        } else {
            toastMessage = "标记完成";
            bzytsys();
        }

        isHomePage = true;
        longPressMode = false;
        selectionMode = true;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public final void kqcd(View view) {
        runOnUiThread(new ShowMenuRunnable(this, view));
    }

    public final void webym() {
        InputStream in;
        String jsCode = null;

        try {
            in = getResources().getAssets().open("js/sydm.js");
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            jsCode = new String(buffer, "utf-8");
        } catch (Exception e) {
        }

        if (!webView.getUrl().startsWith("http://")) {
            if (!webView.getUrl().startsWith("https://")) {
                webapk("", "", jsCode);
                return;
            }
        }

        webapk(currentTitle, webView.getUrl(), jsCode);
    }

    public final void hfmb(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        if (darkModeEnabled) {
            matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        }
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    public final void getFileg(File[] fileArray) {
        if (fileArray == null) {
            return;
        }
        for (int i = 0; i < fileArray.length; ++i) {
            File file = fileArray[i];
            if (file.isDirectory()) {
                getFilef(file.listFiles());  // 递归
                continue;
            }
            String fileName = file.getName();
            if (!fileName.startsWith(filePrefix)) continue;
            if (!fileName.endsWith(".txt")) continue;

            String bookmarkName = fileName.substring(0, fileName.lastIndexOf("."));

            HashMap record = new HashMap<>();
            record.put("", bookmarkName);
            fileList4.add(record);
        }
    }

    public final void szty() {
        webView.loadUrl(settingsUrl);
    }

    public final void zxdb() {
        bookmarkEnabled = true;
        browseMode = false;
        menuButton2.setImageResource(2130837547);

        if (panelMode) {
            menuButton2.setVisibility(View.VISIBLE);
            bookmarkPanel.setVisibility(View.GONE);
        }

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        overlayContainer.setVisibility(View.VISIBLE);

        Handler h = new Handler();
        FocusInputRunnable r3 = new FocusInputRunnable(this);
        h.postDelayed(r3, 200);
    }

    public final void bzgr() {
        View dialogView = LayoutInflater.from(this).inflate(2130968602, (ViewGroup) null);

        TextView bookmarkQuestion = (TextView) dialogView.findViewById(2131492905);
        TextView bookmarkAnswer = (TextView) dialogView.findViewById(2131492897);

        TextView edgeQuestion = (TextView) dialogView.findViewById(2131492898);
        TextView edgeAnswer = (TextView) dialogView.findViewById(2131492899);

        TextView fullscreenQuestion = (TextView) dialogView.findViewById(2131492900);
        TextView fullscreenAnswer = (TextView) dialogView.findViewById(2131492901);

        TextView pathInfo = (TextView) dialogView.findViewById(2131492902);  // 目录信息

        TextView checkUpdate = (TextView) dialogView.findViewById(2131492987);
        TextView licenseLink = (TextView) dialogView.findViewById(2131492903);  // 开源
        TextView versionInfo = (TextView) dialogView.findViewById(2131492904);  // 版本信息

        bookmarkQuestion.setText("收藏书签功能?");
        bookmarkAnswer.setText("书签文件目录:MTLLQ 支持自动备份和导入 " + "如更换到其他设备 " + "用导入书签功能导入即可" + "\n");
        edgeQuestion.setText("滑动边缘失败?");
        edgeAnswer.setText("部分设备可能出现滑动边缘无法调出菜单 " + "请尝试关闭系统或其他悬浮软件滑动边缘功能\u200b" + "\n");
        fullscreenQuestion.setText("视频全屏播放?");
        fullscreenAnswer.setText("全屏播放视频时 " + "默认不旋转 " + "如需要满屏观看 请打开系统自动旋转功能 " + "来切换横竖屏播放" + "\n");
        pathInfo.setText(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("下载目录:").append(Environment.DIRECTORY_DOWNLOADS).toString()).append("/MTLLQ\n图片目录:").toString()).append(Environment.DIRECTORY_PICTURES).toString()).append("/MTLLQ\n文档目录:").toString()).append(Environment.DIRECTORY_DOCUMENTS).toString()).append("/MTLLQ\n").toString());
        checkUpdate.setText("检测更新");
        versionInfo.setText(new StringBuffer().append(new StringBuffer().append("软件版本:").append(fircx()).toString()).append("\n软件作者:sampledev").toString());
        licenseLink.setText("开源许可");
        TextView agreementPrefix = (TextView) dialogView.findViewById(2131492907);
        TextView agreementLink = (TextView) dialogView.findViewById(2131492908);
        TextView agreementJoin = (TextView) dialogView.findViewById(2131492909);
        TextView privacyLink = (TextView) dialogView.findViewById(2131492910);
        TextView privacySuffix = (TextView) dialogView.findViewById(2131492911);

        agreementPrefix.setText("《");
        agreementLink.setText("用户协议");
        agreementJoin.setText("》和《");
        privacyLink.setText("隐私政策");
        privacySuffix.setText("》");

        if (!darkModeEnabled) {
            checkUpdate.setBackgroundResource(2130837548);
            licenseLink.setBackgroundResource(2130837548);

            agreementLink.setBackgroundResource(2130837548);
            privacyLink.setBackgroundResource(2130837548);
        } else {
            checkUpdate.setBackgroundResource(2130837549);
            licenseLink.setBackgroundResource(2130837549);

            agreementLink.setBackgroundResource(2130837549);
            privacyLink.setBackgroundResource(2130837549);
        }

        licenseLink.setOnClickListener(new DisclaimerClickListener(this, this));

        agreementLink.setOnClickListener(new UserAgreementClickListener(this, this));
        privacyLink.setOnClickListener(new PrivacyPolicyClickListener(this, this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("帮助关于");
        builder.setView(dialogView);
        builder.setPositiveButton("分享软件", new ShareApkClickListener(this));
        builder.setNegativeButton("功能说明", new SetDialogClickListener(this));
        builder.setNeutralButton(prefs.getString("firbt", ""), new LoadSavedUrlClickListener(this));
        AlertDialog dialog = builder.show();
        checkUpdate.setOnClickListener(new CheckUpdateClickListener(this, this, dialog));
    }

    public final void setdialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, 2131361798).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(2130968592);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        LinearLayout row1 = (LinearLayout) dialog.findViewById(2131492924);
        LinearLayout row2 = (LinearLayout) dialog.findViewById(2131492925);
        LinearLayout row3 = (LinearLayout) dialog.findViewById(2131492926);
        LinearLayout row4 = (LinearLayout) dialog.findViewById(2131492927);
        LinearLayout row5 = (LinearLayout) dialog.findViewById(2131492928);
        LinearLayout row6 = (LinearLayout) dialog.findViewById(2131492929);
        LinearLayout row7 = (LinearLayout) dialog.findViewById(2131492930);
        LinearLayout row8 = (LinearLayout) dialog.findViewById(2131492931);
        LinearLayout row9 = (LinearLayout) dialog.findViewById(2131492932);
        LinearLayout row10 = (LinearLayout) dialog.findViewById(2131492933);
        LinearLayout row11 = (LinearLayout) dialog.findViewById(2131492934);
        LinearLayout row12 = (LinearLayout) dialog.findViewById(2131492935);
        LinearLayout row13 = (LinearLayout) dialog.findViewById(2131492936);

        LinearLayout panel = (LinearLayout) dialog.findViewById(2131492923);
        if (darkModeEnabled) {
            panel.setBackgroundColor(Color.parseColor("#000000"));
        } else {
            panel.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        fssz(row1);
        fssz(row2);
        fssz(row3);
        fssz(row4);
        fssz(row5);

        fssz(row6);
        fssz(row7);
        fssz(row8);
        fssz(row9);

        fssz(row10);
        fssz(row11);
        fssz(row12);
        fssz(row13);

        window.setAttributes(attributes);
    }

    private void fssz(LinearLayout layout) {
        ColorMatrix matrix = new ColorMatrix();
        Paint paint = new Paint();

        if (darkModeEnabled) {
            matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        }

        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        layout.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public final void fxr(String title, String text) {
        Intent sIntent = new Intent();
        sIntent.setAction("android.intent.action.SEND");
        sIntent.putExtra("android.intent.extra.TEXT", text);
        sIntent.setType("text/plain");
        startActivity(Intent.createChooser(sIntent, title));
    }

    public void wlvm() {
        toastMessage = "操作错误";
        bzytsys();
    }

    public void wlzt() {
        if (connected) {
            cacheEnabled2 = true;
            webSettings2.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            cacheEnabled2 = false;
            webSettings2.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    public boolean copyFile(String source, String target) {
        boolean result = false;
        try {
            File sourceFile = new File(source);
            if (!sourceFile.exists() || !sourceFile.isFile() || !sourceFile.canRead()) {
                return result;
            }

            FileInputStream in = new FileInputStream(source);

            FileOutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
            }

            in.close();
            out.flush();
            out.close();

            return true;
        } catch (Exception e) {
        }
        return result;
    }

    public final void hqzd() {
        if (currentUrl2.startsWith(assetBase) || currentUrl2.startsWith(dataUrlPrefix))
            urlInput.setText("");
        else
            urlInput.setText(currentUrl2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == -1) {
            if (requestCode == imagePickRequest) {
                String imagePath = UriPathResolver.getImageAbsolutePath(this, data.getData());
                if (!imagePath.toLowerCase().endsWith(".png") && !imagePath.toLowerCase().endsWith(".jpg")) {
                    gxcw();
                } else {
                    try {
                        imagePreviewView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                        addressInput.setText(imagePath);
                    } catch (Exception e) {
                        gxcw();
                    }
                }
            }
        }

        if (requestCode == requestCodePick) {
            // 扫描
            if (resultCode == -1 && data != null) {
                tszd();

                String scanned = data.getStringExtra("codedContent");
                int scannedLength = scanned.length();

                if (scannedLength > 7 && scanned.startsWith("http://") || scannedLength > 8 && scanned.startsWith("https://")) {
                    webView.loadUrl(scanned);
                } else {
                    fws(scanned);
                }
            }
        }
        if (fileRequest == requestCode) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String fileName = bundle.getString("file");
                    descInput.setText(fileName);
                }
            }
        }

        if (requestCode == 1) {
            if (uploadCallback == null) {
                return;
            }

            Uri uri = null;

            if (data != null && resultCode == -1) {
                uri = data.getData();
            }
            uploadCallback.onReceiveValue(uri);
            uploadCallback = null;
        } else if (requestCode == 2) {
            if (uploadCallbackArray == null) {
                return;
            }

            uploadCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadCallbackArray = null;
        }

        if (resultCode == -1 && requestCode == requestCodeSave) {  // 导入书签
            try {
                ContentResolver contentResolver = getContentResolver();
                String mimeType = contentResolver.getType(data.getData());

                if (mimeType.startsWith("text/")) {
                    if (!isBusy) {
                        readBytes(data.getData());
                    } else {
                        qsd();
                    }
                } else {
                    wjwx();
                }
            } catch (Exception ex) {
                toastMessage = "读取错误";
                bzytsys();
            }
        }
    }

    public final void qsd() {
        toastMessage = "请稍等…";
        bzytsys();
    }

    private void gxcw() {
        toastMessage = "格式不正确";
        bzytsys();
    }
}
