package mt.bzyapp.browser;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.File;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.RecordsAdapter;
import unnamed.RuleStore;
import unnamed.BackButtonClick;
import unnamed.BackButtonLongClick;
import unnamed.ForwardButtonClick;
import unnamed.ForwardButtonLongClick;
import unnamed.BottomTextClick;
import unnamed.BottomTextLongClick;
import unnamed.HomeButtonClick;
import unnamed.HomeButtonLongClick;
import unnamed.ForwardButton2Click;
import unnamed.ForwardButton2LongClick;
import unnamed.BookmarkPanelClick;
import unnamed.DrawerStateListener;
import unnamed.PrevTabClick;
import unnamed.NextTabClick;
import unnamed.MenuClick;
import unnamed.ToolbarClick;
import unnamed.StopReadingLongClick;
import unnamed.ShareLinkClick;
import unnamed.CopyLinkLongClick;
import unnamed.OpenDownloadsClick;
import unnamed.NewDownloadLongClick;
import unnamed.FindInPageToggle;
import unnamed.PageSearchLongClick;
import unnamed.SaveOfflinePage;
import unnamed.OfflineLongClick;
import unnamed.DesktopModeToggle;
import unnamed.UserAgentEditLongClick;
import unnamed.NightModeClick;
import unnamed.IncognitoLongClick;
import unnamed.ViewSourceClick;
import unnamed.RunHtmlLongClick;
import unnamed.MediaSourcesClick;
import unnamed.PageHtmlLongClick;
import unnamed.RefreshClick;
import unnamed.TextReadLongClick;
import unnamed.ElementPickClick;
import unnamed.ClearFirstRunLongClick;
import unnamed.KeyboardVisibilityListener;
import unnamed.HideNoticeClick;
import unnamed.MainWebViewClient;
import unnamed.UpdateChecker;
import unnamed.TabClickListener;
import unnamed.ItemLongClickListener2;
import unnamed.WebLabel;
import unnamed.RecordsStore;
import unnamed.GroupedListAdapter;
import unnamed.CipherUtil;
import unnamed.BrowserDatabase;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener, View.OnClickListener,
        View.OnTouchListener {
    private static int defaultLevel;
    public static boolean sharedFlag;
    public static boolean sharedSwitch;
    public static int sharedIndex;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS;
    public String formText1;
    public String formText2;
    public String formText3;
    public String formText4;
    public String formText5;
    public String formText6;
    public String formText7;
    public String formText8;
    private ImageView iconView;
    public LinearLayout extraLayout;
    public Map<String, String> hostMap;
    private Bitmap pageBitmap;
    public String stateText1;
    public TextView infoView1;
    public String stateText2;
    public String stateText3;
    public String stateText4;
    public String stateText5;
    public String stateText6;
    private String stateText7;
    public EditText searchInput;
    public TextView statusView2;
    private ImageButton searchNextButton;
    private ImageButton downloadButton;
    private ImageButton menuButton;
    public StringBuffer textBuffer1;
    public StringBuffer textBuffer2;
    public int countValue1;
    public ProgressBar progressBar;
    public boolean stateFlag1;
    public boolean stateFlag2;
    public boolean stateFlag3;
    public LinearLayout noticeLayout;
    public LinearLayout extraLayout2;
    public String stateText8;
    public String stateText9;
    public String stateText10;
    public String toastMessage;
    public long timeValue1;
    public TextView infoView2;
    public TextView infoView3;
    public ListView listView1;
    public ListView listView2;
    private ValueCallback<Uri> fileCallback;
    public ValueCallback<Uri[]> filesCallback;
    public SharedPreferences prefs;
    public ImageButton menuButton2;
    public int countValue2;
    public int countValue3;
    public View extraView;
    public int countValue4;
    public int countValue5;
    public int countValue6;
    public int countValue7;
    public int screenHeight;
    public String stateText11;
    public String stateText12;
    public boolean stateFlag4;
    public boolean stateFlag5;
    public boolean stateFlag6;
    public boolean stateFlag7;
    public boolean stateFlag8;
    public boolean stateFlag9;
    private String stateText13;
    private String stateText14;
    private String stateText15;
    public BrowserDatabase bookmarkStore;
    private WebSettings webSettings;
    public EditText urlInput;
    private long timeValue2;
    public WebSettings mainSettings;
    private ViewGroup overlayContainer;
    private Cursor cursor;
    public ArrayAdapter<String> stringAdapter;
    private ListAdapter listAdapter;
    private TabClickListener tabClickListener;
    private ItemLongClickListener2 itemLongClickListener;
    public CipherUtil bookmarkStore2;
    public int countValue8;
    public String tabTitle;
    public String stateText16;
    public String stateText17;
    public String stateText18;
    public String stateText19;
    public ArrayList<SpannableStringBuilder> styledLines;
    private int countValue9;
    private ListView listView3;
    public ArrayList itemList1;
    private ArrayList itemList2;
    public Dialog mainDialog;
    public String stateText20;
    private String stateText21;
    public String stateText22;
    public String stateText23;
    public String stateText24;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private ListView listView4;
    private ListView listView5;
    private ArrayList itemList3;
    public Dialog extraDialog;
    public boolean stateFlag10;
    private String[] textArray;
    public File storageFile1;
    private File storageFile2;
    private File storageFile3;
    public boolean stateFlag11;
    private ImageButton prevTabButton;
    private ImageButton nextTabButton;
    private String stateText25;
    private String stateText26;
    public String stateText27;
    private ViewGroup leftContainer;
    private ViewGroup rightContainer;
    public ViewGroup contentContainer;
    public DrawerLayout drawerLayout;
    public Button goButton;
    private Button themeButton;
    public ArrayList<WebLabel> webLabels;
    public ArrayList<TextView> labelViews;
    public RecordsAdapter recordsAdapter;
    private View extraView2;
    private ListView listView6;
    public TextView infoView4;
    private LinearLayout extraLayout3;
    public List<String> textList1;
    public List<String> textList2;
    public RecordsStore recordsStore;
    public ViewGroup extraGroup1;
    private RelativeLayout rootLayout;
    public ViewGroup extraGroup2;
    public WebView webView;
    public int countValue10;
    private String expectedSign;
    public String stateText28;
    private String stateText29;
    private String stateText30;
    private View customView;
    public EditText formEdit1;
    public boolean stateFlag12;
    public boolean stateFlag13;
    public String stateText31;
    public RelativeLayout leftDrawer;
    public RelativeLayout bottomBar2;
    private boolean stateFlag14;
    private URL pageUrl;
    private String stateText32;
    public ImageButton extraButton;
    public ProgressDialog progressDialog1;
    public ProgressDialog progressDialog2;
    public TextView pageCountView;
    public TextView bottomTextView;
    public LinearLayout bookmarkPanel;
    private ImageButton backButton2;
    private ImageButton forwardButton;
    private ImageButton homeButton;
    public ImageButton forwardButton2;
    public ArrayList itemList4;
    public String stateText33;
    public String stateText34;
    public PopupMenu popupMenu;
    public EditText dialogInput;
    private Handler mainHandler;
    private Runnable mainTask;
    public Handler delayHandler;
    public Runnable delayTask;
    public int countValue11;
    public List<String> textList3;
    public EditText formEdit2;
    public EditText formEdit3;
    public EditText formEdit4;
    public EditText formEdit5;
    public EditText formEdit6;
    public EditText formEdit7;
    public EditText formEdit8;
    public EditText formEdit9;
    public EditText formEdit10;
    public EditText formEdit11;
    public String formText9;
    public String formText10;
    public String formText11;
    public String formText12;
    public String formText13;
    public String formText14;
    public String formText15;
    public String formText16;
    public String formText17;
    public String formText18;
    public String formText19;
    public int presetValue1 = 45;
    public String fullScreenState = "qpno";
    public String landscapeState = "hpno";
    private String fileProviderName = "fileProvider";
    public String cachedText1 = "";
    public String cachedText2 = "";
    public boolean optionFlag1 = true;
    public boolean optionFlag2 = true;
    public boolean optionFlag3 = true;
    public boolean optionFlag4 = true;
    private String appName = "webapp";
    private String appPackage = "mt.webapp";
    private String appVersionName = "1.0";
    private String appVersionCode = "1";
    private String downloadPageUrl = "https://appsite.example/app/mtxz";
    public int viewMode = 0;
    public int presetValue2 = 16;
    public int presetValue3 = 0;
    public int presetValue4 = 99;
    public int presetValue5 = 11;
    public int presetValue6 = 111;
    public int presetValue7 = 222;
    private TextToSpeech textToSpeech = null;
    public boolean optionFlag5 = false;
    public boolean optionFlag6 = false;
    public boolean optionFlag7 = false;
    public boolean panelMode = true;
    public boolean optionFlag8 = true;
    public boolean optionFlag9 = true;
    public int presetValue8 = 2;
    private int presetValue9 = 10000;
    private ExpandableListView expandableListView = null;
    public GroupedListAdapter groupedListAdapter = null;
    public boolean optionFlag10 = true;
    public boolean optionFlag11 = true;
    public boolean optionFlag12 = true;
    public boolean optionFlag13 = true;
    public boolean optionFlag14 = true;
    public boolean optionFlag15 = true;
    public boolean optionFlag16 = true;
    public boolean optionFlag17 = true;
    public boolean optionFlag18 = true;
    public boolean optionFlag19 = true;
    public boolean optionFlag20 = true;
    private boolean isDarkTheme = true;
    public boolean optionFlag21 = true;
    public boolean optionFlag22 = true;
    public String homePageUrl = "file:///android_asset/bzyapp.html";
    public String settingsPageUrl = "file:///android_asset/settings.html";
    public String assetBaseUrl = "file:///android_asset";
    public String base64HtmlPrefix = "data:text/html;charset=utf-8;base64,";
    public String offlinePagesDir = "/MTLLQ/\u79bb\u7ebf\u7f51\u9875/";
    public boolean optionFlag23 = true;
    public boolean optionFlag24 = false;
    public boolean historyLoaded = false;
    private boolean optionFlag25 = false;
    private boolean optionFlag26 = false;
    public boolean optionFlag27 = false;
    private boolean optionFlag28 = false;
    public boolean optionFlag29 = false;
    public boolean optionFlag30 = false;
    public boolean optionFlag31 = true;
    public boolean optionFlag32 = true;
    public boolean optionFlag33 = true;
    public boolean optionFlag34 = true;
    public boolean optionFlag35 = true;
    public boolean optionFlag36 = true;
    public boolean optionFlag37 = true;
    private String cachedText3 = "";
    public String cachedText4 = "";
    private String cachedText5 = "";
    private String cachedText6 = "";
    private String cachedText7 = "";
    public String cachedText8 = "";
    public String okNextMark = "ok>";
    public String okPrevMark = "ok<";
    public String okMark = "ok";
    public String okPlusMark = "ok+";
    public String noPlusMark = "no+";
    public String noMark = "no";
    public String noNextMark = "no>";
    public String noPrevMark = "no<";
    public String pathSeparator = "/";
    public String cachedText9 = "";
    public String startPageUrl = homePageUrl;
    public String cachedText10 = "";
    private String recordFileName1 = "gxhm.byz";
    public String recordFileName2 = "xkqg.yzb";
    public String recordFileName3 = "axns.zby";
    public String bookmarkFileName = "\u6536\u85cf\u4e66\u7b7e.htm";
    private String primaryPrefsName = "bzyspa";
    private String secondaryPrefsName = "bzyspb";
    public String appStorageDir = new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath())
            .append("/MTLLQ/").toString();
    public ArrayList<String> stringItems = new ArrayList<>();
    private RuleStore ruleStore = new RuleStore();

    static {
        defaultLevel = 2;
        sharedIndex = 0;
        COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(-1, -1);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        websz(true, null, secondaryPrefsName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));
        }

        hostMap = new HashMap<String, String>();
        prefs = getSharedPreferences("bzysp", MODE_PRIVATE);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
        }
        setContentView(R.layout.content_frame);
        drawerLayout = findViewById(R.id.drawer_layout);
        rootLayout = findViewById(R.id.relativeLayout);
        progressBar = findViewById(R.id.progress_bar);
        contentContainer = findViewById(R.id.content_frame);
        overlayContainer = findViewById(R.id.overlay_container);
        leftContainer = findViewById(R.id.left_drawer_container);
        rightContainer = findViewById(R.id.bookmark_list_container);
        leftDrawer = findViewById(R.id.left_drawer);
        bottomBar2 = findViewById(R.id.bottom_bar);
        prevTabButton = findViewById(R.id.prev_tab_button);
        nextTabButton = findViewById(R.id.next_tab_button);
        bookmarkPanel = findViewById(R.id.bookmark_panel);
        backButton2 = findViewById(R.id.back_button);
        forwardButton = findViewById(R.id.record_button);
        bottomTextView = findViewById(R.id.bottom_text);
        homeButton = findViewById(R.id.home);
        pageCountView = findViewById(R.id.page_count);
        forwardButton2 = findViewById(2131492997);
        ImageButton closePanelButton = findViewById(R.id.close_panel_button);
        searchInput = findViewById(R.id.setting_url_edit_text);
        urlInput = findViewById(R.id.url_input);
        statusView2 = findViewById(R.id.pg_number_tv);
        searchNextButton = findViewById(R.id.search_next_button);
        downloadButton = findViewById(R.id.download_button);
        menuButton = findViewById(2131493003);
        Button btnStopTTS = findViewById(R.id.btn_stop_tts);
        Button btnToggle = findViewById(R.id.btn_toggle_readability);
        Button btnOpenDownloads = findViewById(R.id.btn_open_downloads);
        Button btnCopyLink = findViewById(R.id.btn_copy_link);
        Button btnFindInPage = findViewById(R.id.btn_find_in_page);
        Button btnOffline = findViewById(R.id.btn_offline);
        Button btnDesktopMode = findViewById(R.id.btn_desktop_mode);
        Button btnIncognito = findViewById(R.id.btn_incognito);
        Button btnDarkMode = findViewById(R.id.btn_dark_mode);
        goButton = findViewById(R.id.btn_down_bst);
        themeButton = findViewById(R.id.btn_qh_yzs);
        bqmr();
        tabTitle = prefs.getString("bzts", "1");
        screenHeight = Integer.parseInt(prefs.getString("zyb", String.valueOf(0)));
        RuleStore.chec(this);
        bookmarkStore = new BrowserDatabase(this);
        deleteFolderFile(new File(getExternalCacheDir().getAbsolutePath()));

        // Apply the saved theme
        boolean first = prefs.getBoolean("first", true);
        if(new Boolean(first)){
            setTheme(R.style.AppTheme);//默认日间模式
            themeButton.setText("亮色");
        }else{
            setTheme(R.style.AppThemeN);//黑夜模式
            historyLoaded = true;
            themeButton.setText("深色");
        }
        boolean firsm = prefs.getBoolean("firsm", true);
        if(new Boolean(firsm)){
            goButton.setText("手机");
        }else{
            goButton.setText("电脑");
        }
        backButton2.setOnClickListener(new BackButtonClick(this, this));
        backButton2.setOnLongClickListener(new BackButtonLongClick(this));
        forwardButton.setOnClickListener(new ForwardButtonClick(this, this));
        forwardButton.setOnLongClickListener(new ForwardButtonLongClick(this));
        bottomTextView.setOnClickListener(new BottomTextClick(this, this));
        bottomTextView.setOnLongClickListener(new BottomTextLongClick(this));
        homeButton.setOnClickListener(new HomeButtonClick(this, this));
        homeButton.setOnLongClickListener(new HomeButtonLongClick(this));
        forwardButton2.setOnClickListener(new ForwardButton2Click(this, this));
        forwardButton2.setOnLongClickListener(new ForwardButton2LongClick(this));
        initView();
        initData();
        bindAdapter();
        initListener();

        boolean firui = prefs.getBoolean("firui", true);
        if(new Boolean(firui)){
            viewMode = 0;
            panelMode = true;
            bookmarkPanel.setVisibility(View.VISIBLE);
        }else{
            viewMode = 1;
            panelMode = false;
            menuButton2.setVisibility(View.VISIBLE);
        }
        rightContainer.setOnClickListener(new BookmarkPanelClick(this, this));
        drawerLayout.setDrawerListener(new DrawerStateListener(this));
        prevTabButton.setOnClickListener(new PrevTabClick(this, this));
        nextTabButton.setOnClickListener(new NextTabClick(this, this));
        leftContainer.setOnClickListener(new MenuClick(this, this));
        btnStopTTS.setOnClickListener(new ToolbarClick(this, this));
        webView.setOnTouchListener(this);
        textToSpeech = new TextToSpeech(this, this);
        btnStopTTS.setOnLongClickListener(new StopReadingLongClick(this));
        btnOffline.setOnClickListener(new ShareLinkClick(this, this));
        btnOffline.setOnLongClickListener(new CopyLinkLongClick(this));
        btnDesktopMode.setOnClickListener(new OpenDownloadsClick(this, this));
        btnDesktopMode.setOnLongClickListener(new NewDownloadLongClick(this));
        btnIncognito.setOnClickListener(new FindInPageToggle(this, this));
        btnIncognito.setOnLongClickListener(new PageSearchLongClick(this));
        btnDarkMode.setOnClickListener(new SaveOfflinePage(this, this));
        btnDarkMode.setOnLongClickListener(new OfflineLongClick(this));
        goButton.setOnClickListener(new DesktopModeToggle(this, this));
        goButton.setOnLongClickListener(new UserAgentEditLongClick(this));
        themeButton.setOnClickListener(new NightModeClick(this, this));
        themeButton.setOnLongClickListener(new IncognitoLongClick(this));
        btnOpenDownloads.setOnClickListener(new ViewSourceClick(this, this));
        btnOpenDownloads.setOnLongClickListener(new RunHtmlLongClick(this));
        btnCopyLink.setOnClickListener(new MediaSourcesClick(this, this));
        btnCopyLink.setOnLongClickListener(new PageHtmlLongClick(this));
        btnFindInPage.setOnClickListener(new RefreshClick(this, this));
        btnFindInPage.setOnLongClickListener(new TextReadLongClick(this));
        btnToggle.setOnClickListener(new ElementPickClick(this, this));
        btnToggle.setOnLongClickListener(new ClearFirstRunLongClick(this));
        View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, decorView));
        noticeLayout = findViewById(R.id.main_last_view);
        tbx();
        closePanelButton.setOnClickListener(new HideNoticeClick(this, this));
        fcz();
        zsh();
        qpz();
        try {
            expectedSign = bookmarkStore2.decrypt("c2bf4862be50ae72291017b57bc00g0g9h0c296fd9b41e2g0h3cae0g9389799b703c241g6b305cac");
        } catch (Exception e) {

        }
        // Only continue normally when the APK carries the expected signing certificate
        if (getPackageSign().equals(expectedSign))
            sxm();
        else
            bzywz();
    }

    public final void bqym() {
        toastMessage = "标签已满";
        bzytsys();
    }

    public final void hysz() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            webView.reload();
        }
        if (!historyLoaded) {
            prefs.edit().putBoolean("first", false).commit();
            txsg();
            setTheme(R.style.AppThemeN);//黑夜模式
            historyLoaded = true;
            themeButton.setText("深色");
        } else {
            prefs.edit().putBoolean("first", true).commit();
            xtsg();
            setTheme(R.style.AppTheme);//默认日间模式
            historyLoaded = false;
            themeButton.setText("亮色");
        }
    }

    public final void txsg() {
        if (Build.VERSION.SDK_INT >= 29) {
            webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);//强制开启网页深色模式
            ztlys();
        }
    }

    private void xtsg() {
        if (Build.VERSION.SDK_INT >= 29) {
            webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);//关闭网页深色模式
            ztlys();
        }
    }

    private void xfkm(View textLayout) {
        ColorMatrix matrix = new ColorMatrix();
        Paint paint = new Paint();
        if (this.isDarkTheme) {
            // Invert the RGB channels, keep alpha
            matrix.set(new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0
            });
        }
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // 让硬件加速以应用颜色过滤
        textLayout.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    private void hbsz(ImageButton refreshButton) {
        xfkm(refreshButton);
    }

    public final void tbx() {
        boolean firtx = prefs.getBoolean("firtx", false);
        if(new Boolean(firtx)){
            //如果为true就不显示
            noticeLayout.setVisibility(View.GONE);
        }else {
            //如果是false就显示
            noticeLayout.setVisibility(View.VISIBLE);
        }
    }

    public String getPackageSign() {
        PackageManager pm = getPackageManager();
        String pkgName = getPackageName();

        Signature[] signs = null;

        try {
            // GET_SIGNATURES在Android P之前可用，GET_SIGNING_CERTIFICATES在Android P及之后可用
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                signs = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
            } else {
                PackageInfo packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
                signs = packageInfo.signatures;
            }
        } catch (Exception e) {
            // 获取签名失败时返回"-1"
        }
        if (signs != null && signs.length > 0)
            return encryption(signs[0].toByteArray()).toUpperCase();
        else
            return "-1";
    }

    private static String encryption(byte[] plainText) {
        StringBuffer md5StrBuff = new StringBuffer();//用来存储MD5加密后的字符串
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");//声明使用MD5消息摘要算法
            messageDigest.reset();//重置此消息摘要（hash值），以便此摘要不使用任何先前提供的数据
            messageDigest.update(plainText);//使用指定的字节数组更新摘要
            byte[] byteDigest = messageDigest.digest();//生成摘要，返回字节数组类型的哈希值

            int i = 0;
            for (int offset = 0; offset < byteDigest.length; offset++) {
                i = byteDigest[offset];
                if (i < 0) i += 256;//如果i是负数的话需要转为正数（一个字节范围是-128~127）
                if (i < 16)//只有一位十六进制数时在前面补0
                    md5StrBuff.append("0");
                md5StrBuff.append(Integer.toHexString(i));//i转换为十六进制字符串连起来
            }
        } catch (Exception e) {
            // 捕获并忽略异常
        }
        return md5StrBuff.toString();
    }

    public final void bzygx() {
        WebView myWebView = new WebView(this);
        myWebView.loadUrl("https://appsite.example/app/mtgx");
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        myWebView.addJavascriptInterface(this, "bzyhtml");
        myWebView.setWebViewClient(new MainWebViewClient(this, myWebView));
    }

    @JavascriptInterface
    public void htmlgx(String html) {
        runOnUiThread(new UpdateChecker(this, html));
    }
    public final void rdjs() {
        String script = prefs.getString("firjs", "");
        if(!TextUtils.isEmpty(script)){
            webView.evaluateJavascript("javascript:"+script, null);
        }
    }
    public final String fircx(){
        String appVersion = "";
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            appVersion = packageInfo.versionName; // 获取应用版本
        }catch (Exception e){

        }
        return appVersion;
    }
    public final String firbb(String html) {
        String result = "";
        Pattern pattern1 = Pattern.compile("(?s)<bzya>(.*?)</bzya>");
        Matcher matcher1 = pattern1.matcher(html);// 查看html是否匹配定义的模式
        if (matcher1.find()) {
            result = matcher1.group(1);// 提取匹配的内容
        }
        return result;
    }
    public final String firgx(String html) {
        String result = "";
        Pattern pattern1 = Pattern.compile("(?s)<bzyb>(.*?)</bzyb>");
        Matcher matcher1 = pattern1.matcher(html);// 查看html是否匹配定义的模式
        if (matcher1.find()) {
            result = matcher1.group(1);// 提取匹配的内容
        }
        return result;
    }
    public final String firxz(String html) {
        String result = "";
        Pattern pattern1 = Pattern.compile("(?s)<bzyc>(.*?)</bzyc>");
        Matcher matcher1 = pattern1.matcher(html);// 查看html是否匹配定义的模式
        if (matcher1.find()) {
            result = matcher1.group(1);// 提取匹配的内容
        }else{
            result = prefs.getString("firxz", this.getString(R.string.praise_app));
        }
        return result;
    }
    public final String firbt(String html) {
        String result = "";
        Pattern pattern1 = Pattern.compile("(?s)<bzyd>(.*?)</bzyd>");
        Matcher matcher1 = pattern1.matcher(html);// 查看html是否匹配定义的模式
        if (matcher1.find()) {
            result = matcher1.group(1);// 提取匹配的内容
        }else{
            result = prefs.getString("firbt", "");
        }
        return result;
    }
    public final String firlj(String html) {
        String result = "";
        Pattern pattern1 = Pattern.compile("(?s)<bzye>(.*?)</bzye>");
        Matcher matcher1 = pattern1.matcher(html);// 查看html是否匹配定义的模式
        if (matcher1.find()) {
            result = matcher1.group(1);// 提取匹配的内容
        }else{
            result = prefs.getString("firlj", "");
        }
        return result;
    }
    public final String firjs(String html) {
        String result = "";
        Pattern pattern1 = Pattern.compile("(?s)<bzyf>(.*?)</bzyf>");
        Matcher matcher1 = pattern1.matcher(html);// 查看html是否匹配定义的模式
        if (matcher1.find()) {
            result = matcher1.group(1);// 提取匹配的内容
        }else{
            result = prefs.getString("firjs", "");
        }
        return result;
    }
	
}
