package mt.bzyapp.browser;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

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
import unnamed.BrowserView;
import unnamed.RecordsStore;
import unnamed.GroupedListAdapter;
import unnamed.CipherUtil;
import unnamed.BrowserDatabase;
import unnamed.ActivityFocusRunnable;
import unnamed.QrCodeGenerateClick;
import unnamed.ImageSaveClick;
import unnamed.ImageCopyClick;
import unnamed.ImageClearClick;
import unnamed.ClearTextLongClick;
import unnamed.DismissDialogClick;
import unnamed.UserAgreementClick;
import unnamed.PrivacyPolicyClick;
import unnamed.BackupClick;
import unnamed.ExitOrRestartClick;
import unnamed.NeverShowNoticeClick;
import unnamed.MainDialogClickListener;
import unnamed.QrCodeGenerator;
import unnamed.ClearAllRecordsClickListener;
import unnamed.CloseLabelLongClickListener;
import unnamed.ResetTabsDialogListener;
import unnamed.KeepScreenOnRunnable;
import unnamed.UrlActionRunnable;
import unnamed.SaveFileSuccessRunnable;
import unnamed.SaveFailedRunnable;
import unnamed.HideNavigationListener;
import unnamed.LoadHtmlRunnable;
import unnamed.ShowSourceRunnable;
import unnamed.ShowLinksRunnable;
import unnamed.ShowResourcesRunnable;
import unnamed.ReadModeRunnable;
import unnamed.DownloadRunnable;
import unnamed.ImageDownloadRunnable;
import unnamed.ImageSaveFailedRunnable;
import unnamed.PageLoadCheckRunnable;
import unnamed.CustomViewFrame;
import unnamed.FrameVisibilityCheckListener;
import unnamed.BlockRuleImportListener;
import unnamed.BlockListLongClickListener;
import unnamed.DeleteBlockItemClickListener;
import unnamed.MainMenuClickListener;
import unnamed.FindPreviousClickListener;
import unnamed.FindNextClickListener;
import unnamed.FindTextWatcher;
import unnamed.CloseAddressInputClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.HistorySearchTextWatcher;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryItemLongClickListener;
import unnamed.SetIconRunnable;
import unnamed.ConditionalRefreshRunnable;
import unnamed.ApplySettingRunnable;
import unnamed.SetDrawerLockRunnable;
import unnamed.UnlockDrawerRunnable;
import unnamed.QrScanRunnable;
import unnamed.WebSetRunnable;
import unnamed.WebAppRunnable;
import unnamed.IconClickListener;
import unnamed.FullscreenCheckListener;
import unnamed.LandscapeCheckListener;
import unnamed.ButtonTouchListener;
import unnamed.ManagerOpenClickListener;
import unnamed.ButtonTouchListener2;
import unnamed.ToggleGroupTClickListener;
import unnamed.ButtonTouchListener3;
import unnamed.ToggleGroupUClickListener;
import unnamed.ButtonTouchListener4;
import unnamed.ToggleGroupVClickListener;
import unnamed.DismissAndClearClickListener;
import unnamed.ApkInstallClickListener;
import unnamed.ClearFieldsLongClickListener;
import unnamed.ApkPackClickListener;
import unnamed.ApkShareClickListener;
import unnamed.DialogCancelListener;
import unnamed.ScriptListAdapter;
import unnamed.ShowQrCodeTask;
import unnamed.JavascriptRunnable;
import unnamed.LoadFilesTask;
import unnamed.RestoreDefaultDialogRunnable;
import unnamed.ResetStateRunnable;
import unnamed.SetFlagRunnable;
import unnamed.ButtonClickListener;
import unnamed.ItemLongClickListener;
import unnamed.ScriptItemClickListener;
import unnamed.MainMenuItemClickListener;
import unnamed.SaveScriptClickListener;
import unnamed.ShowInputRunnable;
import unnamed.ScriptMenuItemClickListener;
import unnamed.RadioCheckListener;
import unnamed.ApkSigner;
import unnamed.ZipUtil;
import unnamed.ManifestEditor;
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
import unnamed.PopupMenuOwner;
import unnamed.FocusInputRunnable;
import unnamed.DisclaimerClickListener;
import unnamed.UserAgreementClickListener;
import unnamed.PrivacyPolicyClickListener;
import unnamed.ShareApkClickListener;
import unnamed.SetDialogClickListener;
import unnamed.LoadSavedUrlClickListener;
import unnamed.CheckUpdateClickListener;
import unnamed.UriPathResolver;
import unnamed.SetValueClickListener;
import unnamed.CopyTextClickListener;
import unnamed.DarkModeRunnable;
import unnamed.FavoritePickListener;
import unnamed.HistoryPickListener;
import unnamed.BookmarkMenuListener;
import unnamed.FavoriteMenuListener;
import unnamed.ImportBookmarksTask;
import unnamed.PendingImportRunnable;
import unnamed.RefreshRunnable;
import unnamed.DeleteAllPagesListener;
import unnamed.DeletePageLongClickListener;
import unnamed.OpenSavedPageListener;
import unnamed.VoiceEngineListener;
import unnamed.TtsSettingsClickListener;
import unnamed.BookmarkCloseClickListener;
import unnamed.FolderSelectedListener;
import unnamed.CreateBookmarkClickListener;
import unnamed.IdRemoveTask;
import unnamed.SrcRemoveTask;
import unnamed.ClassRemoveTask;
import unnamed.BookmarkChildClickListener;
import unnamed.BookmarkGroupClickListener;
import unnamed.BookmarkGroupCollapseListener;
import unnamed.BookmarkGroupExpandListener;
import unnamed.BookmarkLongClickListener;
import unnamed.SimulatedTouchUp;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener, View.OnClickListener,
        View.OnTouchListener {
    private static int defaultLevel;
    public static boolean sharedFlag;
    public static boolean sharedSwitch;
    public static int sharedIndex;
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
    /**
     * Maps a tab index, written as the decimal string kept in "pdbq", to a host. webapk trusts the
     * current tab's favicon only when the page host equals the entry for that tab.
     */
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
    /**
     * The main preference store, "bzysp". The "fir..." flags and the tab stack "pdbq" live here,
     * while the page bridge methods use the separate "bzyspa" and "bzyspb" files.
     */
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
    /**
     * Replaced with a new BrowserDatabase by importFavoritesFile, initAddressInput and both
     * bookmark list loaders, so every user reads the field at the moment of use.
     */
    public BrowserDatabase bookmarkStore;
    private WebSettings webSettings;
    private long timeValue2;
    public WebSettings mainSettings;
    private ViewGroup overlayContainer;
    private Cursor cursor;
    public ArrayAdapter<String> stringAdapter;
    private ListAdapter listAdapter;
    private TabClickListener tabClickListener;
    private ItemLongClickListener2 itemLongClickListener;
    /**
     * A CipherUtil, whatever the field name says. initView sets the static algorithm and radix
     * before constructing it, and onCreate uses it to decrypt expectedSign.
     */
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
    public ArrayList<BrowserView> webLabels;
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
    /**
     * Stays null when decryption fails, and then the equality test in onCreate cannot succeed.
     */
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
    public String cachedText9 = "";
    /**
     * Field initializers run in textual order and homePageUrl is declared above, so this copies
     * its asset URL.
     */
    public String startPageUrl = homePageUrl;
    public String cachedText10 = "";
    private String recordFileName1 = "gxhm.byz";
    public String recordFileName2 = "xkqg.yzb";
    public String recordFileName3 = "axns.zby";
    private String primaryPrefsName = "bzyspa";
    private String secondaryPrefsName = "bzyspb";
    /**
     * Computed once when the activity object is constructed, from the external storage root, and
     * ends with a slash.
     */
    public String appStorageDir = new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath())
            .append("/MTLLQ/").toString();
    public ArrayList<String> stringItems = new ArrayList<>();
    private RuleStore ruleStore = new RuleStore();
    public static boolean qrPending;
    public ProgressDialog progressDialog;
    public ProgressDialog updateProgressDialog;
    public boolean blockImportIdle = true;
    public int importCount;
    public String selectedKey;
    public String selectedName;
    public String selectedUrl;
    public boolean clickPending;
    public int touchStartX;
    public int touchStartY;
    public Handler pageCheckHandler;
    public Runnable pageCheckRunnable;
    public boolean followPageTheme = true;
    public boolean lightAppearance = true;
    public boolean jsReloaded;
    public boolean waitingForResult;
    public boolean loadComplete;
    public boolean newWindowAllowed = true;
    public int windowLabelIndex;
    public boolean elementPickActive;
    public boolean pageSearchOn;
    public boolean nameAvailable;
    public int minInputLength = 0;
    public PopupMenu optionsDialog;
    public List<String> menuScripts;

    static {
        // fullLayoutParams is declared static final further down and assigned here. showCustomView
        // uses it to make both the wrapper frame and the fullscreen view fill the decor view.
        defaultLevel = 2;
        sharedIndex = 0;
        fullLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Only defers to the base class; no items are added here for views registered through
     * registerForContextMenu, such as the rule list.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wipes the whole "bzyspb" file on every start, so anything a page stores with main set to
        // false through putsave or putinto lasts only until the next launch.
        clearWebPrefs(true, null, secondaryPrefsName);

        // On API 23 and up the bars start transparent or white with dark icons; tintSystemBars
        // later recolours them from the page itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            getWindow().setNavigationBarColor(Color.parseColor("#FFFFFF"));
        }

        hostMap = new HashMap<String, String>();
        prefs = getSharedPreferences("bzysp", MODE_PRIVATE);
        // Starting in landscape sets the window fullscreen flag, the same rule
        // applyOrientationFullscreen and onConfigurationChanged apply later on.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
        // The tab stack must read ">0<" before initView creates tab 0, because addWebView pushes
        // that index and later code treats the last entry as the current tab.
        resetTabStack();
        // Stage "1" or "2" makes checkStartupPermissions show the permission dialog and stage "3"
        // loads favorites without it; a missing key counts as "1".
        firstRunStage = prefs.getString("bzts", "1");
        // The stored value is a string, so it must parse as a decimal int or onCreate stops here
        // with NumberFormatException.
        bytesCounter = Integer.parseInt(prefs.getString("zyb", String.valueOf(0)));
        RuleStore.initRuleFile(this);
        bookmarkStore = new BrowserDatabase(this);
        // Clears the external cache folder at every start, which also drops the shared qrcode.jpg
        // and any webapp build tree under apkBuildDir.
        deleteFolderFile(new File(getExternalCacheDir().getAbsolutePath()));

        // Apply the saved theme
        boolean first = prefs.getBoolean("first", true);
        // "first" true means the light theme. toggleNightMode writes false when switching to dark,
        // and only the dark branch sets darkModeEnabled here.
        if(first){
            setTheme(R.style.AppTheme);//默认日间模式
            themeButton.setText("亮色");
        }else{
            setTheme(R.style.AppThemeN);//黑夜模式
            darkModeEnabled = true;
            themeButton.setText("深色");
        }
        // "firsm" is the same flag setPresetUserAgent reads: true keeps the default user agent and
        // false applies the desktop one, so the button label shows which is active.
        boolean mobileUserAgent = prefs.getBoolean("firsm", true);
        if(mobileUserAgent){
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
        // Order matters: initView creates the first tab and recordsListView, initData builds
        // shownRecords, bindAdapter needs both, and initListener needs counterView from
        // initRecordsView.
        initView();
        initData();
        bindAdapter();
        initListener();

        // "firui" chooses the layout: true uses the bottom bookmark panel with viewMode 0, false
        // the floating menu button with viewMode 1. closeAddressInput, closeFindBar and
        // unlockDrawer later follow panelMode.
        boolean bottomPanelMode = prefs.getBoolean("firui", true);
        if(bottomPanelMode){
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
        // Only the WebView current at this point, the first tab, gets this activity as touch
        // listener; onTouch stores the press point in touchX and touchY.
        webView.setOnTouchListener(this);
        // The first onInit from this engine is skipped because ttsCreated is still false; reading
        // aloud later goes through initTextToSpeech.
        tts = new TextToSpeech(this, this);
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
        // KeyboardVisibilityListener gets the decor view and runs on every global layout pass of
        // its view tree.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, decorView));
        noticeLayout = findViewById(R.id.main_last_view);
        updateNoticeVisibility();
        closePanelButton.setOnClickListener(new HideNoticeClick(this, this));
        // These run after initView because initAddressInput reads the first tab's WebSettings and
        // wires recordsListView.
        initFindBar();
        resetPageBuffers();
        initAddressInput();
        // bookmarkStore2 was configured in initView; a failed decrypt is swallowed and leaves
        // expectedSign null.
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

    /**
     * showCustomToast displays whatever toastMessage holds, so the text is set first, as every
     * toast helper in this class does.
     */
    public final void showTabsFullToast() {
        toastMessage = "标签已满";
        showCustomToast();
    }

    /**
     * Below API 29 page colours come from injectDarkCss rather than setForceDark, so the page is
     * reloaded. The reload is asynchronous, so by the time the page loads again darkModeEnabled
     * already holds its new value.
     */
    public final void toggleNightMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            webView.reload();
        }
        if (!darkModeEnabled) {
            // The flag is stored inverted: false means dark, and onCreate reads it that way on the
            // next start.
            prefs.edit().putBoolean("first", false).commit();
            enablePageDarkMode();
            setTheme(R.style.AppThemeN);//黑夜模式
            darkModeEnabled = true;
            themeButton.setText("深色");
        } else {
            prefs.edit().putBoolean("first", true).commit();
            disablePageDarkMode();
            setTheme(R.style.AppTheme);//默认日间模式
            darkModeEnabled = false;
            themeButton.setText("亮色");
        }
    }

    /**
     * Does nothing below API 29. scheduleBarTint re-samples the bar colour 100 ms later so the
     * bars follow the darkened page.
     */
    public final void enablePageDarkMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);//强制开启网页深色模式
            scheduleBarTint();
        }
    }

    private void disablePageDarkMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);//关闭网页深色模式
            scheduleBarTint();
        }
    }

    /**
     * A fresh ColorMatrix is the identity, so when isDarkTheme is false the new paint replaces any
     * earlier inversion and the view is drawn unchanged. With the inverting matrix a white icon
     * (255, 255, 255) is drawn black.
     */
    private void applyBarContrastFilter(View textLayout) {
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

    private void tintBarButton(ImageButton refreshButton) {
        applyBarContrastFilter(refreshButton);
    }

    public final void updateNoticeVisibility() {
        // The same "firtx" flag makes initView hide recordsLayout while it is false.
        boolean noticeDismissed = prefs.getBoolean("firtx", false);
        if(noticeDismissed){
            //如果为true就不显示
            noticeLayout.setVisibility(View.GONE);
        }else {
            //如果是false就显示
            noticeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hashes only the first signer, as uppercase hex MD5, and returns "-1" when no signature is
     * available, so the result never equals a null expectedSign.
     */
    public String getPackageSign() {
        PackageManager pm = getPackageManager();
        String pkgName = getPackageName();

        Signature[] signs = null;

        try {
            // GET_SIGNATURES在Android P之前可用，GET_SIGNING_CERTIFICATES在Android P及之后可用
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // The test above is strictly greater than P, so API 28 itself still takes the
                // GET_SIGNATURES branch and signingInfo is read only from API 29.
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

    /**
     * Turns the 16-byte MD5 digest into 32 lowercase hex characters, two per byte; if the digest
     * cannot be built the result is the empty string.
     */
    private static String encryption(byte[] plainText) {
        StringBuffer md5StrBuff = new StringBuffer();//用来存储MD5加密后的字符串
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");//声明使用MD5消息摘要算法
            messageDigest.reset();//重置此消息摘要（hash值），以便此摘要不使用任何先前提供的数据
            messageDigest.update(plainText);//使用指定的字节数组更新摘要
            byte[] byteDigest = messageDigest.digest();//生成摘要，返回字节数组类型的哈希值

            int i = 0;
            // For example the byte -6 becomes 250 and is written "fa", and 5 is written "05", so
            // every byte takes exactly two characters.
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

    /**
     * Loads the update page in a WebView that is never attached to a layout and exposes this
     * activity as "bzyhtml", so the page can hand its HTML to htmlgx. MainWebViewClient receives
     * the same WebView.
     */
    public final void checkForUpdate() {
        WebView myWebView = new WebView(this);
        myWebView.loadUrl("https://appsite.example/app/mtgx");
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.addJavascriptInterface(this, "bzyhtml");
        myWebView.setWebViewClient(new MainWebViewClient(this, myWebView));
    }

    /**
     * Bridge calls arrive on a WebView background thread, so the HTML is handed to UpdateChecker
     * on the UI thread.
     */
    @JavascriptInterface
    public void htmlgx(String html) {
        runOnUiThread(new UpdateChecker(this, html));
    }
    /**
     * "firjs" is the same key extractRemoteScript falls back to; an empty value runs nothing.
     */
    public final void runRemoteScript() {
        String script = prefs.getString("firjs", "");
        if(!TextUtils.isEmpty(script)){
            webView.evaluateJavascript("javascript:"+script, null);
        }
    }
    /**
     * Returns the empty string if the package lookup fails.
     */
    public final String getAppVersion(){
        String appVersion = "";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName; // 获取应用版本
        }catch (Exception e){

        }
        return appVersion;
    }
    /**
     * Each extractor returns the first tagged block: (?s) lets the content span lines and the lazy
     * .*? ends it at the first closing tag, so "<bzya>2.0</bzya>" gives "2.0". This one and
     * extractUpdateNotes return "" when the tag is missing.
     */
    public final String extractRemoteVersion(String html) {
        String result = "";
        Matcher tagMatcher = Pattern.compile("(?s)<bzya>(.*?)</bzya>").matcher(html);// 查看html是否匹配定义的模式
        if (tagMatcher.find()) {
            result = tagMatcher.group(1);// 提取匹配的内容
        }
        return result;
    }
    public final String extractUpdateNotes(String html) {
        String result = "";
        Matcher tagMatcher = Pattern.compile("(?s)<bzyb>(.*?)</bzyb>").matcher(html);// 查看html是否匹配定义的模式
        if (tagMatcher.find()) {
            result = tagMatcher.group(1);// 提取匹配的内容
        }
        return result;
    }
    /**
     * Without the tag, falls back to the stored "firxz" value, or to the praise_app string when
     * that is unset.
     */
    public final String extractDownloadUrl(String html) {
        String result = "";
        Matcher tagMatcher = Pattern.compile("(?s)<bzyc>(.*?)</bzyc>").matcher(html);// 查看html是否匹配定义的模式
        if (tagMatcher.find()) {
            result = tagMatcher.group(1);// 提取匹配的内容
        }else{
            result = prefs.getString("firxz", this.getString(R.string.praise_app));
        }
        return result;
    }
    /**
     * Falls back to the stored "firbt" value, which showHelpAboutDialog also uses as its neutral
     * button text.
     */
    public final String extractLinkTitle(String html) {
        String result = "";
        Matcher tagMatcher = Pattern.compile("(?s)<bzyd>(.*?)</bzyd>").matcher(html);// 查看html是否匹配定义的模式
        if (tagMatcher.find()) {
            result = tagMatcher.group(1);// 提取匹配的内容
        }else{
            result = prefs.getString("firbt", "");
        }
        return result;
    }
    /**
     * Falls back to the stored "firlj" value, else the empty string.
     */
    public final String extractLinkUrl(String html) {
        String result = "";
        Matcher tagMatcher = Pattern.compile("(?s)<bzye>(.*?)</bzye>").matcher(html);// 查看html是否匹配定义的模式
        if (tagMatcher.find()) {
            result = tagMatcher.group(1);// 提取匹配的内容
        }else{
            result = prefs.getString("firlj", "");
        }
        return result;
    }
    /**
     * Falls back to "firjs", the script runRemoteScript evaluates in the current tab.
     */
    public final String extractRemoteScript(String html) {
        String result = "";
        Matcher tagMatcher = Pattern.compile("(?s)<bzyf>(.*?)</bzyf>").matcher(html);// 查看html是否匹配定义的模式
        if (tagMatcher.find()) {
            result = tagMatcher.group(1);// 提取匹配的内容
        }else{
            result = prefs.getString("firjs", "");
        }
        return result;
    }

    /**
     * Static and written in initView from the active network at that moment; applyNetworkState
     * reads it to choose the cache mode for lastTabSettings.
     */
    public static boolean connected=false;
    private String pageTextScript;
    public LinearLayout recordsLayout;
    public int bytesCounter;
    /**
     * Filled from "bzts" in onCreate; checkStartupPermissions and showPermissionDialog compare it
     * with "1", "2" and "3".
     */
    public String firstRunStage;
    private File picDir;
    private File picFile;
    /**
     * Chooses in saveOrShareImage between a gallery file with a random name and a fixed cache file
     * that is shared.
     */
    public boolean saveToGallery;
    /**
     * Parallel to labelList: the title view at position i belongs to tab i, and both lists change
     * together in addWebView, closeSingleLabel and closeLabel.
     */
    public ArrayList<TextView> tabViews;
    private View recordsView;
    private LinearLayout container;
    public ViewGroup webContainer;
    public ViewGroup bottomBar;
    private String favName;
    private String favUrl;
    public boolean manualUpdateCheck;
    private boolean rationaleShown;
    public String pageText;
    /**
     * The code passed by requestAllPermissions; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private int requestCode=10000;
    /**
     * When false, extractPageText shows only the no-content toast.
     */
    public boolean cacheEnabled=true;
    public boolean htmlEscape=true;
    /**
     * Set by toggleReadAloud: false once speech was stopped, true when it found nothing playing.
     */
    public boolean ttsAutoplay=true;
    /**
     * Many methods compare currentPageUrl with this exact string to decide whether the home asset
     * page is showing.
     */
    public String homeUrl="file:///android_asset/bzyapp.html";
    private boolean historyLoaded=false;
    public boolean wtmEnabled=true;
    /**
     * Holds two things: generateRandomName writes a 12-letter file name here, and
     * finishElementMarking uses the value as a JavaScript variable name in the page.
     */
    public String jsFlagName="";
    private String dialogTitle="";
    private String positiveText="";
    private String neutralText="";
    /**
     * Used by both import and export, so the exported file is exactly the one importFavoritesFile
     * reads back from appDataDir.
     */
    public String bookmarkExportFileName="收藏书签.htm";
    /**
     * Toggles playback. If speech is playing, it stops and the engine is shut down, and a
     * shut-down TextToSpeech cannot be used again. If nothing is playing, only the autoplay flag
     * is set.
     */
    public final void toggleReadAloud() {
	if (tts.isSpeaking()) {
	    ttsAutoplay=false;
	    tts.stop();
	    // initTextToSpeech builds the replacement engine, and its onInit then reads readAloudText.
	    tts.shutdown();
	} else {
	    ttsAutoplay=true;
	}
    }
	public final void showCustomUaToast() {
		toastMessage = "编辑标识模式";
		showCustomToast();
	} 
	/**
	 * Both paths write the user agent into lastTabSettings, which must already be set; wtmEnabled
	 * records which path ran.
	 */
	public final void applyUserAgent() {
	// A missing "firmt" counts as true, so applyPresetUserAgent runs by default.
	boolean firstMode = prefs.getBoolean("firmt", true);
	if (firstMode) {
	    applyPresetUserAgent();
	} else {
	    applyCustomUserAgent();
	}
	}
	/**
	 * Applies "uab"; when it is unset, the null value makes WebSettings fall back to its default
	 * user agent.
	 */
	private void applyCustomUserAgent() {
	setCustomUserAgent();
	wtmEnabled=false;
	}
	public final void applyPresetUserAgent() {
	setPresetUserAgent();
	wtmEnabled=true;
	}
	//从收藏书签文件读取链接并导入书签数据库。
	private void importFavoritesFile() {
	// Starts from a fresh BrowserDatabase, replacing the one held in bookmarkStore.
	bookmarkStore=new BrowserDatabase(this);
	try {
	    File file=new File(appDataDir+bookmarkExportFileName);
	    // A missing file only gets its parent folders; opening it then throws
	    // FileNotFoundException, which is caught, so nothing is imported.
	    if (!file.exists()) {
		file.getParentFile().mkdirs();
	    }
	    FileInputStream stream=new FileInputStream(file);
	    InputStreamReader reader=new InputStreamReader(stream);
	    BufferedReader bufferedReader=new BufferedReader(reader);
	    String content="";
	    String line;
	    while ((line=bufferedReader.readLine()) != null) {
		content+=line;
	    }
	    try {
		// Lines were joined without separators, so a link split across lines still matches. The
		// pattern ignores case, which lets it read the upper-case A HREF tags that exportFavoritesFile writes.
		Matcher matcher=Pattern.compile("(?i)<a href=\"([^>].*?)</a>").matcher(content);
		while (matcher.find()) {
		    String link=matcher.group();
		    // 9 is the length of the opening a href quote. For an anchor with href x and text y,
		    // this yields url "x" and name "y". The url ends at the last quote-and-angle-bracket
		    // in the match.
		    String url=link.substring(link.toLowerCase().indexOf("<a href=\"".toLowerCase())+9,
			    link.lastIndexOf("\">"));
		    String name=link.substring(link.indexOf("\">")+2,
			    link.toLowerCase().lastIndexOf("</a>".toLowerCase()));
		    // Each match is added as a new favorite; nothing here checks for an existing entry
		    // with the same url.
		    bookmarkStore.addFavorite(htmlDecode(name), htmlDecode(url));
		}
	    } catch (Exception e) {
	    }
	    bufferedReader.close();
	    reader.close();
	    stream.close();
	} catch (FileNotFoundException e) {
	} catch (Exception e) {
	}
	}
	/**
	 * Shows a QR dialog for content, with a transparent window and its layout inverted in dark
	 * mode; the buttons generate, save, copy or close.
	 */
	public final void showQrCodeDialog(String content) {
	Dialog dialog=new Dialog(this);
	dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(2130968599);
	invertLayoutForDarkMode((LinearLayout) dialog.findViewById(2131492980));
	EditText qrText=dialog.findViewById(2131492982);
	ImageView qrImage=dialog.findViewById(2131492983);
	// The QR bitmap is 800 by 800. When generation returns null, the field is left empty and
	// qrText goes to ActivityFocusRunnable 200 ms later, after the dialog is shown.
	Bitmap bitmap=QrCodeGenerator.createQRCode(content, 800, 800, null);
	if (bitmap != null) {
	    qrText.setText(content);
	    qrImage.setImageBitmap(bitmap);
	} else {
	    new Handler().postDelayed(new ActivityFocusRunnable(this, qrText), 200);
	}
	Button generateButton=dialog.findViewById(2131492985);
	Button saveButton=dialog.findViewById(2131492984);
	Button copyButton=dialog.findViewById(2131492986);
	ScrollView scrollView=dialog.findViewById(2131492981);
	ImageButton closeButton=dialog.findViewById(2131492954);
	generateButton.setOnClickListener(new QrCodeGenerateClick(this, this, qrText, qrImage, scrollView));
	saveButton.setOnClickListener(new ImageSaveClick(this, this, qrImage));
	copyButton.setOnClickListener(new ImageCopyClick(this, this, qrImage));
	qrImage.setOnClickListener(new ImageClearClick(this, this, qrImage));
	qrImage.setOnLongClickListener(new ClearTextLongClick(this, qrText));
	closeButton.setOnClickListener(new DismissDialogClick(this, this, dialog));
	dialog.show();
	}
	private void sharePic(String imagePath) {
	File file=new File(imagePath);
	Intent intent=new Intent();
	intent.setAction(Intent.ACTION_SEND);
	intent.setType("image/*");
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	    intent.putExtra(Intent.EXTRA_STREAM,
		    FileProvider.getUriForFile(this, getPackageName()+".fileProvider", file));
	} else {
	    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
	}
	startActivity(Intent.createChooser(intent, "分享图片"));
	}
	//保存图片到相册，或写入缓存后分享。
	public final void saveOrShareImage(ImageView imageView) {
	// The old cache is dropped first so the bitmap reflects the image shown now, not one cached
	// earlier.
	imageView.destroyDrawingCache();
	imageView.buildDrawingCache();
	Bitmap drawingCache=imageView.getDrawingCache();
	ByteArrayOutputStream stream=new ByteArrayOutputStream();
	// The bitmap is encoded as JPEG at quality 100 into memory before the destination is chosen.
	drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, stream);
	byte[] bytes=stream.toByteArray();
	// Gallery saves go to Pictures/MTLLQ under a random 12-letter name; shares reuse one cache
	// file, qrcode.jpg, which each share overwrites.
	if (saveToGallery) {
	    picDir=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"
		    +Environment.DIRECTORY_PICTURES+"/MTLLQ/");
	    ensureDirectory(picDir);
	    // generateRandomName must run before picFile is built, since the file name is read from jsFlagName.
	    generateRandomName();
	    picFile=new File(picDir, jsFlagName+".jpg");
	} else {
	    picDir=new File(getExternalCacheDir().getAbsolutePath()+pathSeparator);
	    ensureDirectory(picDir);
	    picFile=new File(picDir, "qrcode.jpg");
	}
	try {
	    FileOutputStream outputStream=new FileOutputStream(picFile);
	    outputStream.write(bytes, 0, bytes.length);
	    outputStream.flush();
	    outputStream.close();
	    if (saveToGallery) {
		// Asks the media scanner to index the new file so it shows up in the gallery.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picFile)));
		toastMessage="保存成功";
		showCustomToast();
	    } else {
		// This path is built the same way as picFile above, so the shared image is the one just
		// written.
		sharePic(getExternalCacheDir().getAbsolutePath()+pathSeparator+"qrcode.jpg");
	    }
	} catch (Exception e) {
	    if (saveToGallery) {
		toastMessage="保存失败";
		showCustomToast();
	    } else {
		toastMessage="分享失败";
		showCustomToast();
	    }
	}
	}
	/**
	 * Creates the directory, along with any missing parents, unless a regular file already
	 * occupies that path.
	 */
	private void ensureDirectory(File dir) {
	if (!dir.isFile()) {
	    dir.mkdirs();
	}
	}
	/**
	 * &amp; is replaced last, so an encoded "&amp;lt;" decodes to the literal "&lt;" rather than
	 * to "<". This undoes the TextUtils.htmlEncode used on export.
	 */
	public static String htmlDecode(String text) {
	return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
		.replace("&#39;", "'").replace("&amp;", "&");
	}
	//把书签数据库导出为收藏书签HTML文件。
	public final void exportFavoritesFile() {
	StringBuffer buffer=new StringBuffer();
	// cursor is the shared field, also used by deleteFavoritesByUrl, updateHistoryEntry and the
	// list loaders.
	cursor=bookmarkStore.getAllFavorites();
	cursor.moveToFirst();
	while (!cursor.isAfterLast()) {
	    favName=cursor.getString(cursor.getColumnIndexOrThrow("name"));
	    favUrl=cursor.getString(cursor.getColumnIndexOrThrow("url"));
	    // Both parts are HTML-encoded, so a quote in a url becomes &quot; and cannot end the HREF
	    // attribute early; importFavoritesFile relies on that when it looks for the last
	    // quote-and-angle-bracket. A favorite named A&B at url u is written as <A
	    // HREF="u">A&amp;B</A>.
	    buffer.append("\n<A HREF=\""+TextUtils.htmlEncode(favUrl)+"\">"+TextUtils.htmlEncode(favName)+"</A>");
	    cursor.moveToNext();
	}
	cursor.close();
	// The style and viewport header let the file display in a browser with long names wrapped; the
	// whole file is rewritten on each export.
	String html="<STYLE>A{WORD-WRAP:BREAK-WORD;WHITE-SPACE:PRE-LINE;}</STYLE>\n<META NAME=\"VIEWPORT\" CONTENT=\"WIDTH=DEVICE-WIDTH, INITIAL-SCALE=1.0, USER-SCALABLE=NO\">"
		+buffer.toString();
	try {
	    File file=new File(appDataDir+bookmarkExportFileName);
	    if (!file.exists()) {
		file.getParentFile().mkdirs();
	    }
	    FileOutputStream stream=new FileOutputStream(file);
	    stream.write(html.getBytes("UTF-8"));
	    stream.close();
	} catch (Exception e) {
	}
	}
	/**
	 * Removes every favorite with this exact url, not just the first match.
	 */
	public final void deleteFavoritesByUrl(String url) {
	cursor=bookmarkStore.getAllFavorites();
	cursor.moveToFirst();
	while (!cursor.isAfterLast()) {
	    String rowUrl=cursor.getString(cursor.getColumnIndexOrThrow("url"));
	    String rowId=cursor.getString(cursor.getColumnIndexOrThrow("_id"));
	    // The test is exact String.equals, so a url that differs only in letter case or a trailing
	    // slash is kept.
	    if (url.equals(rowUrl)) {
		bookmarkStore.deleteFavorite(rowId);
	    }
	    cursor.moveToNext();
	}
	cursor.close();
	}
	//删除当前网址的旧历史记录后重新添加。
	public final void updateHistoryEntry() {
	// Every earlier history row for currentPageUrl is removed first, so each url appears once,
	// with the latest title and date.
	cursor=bookmarkStore.getAllHistories();
	cursor.moveToFirst();
	while (!cursor.isAfterLast()) {
	    String rowUrl=cursor.getString(cursor.getColumnIndexOrThrow("url"));
	    String rowId=cursor.getString(cursor.getColumnIndexOrThrow("_id"));
	    if (currentPageUrl.equals(rowUrl)) {
		bookmarkStore.deleteHistory(rowId);
	    }
	    cursor.moveToNext();
	}
	cursor.close();
	// Year, month and day, padded to two digits each so that dates are distinct and sort in order.
	// The result is parsed as a long.
	String date=new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()).toString();
	// Stores currentTitle and currentPageUrl, so both must describe the page just loaded; the date
	// is an eight-digit number in year, month, day order.
	bookmarkStore.addHistory(currentTitle, currentPageUrl, Long.parseLong(date));
	}
	/**
	 * Below API 23 permissions are granted at install, so bookmarks are loaded with no runtime
	 * check.
	 */
	private void sxm() {
	if (Build.VERSION.SDK_INT >= 23) {
	    checkStartupPermissions();
	} else {
	    historyLoaded=true;
	    importFavoritesFile();
	}
	}
	/**
	 * firstRunStage must be non-null here. "1" and "2" open the permission dialog with different text.
	 * "3" loads bookmarks only when storage is granted. Any other value does nothing.
	 */
	private void checkStartupPermissions() {
	// This list matches the one requested in requestAllPermissions. If one changes, the other must change too, or
	// this check never passes.
	if (checkPermissionAllGranted(new String[] {
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION,
		Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
		Manifest.permission.CAMERA,
		Manifest.permission.RECORD_AUDIO})) {
	    historyLoaded=true;
	    importFavoritesFile();
	} else if (firstRunStage.equals("1")) {
	    showPermissionDialog();
	} else if (firstRunStage.equals("2")) {
	    showPermissionDialog();
	} else if (firstRunStage.equals("3")) {
	    historyLoaded=true;
	    importFavoritesIfPermitted();
	}
	}
	//网页JS弹出窗口的通用使用方法。
	public void showWebPageDialog(String alertUrl) {
		final WebView browser = new WebView(this);
		browser.loadUrl(alertUrl);
		this.applyDarkModeFilter(browser);
		browser.getSettings().setJavaScriptEnabled(true);
		AlertDialog.Builder dlg = new AlertDialog.Builder(MainActivity.this,2131361800);
		dlg.setView(browser);
		dlg.show();			
    }
    
    /**
     * The matrix maps each colour channel c to 255 - c and keeps alpha, so white 255 becomes 0.
     * When dark mode is off the matrix stays at identity and the filter leaves colours unchanged.
     * Setting the paint on a hardware layer applies it to the whole WebView.
     */
    private void applyDarkModeFilter(WebView alertView) {
        ColorMatrix cm= new ColorMatrix();
        Paint paint=new Paint();
        if (darkModeEnabled){
        cm.set(new float[] {
        -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 
        0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        }
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        alertView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
    
    /**
     * checkStartupPermissions calls this only at stage "1" or "2". Both layouts must contain the
     * views wclj and t2 to t8, since their texts are set after the branch.
     */
    public final void showPermissionDialog() {
     LayoutInflater factory=LayoutInflater.from(MainActivity.this);
     final View textEntryView=null;
     final View permissionView;
	if (firstRunStage.equals("1")) {
		dialogTitle="欢迎使用";
		positiveText="同意并授权";
		neutralText="不同意退出";
		permissionView=factory.inflate(R.layout.faq,null);
		final TextView tag= permissionView.findViewById(R.id.tag);
        	final TextView dialogtext= permissionView.findViewById(R.id.dialogText);
        	tag.setText("使用完整的功能需要允许以下权限\n");
        	dialogtext.setText("\n"+"使用"+getString(R.string.app_name)+"前请仔细阅读并同意");
		final TextView quoteOpen=permissionView.findViewById(2131492907);
        	final TextView userAgr=permissionView.findViewById(R.id.userAgr);
        	final TextView quoteMiddle=permissionView.findViewById(2131492909);
        	final TextView prvatePloy=permissionView.findViewById(R.id.prvatePloy);
        	final TextView quoteClose=permissionView.findViewById(2131492911);
        	quoteOpen.setText("《");
        	userAgr.setText("用户协议");
        	quoteMiddle.setText("》和《");
        	prvatePloy.setText("隐私政策");
        	quoteClose.setText("》");
		// The link backgrounds follow darkModeEnabled, the same flag the main theme uses.
		if(!this.darkModeEnabled){
		userAgr.setBackgroundResource(R.drawable.button_bgcolor_day);
		prvatePloy.setBackgroundResource(R.drawable.button_bgcolor_day);
		}else{
		userAgr.setBackgroundResource(R.drawable.button_bgcolor_night);
		prvatePloy.setBackgroundResource(R.drawable.button_bgcolor_night);
		}
		userAgr.setOnClickListener(new UserAgreementClick(this,this));
		prvatePloy.setOnClickListener(new PrivacyPolicyClick(this,this));
	} else if (firstRunStage.equals("2")) {
		dialogTitle="需要权限";
		positiveText="允许授权";
		neutralText="不在显示";
		permissionView=factory.inflate(R.layout.dialog_activity,null);
	} else {
		permissionView=textEntryView;
	}
    	final TextView t1= permissionView.findViewById(R.id.wclj);
    	final TextView t2= permissionView.findViewById(R.id.t2);
    	final TextView t3= permissionView.findViewById(R.id.t3);
    	final TextView t4= permissionView.findViewById(R.id.t4);
    	final TextView t5= permissionView.findViewById(R.id.t5);
    	final TextView t6= permissionView.findViewById(R.id.t6);
    	final TextView t7= permissionView.findViewById(R.id.t7);
    	final TextView t8= permissionView.findViewById(R.id.t8);
    	t1.setText("存储空间");
    	t2.setText("下载文件 保存图片\n");
    	t3.setText("位置信息");
    	t4.setText("为网站提供位置信息\n");
    	t5.setText("相机");
 	t6.setText("扫描二维码 网站调用你的相机\n");
    	t7.setText("麦克风");
    	t8.setText("网站调用你的麦克风");
	// Not cancelable, so the user must press one of the two buttons; BackupClick handles the
	// positive one and ExitOrRestartClick the neutral one.
	AlertDialog.Builder booksDbBackup=new AlertDialog.Builder(MainActivity.this);
	booksDbBackup.setCancelable(false);
	booksDbBackup.setTitle(dialogTitle);
	booksDbBackup.setView(permissionView);
	booksDbBackup.setPositiveButton(positiveText, new BackupClick(this));
	booksDbBackup.setNeutralButton(neutralText, new ExitOrRestartClick(this));
	booksDbBackup.show();
	 }
	 
	 
	/**
	 * A second, non-cancelable confirmation: NeverShowNoticeClick handles OK and
	 * MainDialogClickListener handles cancel.
	 */
	public final void showPermissionWarning() {
      AlertDialog.Builder permissionWarn=new AlertDialog.Builder(this);
	permissionWarn.setCancelable(false);
	permissionWarn.setMessage("不在显示后 部分功能可能无法使用 如需要使用相应功能 请手动开启权限");
	permissionWarn.setPositiveButton("确定", new NeverShowNoticeClick(this));
	permissionWarn.setNegativeButton("取消", new MainDialogClickListener(this));
	permissionWarn.show();
	}    
    
    /**
     * The answer comes back in onRequestPermissionsResult carrying requestCode 10000.
     */
    public final void requestAllPermissions() {
    ActivityCompat.requestPermissions(this,new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                }, requestCode);
    }
    
    /**
     * Stops at the first permission not granted. An empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (int i=0; i<permissions.length; i++) {
		if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
            		return false;
        	}	
        }
    	return true;
    } 
    /**
     * 请求权限结果：被拒绝且不再询问时打开应用设置页。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.requestCode) {
            // An empty result means the request was interrupted, so it is asked again.
            if (grantResults.length > 0) {
                // rationaleShown is set before the loop and cleared at the first permanently
                // denied permission, so the settings screen opens at most once per result even
                // when several permissions are denied that way.
                this.rationaleShown=true;
            	for (int i=0; i < grantResults.length; i++) {
                	if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    	//被拒绝授予权限
				boolean userNoticed = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    	// After a denial, shouldShowRequestPermissionRationale returns false for
                    	// example when the user chose not to be asked again; only then does the
                    	// settings screen open.
                    	if (!userNoticed) {	
                        	if (this.rationaleShown) {
				this.rationaleShown=false;
                            	toastMessage="检查权限是否允许";
                            	showCustomToast();
                            	// open setting screen for user to modify the permission
                            	Intent intent = new Intent();
                            	intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            	intent.setData(Uri.parse("package:" + getPackageName()));
                            	startActivity(intent);
                        	}
			} 
                	}
            	}
            } else {
            	requestAllPermissions();
            }
		// These run for every result with this request code. importFavoritesIfPermitted loads bookmarks only if storage
		// was granted.
		checkForUpdateQuietly();
		importFavoritesIfPermitted();
        }
    }
	/**
	 * Only the two storage permissions matter here, because the favorites file sits on shared
	 * storage.
	 */
	public final void importFavoritesIfPermitted() {
	boolean storageGranted = this.checkPermissionAllGranted(new String[] { 
        			   Manifest.permission.READ_EXTERNAL_STORAGE,
                       Manifest.permission.WRITE_EXTERNAL_STORAGE});
	if (storageGranted) {
	importFavoritesFile();	
	}
	}	
	/**
	 * Clears manualUpdateCheck and then runs the same hidden-WebView check as checkForUpdate.
	 */
	public final void checkForUpdateQuietly() {
	manualUpdateCheck=false;
	checkForUpdate();		
	}
	//生成12位随机小写字母作为图片文件名。
	public final void generateRandomName() {
		// Overwrites jsFlagName, the same field finishElementMarking uses as a script variable
		// name.
		jsFlagName="";
		for (int i=0; i < 12; i++) {
			// Math.random() is below 1, so the value is 97 up to 122.99 and the cast gives 'a' to
			// 'z'; 0.5 gives 97 + 13 = 110, which is 'n'.
			int code=(int)(Math.random() * 26 + 97);
			jsFlagName+=(char)code;
		}
	}
	/**
	 * With htmlEscape on, the page text is set as the textContent of a temporary div and read back
	 * as innerHTML. This turns <, > and & into entities before the text reaches
	 * window.mthtml.zrkd. When cacheEnabled is false, showNoContentToast runs instead.
	 */
	public final void extractPageText() {
	if (cacheEnabled) {
	String tagArrayScript="ray=new Array('div','span','p','li','em','ul','ol');var ";
	if (htmlEscape) {
	pageTextScript="function HTMLEncode(html) {var temp = document.createElement('div');(temp.textContent != null) ? (temp.textContent = html) : (temp.innerText = html);var output = temp.innerHTML;temp = null;return output;}"
	+"var tagText =s;"+"window.mthtml.zrkd(HTMLEncode(tagText));";
	} else {
	pageTextScript="window.mthtml.zrkd(s);";
	}
	String extractScript = ""
	+"javascript:" 
	+"var "+tagArrayScript
	+"xbd=document.getElementsByTagName"
	+"(ray[i]);for(var i=0; i < xbd.length; i++);" 
	+"var s=document.body.innerText;"
	+pageTextScript;
        // The text comes back through window.mthtml.zrkd, whose bridge method posts
        // ReadModeRunnable.
        webView.evaluateJavascript(extractScript, null);
	} else {
	showNoContentToast();
	}
}
    private void initView() {
        	// connected reflects the network state only at this moment.
        	NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        	if (info != null && info.isConnected()) {
		connected=true;
	} else {
		connected=false;
	}
        // These static settings must be in place before CipherUtil is constructed and before
        // onCreate decrypts expectedSign.
        CipherUtil.algorithm="DES";
        CipherUtil.radix=18;
        bookmarkStore2=new CipherUtil("");
        // Listens for connectivity broadcasts for the life of the activity.
        NetWork receiver = new NetWork() ;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(receiver, filter);
        // labelList, currentLabel and tabViews must exist before addWebView inserts tab 0 into
        // them.
        labelList=new ArrayList<BrowserView>();
        webContainer=findViewById(R.id.webContainer);
        bottomBar = findViewById(R.id.bottomBar);
        currentLabel=0;
        tabViews=new ArrayList<TextView>();        
        // addWebView sets webView, so the rest of the setup in onCreate works on this first tab.
        addWebView(currentLabel);
        webView.loadUrl(homeUrl);
        initRecordsView();
        recordsLayout=findViewById(R.id.readerOrTab);
        // A missing "firtx" counts as false, so the records layout stays hidden until that flag is
        // stored as true.
        boolean secondRun = prefs.getBoolean("firtx", false);
        if (!secondRun) {
        recordsLayout.setVisibility(View.GONE);
        }
	// recordsView was inflated by initRecordsView just above, which therefore has to run first.
	container=findViewById(R.id.listContainer);
	container.addView(recordsView);
 
    }

    public String appTitle;
    public boolean speakEnabled=false;
    public String home_url = "file:///android_asset/bzyapp.html";
    public String file_ext;
    public String file_category;
    public String file_dir;
    public int bytLen;
    private String pref_name = "bzyspa";
    private String secondary_pref_name = "bzyspb";
    /**
     * The RecordsAdapter bound to recordsListView, built over shownRecords.
     */
    public RecordsAdapter bookmarkManager;
    public TextView counterView;
    public RecordsStore fileBrowser;
    /**
     * Search records in the order RecordsStore returns them; shownRecords holds the same items
     * reversed.
     */
    public List<String> searchRecords;
    public List<String> shownRecords;
    public LinearLayout emptyRecordsLayout;

    /**
     * Appends a tab at index labelList.size() and loads the home page in it; unlike openNewTab it
     * does not check maxWebViews.
     */
    public final void addLable(){
        if (labelList != null) 
            this.currentLabel = this.labelList.size();
        else
            this.currentLabel = 0;
        addWebView(currentLabel);
        webView.loadUrl(homeUrl);
    }

    public final void addWebView(int currentLabel){
        // Only the new WebView stays in webContainer; the other tabs keep their WebViews in
        // labelList.
        BrowserView label=new BrowserView(this,this);
        label.setLabelIndex(currentLabel);
        this.webView=label.getWebView();
        this.webContainer.removeAllViews();
        this.webContainer.addView(this.webView);
        // The index must lie between 0 and the list size; callers pass the size, so the tab is
        // appended.
        this.labelList.add(currentLabel,label);
        // Both the WebView and the title view carry the tab index as a tag; onClick uses the
        // view's position in bottomBar instead.
        this.webView.setTag(new Integer(currentLabel));
        TextView textView=new TextView(this);
        textView.setText("没有标题");
        textView.setTag(new Integer(currentLabel));
        textView.setOnClickListener(this);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(22);
        textView.setOnLongClickListener(new CloseLabelLongClickListener(this));
        bottomBar.addView(textView,currentLabel);
        tabViews.add(textView);
        // Pushes this index to the top of the "pdbq" stack, making it the current tab.
        recordTabVisit(currentLabel);
        for (int i = 0; i < tabViews.size(); i++) {
            // The current title view is highlighted and the others greyed, and bottomTextView
            // shows the new tab's placeholder title.
            if (i == currentLabel){
                TextView view=tabViews.get(currentLabel);
                view.setTextColor(Color.parseColor("#B4D4EC"));
                currentTitle=view.getText().toString();
                bottomTextView.setText(currentTitle);
            }
            else {
                tabViews.get(i).setTextColor(Color.parseColor("#D6D8D7"));
            }
        }
        // Only the current tab's WebView is resumed; every other tab's WebView is paused.
        for (int i= 0;i<labelList.size(); i++) {
          if (i==currentLabel) {
              labelList.get(i).getWebView().onResume();
          }
          else {
            labelList.get(i).getWebView().onPause(); 
          }
        }
        // tabCount is static and follows labelList.size(): this increment pairs with the decrement
        // in closeSingleLabel and the reset in closeLabel.
        tabCount++;
        pageCountView.setText(String.valueOf(tabCount));
        applyTabSettings();
    }
    
    /**
     * Cache mode follows the current network state, and the current tab's page dark mode follows
     * darkModeEnabled.
     */
    private void applyTabSettings(){
        applyNetworkState();
        if (darkModeEnabled==false) {
            disablePageDarkMode();
        }
        else {
            enablePageDarkMode();
        }
    }

    /**
     * Must run before bindAdapter and initListener, which use recordsListView and counterView.
     */
    private void initRecordsView() {
        this.recordsView=LayoutInflater.from(this).inflate(R.layout.home2_layout2,null);
        this.recordsListView=recordsView.findViewById(R.id.home2ListView3);
        this.counterView=recordsView.findViewById(R.id.home2TextView3);
    }
    private void initData() {
        this.fileBrowser=new RecordsStore(this);
        this.shownRecords=new ArrayList<String>();
        this.searchRecords=new ArrayList<String>();
        // searchRecords is copied from RecordsStore, and reversedList then builds shownRecords in
        // reverse order.
        this.searchRecords.addAll(this.fileBrowser.getRecordsList());
        reversedList();
    }
    private void bindAdapter() {
        this.bookmarkManager=new RecordsAdapter(this,this.shownRecords);
        this.recordsListView.setAdapter(this.bookmarkManager);
    }
    private void initListener() {
        this.counterView.setOnClickListener(new ClearAllRecordsClickListener(this,this));
    }
    
    /**
     * With no records the list hides and updateNoticeVisibility decides about the notice; with
     * records the notice is hidden and the list shown.
     */
    public final void checkRecordsSize() {
        if (this.shownRecords.size()==0) {
            this.recordsLayout.setVisibility(View.GONE);
            updateNoticeVisibility(); 
        }
        else {
            this.noticeLayout.setVisibility(View.GONE);
            this.recordsLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Rebuilds shownRecords as searchRecords backwards: [a, b, c] becomes [c, b, a].
     */
    public final void reversedList() {
        this.shownRecords.clear();
            for (int i = this.searchRecords.size()-1; i>=0; i--) {
               this.shownRecords.add(this.searchRecords.get(i));
            }
    }

    // "pdbq" keeps the visited tab indexes as ">n<" entries; the last entry is the current tab.
    private void recordTabVisit( int currentLabel) {
        String currentLabels=prefs.getString("pdbq",">0<");
        String labelText=Integer.toString(currentLabel);
	    StringBuffer keptEntries=new StringBuffer();
	    // Each entry is one ">n<" group. With ">0<>2<>1<" and a visit to 2, the ">2<" entry is
	    // dropped and appended again, giving ">0<>1<>2<", so each index appears at most once with
	    // the oldest visit first.
	    Matcher entryMatcher=Pattern.compile(">([^>].*?)<").matcher(currentLabels);
		while (entryMatcher.find()) {
			String visitEntry=entryMatcher.group();
			if (!visitEntry.equals(new StringBuffer().append(new StringBuffer().append(">").append(labelText).toString()).append("<").toString())) {
				keptEntries.append(visitEntry);
			}
		}
        // commit writes synchronously, so the next read of "pdbq" already sees the new top.
        this.prefs.edit().putString("pdbq", new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(keptEntries.toString()).append(">").toString()).append(labelText).toString()).append("<").toString()).commit();
    }
    
    @Override
    public void onClick(View v) {
        // The first tab click shows a hint once and stores "firkv" as false.
        boolean  showCloseHint=prefs.getBoolean("firkv",true);
        if (showCloseHint) {
            this.prefs.edit().putBoolean("firkv", false) .commit();
            toastMessage="长按标签关闭";
            showCustomToast();
        }
        // The tab index is the view's position among bottomBar's children.
        switchToTab(this.bottomBar.indexOfChild(v));
        if (drawerLayout.isDrawerOpen(bottomBar2)) {
                drawerLayout.closeDrawers();
        }
    }
    public void switchToNextTab() {
        String currentLabels=prefs.getString("pdbq",">0<");
        // The current tab is the number between the last '>' and the last '<': ">0<>2<" gives 2,
        // so the target is 3.
        int currentIndex=Integer.parseInt(currentLabels.substring(currentLabels.lastIndexOf(">")+1,currentLabels.lastIndexOf("<")));
        int targetIndex=currentIndex+1;
		boolean wrapAround=true;
        // The loop only checks that the target lies between 0 and size - 1. With three tabs and
        // tab 2 current there is no tab 3, so it wraps to tab 0; with a single tab nothing
        // happens.
        for (int i = 0; i < this.labelList.size(); i++) {
            if (i == targetIndex){
                switchToTab(targetIndex);
                wrapAround=false;
            }
         }
         if (wrapAround&&tabCount>1){
               switchToTab(0);
         }
    } 
    
    public void enableBottomControls(){
            homeButton.setEnabled(true);
            backButton2.setEnabled(true);
            bottomTextView.setEnabled(true);
            forwardButton.setEnabled(true);
            forwardButton2.setEnabled(true);
    }
    
        /**
         * Also clears the pressed state, so a button being held is not left drawn pressed while
         * disabled.
         */
        public void disableBottomControls(){
            homeButton.setEnabled(false);
            homeButton.setPressed(false);
            backButton2.setEnabled(false);
            backButton2.setPressed(false);
            bottomTextView.setEnabled(false);
            bottomTextView.setPressed(false);
            forwardButton.setEnabled(false);
            forwardButton.setPressed(false);
            forwardButton2.setEnabled(false);
            forwardButton2.setPressed(false);
    }

    public void switchToPrevTab() {
        String currentLabels=prefs.getString("pdbq",">0<");
        int currentIndex=Integer.parseInt(currentLabels.substring(currentLabels.lastIndexOf(">")+1,currentLabels.lastIndexOf("<")));
        // Going back from tab 0 gives -1, which matches no tab, so with more than one tab it wraps
        // to the last one.
        int targetIndex=currentIndex-1;
        boolean wrapAround=true;
        for (int i = 0; i < this.labelList.size(); i++) {
            if (i == targetIndex){
                switchToTab(targetIndex);
                wrapAround=false;
            }
        }
        if (wrapAround&&tabCount>1){
            switchToTab(this.labelList.size()-1);
        }
    } 
        
    private void switchToTab(int currentLabel) {
        // Records the visit first, so the "pdbq" top matches the tab being shown.
        hideKeyboard();
        recordTabVisit(currentLabel);
        WebView currentWebView=labelList.get( currentLabel).getWebView();
        // Removing and re-adding puts this WebView last in webContainer, so it is drawn above any
        // other tab views the container still holds.
        this.webContainer.removeView(currentWebView);
        this.webContainer.addView(currentWebView);
        this.webView=currentWebView;
        for (int i=0; i <tabViews.size(); i++) {
            if (i == currentLabel){
                TextView currentTextView=tabViews.get(currentLabel);
                currentTextView.setTextColor(Color.parseColor("#B4D4EC"));
                currentTitle=currentTextView.getText().toString();
                bottomTextView.setText(currentTitle);
            }
            else {
                tabViews.get(i).setTextColor(Color.parseColor("#D6D8D7"));
            }
        }
        for (int i= 0;i<labelList.size(); i++) {
          if (i==currentLabel) {
              labelList.get(i).getWebView().onResume();
          }
          else {
            labelList.get(i).getWebView().onPause(); 
          }
        }
        // A tab with no url yet keeps the previous currentPageUrl.
        if (this.webView.getUrl()!=null) {
            currentPageUrl =this.webView.getUrl();
        }
        // These follow from the new currentPageUrl: the .mht check, the address text and the bar
        // colour sampled 100 ms later.
        checkMhtPage();  
        syncUrlInput();
        scheduleBarTint();
        // With speakEnabled, toggleReadAloud stops speech that is playing when its tab is left.
        if (speakEnabled) {
            toggleReadAloud();
        }
        // The home page gets its ynsx() script call each time it becomes current.
        if (currentPageUrl.equals(homeUrl)) {
            webView.evaluateJavascript("javascript:ynsx();", null);
        }
        applyTabSettings();
    }
    
    public void closeSingleLabel(int currentLabel) {
        // Closing a tab by hand marks the close hint as seen.
        this.prefs.edit().putBoolean("firkv", false) .commit();
            for (int i = 0; i < labelList.size(); i++) {
                if (i == currentLabel ){
                    labelList.get(i).getWebView().destroy();
                }
            }
        // The closed tab's WebView is destroyed and every list entry at its index removed, so the
        // remaining tabs above it shift down by one.
        webContainer.removeAllViews();
        labelList.remove( currentLabel );
        bottomBar.removeViewAt(currentLabel);
        tabViews.remove( currentLabel );
        if (labelList.size()>0) {
            String currentLabels=prefs.getString("pdbq",">0<");
            String closedIndexText=Integer.toString(currentLabel);
            StringBuffer rebuiltStack=new StringBuffer();
            // The stack is rebuilt without the closed index, and indexes above it drop by one to
            // match the shifted lists. Closing tab 1 in ">0<>3<>1<" gives ">0<>2<", so tab 0 stays
            // and the former tab 3 is now tab 2 and current.
            Matcher m=Pattern.compile(">([^>].*?)<").matcher(currentLabels);
            while (m.find()) {
                String entryIndexText= m.group(1);
                String stackEntry=m.group();
                if (!stackEntry.equals(new StringBuffer().append(new StringBuffer().append(">").append(closedIndexText).toString()).append("<").toString())) {
                    int entryIndex=Integer.parseInt(entryIndexText);
                    if (currentLabel>entryIndex){
                        rebuiltStack.append(stackEntry);
                    }
                    else { 
                        String shiftedIndexText=Integer.toString(entryIndex-1);
                        rebuiltStack.append(new StringBuffer().append(new StringBuffer().append(">").append(shiftedIndexText).toString()).append("<").toString());
                    }
                }
            }
            this.prefs.edit().putString("pdbq",rebuiltStack.toString()).commit();
            // The stack was just committed, so the default is not used; its top entry becomes the
            // current tab.
            String savedStack=prefs.getString("pdbq","0");
            String topIndexText=savedStack.substring(savedStack.lastIndexOf(">")+1,savedStack.lastIndexOf("<"));
            this.webView = labelList.get( Integer.parseInt(topIndexText)).getWebView();
            webContainer.addView(webView);
            for (int i=0; i < tabViews.size(); i++) {
                if (i==Integer.parseInt( topIndexText)){
                    TextView currentTextView=tabViews.get(Integer.parseInt( topIndexText ));
                    currentTextView.setTextColor(Color.parseColor("#B4D4EC"));
                    currentTitle=currentTextView.getText().toString();
                    bottomTextView.setText(currentTitle);
                }
                else {
                    tabViews.get(i).setTextColor(Color.parseColor("#D6D8D7"));
                }
                // Tags are renumbered so they match positions again after the removal.
                bottomBar.getChildAt(i).setTag(new Integer(i));
            }
            for (int i=0; i < labelList.size(); i++) {
                if (i==Integer.parseInt( topIndexText)) {
                  labelList.get(Integer.parseInt( topIndexText)).getWebView().onResume();
                } 
                else {
                  labelList.get(i).getWebView().onPause(); 
                }
                // Each BrowserView gets its new index as well.
                labelList.get(i).setLabelIndex(i);
            }
            applyTabSettings();
        }
        else {
            // Closing the last tab opens a fresh home tab through addLable.
            addLable();
        }
        if (speakEnabled) {
            toggleReadAloud();
        }
        this.currentLabel=this.currentLabel-1;
        // From one tab: addLable raises tabCount to 2 and this decrement brings it back to 1.
        tabCount--;
        pageCountView.setText(String.valueOf(tabCount));
        // After a single close, the next closeLabel closes everything without asking.
        confirmCloseAll=false;
        if (this.webView.getUrl()!=null) {
            currentPageUrl =this.webView.getUrl();
        }
    }
    
    /**
     * While true, closeLabel shows a confirmation dialog instead of closing.
     */
    public boolean confirmCloseAll=true;
    public final void closeLabel(){
     if (!this.confirmCloseAll){
         // tabCount goes to 0 here so that the addWebView below brings it to 1.
         tabCount=0;
         pageCountView.setText(String.valueOf(tabCount));
           for (int i=0; i <labelList.size(); i++) {
              labelList.get( i).getWebView().destroy();
           }
           bottomBar.removeAllViews();
           this.webContainer.removeAllViews();
           labelList.clear();
           tabViews.clear();
           // The stack restarts at ">0<", matching the single new tab.
           this.resetTabStack();
           currentLabel=0;
           this.addWebView(currentLabel);
           webView.loadUrl(homeUrl);
           if (drawerLayout.isDrawerOpen(bottomBar2)) {
                   drawerLayout.closeDrawers();
           }
     }
     else {
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle("标签关闭");
            builder.setMessage("确定要关闭所有标签页？");
            // The dialog offers only a confirm button, handled by ResetTabsDialogListener.
            builder.setPositiveButton("确认关闭",new ResetTabsDialogListener(this));
            builder.show();
            if (drawerLayout.isDrawerOpen(bottomBar2)) {
                    drawerLayout.closeDrawers();
            }
    }
    }
    
    public final void resetTabStack(){
        // Resets the visit stack to tab 0 alone.
        this.prefs.edit().putString("pdbq",">0<").commit();
    }
    
    public final void blob( String url) {
        // The script fetches url from inside the page, so a blob: url belonging to the page can
        // still be read; FileReader turns the response into a data URL that is passed to
        // window.mthtml.bloburl.
        String blobScript=new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("!function() {").append("var request = new XMLHttpRequest();").toString()).append("request.open('GET','").toString()).append(url).toString()).append("',true);").toString()).append("request.responseType = 'blob';").toString()).append("   request.onload = function () {").toString()).append("    if (this.status === 200) {").toString()).append("    var blobFile = this.response;").toString()).append("    var reader = new FileReader();").toString()).append("    reader.readAsDataURL(blobFile);").toString()).append("    reader.onload = function() {").toString()).append("    var base64data = reader.result;").toString()).append("    window.mthtml.bloburl(base64data);").toString()).append("   }").toString()).append("  }").toString()).append("};").toString()).append("request.send();}();").toString();
        webView.evaluateJavascript(new StringBuffer().append("javascript:").append(blobScript).toString(), null);
    }

    public final void downloadDataUrl(String base64) {
        try {
            // The MIME type sits between the first ':' and the first ';', so
            // "data:image/png;base64,..." gives "image/png". A string without ':' throws and goes
            // to saveDataUri.
            String mimeType=base64.split(":")[1].split(";")[0];
            if (isKnownMimeType(mimeType)) {
                String typeExtension=MimeTypeMap.getSingleton().getExtensionFromMimeType( mimeType);
                // gif, png and jpg go to Pictures as images and every other known extension to
                // Documents; saveBase64Data then reads file_ext and file_dir.
                if (typeExtension.equals("gif")||typeExtension.equals("png")||typeExtension.equals("jpg")) {
                   this.file_ext=new StringBuffer().append(".").append(typeExtension).toString();   
                   this.file_category="图片";
                   this.file_dir= Environment.DIRECTORY_PICTURES;
                }
                else {
                    this.file_ext=new StringBuffer().append(".").append(typeExtension).toString();
                    this.file_category="文档";
                    this.file_dir= Environment.DIRECTORY_DOCUMENTS;
                }
                saveBase64Data(base64);
            }
            else {
                saveDataUri( base64);
            }
        } catch(Exception e) {
            saveDataUri( base64);
        }
    }

    /**
     * Used when the MIME type is unknown: the type is guessed from the data URL prefix and, for
     * text and application types, from the first characters of the Base64 payload after the comma.
     */
    private void saveDataUri(String base64){
        try {
            if (base64.startsWith("data:")&&base64.startsWith("data:text")) {
                if (base64.split(",")[1].startsWith("R0l")) {
                    file_ext=".gif";
                    file_category="图片";
                    file_dir= Environment.DIRECTORY_PICTURES;
                }
                else if (base64.split(",")[1].startsWith("iVB")||base64.split(",")[1].startsWith("AAA")) {
                    file_ext=".png";
                    file_category="图片";
                    file_dir= Environment.DIRECTORY_PICTURES;
                }
                else if (base64.split(",")[1].startsWith("/9j")){
                    file_ext=".jpg";
                    file_category="图片";
                    file_dir= Environment.DIRECTORY_PICTURES;
                }
                else{
                    // Text that matches no image signature is named by its subtype: javascript,
                    // css, html, or .txt for anything else.
                    if (base64.startsWith("data:text/javascript")) {
                        file_ext=".js";
                    }
                    else if (base64.startsWith("data:text/css")) {
                        file_ext=".css";
                    }
                    else if (base64.startsWith("data:text/html")) {
                        file_ext=".html";
                    }
                    else {
                        file_ext=".txt";
                    }
                    file_category="文档";
                    file_dir= Environment.DIRECTORY_DOCUMENTS;
                } 
            }
            else if (base64.startsWith("data:image")){
                if (base64.startsWith("data:image/gif")) {
                    file_ext=".gif";
                }
                else if (base64.startsWith("data:image/png")) {
                    file_ext=".png";
                }
                else if (base64.startsWith("data:image/jpeg")) {
                    file_ext=".jpg";
                }
                else {
                    file_ext=".png";
                }
                file_category="图片";
                file_dir= Environment.DIRECTORY_PICTURES; 
            }
            else if (base64.startsWith("data:application")) {
                if (base64.split(",")[1].startsWith("R0l")) {
                    file_ext=".gif";
                    file_category="图片";
                    file_dir= Environment.DIRECTORY_PICTURES;
                }
                else if (base64.split(",")[1].startsWith("iVB")||base64.split(",")[1].startsWith("AAA")) {
                    file_ext=".png";
                    file_category="图片";
                    file_dir= Environment.DIRECTORY_PICTURES;
                }
                else if (base64.split(",")[1].startsWith("/9j")){
                    file_ext=".jpg";
                    file_category="图片";
                    file_dir= Environment.DIRECTORY_PICTURES;
                }
                else{ 
                    file_ext=".txt";
                    file_category="文档";
                    file_dir= Environment.DIRECTORY_DOCUMENTS;
                }
            }
            else {
                // Anything that is neither text, image nor application is saved as .bin under
                // Documents.
                file_ext=".bin";
                file_category="文档";
                file_dir= Environment.DIRECTORY_DOCUMENTS;
            }
         }
         catch (Exception e) { }
             // Saving runs after the guessing in every case, including when the guessing threw.
             saveBase64Data(base64);
    }

    /**
     * Tries three payloads in turn, each only if the previous attempt threw: the text between the
     * first and second commas, everything after the first comma, and the whole string.
     */
    private void saveBase64Data(String base64){
        try {
            base64ToFile(base64.split(",")[1]);
        } catch(Exception e) {
            try {
                base64ToFile(base64.substring(base64.indexOf(",")+1));
            } catch(Exception e2) {
                base64ToFile(base64);
            }
        }
    }
    
    private boolean isKnownMimeType( String file_type) {
        return MimeTypeMap.getSingleton().hasMimeType(file_type);      
    }
    
    /**
     * clearAll wipes the named file; otherwise only prefKey is removed. commit writes
     * synchronously.
     */
    private void clearWebPrefs(boolean clearAll,String prefKey,String prefName){
        SharedPreferences.Editor edit= getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
            if (clearAll) {
                edit.clear();
            } 
            else {
                edit.remove( prefKey);
            }
        edit.commit();
    }
    
    /**
     * Lets a page ask whether storage access is available; below API 23 permissions are granted at
     * install, so it answers true.
     */
    @JavascriptInterface
    public boolean bestow(){
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.M) { 
            return true;
        }
        else {
        return checkPermissionAllGranted(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }
    
    /**
     * main picks "bzyspa", otherwise "bzyspb", the file onCreate wipes at each start; this
     * overload clears the whole chosen file.
     */
    @JavascriptInterface
    public void editor(boolean main){
        String prefName;
        if (main) {
            prefName=this.pref_name;
        } else {
            prefName=this.secondary_pref_name;
        }
        clearWebPrefs(true,null,prefName);
    }
    
    /**
     * Removes a single key from the chosen file.
     */
    @JavascriptInterface
    public void editor(String prefKey, boolean main){
        String prefName;
        if (main) {
            prefName=this.pref_name;
        }
        else {
            prefName=this.secondary_pref_name;
        }
        clearWebPrefs(false,prefKey,prefName);
    }
    
    /**
     * Stores a string. A key must be read with the same type it was written with, because
     * SharedPreferences throws ClassCastException on a mismatch.
     */
    @JavascriptInterface
    public void putsave(String key,String value,boolean main){
        String prefName;
        if (main) {
            prefName=this.pref_name;
        }
        else {
            prefName=this.secondary_pref_name;
        }
        SharedPreferences.Editor edit=getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        edit.putString( key, value);
        edit.commit();
    }
    
    /**
     * Returns defaultValue when the key is absent from the chosen file.
     */
    @JavascriptInterface
    public String getsave(String prefKey,String defaultValue, boolean main){
        String prefName;
        if (main) {
            prefName=this.pref_name;
        }
        else {
            prefName=this.secondary_pref_name;
        }
        return getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(prefKey,defaultValue);
    }
    
    /**
     * Boolean counterpart of putsave, written to the same chosen file.
     */
    @JavascriptInterface
    public void putinto(String prefKey, boolean value ,boolean main){
        String prefName;
        if (main) {
            prefName=this.pref_name;
        }
        else {
            prefName=this.secondary_pref_name;
        }
        SharedPreferences.Editor edit=getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        edit.putBoolean(prefKey,value );
        edit.commit();
    }
    
    @JavascriptInterface
    public boolean getinto(String prefKey,boolean defaultValue,boolean main){
        String prefName;
        if (main) {
            prefName=this.pref_name;
        }
        else {
            prefName=this.secondary_pref_name;
        }
        return getSharedPreferences(prefName, Context.MODE_PRIVATE).getBoolean(prefKey,defaultValue);
    }
    
    /**
     * Opens the system screen that lets this app install packages, from API 26; a failure to open
     * it is ignored.
     */
    @JavascriptInterface
    public void apply(){
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            try {
                Uri packageUri=Uri.parse(new StringBuffer().append("package:").append(getPackageName()).toString());
                startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageUri));
            }
            catch (Exception e) { }
        }
    }
    
    /**
     * Below API 26 there is no per-app install permission to check, so true is returned.
     */
    @JavascriptInterface
    public boolean isapp(){
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            return getPackageManager().canRequestPackageInstalls();
        }
        else {
            return true;
        }
    }

    @JavascriptInterface
    public void openfile(String targetPath){
        File file=new File(targetPath);
        // Only regular files inside the two allowed roots are opened.
        if (file.isFile() && inPageDirs(file)) {
            String nameExtension=null;
            String intentType ="*/*";
            try {
                // The extension is the text after the last dot, lowercased: "Report.PDF" gives
                // "pdf". A name without a dot makes substring throw, leaving nameExtension null.
                nameExtension=file.getName().substring(file.getName().lastIndexOf("."), file.getName().length()).split("\\.")[1].toLowerCase();
            } catch (Exception e){ }
            Intent viewIntent=new Intent();
            viewIntent.addCategory(Intent.CATEGORY_DEFAULT);
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String extensionType=MimeTypeMap.getSingleton().getMimeTypeFromExtension(nameExtension);
            Uri uri;
            if (TextUtils.isEmpty(extensionType)) {
                // No known type: still viewed, as */*, through the file provider.
                viewIntent.setAction(Intent.ACTION_VIEW);
                uri=FileProvider.getUriForFile(this,new StringBuffer().append(getPackageName()).append(".fileProvider").toString(),file);
                viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            else {
                viewIntent.setAction(Intent.ACTION_VIEW);
                // A known type uses the FileProvider from API 24 and a plain file Uri before that.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                    uri=FileProvider.getUriForFile(this,new StringBuffer().append(getPackageName()).append(".fileProvider").toString(),file);
                }
                else {
                    uri=Uri.fromFile(file);
                }
                viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentType=extensionType;
            }
            viewIntent.setDataAndType(uri,intentType);
            startActivity(viewIntent);
        }
    }

    /**
     * getdira and getdirb are also the two roots inPageDirs allows.
     */
    @JavascriptInterface
    public String getdira(){
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    @JavascriptInterface
    public String getdirb(){
        return getExternalFilesDir(null).getAbsolutePath();
    }

    @JavascriptInterface
    public void namefile(String targetPath,String newName) {
        File file=new File(targetPath);
        // The new name stays in the original parent: "/x/a.txt" renamed to "b.txt" becomes
        // "/x/b.txt". A name that climbs out with "../" is caught by the canonical check on the
        // new path.
        String newPath=new StringBuffer().append(new StringBuffer().append(file.getParent()).append("/").toString()).append(newName).toString();
        if (inPageDirs(file) && inPageDirs(new File(newPath))) {
            file.renameTo(new File(newPath));
        }
    }

    @JavascriptInterface
    public boolean stayfile(String targetPath){
        File file=new File(targetPath);
        // Answers false for anything outside the allowed roots, whether or not it exists.
        return inPageDirs(file) && file.exists();
    }
    
    // The page's file calls reach only shared storage (getdira) and the app's folder (getdirb).
    private boolean inPageDirs(File file) {
        try {
            // getCanonicalPath resolves ".." and symbolic links first. A slash is added to both
            // sides so a root like /a/b does not also admit /a/bc, while the root itself still
            // matches.
            String path=file.getCanonicalPath()+"/";
            return path.startsWith(new File(getdira()).getCanonicalPath()+"/") || path.startsWith(new File(getdirb()).getCanonicalPath()+"/");
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public String gainfile(String targetPath){
        // Returns the file as NO_WRAP Base64, or null when it is outside the allowed roots or
        // could not be read.
        String data=null;
        byte [] fileBytes=null;
        try {
            File file=new File(targetPath);
            if (!inPageDirs(file)) return null;
            FileInputStream input=new FileInputStream(file);
            // The buffer is sized by available(), which for a local file is its remaining length.
            fileBytes=new byte[input.available()];
            input.read (fileBytes);
            input.close();
        } catch (Exception e){ }
        if (fileBytes!=null) {
        data=new String(Base64.encode(fileBytes,Base64.NO_WRAP));
        }
        return data;
    }

	/**
	 * Set by resolveNameAndDownload to the url being downloaded.
	 */
	public String pendingDownloadUrl;
	public File currentFile;
	public String fileDirectory;
    public String fileExtension;
    /**
     * Chooses in startDownload between a UI-thread DownloadRunnable and a background
     * ImageDownloadRunnable.
     */
    public boolean inForeground;
	protected static final FrameLayout.LayoutParams fullLayoutParams;
    /**
     * The WebSettings that the user agent, geolocation and cache-mode helpers write to; it must be
     * set before any of them runs.
     */
    public WebSettings lastTabSettings;
    private Runnable delayedTask;
    
    public boolean isLoading = false;
    /**
     * Set by applyIncognitoMode; while false, searchWithEngine keeps no search records.
     */
    public boolean recordHistory = true;//白夜模式
    /**
     * Line file in the app's files directory, read by isAppPromptBlocked and appended by
     * addAppPromptHost.
     */
    public String appPromptFileName = "xkqg.yzb";
    /**
     * Block list line file, read by isInBlockList and appended by appendBlockedUrl.
     */
    public String blockListFileName = "axns.zby";
    
    @JavascriptInterface
    public void savefile(String targetPath, String data) {
      // Nothing is written outside the two allowed roots.
      if (!inPageDirs(new File(targetPath))) return;
      byte[] decodedBytes = null;
      if (!TextUtils.isEmpty(data)) {
        try {
            // Keeps the text after the first comma of a data URL; without a comma split returns
            // one element, index 1 throws, and data stays whole.
            data = data.split(",")[1];
        } catch (Exception e) {}
    	// Data that is not valid Base64 leaves decodedBytes null, and then nothing is written.
    	if (isBase64(data)) {
    		try {
            decodedBytes = Base64.decode(data.getBytes("UTF-8"),Base64.NO_WRAP);
            for (int i = 0; i < decodedBytes.length; i++) {
                if (decodedBytes[i] < 0)
                decodedBytes[i] = (byte) (decodedBytes[i] + 256);
            }
    		} catch (Exception e) {}
        }
        if (decodedBytes == null) return;
        try {
           File file =new File(targetPath);
            // A missing file gets its parent folders; an existing one is deleted and written anew.
            if (!file.exists()) {
                new File(file.getParentFile().toString()).mkdirs();
            } else {
                file.delete();
            }
            FileOutputStream fout = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fout);
            try {
                bos.write(decodedBytes);
            } finally {
                bos.close();
                fout.close();
            }
        } catch (Exception e) {}
      } else {
        // Empty data means a folder: the path is created as a directory.
        File file =new File(targetPath);
        if (!file.exists()) {
          file.mkdirs();
        }
      }
    }
    
    @JavascriptInterface
    public void awayfile(String targetPath) {
        File file =new File(targetPath);
        if (!inPageDirs(file)) return;
        // Folders are removed with their contents; anything outside the allowed roots is left
        // alone.
        if (file.isDirectory()) {
            deleteFolder(file);
        } else if (file.isFile()) {
            file.delete();
        }
    }
    
    @JavascriptInterface
    public String listfile(String targetPath) {
        // Entries are joined with a backslash, and folders end in "/" before it: a folder holding
        // a.txt and img gives "a.txt\img/" in listFiles order. An empty folder gives "/", a file
        // gives "\", and a missing or disallowed path gives null.
        String listfile = null;
       File file =new File(targetPath);
        if (file.exists() && inPageDirs(file)) {
            if (file.isDirectory()) {
                try {
                    // listFiles returns null for an unreadable folder; the exception that follows
                    // is caught and null returned.
                    File[] files = file.listFiles();
                    if (files.length > 0) {
                    	listfile = "";
                        for(int i = 0;i < files.length; i++){
                            file = new File(files[i].toString());
                            String entryName = files[i].getName();
                            if(file.isDirectory()){
                                entryName += "/" + "\\";
                            } else {
                                entryName += "\\";
                            }  
                            listfile += entryName;
                        }
                        listfile = listfile.substring(0, listfile.length() -1);
                    } else {
                        listfile = "/";
                    }
                } catch (Exception e) {
                	listfile = null;
                }
            } else {
                listfile = "\\";
            }
        } else {
        	listfile = null;
        }
        return listfile;
    }

    /**
     * Children first, then the folder itself, since File.delete removes only empty folders; an
     * exception stops the deletion where it is.
     */
    private void deleteFolder(File file) {
    try {
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            File child = files[i];
            if (child.isFile()) {
                child.delete();
            } else if (child.isDirectory()) {
                deleteFolder(child);
            }
        }
        file.delete();
    } catch (Exception e) {}
    }
    
    /**
     * Opens this app's system details screen, where permissions can be changed by hand.
     */
    @JavascriptInterface
    public void details() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse(new StringBuffer().append("package:").append(getPackageName()).toString()));
        startActivity(intent);
    }
    
    @JavascriptInterface
    public void shine(boolean keepscreenon) {
        // Window flags may only change on the UI thread, so the request is posted there.
        runOnUiThread(new KeepScreenOnRunnable(this, keepscreenon));
    }
    
    /**
     * true locks landscape; false returns the orientation to the system's choice.
     */
    @JavascriptInterface
    public void screen(boolean landscape) {
        if(landscape) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * true locks portrait; false returns the orientation to the system's choice.
     */
    @JavascriptInterface
    public void erect(boolean portrait) {
        if(portrait) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
    
    @JavascriptInterface
    public void bloburl(String url) {
    	// Receives the data URL built by the blob script and acts on it on the UI thread.
    	this.runOnUiThread(new UrlActionRunnable(MainActivity.this, url));
    }
    
    public final void applyIncognitoMode() {
    	// "firwh" true is normal browsing, with records kept and a grey progress bar; false turns
    	// records off and gives the bar a red tone.
    	boolean isWhiteMode = prefs.getBoolean("firwh", true);
    	if(isWhiteMode) {
    		recordHistory = true;
    		progressBar.setBackgroundColor(Color.parseColor("#DBDBDB"));
    	} else {
    		recordHistory = false;
    		progressBar.setBackgroundColor(Color.parseColor("#FF687A"));
    	}
    }
    
    public final void addToBlockList(String url) {
        // Appends only when the exact line is not already in the block list.
        if (!isInBlockList(url)) {
            appendBlockedUrl(url);
        }
    }
    
    public void blockUrlWithToast(String iBlockedUrl) {
        // Newlines are removed because the list is one entry per line; an embedded newline would
        // split the entry in two.
        iBlockedUrl = iBlockedUrl.replace("\n", "");
        addToBlockList(iBlockedUrl);
        toastMessage = "拦截成功";
        showCustomToast();
    }
    
    public final void collectPageImages() {
	    // The sources are joined with '·' and passed to window.mthtml.statp, which posts
	    // ShowImagesRunnable; the receiver has to split on that same character.
	    String javascript = "javascript:"
		+ "var c=document.getElementsByTagName('img');var v=[];for(i=0;"
		+ "i<c.length;i++){v.push(c[i].src);}var str=v.join('·');window.mthtml.statp(str);";
	    webView.evaluateJavascript(javascript, null);    
	}
	
	/**
	 * Performs network and file I/O on the calling thread, so it must run off the main thread,
	 * where Android forbids network access. file_ext must already be set.
	 */
	public final void download(String fileUrl) {
        try {
           InputStream inputStream = new URL(fileUrl).openConnection().getInputStream();
            String path = new StringBuffer()
			.append(new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/")
                    .toString()).append(Environment.DIRECTORY_PICTURES).append("/MTLLQ/")
                    .toString();
            File dir = new File(path);
            // This mkdirs creates only the parent, Pictures; the file's own parent check below is
            // what creates the MTLLQ folder.
            if (!dir.exists())
                dir.getParentFile().mkdirs();
            String filePath = new StringBuffer().append(new StringBuffer().append(path).append(System.currentTimeMillis()).toString())
                    .append(file_ext)
                    .toString();
            File file =new File(filePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            } else {
                file.delete();
            }
           byte[] byteArr =new byte[1024];
            int bytesRead= 0;
            OutputStream outputStream =new FileOutputStream(filePath);
            try {
                while ((bytesRead= inputStream.read(byteArr)) !=-1){
                    outputStream.write(byteArr, 0, bytesRead);
                }
            } finally {
                outputStream.close();
                inputStream.close();
            }
            // Success and failure are both reported through runnables posted to the UI thread.
            save(dir);
        } catch (Exception e) {
            reportSaveFailed();
        }
    }

    public boolean base64ToFile(String data) {
        byte[] bytes = null;
        // Valid Base64 is decoded; anything else is written as the string's own bytes, as for a
        // plain-text data URL.
        if (isBase64(data)) {
            try {
                bytes = Base64.decode(data.getBytes("UTF-8"), Base64.NO_WRAP);
                for (int i = 0; i < bytes.length; i++) {
                    if (bytes[i] < 0)
                    bytes[i] = (byte) (bytes[i] + 256);
                }
            } catch (Exception e) {}
        } else {
            bytes = data.getBytes();
        }
        FileOutputStream fout = null;
        try {
        	// The target is <storage root>/<file_dir>/MTLLQ/<millis><file_ext>, so file_dir and
        	// file_ext must be set before the call.
        	String path = new StringBuffer()
			.append(new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/")
        			.toString()).append(file_dir).append("/MTLLQ/")
                    .toString();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.getParentFile().mkdirs();
            }
            String filePath = new StringBuffer().append(new StringBuffer().append(path).append(System.currentTimeMillis()).toString())
                    .append(file_ext)
                    .toString();
            File file =new File(filePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            } else {
                file.delete();
            }
            fout = new FileOutputStream(filePath);
            fout.write(bytes);
            fout.flush();
            fout.close();
            save(dir);
            return true;
        } catch (IOException e) {
            reportSaveFailed();
            return false;
        }
    }
    
    /**
     * Callers may run on background threads, so the result toasts are posted to the UI thread.
     */
    private void save(File pathname) {
        runOnUiThread(new SaveFileSuccessRunnable(this, pathname));
    }
    
    private void reportSaveFailed() {
        runOnUiThread(new SaveFailedRunnable(this));
    }
    
    private void injectDarkCss() {
        // Needed only below API 29 in dark mode, since newer versions use setForceDark. The
        // injected style inverts the page with a 180-degree hue rotation and inverts media again
        // so pictures keep their colours; it is added as soon as the document is interactive.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q&&darkModeEnabled) {
		    String js = "javascript:!function(){"
		+ "function mtapp(){"+"style=document.createElement('style');styleElem=document.getElementsByTagName('head')[0].appendChild(style);chil"
				            +"d=document.createTextNode('html{background-color:#1F1F1F!important;zoom:1.055;}body{text-rendering:optimizeSpe"
				            +"ed;image-rendering:optimizeSpeed;-webkit-image-rendering:optimizeSpeed;text-shadow:000#000;-webkit-font-smoothin"
				            +"g:antialiased;-webkit-filter:invert(1)hue-rotate(180deg);-ms-filter:invert(1)hue-rotate(180deg);filter:invert(1)hue-rotate(180"
				            +"deg);}input,textarea,select{color:#409B9B}img,video,iframe,canvas,svg,embed[type=\\'application/x-shockwave-flash\\'],objec"
				            +"t[type=\\'application/x-shockwave-flash\\'],*[style*=\\'url(\\']{-webkit-filter:invert(1)hue-rotate(180deg)!important;-ms-filter:inv"
				            +"ert(1)hue-rotate(180deg)!important;filter:invert(1)hue-rotate(180deg)!important;}');styleElem.appendChild(child);"
				            +"}if (document.readyState == \"interactive\"||document.readyState == \"complete\") {mtapp();}else{document.addEventListener('readystatechange', function () {if (document.readyState == \"interactive\") {mtapp();}});}}();";
		    webView.evaluateJavascript(js, null);
		}
    }
    
    private void hideNavigationBar() {
		View decorView = getWindow().getDecorView();
		// Sticky immersive keeps the bars hidden, letting them reappear only briefly on a swipe.
		// HideNavigationListener receives the decor view and the same flags for later visibility
		// changes.
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
						View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decorView.setSystemUiVisibility(uiOptions);
		decorView.setOnSystemUiVisibilityChangeListener(new HideNavigationListener(MainActivity.this, decorView, uiOptions));
	}
	
	private void showNavigationBar() {
		View decorView = getWindow().getDecorView();
		// Keeps the fullscreen flag but drops hide-navigation and the listener;
		// applyOrientationFullscreen then decides the window's fullscreen flag from the
		// orientation.
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		decorView.setOnSystemUiVisibilityChangeListener(null);
		applyOrientationFullscreen();
	}
    
    private void applyOrientationFullscreen() {
		int orientation = MainActivity.this.getResources().getConfiguration().orientation;
		// Landscape sets the window fullscreen flag, portrait clears it, and any other value
		// leaves it; the bar colour is re-sampled afterwards.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) { 
			// Landscape 
			WindowManager.LayoutParams lp = getWindow().getAttributes(); 
			lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; 
			getWindow().setAttributes(lp); 
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) { 
			// Portrait 
			WindowManager.LayoutParams lp = getWindow().getAttributes(); 
			lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN; 
			getWindow().setAttributes(lp); 
		}
		scheduleBarTint();
	}

	public final void showCustomView(View customView, WebChromeClient.CustomViewCallback requestedCustomViewCallback) {
		// if there is already an item in full screen, notify WebCore and do nothing
		if (this.customView != null) {
			requestedCustomViewCallback.onCustomViewHidden();
			return;
		}

		getWindow().getDecorView();
		// The decor view is a FrameLayout on Android, so the custom view can be laid over
		// everything with match-parent params.
		FrameLayout decor = (FrameLayout) getWindow().getDecorView();
		customViewContainer = new CustomViewFrame(this);
		customViewContainer.addView(customView, fullLayoutParams);
		decor.addView(customViewContainer, fullLayoutParams);
		this.customView = customView;
		setStatusBarVisibility(false);
		// The callback is kept for hideCustomView, and the WebViews are hidden while the custom
		// view is up.
		customViewCallback = requestedCustomViewCallback;
		webContainer.setVisibility(View.GONE);
		hideNavigationBar();
	}

	public final void hideCustomView() {
		// webContainer is shown again even when no custom view is up.
		webContainer.setVisibility(View.VISIBLE);
		if (customView == null) return;		
		setStatusBarVisibility(true);
		((FrameLayout) getWindow().getDecorView()).removeView(customViewContainer);
        // The fields are cleared before the callback runs, so a new showCustomView from that
        // callback is not refused.
        customViewContainer = null;
		customView = null;
		customViewCallback.onCustomViewHidden();
		webView.setVisibility(View.VISIBLE);
		showNavigationBar();
	}
	
	/** 
	 * Shows and hides the status bar.
	 * @param visible True to show; false to hide.
	 */ 
	private void setStatusBarVisibility(boolean visible) {
		// Passing FLAG_FULLSCREEN as the mask changes only that flag: visible clears it and hidden
		// sets it.
		getWindow().setFlags(visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * A 50 ms buzz; the VIBRATE permission is required for it.
	 */
	public final void vibrateShort() {
        ((Vibrator)getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
    }
    
    public final void showNoContentToast() {
        toastMessage = "没有内容";
        showCustomToast();
    }
    
    public final void showNoNetworkToast() {
        toastMessage = "没有网络";
	    showCustomToast();
    }
    
    @JavascriptInterface
    public void sethtml(String baseUrl, String data, boolean isMain) {
    	this.runOnUiThread(new LoadHtmlRunnable(MainActivity.this, isMain, baseUrl, data));
    }
    
    @JavascriptInterface
    public void eourc(String origin){
    	this.runOnUiThread(new ShowSourceRunnable(MainActivity.this, origin));
    }
    
	@JavascriptInterface
    public void getzr(String origin) {
        this.runOnUiThread(new ShowLinksRunnable(MainActivity.this, origin));
    }
    
    @JavascriptInterface
    public void sthqlv(String origin) {
    	this.runOnUiThread(new ShowResourcesRunnable(MainActivity.this, origin));
    }
    
    @JavascriptInterface
    public void zrkd(String origin) {
    	this.runOnUiThread(new ReadModeRunnable(MainActivity.this, origin));
    }
    
    /**
     * Each call builds a new engine. Once the first engine's onInit has run, ttsCreated is true,
     * so this engine's onInit reads readAloudText, which must be set first.
     */
    public final void initTextToSpeech() {
        tts = new TextToSpeech(this, this);             
    }
   
    /**
     * Blocks on the network, so it must be called off the main thread. It returns null and reports
     * failure unless the server answers 200.
     */
    public String resolveNameAndDownload(String url) {
        pendingDownloadUrl = url;
    	String resolvedName = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                resolvedName = conn.getHeaderField("Content-Disposition");
                if (resolvedName != null && resolvedName.length() >= 1) {
                    // The name comes from Content-Disposition when present, else from the url, and
                    // is percent-decoded: "a%20b.pdf" becomes "a b.pdf".
                    resolvedName = URLUtil.guessFileName(url, resolvedName, null);
                    resolvedName =URLDecoder.decode(resolvedName, "UTF-8");
                    startDownload(resolvedName);
                } else {
                    resolvedName = URLUtil.guessFileName(url, null, null);
                    resolvedName = URLDecoder.decode(resolvedName, "UTF-8");
                    startDownload(resolvedName);
                }
            } else {
                reportDownloadFailed();
            }
        } catch (Exception e) {
            reportDownloadFailed();
        }
        return resolvedName;
    }
    
    private void startDownload(String downloadName) {
    	// The resolved name goes to DownloadRunnable on the UI thread in the foreground, or to
    	// ImageDownloadRunnable on a new thread otherwise.
    	if(inForeground) {
    		this.runOnUiThread(new DownloadRunnable(MainActivity.this,downloadName));
    	} else {
    		new Thread(new ImageDownloadRunnable(MainActivity.this,downloadName)).start();
    	}
    }
    
    private void reportDownloadFailed() {
        runOnUiThread(new ImageSaveFailedRunnable(this));
    }
    
    public final void setPresetUserAgent() {
    	// true keeps the WebView's default user agent, since null restores it; false applies a
    	// fixed desktop user-agent string.
    	boolean isChecked = prefs.getBoolean("firsm", true);
    	if(isChecked) {
    		lastTabSettings.setUserAgentString(null);
    	} else {
    		String userAgent = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/49.0.2623.87 Safari/537.36";
    		lastTabSettings.setUserAgentString(userAgent);
    	}
    }
    
    public final void setCustomUserAgent(){
    	// An unset "uab" passes null, which also restores the default user agent.
    	String currentUA = prefs.getString("uab", null);
		lastTabSettings.setUserAgentString(currentUA);
    }
    
    public final void scheduleBarTint() {
        try{
		    // Debounces: a pending check is cancelled and a new one posted for 100 ms later, so a
		    // burst of calls samples once. On the first call delayHandler is null and
		    // removeCallbacks throws, which is caught.
		    delayHandler.removeCallbacks(delayedTask);
		} catch (Exception ex){}
		delayHandler = new Handler();
		delayedTask = new PageLoadCheckRunnable(MainActivity.this);
		delayHandler.postDelayed(delayedTask, 100);
	}
    	
	public void tintSystemBars() {
		// Any failure, for example a root layout not yet measured whose zero height makes
		// createBitmap throw, is caught and leaves the colours as they were.
		try{
		    // Samples one pixel at the screen's horizontal centre, 10 px from the top of the root
		    // layout's rendered top half.
		    Bitmap bm = getBitmapFromView(rootLayout);
		    if (bm != null) {
            	int pixelColor = bm.getPixel(getWindowManager().getDefaultDisplay().getWidth() / 2, 10);
            	int red = Color.red(pixelColor); 
            	int green = Color.green(pixelColor); 
            	int blue = Color.blue(pixelColor); 
            	// All three channels above 200 count as a light page: (250, 250, 250) is light,
            	// while (220, 180, 240) is dark because green is 180. Light pages get black text
            	// and uninverted icons, dark pages white text and inverted icons.
            	if ((red > 200) && (green > 200) && (blue > 200)) {         		
             	    isDarkTheme = false;
             	    tintToolbarIcons();
             	    pageCountView.setTextColor(Color.parseColor("#000000"));
        		    bottomTextView.setTextColor(Color.parseColor("#000000"));
        		    statusView2.setTextColor(Color.parseColor("#000000"));
            	    searchInput.setTextColor(Color.parseColor("#000000"));
            	    searchInput.setHintTextColor(Color.parseColor("#000000"));
            	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
	                }
		        } else {
             	    isDarkTheme = true;
             	    tintToolbarIcons();
             	    pageCountView.setTextColor(Color.parseColor("#ffffff"));
        		    bottomTextView.setTextColor(Color.parseColor("#ffffff"));
        		    statusView2.setTextColor(Color.parseColor("#ffffff"));
            	    searchInput.setTextColor(Color.parseColor("#ffffff"));
            	    searchInput.setHintTextColor(Color.parseColor("#ffffff"));
            	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	                }
		        }
		        
		        // The status and navigation bars, bookmark panel, content area and window
		        // background all take the sampled colour.
		        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
		            setWindowStatusBarColor(pixelColor);
		            getWindow().setNavigationBarColor(pixelColor);
		        }
		        
		        bookmarkPanel.setBackgroundColor(pixelColor);
		        contentContainer.setBackgroundColor(pixelColor);
		        getWindow().getDecorView().setBackgroundColor(pixelColor);
		        
                // The bitmap is recycled once its pixel has been read.
                bm.recycle();
            }
		} catch(Exception ex){}
	}
	
    /**
     * Seven bar buttons get the same filter, inverted when isDarkTheme is true.
     */
    private void tintToolbarIcons() {
        tintBarButton(homeButton);
        tintBarButton(backButton2);
        tintBarButton(forwardButton);
        tintBarButton(forwardButton2);
        tintBarButton(searchNextButton);
        tintBarButton(downloadButton);
        tintBarButton(menuButton);
	}
   
	private void setWindowStatusBarColor(int color) {
        try {    
            Window window = getWindow();    
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);    
                              
        } catch (Exception e) {
    	    
        }
    }
	    
	private Bitmap getBitmapFromView(View view) {
	    // Only the top half is rendered, enough for the pixel tintSystemBars reads: a 1080x1920
	    // view gives a 1080x960 bitmap. RGB_565 uses 2 bytes per pixel and has no alpha.
	    int height = view.getHeight()/2;
	    int width = view.getWidth();
	    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
	    try {
	        Canvas canvas = new Canvas(bitmap);
	        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
	        Drawable bgDrawable = view.getBackground();
	        // The background is drawn first, or white when there is none, then the view itself on
	        // top.
	        if (bgDrawable != null) {
	            bgDrawable.draw(canvas); 
	        } else {
	            canvas.drawColor(Color.WHITE);
	        }
	        view.draw(canvas);
	    } catch (Exception e) {
	    }
	    return bitmap;
	}
	
	public final void clearLoadingFlag() {
        // onResume schedules a refresh while isLoading is true.
        isLoading = false;
    }
    
    public final void addAppPromptHost(String event) {
        // Appends one line to the prompt-host file in the app's files directory;
        // isAppPromptBlocked compares whole lines.
        currentFile = new File(
        new StringBuffer()
                .append(new StringBuffer()
                    .append(this.getFilesDir()
                    .getAbsolutePath())
                    .append(pathSeparator).toString())
                    .append(appPromptFileName).toString());
        BufferedWriter writer = null;
        try {
        	writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(currentFile, true)));
            writer.write(new StringBuffer().append(event).append("\n").toString());
        } catch(Exception e) {
        } finally {
        	if(writer!=null){
	        	try{
	        	    writer.close();
		        } catch (IOException e) {
		        }	    
	        }
        }
    }
    
    public final void appendBlockedUrl(String event) {
        currentFile = new File(
        new StringBuffer()
                .append(new StringBuffer()
                    .append(this.getFilesDir()
                    .getAbsolutePath())
                    .append(pathSeparator).toString())
                    .append(blockListFileName).toString());
        BufferedWriter writer = null;
        try {
        	writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(currentFile, true)));
            writer.write(new StringBuffer().append(event).append("\n").toString());
        } catch(Exception e) {
        } finally {
        	if(writer!=null){
	        	try{
	        	    writer.close();
		        } catch (IOException e) {
		        }
	        }
        }
    }
    
    /**
     * Reads the whole file and answers whether any line equals event exactly; a missing file
     * answers false.
     */
    public final boolean isAppPromptBlocked(String event) {
        currentFile = new File(
        new StringBuffer()
                .append(new StringBuffer()
                    .append(this.getFilesDir()
                    .getAbsolutePath())
                    .append(pathSeparator).toString())
                    .append(appPromptFileName).toString());
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(currentFile));
            String read = bufferedReader.readLine();
            String string = "";
            while(true) {
            	if(read!=null) {
            		read += "\n";
            		string += read;
            		read = bufferedReader.readLine();
            	} else {
            		break;
            	}
            }
            bufferedReader.close();
            String[] lines = string.split("\n");
            int count = lines.length;
            boolean containsLine = false;
            for (int i = 0; i < count; i++) {
                if (lines[i].equals(event)) {
                    containsLine = true;
                }
            }
            return containsLine;
        } catch(Exception e) {
        }
        return false;
    }

	private ImageButton menuButton2Unused;
	
	/**
	 * Static, so it is shared by every instance; addWebView, closeSingleLabel and closeLabel keep
	 * it equal to labelList.size().
	 */
	public static int tabCount = 0;     //当前页面数

	private String scriptStagePrefix;

	public int currentLabel;              //当前页面位置
	public ArrayList<BrowserView> labelList;     //页面类
	public EditText urlInput;                 //网址栏
	private ListView recordsListView;             //候选列表
	public TextView statusView;
	public ArrayAdapter<String> blockListAdapter;

	/**
	 * While false, parseSendReq refuses new intents with a busy toast and the back key ends
	 * element marking; finishElementMarking sets it back to true.
	 */
	public boolean isHomePage = true;         //判断空白页

	/**
	 * true while the address input or find bar is open; closeAddressInput and closeFindBar act
	 * only when it is set.
	 */
	public boolean bookmarkEnabled = true;
	/**
	 * false while the address input is shown; performBackAction and handleMenuLongPress then act
	 * on the input instead of the page.
	 */
	public boolean browseMode = true;
	public boolean searchActive = false;
	public boolean normalPage = true; //非mht文件
	public boolean darkModeEnabled = false; //判断夜间模式
	
	/**
	 * handlePageFinished runs one quiet update check when this is set and then clears it.
	 */
	private boolean pendingSync = false;
	private boolean fromNewIntent = false;  //判断请求来源
	
    /**
     * Search engine key from "syq", loaded in onPostCreate; searchWithEngine maps it to an engine
     * url.
     */
    private String savedQuery = "";//当前引擎
	private String defaultUrl = "https://apps.example/download"; //默认地址
	private String defaultAppName = "webapp"; //默认APP名称
	private String defaultPackage = "mt.webapp"; //默认APP包名
	private String defaultVersion = "1.0"; //默认APP版本号
	private String defaultBuild = "1"; //默认APP构建版本
	public String pageTitle;
	public String presetIconPath;
	public String presetPackage; //原始包名
	public String presetVersionName; //原始版本号
	public String presetVersionCode; //原始构建版本
	public String presetUrlScheme;
	public String presetDescription;
	public String presetFolder;
	public String presetUserAgent;
	public String fullscreenFlag = "qpno";
	public String landscapeFlag = "hpno";
	
	/**
	 * openNewTab refuses to add a tab once tabCount reaches this.
	 */
	public int maxWebViews = 99; //最大窗口数
	public String filterText = ""; //搜索内容
	/**
	 * Field initializers run in textual order and homeUrl is declared above, so this starts as the
	 * home asset url.
	 */
	public String currentPageUrl = homeUrl; //当前网址
	
	public String pathSeparator = "/"; //路径分隔符
	/**
	 * Script file name prefixes: runPageScripts picks files starting with okStartPrefix when a
	 * page starts and with okFinishPrefix when it finishes.
	 */
	public String okFinishPrefix = "ok<";
	public String okStartPrefix = "ok>";
	public String searchText = ""; //当前搜索内容
	
	public String disableLinksScriptA;  //屏蔽脚本
	public String disableLinksScriptB;  //屏蔽脚本
	public String copyText; //恢复脚本
	public String openText; //恢复脚本
	
	public String currentTitle = ""; //页面title
	public boolean showDownloadUrl = true;
	public boolean showExtraInput = true;
	public boolean showTagInput = true;
	/**
	 * webapk shows the packing status while this is false.
	 */
	public boolean isReady = true; //检测打包
	public String packStatusText = "";
	public String currentPath = "";

	public EditText appNameInput,packageInput,pageInput,pathInput,appDescriptionInput,buildInput,downloadUrlInput,extraInput,addressInput,commentInput,descInput;
	public LinearLayout bottomLayout;
	private Bitmap favicon;
	public String apkBuildDir;
	
	public StringBuffer htmlBuffer;
	public StringBuffer textBuffer;
	
	public ArrayList<String> fileNames = new ArrayList<String>();
	public Dialog fileDialog;
	private ListView recordList;
	private String historyFileName = "gxhm.byz";
	private String parsedKey;
	private String parsedValue;
	/**
	 * Chooses in showBlockListDialog between the prompt-host list and the block list.
	 */
	public boolean useCheckLayout;
	
	public final boolean isInBlockList(String targetLine){
		boolean found = false;
		// Reads the whole block list in one call sized by the file length and checks for an exact
		// line match; a missing file gives false.
		currentFile = new File(getFilesDir().getAbsolutePath() + pathSeparator + blockListFileName);
		try {
			FileInputStream fis = new FileInputStream(currentFile);
			byte[] buffer = new byte[(int) currentFile.length()];
			int byteCount = fis.read(buffer);
			fis.close();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			output.write(buffer, 0, byteCount);
			String[] lines = new String(output.toByteArray(), "UTF-8").split("\n");
			for (int i=0;i<lines.length;i++) {
				if (lines[i].equals(targetLine)){
					found = true;
				}
			}
		} catch (Exception e) {}
		return found;
	}
	
	public final void showBlockListDialog() {
        fileDialog = new Dialog(this);
        fileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// currentFile is set in both branches before loadListFile reads it.
		if (useCheckLayout) {
            currentFile = new File(getFilesDir().getAbsolutePath() + pathSeparator + appPromptFileName);
			fileDialog.setContentView(2130968582);
			FrameLayout recordLayout = fileDialog.findViewById(2131492890);
			CheckBox recordsCheckbox = fileDialog.findViewById(2131492889);
			// "firqk" is the checkbox state; when set the record frame starts hidden, and
			// FrameVisibilityCheckListener receives later checkbox changes together with the
			// frame.
			boolean isChecked = prefs.getBoolean("firqk", false);
			if (isChecked) {
				recordLayout.setVisibility(View.GONE);
			}else{
				recordLayout.setVisibility(View.VISIBLE);
			}
			recordsCheckbox.setChecked(isChecked);
			recordsCheckbox.setOnCheckedChangeListener(new FrameVisibilityCheckListener(this, recordLayout));
			
		}else{
            currentFile = new File(getFilesDir().getAbsolutePath() + pathSeparator + blockListFileName);
			fileDialog.setContentView(2130968583);
			ImageButton recordsImageButton = fileDialog.findViewById(2131492892);
			if(!darkModeEnabled){
				recordsImageButton.setImageResource(2130837514);
			}else{
				recordsImageButton.setImageResource(2130837551);
			}
			recordsImageButton.setOnClickListener(new BlockRuleImportListener(this, this));
		}
        recordList = fileDialog.findViewById(2131492891);
        
        // The adapter wraps fileNames, which loadListFile clears and refills before attaching it.
        blockListAdapter = new ArrayAdapter<String>(this, 2130968588, 2131492912, fileNames);
        loadListFile(blockListAdapter);

        recordList.setOnItemLongClickListener(new BlockListLongClickListener(this));
        recordList.setOnItemClickListener(new DeleteBlockItemClickListener(this));
        fileDialog.show();
    }
	
	public final void loadListFile(ArrayAdapter<String> adapter) {
        try {
            // Empty lines are skipped. The adapter is attached only after a successful read, so a
            // missing file leaves the list without one.
            fileNames.clear();
            BufferedReader bufferedReader = new BufferedReader(new FileReader(currentFile));
            String line;
            String content = "";
            while ((line = bufferedReader.readLine()) != null) {
                content += line + "\n";
            }
            bufferedReader.close();
            String[] parts = content.split("\n");
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].length() > 0) {
                    fileNames.add(parts[i]);
                }
            }
            recordList.setAdapter(adapter);
        } catch (Exception e) {
        }
    }
   
	public final void resetPageBuffers() {
        htmlBuffer = new StringBuffer();
        textBuffer = new StringBuffer();
    }
	
	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
		// savedQuery must be loaded before the launch intent is handled, since a search intent
		// goes straight to searchWithEngine.
		savedQuery = prefs.getString("syq","baidu");
		// A launch intent loads into the first tab; onNewIntent sets this true so later intents
		// open a new tab.
		fromNewIntent = false;
		parseSendReq(getIntent());
    }
	
	@Override  
    protected void onNewIntent(Intent intent) {  
        // getIntent is not updated here; the new intent is passed on directly.
        super.onNewIntent(intent);   
		fromNewIntent = true;
        parseSendReq(intent);
    } 

	private void parseSendReq(Intent intent){
        String action = intent.getAction();
		if(Intent.ACTION_VIEW.equals(action)){
			Uri uri = intent.getData();
            if(uri != null){
				// When isHomePage is false nothing loads and the busy toast shows instead.
				if(isHomePage){
					if(fromNewIntent){
						// openNewTab does nothing at maxWebViews, so at the cap the url loads into
						// the current tab.
						openNewTab();
						webView.loadUrl(uri.toString());
					}else{
						webView.loadUrl(uri.toString());
					}
				}else{
					showBusyToast();
				}
            }
        }else if(Intent.ACTION_WEB_SEARCH.equals(action)){
            String query = intent.getStringExtra(SearchManager.QUERY);
            if (query.length() > 0) {
				if(isHomePage){
					if(fromNewIntent){
						openNewTab();
						searchText = query;
						searchWithEngine();
					}else{
						searchText = query;
						searchWithEngine();
					}
				}else{
					showBusyToast();
				}
            }
        }
		// Keeps currentPageUrl as it was while the WebView has no url yet.
		if(webView.getUrl() !=null){
			currentPageUrl = webView.getUrl();
		}
    }

	
    public final void searchWithEngine(){
		// The search text is recorded only when recordHistory is on.
		if(recordHistory){
			fileBrowser.addRecords(searchText);
		}
		// Uri.encode percent-encodes the text, so "a b" is sent as "a%20b". An unknown key loads
		// nothing.
		if(savedQuery.equals("baidu")){
            webView.loadUrl("https://www.baidu.com/s?wd=" + Uri.encode(searchText));
        }else if(savedQuery.equals("google")){
            webView.loadUrl("https://www.google.com.hk/search?q=" + Uri.encode(searchText));
        }else if(savedQuery.equals("bing")){
            webView.loadUrl("https://cn.bing.com/search?q=" + Uri.encode(searchText));
        }else if(savedQuery.equals("sogou")){
            webView.loadUrl("https://www.sogou.com/web?query=" + Uri.encode(searchText));
        }else if(savedQuery.equals("sm")){
            webView.loadUrl("https://m.sm.cn/s?q=" + Uri.encode(searchText));
        }else if(savedQuery.equals("haosou")){
            webView.loadUrl("https://www.so.com/s?q=" + Uri.encode(searchText));
        }else if(savedQuery.equals("diy")){
			// The custom engine is the "ybq" prefix with the encoded text appended, so the stored
			// value must end where the query belongs.
			String customEngineUrl = prefs.getString("ybq","https://");
            webView.loadUrl(customEngineUrl + Uri.encode(searchText));
        }
	}
	
	public final void openNewTab() {
        // Adds a tab at the end without loading anything; callers then load into webView, which
        // now points at the new tab.
        if (tabCount < maxWebViews) {
            if (labelList != null) {
                currentLabel = labelList.size();
            } else {
                currentLabel = 0;
            }
            addWebView(currentLabel);
        }
    }
	
	private void showBusyToast() {
        toastMessage = "当前正在操作";
        showCustomToast();
    }
	
	/**
	 * onCreate calls this when the signing certificate hash differs from expectedSign.
	 */
	private void bzywz() {
        Intent intent = new Intent("");
        startActivity(intent);
    }
	
	public final void checkMhtPage(){
        normalPage = true;
        if(currentPageUrl.startsWith("file://") & (currentPageUrl.endsWith(".mht") || currentPageUrl.endsWith(".MHT"))){
            normalPage = false;
        }
    }
	 
	 private void initFindBar() {
        // Wires the find bar: the menu button, the two match navigation buttons and a live search
        // as the text changes.
        menuButton.setOnClickListener(new MainMenuClickListener(this, this));
        searchNextButton.setOnClickListener(new FindPreviousClickListener(this));
        downloadButton.setOnClickListener(new FindNextClickListener(this));
        searchInput.addTextChangedListener(new FindTextWatcher(this));
    }
	
	public final void closeFindBar(){
		// Acts only while bookmarkEnabled is set; the typed text is kept in filterText and the
		// page highlights are cleared.
		if(bookmarkEnabled){
			bookmarkEnabled = false;
			searchActive = false;
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			if(panelMode){
				bookmarkPanel.setVisibility(View.VISIBLE);
			}else{
				menuButton2.setVisibility(View.VISIBLE);
			}
			filterText = searchInput.getText().toString();
			webView.clearMatches();
			contentContainer.setVisibility(View.GONE);
			hideKeyboard();
		}
	}

	
	public final void handlePageFinished(){
		bottomTextView.setText(currentTitle);
		// A pending quiet update check runs once, after a page finishes.
		if(pendingSync){
            checkForUpdateQuietly();
            pendingSync = false;
        }
		// The stage prefix must be set before runPageScripts, because collectStageScripts filters
		// file names by it.
		scriptStagePrefix = okFinishPrefix;
		runPageScripts();
	}

	
	public final void handlePageStarted(){
		// At page start: the start-stage prefix, dark CSS below API 29, the start-stage scripts
		// and the element hiding rules.
		scriptStagePrefix = okStartPrefix;
		injectDarkCss();
		runPageScripts();
		applyElementHidingRules();
	}
	
	
	private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

	
	 public final void loadOrSearch(String inputText) {
        int length = inputText.length();
		if(length < 1){
            toastMessage = "没有输入";
            showCustomToast();
        }else{
			if((length > 7 && inputText.startsWith("http://") || length > 8 && inputText.startsWith("https://") || length > 11 && inputText.startsWith("javascript:") || length > 7 && inputText.startsWith("file://") || length > 5 && inputText.startsWith("data:"))){
				webView.loadUrl(inputText);
			}else{
				searchText = inputText;
				searchWithEngine();
			}
			// The address input closes after a load or a search, but not after empty input.
			closeAddressInput();
		}
    }
	
	public final void syncHomeShortcuts(String shortcutEntry) {
        // Appends one entry line to the gxhm.byz file; the no-argument overload replays and
        // empties it.
        currentFile = new File(getFilesDir().getAbsolutePath() + pathSeparator + historyFileName);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(currentFile, true)));
            writer.write(shortcutEntry + "\n");
        } catch (Exception e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                }
            }
        }
    }
	
	// 逐条执行记录中的脚本，然后清空记录文件
	public final void syncHomeShortcuts() {
        String path = getFilesDir().getAbsolutePath() + pathSeparator + historyFileName;
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(path));
            String line;
            String content = "";
            while ((line = bufferedReader.readLine()) != null) {
                content += line + "\n";
            }
            bufferedReader.close();
            String[] parts = content.split("\n");
            // Each non-empty line holds a key and a value in tab-marked tags. Both pass through
            // JSONObject.quote, so quotes and backslashes in them cannot break the mxw(...) call.
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].length() > 0) {
                    parsedKey = parts[i].substring(parts[i].indexOf("<\tbzya>") + 9, parts[i].lastIndexOf("</\tbzyb>"));
                    String temp = parts[i].substring(0, parts[i].indexOf("</\tbzyb>"));
                    String temp2 = parts[i].substring(0 + temp.length(), parts[i].length());
                    parsedValue = temp2.substring(temp2.indexOf("<\tbzyb>") + 9, temp2.lastIndexOf("</\tbzyc>"));
                    webView.evaluateJavascript("javascript:mxw(" + JSONObject.quote(parsedKey) + ',' + JSONObject.quote(parsedValue) + "," + "null" + "," + "0" + ");", null);
                }
            }
            currentFile = new File(path);
            // Opening the file without append truncates it, so each entry is replayed once.
            FileOutputStream fos = new FileOutputStream(currentFile);
            fos.close();
        } catch (Exception e) {
        }
    }
	 
	 private void initAddressInput(){
		 overlayContainer.setOnClickListener(new CloseAddressInputClickListener(this, this));
		 // Takes the WebSettings of the tab current at startup, the first one.
		 webSettings = webView.getSettings();
		 bookmarkStore = new BrowserDatabase(this);
		 urlInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		 urlInput.addTextChangedListener(new HistorySearchTextWatcher(this));
		 recordsListView.setOnItemClickListener(new HistoryItemClickListener(this));
		 recordsListView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
	 }
	 
	 
	public final void initLinkScripts() {
        // A plus B form one loop that moves each link's href into rel, and copyText plus openText
        // restore it; the halves join mid-word, so "arr.leng" followed by "th" reads "arr.length".
        disableLinksScriptA = "var arr=document.getElementsByTagName('a');for(var i=0;i <arr.leng";
        disableLinksScriptB = "th;i++){ arr[i].setAttribute('rel',arr[i].href);arr[i].removeAttribute('href');}";
        copyText = "var arr=document.getElementsByTagName('a');for(var i=0;i <";
        openText = "arr.length;i++){ if (arr[i].rel) arr[i].setAttribute('href',arr[i].rel);}";
    }
	 

	public final void closeAddressInput() {
        // Acts only while bookmarkEnabled is set, undoing showAddressInput: browsing resumes, the
        // drawer unlocks and the overlay hides.
        if (bookmarkEnabled) {
            bookmarkEnabled = false;
            browseMode = true;
            if (panelMode) {
                menuButton2.setVisibility(View.GONE);
                bookmarkPanel.setVisibility(View.VISIBLE);
				// In panel mode SetIconRunnable runs 400 ms later.
				new Handler().postDelayed(new SetIconRunnable(this),400);
            } else {
                menuButton2.setImageResource(2130837546);
            }
            overlayContainer.setVisibility(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            hideKeyboard();
        }
    }

	@JavascriptInterface
	public void ftion(){
		this.runOnUiThread(new ConditionalRefreshRunnable(this));
	}

	@JavascriptInterface
	public void yszfh(String settingValue){
		this.runOnUiThread(new ApplySettingRunnable(this, settingValue));
	}
	
	@JavascriptInterface
	public void sskq(){
		this.runOnUiThread(new SetDrawerLockRunnable(this));
	}

	@JavascriptInterface
	public void ssgb(){
		this.runOnUiThread(new UnlockDrawerRunnable(this));
	}
	
	@JavascriptInterface
	public void smfw(){
		this.runOnUiThread(new QrScanRunnable(this));
	}
	
	@JavascriptInterface
	public void webset(final String presetIconPath,final String presetPackage,final String presetVersionName,final String presetVersionCode,final String presetUrlScheme,final String presetDescription,final String presetFolder,final String presetUserAgent){
		// The eight preset values are handed to WebSetRunnable on the UI thread.
		this.runOnUiThread(new WebSetRunnable(this,presetIconPath,presetPackage,presetVersionName,presetVersionCode,presetUrlScheme,presetDescription,presetFolder,presetUserAgent));
    }
	
	@JavascriptInterface
	public void webapp(final String webAppName,final String webAppUrl,final String webAppScript){
		this.runOnUiThread(new WebAppRunnable(this,webAppName,webAppUrl,webAppScript));
    }
	
	
	public final void webapk(final String showText,final String downloadUrlText,final String extraHtmlText){
		// The build folder lives in the external cache, which onCreate clears at every start.
		apkBuildDir = getExternalCacheDir().getAbsolutePath()+"/webapp";
		Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(2130968598);
		bottomLayout = dialog.findViewById(2131492953);
		invertLayoutForDarkMode(bottomLayout);
		appNameInput  		= dialog.findViewById(2131492957);
		packageInput		= dialog.findViewById(2131492958);
		pageInput 			= dialog.findViewById(2131492959);
		pathInput 			= dialog.findViewById(2131492961);
		appDescriptionInput 		= dialog.findViewById(2131492962);
		buildInput 			= dialog.findViewById(2131492960);
		downloadUrlInput 		= dialog.findViewById(2131492969);
		extraInput 			= dialog.findViewById(2131492972);
		addressInput 		= dialog.findViewById(2131492956);
		commentInput 			= dialog.findViewById(2131492975);
		descInput 		= dialog.findViewById(2131492966);
		iconView 			= dialog.findViewById(2131492955);
		// The current tab is the top of "pdbq", and its favicon is used only when the page host
		// equals hostMap's entry for that tab; a malformed url leaves no favicon.
		String tabHistory 		= prefs.getString("pdbq", ">0<");
		String currentTabIndex 			= tabHistory.substring(tabHistory.lastIndexOf(">")+1,tabHistory.lastIndexOf("<"));
		URL url;
		try {
			url 			= new URL(currentPageUrl);
			if(url.getHost().equals(hostMap.get(currentTabIndex))){
				favicon		= webView.getFavicon();
			}else{
				favicon		= null;
			}
		} catch (Exception e) {
			favicon			= null;
		}
		if(favicon !=null){iconView.setImageBitmap(favicon);}
		if (showText.length()<1) {appNameInput.setText(defaultAppName);}else{appNameInput.setText(showText);}
		// Package name precedence, lowest first: the saved "webbm", the current page host if it is
		// a valid package name, then presetPackage. A host like a.b passes isPkg; a single-label
		// host does not.
		String savedPackage 		= prefs.getString("webbm", defaultPackage);
		packageInput.setText(savedPackage);
		if(webView.getUrl().startsWith("http://")||webView.getUrl().startsWith("https://")){
			URL tabUrl;
			try {
				tabUrl 		= new URL(webView.getUrl());
				packageInput.setText(tabUrl.getHost());
			if(!isPkg(packageInput.getText().toString())){
				packageInput.setText(savedPackage);
			}
			} catch (Exception e) {}
		}
		if(!TextUtils.isEmpty(presetPackage)){
			packageInput.setText(presetPackage);
		}
		// Version name and code follow the same pattern: the saved value, replaced by a non-empty
		// preset.
		String savedVersion 		= prefs.getString("webbw", defaultVersion);
		pageInput.setText(savedVersion);
		if(!TextUtils.isEmpty(presetVersionName)){
			pageInput.setText(presetVersionName);
		}
		String savedBuild 		= prefs.getString("webbk", defaultBuild);
		buildInput.setText(savedBuild);
		if(!TextUtils.isEmpty(presetVersionCode)){
			buildInput.setText(presetVersionCode);
		}
		extraInput.setText(extraHtmlText);
		if (downloadUrlText.length()<1) {downloadUrlInput.setText(defaultUrl);}else{downloadUrlInput.setText(downloadUrlText);}
		addressInput.setText(presetIconPath);
		pathInput.setText(presetUrlScheme);
		appDescriptionInput.setText(presetDescription);
		descInput.setText(presetFolder);
		commentInput.setText(presetUserAgent);
		statusView = dialog.findViewById(2131492976);

		// With no build running, the status shows ready unless a file exists at currentPath, in
		// which case the last packStatusText is shown.
		if(isReady){
			if(!new File(currentPath).exists()){
				statusView.setText("准备就绪");
			}else{
				statusView.setText(packStatusText);
			}
		}else{
			statusView.setText("正在打包");
		}

		// Both flags return to "qpno" and "hpno" each time the dialog opens; the check listeners
		// change them afterwards.
		fullscreenFlag = "qpno";
   		CheckBox fullscreenCheckbox = dialog.findViewById(2131492963);
		fullscreenCheckbox.setOnCheckedChangeListener(new FullscreenCheckListener(this));
		
		landscapeFlag = "hpno";
		CheckBox landscapeCheckbox = dialog.findViewById(2131492964);
		landscapeCheckbox.setOnCheckedChangeListener(new LandscapeCheckListener(this));
	
		final TextView  urlToggle =dialog.findViewById(2131492967);
		final TextView  urlHiddenLabel =dialog.findViewById(2131492968);
		
		final TextView  scriptToggle =dialog.findViewById(2131492970);
		final TextView  scriptHiddenLabel =dialog.findViewById(2131492971);
		
		final TextView  userAgentToggle =dialog.findViewById(2131492973);
		final TextView  userAgentHiddenLabel =dialog.findViewById(2131492974);
		
		final TextView  folderPickButton =dialog.findViewById(2131492965);
		
		folderPickButton.setOnTouchListener(new ButtonTouchListener(this,folderPickButton));
   		folderPickButton.setOnClickListener(new ManagerOpenClickListener(this, this));
		
		urlToggle.setOnTouchListener(new ButtonTouchListener2(this,urlToggle));
	    // Each hideable group starts hidden when its show flag is false, with a label shown in its
	    // place.
	    if (!showDownloadUrl){
        downloadUrlInput.setVisibility(View.GONE);
        urlHiddenLabel.setVisibility(View.VISIBLE);
        }
		urlToggle.setOnClickListener(new ToggleGroupTClickListener(this, this, urlHiddenLabel));

		scriptToggle.setOnTouchListener(new ButtonTouchListener3(this,scriptToggle));
		if (!showExtraInput){
        extraInput.setVisibility(View.GONE);
        scriptHiddenLabel.setVisibility(View.VISIBLE);
        }
		scriptToggle.setOnClickListener(new ToggleGroupUClickListener(this, this, scriptHiddenLabel));
		
		userAgentToggle.setOnTouchListener(new ButtonTouchListener4(this,userAgentToggle));
		if (!showTagInput){
        commentInput.setVisibility(View.GONE);
        userAgentHiddenLabel.setVisibility(View.VISIBLE);
        }
		userAgentToggle.setOnClickListener(new ToggleGroupVClickListener(this, this, userAgentHiddenLabel));

		Button installButton = dialog.findViewById(2131492977);
		final Button packButton = dialog.findViewById(2131492978);
		Button shareButton = dialog.findViewById(2131492979);
		
		// DismissAndClearClickListener closes the dialog; cancelling reaches DialogCancelListener.
		dialog.findViewById(2131492954).setOnClickListener(new DismissAndClearClickListener(this, this, dialog));
		iconView.setOnClickListener(new IconClickListener(this,this));

		installButton.setOnClickListener(new ApkInstallClickListener(this,this));
		packButton.setOnLongClickListener(new ClearFieldsLongClickListener(this));
		packButton.setOnClickListener(new ApkPackClickListener(this,this));
		shareButton.setOnClickListener(new ApkShareClickListener(this, this));
		dialog.setOnCancelListener(new DialogCancelListener(this));
		dialog
				.show();
    }

	public final void clearApkPresets() {
        // Clears the eight preset values that webset filled, so the next builder dialog starts
        // from saved values.
        presetIconPath = "";
        presetPackage = "";
        presetVersionName = "";
        presetVersionCode = "";
        presetUrlScheme = "";
        presetDescription = "";
        presetFolder = "";
        presetUserAgent = "";
    }
	
	public static String encode(String str){  
        // Adds 2 to each byte of the platform-default encoding, wrapping on overflow: "a" (97)
        // becomes "c" (99).
        byte[] bstr = str.getBytes();  
        for (int i = 0; i < bstr.length; i++) {  
            bstr[i] += 2;  
        }  
        return new String(bstr);  
    }

	public String apkPath;
	public String statusPrefix;
	public String defaultSearchUrl;
	public boolean enabled;
	public boolean useDefaults;
	public boolean keepHistory;
	public boolean autoFocus;
	private String allowedHosts;
	private String currentHost;
	private String matchedScriptCode;
	public ArrayList<SpannableStringBuilder> listItems;
	private int iconRes;
	private ListView scriptListView;
	public ArrayList normalFiles;
	private ArrayList scriptFiles;
	public Dialog dialog;
	public String currentScript;
	public String scriptName;
	public String downloadDir;
	public String scriptParam;
	public EditText nameInput;
	public String decodedMessage;
	private String schemeName;
	public EditText noteInput;
	public String appName;
	public String packageName;
	public String versionCode;
	public String versionName;
	public String appDescription;
	public String urlScheme;
	private String providerSuffix = "fileProvider";
	public boolean autoRun = true;
	public int scriptMode = 2;
	public String settingsUrl = "file:///android_asset/settings.html";
	public String okPrefix = "ok";
	public String okMenuPrefix = "ok+";
	public String noMenuPrefix = "no+";
	public String noPrefix = "no";
	public String noStartPrefix = "no>";
	public String noFinishPrefix = "no<";

	public static String encode(String format, int random) {
		// Base64 of the text, NO_WRAP, behind random characters: encode("hi", 3) gives three
		// random characters followed by "aGk=".
		String ryString = new String(Base64.encode(format.getBytes(), Base64.NO_WRAP));
		return getRandomString(random) + ryString;
	}

	public static String getRandomString(int random) {
		char upperNum = 0;
		Random typeRandom = new Random();
		StringBuffer stringBuffer = new StringBuffer();
		for (int number = 0; number < random; number++) {
			// Each character is an upper-case letter, a lower-case letter or a digit, chosen with
			// equal chance. Math.round(random * 25 + 65) spans 65 to 90, 'A' to 'Z', with the two
			// end letters half as likely; 0.99 gives 89.75, which rounds to 90, 'Z'.
			switch (typeRandom.nextInt(3)) {
				case 0:
					upperNum = (char) (Math.round(Math.random() * 25 + 65));
					stringBuffer.append(String.valueOf(upperNum));
					break;
				case 1:
					upperNum = (char) (Math.round(Math.random() * 25 + 97));
					stringBuffer.append(String.valueOf(upperNum));
					break;
				case 2:
					stringBuffer.append(String.valueOf(new Random().nextInt(10)));
					break;
				default:
					break;
			}
		}
		return stringBuffer.toString();
	}

	public final boolean isPkg(String packageName) {
		// Needs two or more dot-separated segments, each starting with a letter or underscore:
		// "com.app" matches, while "app" and "1a.b" do not.
		return Pattern.compile("^([a-zA-Z_][a-zA-Z0-9_]*)+([.][a-zA-Z_][a-zA-Z0-9_]*)+$").matcher(packageName).matches();
	}

	/**
	 * Copies recursively and returns false at the first file or folder that fails; a source that
	 * is not a folder also gives false, and entries that are neither file nor folder are skipped.
	 */
	public static boolean copyDirectory(File sourceDir, File targetDir) {
		if (sourceDir.isDirectory()) {
			if (targetDir.isDirectory() || targetDir.mkdirs()) {
				try {
					File[] files = sourceDir.listFiles();
					for (int i = 0; i < files.length; i++) {
						File from = files[i];
						File to = new File(targetDir, from.getName());
						if (from.isFile()) {
							if (copFile(from, to)) {
								continue;
							} else {
								return false;
							}
						} else if (from.isDirectory()) {
							if (copyDirectory(from, to)) {
								continue;
							} else {
								return false;
							}
						} else {
							continue;
						}
					}
					return true;
				} catch (Exception e) {
					return false;
				}
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns false when the source is missing or the target folder cannot be made; copies in 4 KB
	 * blocks and closes both streams in every case.
	 */
	public static boolean copFile(File inputFile, File outputFile) {
		boolean success = false;
		if (!inputFile.exists()) {
			return success;
		}
		if (!outputFile.getParentFile().isDirectory() && !outputFile.getParentFile().mkdirs()) {
			return success;
		}
		BufferedInputStream bin = null;
		BufferedOutputStream bout = null;
		try {
			bin = new BufferedInputStream(new FileInputStream(inputFile));
			bout = new BufferedOutputStream(new FileOutputStream(outputFile));
			byte[] copyBuffer = new byte[4096];
			int len = 0;
			while ((len = bin.read(copyBuffer, 0, copyBuffer.length)) != -1) {
				if (len > 0) {
					bout.write(copyBuffer, 0, len);
				}
			}
			bout.flush();
			success = true;
		} catch (Exception e) {
			success = false;
		} finally {
			if (null != bin) {
				try {
					bin.close();
				} catch (IOException e) {
				}
			}
			if (null != bout) {
				try {
					bout.close();
				} catch (IOException e) {
				}
			}
		}
		return success;
	}

	/**
	 * Deletes the contents, then the folder itself; anything that is not an existing folder is
	 * left alone.
	 */
	public static void deleteFolderFile(File file) {
		if (file != null && file.exists() && file.isDirectory()) {
			for (File childFile : file.listFiles()) {
				if (childFile.isFile()) {
					childFile.delete();
				} else if (childFile.isDirectory()) {
					deleteFolderFile(childFile);
				}
			}
			file.delete();
		}
	}

	public final void modifyConfiguration() {
		// apkPath is <apkBuildDir>/<appName>.apk, the zip buildApk writes and signApk reads.
		File newProject = new File(apkBuildDir);
		if (!newProject.exists()) {
			newProject.mkdirs();
		}
		apkPath = String.format("%s/%s.apk", newProject, appName);
		try {

			// The template manifest from assets is rewritten into the build folder, with each
			// placeholder replaced by the matching field; versionCode must parse as an int.
			// Failures are caught and ignored here.
			ManifestEditor manifestEditor = new ManifestEditor(getAssets().open("web/AndroidManifest.xml"), String.format("%s/AndroidManifest.xml", apkBuildDir));
			try {
				manifestEditor.modifyUniqueStringAttribute("#webapp#", appName);
				manifestEditor.modifyUniqueStringAttribute("mt.webapp." + providerSuffix, packageName + "." + providerSuffix);
				manifestEditor.modifyUniqueStringAttribute("mt.webapp", packageName);
				manifestEditor.modifyUniqueStringAttribute("#1.0#", versionName);
				manifestEditor.modifyVersionCode(1, Integer.parseInt(versionCode));
				manifestEditor.modifyUniqueStringAttribute("#scheme#", urlScheme);
				manifestEditor.modifyUniqueStringAttribute("#szqp#", fullscreenFlag);
				manifestEditor.modifyUniqueStringAttribute("#szhp#", landscapeFlag);
				manifestEditor.modifyUniqueStringAttribute("#ms#", appDescription);
				manifestEditor.modifyUniqueStringAttribute("#mtua#", userAgent);
				manifestEditor.exec();
			} catch (Exception ignored) {

			}
		} catch (IOException ignored) {

		}
	}

	public final void buildApk() throws IOException {
		// The template files are copied from assets/web into the build folder first.
		writeToFile(apkBuildDir, ("classes.dex"));
		writeToFile(apkBuildDir, ("resources.arsc"));
		String iconDir = String.format("%s/res/mipmap", apkBuildDir);
		writeToFile(String.format("%s/res/xml", apkBuildDir), ("paths.xml"));
		writeToFile(iconDir, ("shape.xml"));
		String layoutDir = String.format("%s/res/layout", apkBuildDir);
		writeToFile(layoutDir, ("activity_main.xml"));
		writeToFile(layoutDir, ("popup_extapp.xml"));

		// Icon choice: a user file ending .png or .jpg is copied as icon.png; otherwise the page
		// favicon is written as PNG; otherwise, or if that write fails, the template icon is used.
		String iconPath = addressInput.getText().toString();
		if (iconPath.length() > 0) {
			File img = new File(iconPath);
			if (img.exists() && (img.getName().toLowerCase().endsWith(".png") || img.getName().toLowerCase().endsWith(".jpg"))) {
				copyFile(img, new File(iconDir, "icon.png"));
			} else if (favicon != null) {
				File iconFile = new File(apkBuildDir + "/res/mipmap/" + "icon.png");
				if (!iconFile.exists()) {
					iconFile.delete();
				}
				try {
					FileOutputStream out = new FileOutputStream(iconFile);
					try {
						favicon.compress(Bitmap.CompressFormat.PNG, 100, out);
						out.flush();
					} finally {
						out.close();
					}
				} catch (Exception e) {
					writeToFile(iconDir, ("icon.png"));
				}
			} else {
				writeToFile(iconDir, ("icon.png"));
			}
		} else {
			if (favicon != null) {
				File iconFile = new File(apkBuildDir + "/res/mipmap/" + "icon.png");
				if (!iconFile.exists()) {
					iconFile.delete();
				}
				try {
					FileOutputStream out = new FileOutputStream(iconFile);
					try {
						favicon.compress(Bitmap.CompressFormat.PNG, 100, out);
						out.flush();
					} finally {
						out.close();
					}
				} catch (Exception e) {
					writeToFile(iconDir, ("icon.png"));
				}
			} else {
				writeToFile(iconDir, ("icon.png"));
			}
		}

		// Every top-level entry of the build folder is passed to ZipUtil to produce apkPath.
		Collection<String> files = new ArrayList<>();
		for (File file : new File(apkBuildDir).listFiles()) {
			files.add(file.getAbsolutePath());
		}
		ZipUtil.zipFiles(files, apkPath);
	}

	public final void signApk(String apkPath) {
		// The signed copy is named appName plus versionName, for example MyApp1.0.apk, next to the
		// unsigned one.
		String outputApk = apkBuildDir + "/" + appName + versionName + ".apk";
		try {
			String mode = "CERT";
			new ApkSigner(mode).sign(apkPath, outputApk);
		} catch (Exception ignored) {
			// A signing that fails can leave an empty output behind; it goes, so no package is reported.
			new File(outputApk).delete();
		}
	}

	public void writeToFile(String rootDir, String fileName) throws IOException {
		// Copies asset web/<fileName> to rootDir/<fileName> in 1 KB blocks, creating folders as
		// needed; the return inside the loop still runs the finally block that closes both
		// streams.
		InputStream open = getAssets().open(String.format("web/%s", fileName));
		File file = new File(rootDir, fileName);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file));
		byte[] buffer = new byte[1024];
		try {
			while (true) {
				int count = open.read(buffer, 0, 1024);
				if (count != -1) {
					output.write(buffer, 0, count);
				} else {
					return;
				}
			}
		} finally {
			output.close();
			open.close();
		}
	}

	/**
	 * Copies with a single channel transfer; errors are ignored and every stream and channel is
	 * closed.
	 */
	void copyFile(File src, File dest) {
		if (!dest.getParentFile().exists()) {
			dest.getParentFile().mkdirs();
		}
		FileInputStream fis = null;
		FileOutputStream fos = null;
		FileChannel iChannel = null;
		FileChannel oChannel = null;
		try {
			fis = new FileInputStream(src);
			fos = new FileOutputStream(dest);
			iChannel = fis.getChannel();
			oChannel = fos.getChannel();
			iChannel.transferTo(0, iChannel.size(), oChannel);
		} catch (IOException ignored) {
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (iChannel != null) {
					iChannel.close();
				}
				if (fos != null) {
					fos.close();
				}
				if (oChannel != null) {
					oChannel.close();
				}
			} catch (IOException ignored) {

			}
		}
	}

	@JavascriptInterface
	public void smqr(String qrContent) {
		// ShowQrCodeTask shows the QR dialog for the content on the UI thread.
		runOnUiThread(new ShowQrCodeTask(this, qrContent));
	}

	private void runPageScripts() {
		// The bundled home and settings pages never run user scripts.
		if (currentPageUrl.equals(homeUrl) || currentPageUrl.equals(settingsUrl)) return;
		scriptFiles = new ArrayList<HashMap<String, String>>();
		collectStageScripts(new File(getFilesDir().getAbsolutePath() + pathSeparator).listFiles());
		for (int i = 0; i < scriptFiles.size(); i++) {
			// Each entry prints as a one-entry map "{=name}"; indexOf("") is 0 and lastIndexOf("")
			// the length, so the substring drops "{=" and "}".
			String scriptEntry = scriptFiles.get(i) + "";
			String configFile = scriptEntry.substring(scriptEntry.indexOf("") + 2, scriptEntry.lastIndexOf("") - 1);
			String fileName = getFilesDir().getAbsolutePath() + pathSeparator;
			StringBuffer content = new StringBuffer();
			try {
				FileInputStream inputStream = new FileInputStream(fileName + configFile + ".txt");
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
				int charCode = -1;
				while ((charCode = bufferedReader.read()) > -1) {
					content.append((char) charCode);
				}
				bufferedReader.close();
				// The host list and the script body are wrapped in tab-marked tags
				Matcher matcher = Pattern.compile("(?s)<\tbzya>(.*?)</\tbzya>").matcher(content.toString());
				if (matcher.find()) {
					allowedHosts = matcher.group(1);
				}
				// The host list match is lazy and stops at the first closing tag; the code match
				// is greedy and runs to the last closing tag.
				Matcher codeMatcher = Pattern.compile("(?s)<\tbzyb>(.*)</\tbzyb>").matcher(content.toString());
				if (codeMatcher.find()) {
					matchedScriptCode = codeMatcher.group(1);
				}
				try {
					pageUrl = new URL(currentPageUrl);
				} catch (Exception e) {
				}
				// currentHost is the host for web pages; for bundled assets the asset folder name
				// is swapped inside the whole url; any other url is used whole.
				if (currentPageUrl.startsWith("http://") || currentPageUrl.startsWith("https://")) {
					currentHost = pageUrl.getHost();
				} else if (currentPageUrl.startsWith("file://")) {
					try {
						schemeName = currentPageUrl.substring(8, 21);
					} catch (Exception e) {
						schemeName = currentPageUrl;
					}
					if (schemeName.equals("android_asset")) {
						currentHost = currentPageUrl.replace("android_asset", "mtllq");
					} else {
						currentHost = currentPageUrl;
					}
				} else {
					currentHost = currentPageUrl;
				}

				// A single entry "*" matches every http or https page. Otherwise each entry is a
				// substring test, so entry "b.c" matches host "a.b.c"; in a comma list every
				// matching entry runs the script again.
				String[] hostEntries = allowedHosts.split(",");
				if (hostEntries.length == 1) {
					if (currentPageUrl.startsWith("http://") || currentPageUrl.startsWith("https://")) {
						if (allowedHosts.equals("*")) {
							if (scriptStagePrefix.equals(okStartPrefix)) {
								// At page start the code is handed to injectScriptOnReady; at page
								// finish it is evaluated directly.
								injectScriptOnReady();
							} else if (scriptStagePrefix.equals(okFinishPrefix)) {
								evalPageScript();
							}
						}
					}
					if (currentHost.contains(allowedHosts)) {
						if (scriptStagePrefix.equals(okStartPrefix)) {
							injectScriptOnReady();
						} else if (scriptStagePrefix.equals(okFinishPrefix)) {
							evalPageScript();
						}
					}
				} else {
					for (int j = 0; j < hostEntries.length; j++) {
						if (currentHost.contains(hostEntries[j])) {
							if (scriptStagePrefix.equals(okStartPrefix)) {
								injectScriptOnReady();
							} else if (scriptStagePrefix.equals(okFinishPrefix)) {
								evalPageScript();
							}
						}
					}
				}
			} catch (IOException ignored) {
			}
		}
	}

	private void evalPageScript() {
		webView.evaluateJavascript("javascript:" + matchedScriptCode, null);
	}

	private void injectScriptOnReady() {
		// The code is Base64-encoded so it can sit inside a JavaScript string literal whatever
		// quotes it contains; the page hands it back through window.mthtml.mtxjs once the document
		// is interactive.
		String encodedScript = Base64.encodeToString(matchedScriptCode.getBytes(), Base64.NO_WRAP);
		String eJavaScript = "javascript:!function(){function mtapp(){window.mthtml.mtxjs(\"" + encodedScript + "\");}" + "if (document.readyState == \"interactive\"||document.readyState == \"complete\") {mtapp();}else{document.addEventListener('readystatechange', function () {if (document.readyState == \"interactive\") {mtapp();}});}}();";
		webView.evaluateJavascript(eJavaScript, null);
	}

	@JavascriptInterface
	public void mtxjs(String message) {
		// Input that is not valid Base64 is ignored. The decoded text goes into decodedMessage
		// before JavascriptRunnable is posted.
		if (isBase64(message)) {
			try {
				decodedMessage = new String(Base64.decode(message.getBytes("UTF-8"), Base64.NO_WRAP));
			} catch (Exception ignored) {
			}
			runOnUiThread(new JavascriptRunnable(this));
		}
	}

	private void collectStageScripts(File[] files) {
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (file.isDirectory()) {
					collectStageScripts(file.listFiles());
				} else {
					String path = file.getName();
					// Only .txt names starting with the current stage prefix are kept, stored
					// without the extension in a map under the key "".
					if (path.startsWith(scriptStagePrefix)) {
						if (path.endsWith(".txt")) {
							HashMap<String, String> info = new HashMap<>();
							info.put("", path.substring(0, path.lastIndexOf(".")));
							scriptFiles.add(info);
						}
					}
				}
			}
		}
	}

	@JavascriptInterface
	public void mtjs(String pageScriptName, String pageScriptHosts, String pageScriptCode) {
		runOnUiThread(new LoadFilesTask(this, pageScriptName, pageScriptHosts, pageScriptCode));
	}

	/**
	 * Valid when decoding and re-encoding gives the same text after trimming: "aGk=" passes, while
	 * "aGk" either fails to decode or re-encodes as "aGk=" and so fails.
	 */
	public static boolean isBase64(String str) {
		boolean isBase64 = false;
		try {
			isBase64 = Base64.encodeToString(Base64.decode(str, Base64.NO_WRAP), Base64.NO_WRAP).trim().equals(str.trim());
		} catch (Exception ignored) {
		}
		return isBase64;
	}

	@JavascriptInterface
	public void hfmr() {
		runOnUiThread(new RestoreDefaultDialogRunnable(this));
	}

	@JavascriptInterface
	public void ryfb() {
		runOnUiThread(new ResetStateRunnable(this));
	}

	@JavascriptInterface
	public void rypz(String checkLayoutFlag) {
		runOnUiThread(new SetFlagRunnable(this, checkLayoutFlag));
	}

	public final void showScriptManager() {
		// dialog must exist before refreshScriptList, which sets its content.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		refreshScriptList();
		dialog.show();
	}

	public final void refreshScriptList() {
		dialog.setContentView(2130968584);

		scriptListView = dialog.findViewById(R.id.settingsList);
		ImageButton btn = dialog.findViewById(R.id.imageBtn2);

		if (!darkModeEnabled) {
			btn.setImageResource(2130837514);
		} else {
			btn.setImageResource(2130837551);
		}

		normalFiles = new ArrayList<HashMap<String, String>>();
		// Collects every script file whose name starts with "ok" or "no".
		collectScripts(new File(getFilesDir().getAbsolutePath() + pathSeparator).listFiles());

		listItems = new ArrayList<SpannableStringBuilder>();

		for (int i = 0; i < normalFiles.size(); i++) {
			String fileEntry = normalFiles.get(i) + "";
			String name = fileEntry.substring(fileEntry.indexOf("") + 2, fileEntry.lastIndexOf("") - 1);
			// 25 dp in pixels, rounded: at density 2.75 that is 25 * 2.75 + 0.5 = 69.25, so 69.
			int size = (int) (25 * (getResources().getDisplayMetrics().density) + 0.5f);
			SpannableStringBuilder text = new SpannableStringBuilder();
			text.append(name);
			if (!darkModeEnabled) {
				if (name.startsWith(okPrefix)) {
					iconRes = 2130837527;
				} else if (name.startsWith(noPrefix)) {
					iconRes = 2130837528;
				}
			} else {
				if (name.startsWith(okPrefix)) {
					iconRes = 2130837520;
				} else if (name.startsWith(noPrefix)) {
					iconRes = 2130837523;
				}
			}
			Drawable drawable = getResources().getDrawable(iconRes);
			drawable.setBounds(0, 0, size, size);
			// The icon replaces the first three characters, the stage prefix such as "ok>", so the
			// list shows an icon followed by the script name.
			text.setSpan(new ImageSpan(drawable), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			listItems.add(text);
		}
		scriptListView.setAdapter(new ScriptListAdapter(scriptListView.getContext(), listItems));
		btn.setOnClickListener(new ButtonClickListener(this, this, btn));
		scriptListView.setOnItemLongClickListener(new ItemLongClickListener(this));
		scriptListView.setOnItemClickListener(new ScriptItemClickListener(this));
	}

	public final void showScriptAddMenu(View view) {
		PopupMenu popup = new PopupMenu(this, view);
		popup.getMenuInflater().inflate(2131427329, popup.getMenu());
		popup.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
		popup.show();
	}

	public final void createNewScript() {
		// New scripts start in mode 2 with every option on, and then the editor opens.
		currentScript = null;
		scriptName = null;
		scriptParam = null;
		defaultSearchUrl = null;
		autoRun = true;
		scriptMode = 2;
		useDefaults = true;
		keepHistory = true;
		autoFocus = true;
		showScriptEditor();
	}

	public final void showScriptEditor() {
		View view = LayoutInflater.from(this).inflate(2130968576, null);

		EditText edtEditName = view.findViewById(R.id.edtEditName);
		noteInput = view.findViewById(R.id.edtInputDescription);
		EditText edtInputSearch = view.findViewById(R.id.edtInputSearch);

		RadioGroup rdGroup = view.findViewById(R.id.rdGroup);
		RadioButton rdBtnNotRun = view.findViewById(R.id.rdBtnNotRun);
		RadioButton rdBtnRunStart = view.findViewById(R.id.rdBtnRunStart);
		RadioButton rdBtnRunFinish = view.findViewById(R.id.rdBtnRunFinish);

		rdGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
		// Modes 1, 2 and 3 select the not-run, run-at-start and run-at-finish buttons; any other
		// value selects none.
		if (scriptMode == 1) {
			rdBtnNotRun.setChecked(true);
		} else if (scriptMode == 2) {
			rdBtnRunStart.setChecked(true);
		} else if (scriptMode == 3) {
			rdBtnRunFinish.setChecked(true);
		}
		edtEditName.setText(scriptName);
		noteInput.setText(scriptParam);
		edtInputSearch.setText(defaultSearchUrl);

		new AlertDialog.Builder(this)
				.setTitle("编辑脚本")
				.setView(view)
				.setPositiveButton("确定", new SaveScriptClickListener(this, edtEditName, edtInputSearch))
				.setNegativeButton("取消", null)
				.create()
				.show();

		if (autoFocus) {
			// ShowInputRunnable runs 200 ms after the dialog shows, once it is laid out.
			new Handler().postDelayed(new ShowInputRunnable(this, edtInputSearch, edtEditName), 200);
		}
	}

	public final void selectScriptForEdit(String scriptEntry) {
		currentScript = scriptEntry;
		// The name follows the three-character prefix. "ok>" and "no>" give mode 1, "ok<" and
		// "no<" mode 2, "ok+" and "no+" mode 3, with autoRun true for "ok": "no<news" gives mode
		// 2, autoRun false and name "news".
		scriptName = currentScript.substring(currentScript.indexOf("") + 3);
		if (currentScript.startsWith(okStartPrefix)) {
			scriptMode = 1;
			autoRun = true;
		} else if (currentScript.startsWith(noStartPrefix)) {
			scriptMode = 1;
			autoRun = false;
		} else if (currentScript.startsWith(okFinishPrefix)) {
			scriptMode = 2;
			autoRun = true;
		} else if (currentScript.startsWith(noFinishPrefix)) {
			scriptMode = 2;
			autoRun = false;
		} else if (currentScript.startsWith(okMenuPrefix)) {
			scriptMode = 3;
			autoRun = true;
		} else if (currentScript.startsWith(noMenuPrefix)) {
			scriptMode = 3;
			autoRun = false;
		}
	}

	public final void selectScriptForMenu(String scriptEntry) {
		currentScript = scriptEntry;
		// For "ok>news", downloadDir becomes "news" and scriptName ">news"; the prefix decides
		// enabled, which chooses the popup menu.
		downloadDir = currentScript.substring(currentScript.indexOf("") + 3);
		scriptName = currentScript.substring(currentScript.indexOf("") + 2);
		if (currentScript.startsWith(okPrefix)) {
			statusPrefix = okPrefix;
			enabled = true;
		} else if (currentScript.startsWith(noPrefix)) {
			statusPrefix = noPrefix;
			enabled = false;
		}
	}

	public final void collectScripts(File[] files) {
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (file.isDirectory()) {
					collectScripts(file.listFiles());
				} else {
					String path = file.getName();
					if (path.startsWith(okPrefix) | path.startsWith(noPrefix)) {
						if (path.endsWith(".txt")) {
							HashMap<String, String> info = new HashMap<>();
							info.put("", path.substring(0, path.lastIndexOf(".")));
							normalFiles.add(info);
						}
					}
				}
			}
		}
	}

	public final void showScriptItemMenu(View view) {
		PopupMenu popup = new PopupMenu(this, view);
		MenuInflater inflater = popup.getMenuInflater();
		// enabled comes from selectScriptForMenu, so that must run first.
		if (enabled) {
			inflater.inflate(2131427328, popup.getMenu());
		} else {
			inflater.inflate(2131427330, popup.getMenu());
		}
		popup.setOnMenuItemClickListener(new ScriptMenuItemClickListener(this));
		popup.show();
	}

    public View rootView;
    /**
     * Answered and cleared in onActivityResult for request code 1; uploadCallbackArray is the same
     * for code 2.
     */
    private ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> uploadCallbackArray;
    public boolean selectionMode = true;

    /**
     * Request codes matched in onActivityResult: bookmark import, scan result, folder pick and
     * icon pick.
     */
    public int requestCodeSave = 11;
    public int requestCodePick = 111;
    public int fileRequest = 222;
    public int imagePickRequest = 45;

    public boolean isBusy;

    public boolean longPressMode = false;

    public String assetBase = "file:///android_asset";
    public boolean onlineCacheMode;

    public ArrayList menuScriptFiles;

    public boolean drawerOpen = false;
    public boolean bookmarkAllowed = true;
    public int screenWidth;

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

    /**
     * Each .txt found directly in the array is deleted by name from the root of the files
     * directory.
     */
    public final void deleteTextFiles(File[] fileArray) {
        if (fileArray == null) {
            return;
        }
        for (int i = 0; i < fileArray.length; ++i) {
            File file = fileArray[i];
            if (file.isDirectory()) {
                this.collectOfflinePages(file.listFiles());  // 递归
                continue;
            }
            String fileName = file.getName();

            if (!fileName.endsWith(".txt")) continue;

            this.deleteDataFile(fileName);
        }
    }

    public final void deleteDataFile(String fileName) {
        String fullPath = this.getFilesDir().getAbsolutePath() + pathSeparator + fileName;

        File file = new File(fullPath);
        if (!file.exists()) {
            return;
        }

        file.delete();
    }

    /**
     * Unlocks the drawer and brings back whichever control panelMode uses.
     */
    public final void unlockDrawer() {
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

    public final void setSearchEngine(String query) {
        // Persists the engine key and updates savedQuery, so the next search uses it at once.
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

    public final void initFloatingButton() {
        // Records the screen size in pixels, lets MeasureHeightListener run before the next draw,
        // and makes the floating menu button draggable.
        rootView = this.getWindow().findViewById(android.R.id.content);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        rootView.getViewTreeObserver().addOnPreDrawListener(new MeasureHeightListener(this));
        menuButton2 = findViewById(2131493011);
        menuButton2.setOnTouchListener(new DragTouchListener(this));
    }

    public final void handleMenuLongPress() {
        // When bookmarkAllowed is false, during element marking, this opens the rule manager. In
        // browse mode a long press on a loaded page adds a favorite, on the home page opens
        // bookmarks, and during loading stops it; with the address input open it clears the text
        // or, when empty, closes the input.
        if (bookmarkAllowed) {
            if (browseMode) {
                int loadProgress = webView.getProgress();

                if (loadProgress == 100) {
                    if (currentPageUrl.equals(homeUrl)) {
                        showBookmarksDialog();
                    } else {
                        if (currentPageUrl.startsWith("file://") || currentPageUrl.startsWith("http://") || currentPageUrl.startsWith("https://")) {
                            // Bundled asset pages cannot be saved as favorites.
                            if (currentPageUrl.startsWith(assetBase)) {
                                showInvalidFavoriteToast();
                            } else {
                                // Existing favorites with this url are removed first, so re-adding
                                // refreshes the entry instead of duplicating it; the favorites
                                // file is then exported as a backup.
                                deleteFavoritesByUrl(currentPageUrl);

                                bookmarkStore.addFavorite(currentTitle, currentPageUrl);
                                toastMessage = "收藏成功";
                                showCustomToast();

                                exportFavoritesFile();
                            }
                        } else {
                            showInvalidFavoriteToast();
                        }
                    }
                } else {
                    webView.stopLoading();
                    toastMessage = "停止加载";
                    showCustomToast();
                }
            } else {
                if (urlInput.getText().toString().length() < 1) {
                    closeAddressInput();
                } else {
                    urlInput.setText("");
                }
            }
        } else {
            showRuleManagerDialog();
        }
    }

    private void showInvalidFavoriteToast() {
        toastMessage = "无效收藏";
        showCustomToast();
    }

    public final void applyGeolocationSetting() {
        boolean enableGeo = true;
        // "firwz" defaults to true, so geolocation is on unless turned off.
        enableGeo = prefs.getBoolean("firwz", enableGeo);

        if (enableGeo) {
            lastTabSettings.setGeolocationEnabled(true);
        } else {
            lastTabSettings.setGeolocationEnabled(false);
        }
    }

    public final void finishElementMarking() {
        // Sets the page variable named by jsFlagName to false, so jsFlagName must still hold the
        // name used when marking began.
        webView.evaluateJavascript(new StringBuffer().append(new StringBuffer().append("javascript:").append(jsFlagName).toString()).append("=false;").toString(), null);

        bookmarkAllowed = true;

        if (panelMode) {
            menuButton2.setVisibility(View.GONE);
            bookmarkPanel.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new ResetRotationRunnable(this), 400);
        } else {
            menuButton2.animate().rotation(0);
        }

        // The first finish shows how to manage marks and stores "firdc" as false; later ones just
        // confirm.
        boolean isFirst = prefs.getBoolean("firdc", true);
        if (isFirst) {
            prefs.edit().putBoolean("firdc", false).commit();

            toastMessage = "长按标记管理";
            showCustomToast();
        } else {
            toastMessage = "标记完成";
            showCustomToast();
        }

        isHomePage = true;
        longPressMode = false;
        selectionMode = true;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public final void showMainPopupMenu(View view) {
        runOnUiThread(new PopupMenuOwner(this, view));
    }

    public final void openWebApkBuilder() {
        InputStream in;
        String jsCode = null;

        try {
            in = getResources().getAssets().open("js/sydm.js");
            // available() sizes the buffer to the whole asset; a failed read leaves jsCode null.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            jsCode = new String(buffer, "utf-8");
        } catch (Exception e) {
        }

        // Non-web pages open the builder with empty name and url, which webapk replaces with
        // defaults.
        if (!webView.getUrl().startsWith("http://")) {
            if (!webView.getUrl().startsWith("https://")) {
                webapk("", "", jsCode);
                return;
            }
        }

        webapk(currentTitle, webView.getUrl(), jsCode);
    }

    public final void invertBitmapForDarkMode(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        // Drawing the bitmap onto itself needs a mutable bitmap, since Canvas rejects immutable
        // ones; the identity matrix leaves it unchanged outside dark mode.
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        if (darkModeEnabled) {
            matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        }
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    public final void collectMenuScripts(File[] fileArray) {
        if (fileArray == null) {
            return;
        }
        for (int i = 0; i < fileArray.length; ++i) {
            File file = fileArray[i];
            if (file.isDirectory()) {
                collectStageScripts(file.listFiles());  // 递归
                continue;
            }
            String fileName = file.getName();
            // Only "ok+" names are listed, and menuScriptFiles must already exist.
            if (!fileName.startsWith(okMenuPrefix)) continue;
            if (!fileName.endsWith(".txt")) continue;

            String bookmarkName = fileName.substring(0, fileName.lastIndexOf("."));

            HashMap record = new HashMap<>();
            record.put("", bookmarkName);
            menuScriptFiles.add(record);
        }
    }

    public final void openSettingsPage() {
        webView.loadUrl(settingsUrl);
    }

    public final void showAddressInput() {
        // Sets the flags closeAddressInput checks, locks the drawer shut and focuses the input 200
        // ms later through FocusInputRunnable.
        bookmarkEnabled = true;
        browseMode = false;
        menuButton2.setImageResource(2130837547);

        if (panelMode) {
            menuButton2.setVisibility(View.VISIBLE);
            bookmarkPanel.setVisibility(View.GONE);
        }

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        overlayContainer.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new FocusInputRunnable(this), 200);
    }

    public final void showHelpAboutDialog() {
        View dialogView = LayoutInflater.from(this).inflate(2130968602, null);

        TextView bookmarkQuestion = dialogView.findViewById(2131492905);
        TextView bookmarkAnswer = dialogView.findViewById(2131492897);

        TextView edgeQuestion = dialogView.findViewById(2131492898);
        TextView edgeAnswer = dialogView.findViewById(2131492899);

        TextView fullscreenQuestion = dialogView.findViewById(2131492900);
        TextView fullscreenAnswer = dialogView.findViewById(2131492901);

        TextView pathInfo = dialogView.findViewById(2131492902);  // 目录信息

        TextView checkUpdate = dialogView.findViewById(2131492987);
        TextView licenseLink = dialogView.findViewById(2131492903);  // 开源
        TextView versionInfo = dialogView.findViewById(2131492904);  // 版本信息

        bookmarkQuestion.setText("收藏书签功能?");
        bookmarkAnswer.setText("书签文件目录:MTLLQ 支持自动备份和导入 " + "如更换到其他设备 " + "用导入书签功能导入即可" + "\n");
        edgeQuestion.setText("滑动边缘失败?");
        edgeAnswer.setText("部分设备可能出现滑动边缘无法调出菜单 " + "请尝试关闭系统或其他悬浮软件滑动边缘功能\u200b" + "\n");
        fullscreenQuestion.setText("视频全屏播放?");
        fullscreenAnswer.setText("全屏播放视频时 " + "默认不旋转 " + "如需要满屏观看 请打开系统自动旋转功能 " + "来切换横竖屏播放" + "\n");
        // The folders are shown by their Environment names, each followed by /MTLLQ.
        pathInfo.setText(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("下载目录:").append(Environment.DIRECTORY_DOWNLOADS).toString()).append("/MTLLQ\n图片目录:").toString()).append(Environment.DIRECTORY_PICTURES).toString()).append("/MTLLQ\n文档目录:").toString()).append(Environment.DIRECTORY_DOCUMENTS).toString()).append("/MTLLQ\n").toString());
        checkUpdate.setText("检测更新");
        versionInfo.setText(new StringBuffer().append(new StringBuffer().append("软件版本:").append(getAppVersion()).toString()).append("\n软件作者:sampledev").toString());
        licenseLink.setText("开源许可");
        TextView agreementPrefix = dialogView.findViewById(2131492907);
        TextView agreementLink = dialogView.findViewById(2131492908);
        TextView agreementJoin = dialogView.findViewById(2131492909);
        TextView privacyLink = dialogView.findViewById(2131492910);
        TextView privacySuffix = dialogView.findViewById(2131492911);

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
        // The neutral button's text is the stored "firbt" value.
        builder.setNeutralButton(prefs.getString("firbt", ""), new LoadSavedUrlClickListener(this));
        AlertDialog dialog = builder.show();
        // The update link is wired after show, since its listener needs the dialog that show
        // returns.
        checkUpdate.setOnClickListener(new CheckUpdateClickListener(this, this, dialog));
    }

    public final void showFunctionHelpDialog() {
        // The content is set on the window after show, replacing the alert's layout; the width and
        // height edits take effect through setAttributes at the end.
        AlertDialog dialog = new AlertDialog.Builder(this, 2131361798).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(2130968592);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        LinearLayout row1 = dialog.findViewById(2131492924);
        LinearLayout row2 = dialog.findViewById(2131492925);
        LinearLayout row3 = dialog.findViewById(2131492926);
        LinearLayout row4 = dialog.findViewById(2131492927);
        LinearLayout row5 = dialog.findViewById(2131492928);
        LinearLayout row6 = dialog.findViewById(2131492929);
        LinearLayout row7 = dialog.findViewById(2131492930);
        LinearLayout row8 = dialog.findViewById(2131492931);
        LinearLayout row9 = dialog.findViewById(2131492932);
        LinearLayout row10 = dialog.findViewById(2131492933);
        LinearLayout row11 = dialog.findViewById(2131492934);
        LinearLayout row12 = dialog.findViewById(2131492935);
        LinearLayout row13 = dialog.findViewById(2131492936);

        LinearLayout panel = dialog.findViewById(2131492923);
        if (darkModeEnabled) {
            panel.setBackgroundColor(Color.parseColor("#000000"));
        } else {
            panel.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        invertLayoutForDarkMode(row1);
        invertLayoutForDarkMode(row2);
        invertLayoutForDarkMode(row3);
        invertLayoutForDarkMode(row4);
        invertLayoutForDarkMode(row5);

        invertLayoutForDarkMode(row6);
        invertLayoutForDarkMode(row7);
        invertLayoutForDarkMode(row8);
        invertLayoutForDarkMode(row9);

        invertLayoutForDarkMode(row10);
        invertLayoutForDarkMode(row11);
        invertLayoutForDarkMode(row12);
        invertLayoutForDarkMode(row13);

        window.setAttributes(attributes);
    }

    private void invertLayoutForDarkMode(LinearLayout layout) {
        ColorMatrix matrix = new ColorMatrix();
        Paint paint = new Paint();

        if (darkModeEnabled) {
            matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        }

        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // A hardware layer paint applies the filter to the whole layout, inverting it in dark mode
        // and leaving it unchanged otherwise.
        layout.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public final void shareText(String title, String text) {
        Intent sIntent = new Intent();
        sIntent.setAction("android.intent.action.SEND");
        sIntent.putExtra("android.intent.extra.TEXT", text);
        sIntent.setType("text/plain");
        startActivity(Intent.createChooser(sIntent, title));
    }

    public void showOperationErrorToast() {
        toastMessage = "操作错误";
        showCustomToast();
    }

    /**
     * Online, pages load normally; offline, cached copies are used whenever present.
     */
    public void applyNetworkState() {
        if (connected) {
            onlineCacheMode = true;
            lastTabSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            onlineCacheMode = false;
            lastTabSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    public boolean copyFile(String source, String target) {
        // Returns true only when the whole copy finished; a missing or unreadable source gives
        // false.
        boolean result = false;
        try {
            File sourceFile = new File(source);
            if (!sourceFile.exists() || !sourceFile.isFile() || !sourceFile.canRead()) {
                return result;
            }

            FileInputStream in = new FileInputStream(source);
            try {
                FileOutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = in.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }

            return true;
        } catch (Exception e) {
        }
        return result;
    }

    public final void syncUrlInput() {
        // Bundled asset pages and Base64 HTML pages show an empty address bar.
        if (currentPageUrl.startsWith(assetBase) || currentPageUrl.startsWith(dataUrlPrefix))
            urlInput.setText("");
        else
            urlInput.setText(currentPageUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The blocks below are checked independently by request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == imagePickRequest) {
                String imagePath = UriPathResolver.getImageAbsolutePath(this, data.getData());
                // Only .png and .jpg paths are accepted as the app icon; addressInput then holds
                // the path buildApk copies.
                if (!imagePath.toLowerCase().endsWith(".png") && !imagePath.toLowerCase().endsWith(".jpg")) {
                    showInvalidFormatToast();
                } else {
                    try {
                        iconView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                        addressInput.setText(imagePath);
                    } catch (Exception e) {
                        showInvalidFormatToast();
                    }
                }
            }
        }

        if (requestCode == requestCodePick) {
            // 扫描
            if (resultCode == RESULT_OK && data != null) {
                vibrateShort();

                String scanned = data.getStringExtra("codedContent");
                int scannedLength = scanned.length();

                // A scanned http or https url with something after the scheme loads; other text
                // goes to a dialog offering search or copy.
                if (scannedLength > 7 && scanned.startsWith("http://") || scannedLength > 8 && scanned.startsWith("https://")) {
                    webView.loadUrl(scanned);
                } else {
                    showScanResultDialog(scanned);
                }
            }
        }
        if (fileRequest == requestCode) {
            // bottomLayout is shown again whatever the result; a returned "file" extra fills
            // descInput.
            bottomLayout.setVisibility(View.VISIBLE);
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    descInput.setText(bundle.getString("file"));
                }
            }
        }

        if (requestCode == 1) {
            // Each file chooser callback is answered once, with null when nothing was picked, and
            // then cleared.
            if (uploadCallback == null) {
                return;
            }

            Uri uri = null;

            if (data != null && resultCode == RESULT_OK) {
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

        if (resultCode == RESULT_OK && requestCode == requestCodeSave) {  // 导入书签
            try {
                String mimeType = getContentResolver().getType(data.getData());

                // Only text/ types are imported, and not while isBusy is set.
                if (mimeType.startsWith("text/")) {
                    if (!isBusy) {
                        importBookmarks(data.getData());
                    } else {
                        showPleaseWaitToast();
                    }
                } else {
                    showInvalidFileToast();
                }
            } catch (Exception ex) {
                toastMessage = "读取错误";
                showCustomToast();
            }
        }
    }

    public final void showPleaseWaitToast() {
        toastMessage = "请稍等…";
        showCustomToast();
    }

    private void showInvalidFormatToast() {
        toastMessage = "格式不正确";
        showCustomToast();
    }

  public boolean offlinePageDeleted = true;
  private String[] blockRules;
  public GroupedListAdapter ruleAdapter = null;
  private ExpandableListView ruleListView = null;
  public ListView favoriteListView;
  public ImageButton addBookmarkButton;
  public String readAloudText;
  public boolean isActive=true;
  public boolean nativeBackEnabled = true;
  public boolean favoriteSelected;
  private ListView offlinePageListView;
  private ArrayList fileItems;
  /**
   * Time of the last back press on the single home tab; it starts at 0.
   */
  private long lastBackPressTime;
  public ListView historyList;
  public boolean webViewPaused = false;
  public boolean offlineHintPending;
  public String offlineDirPath = "/MTLLQ/离线网页/";
  public TextView favoritesTab;
  public TextView historyTab;
  private boolean ttsCreated = false;
  public boolean wasResumed = true;

/**扫码搜索开始**/
  private void showScanResultDialog(String scanResult)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("扫码结果");
    builder.setMessage(scanResult);
    builder.setPositiveButton("搜索", new SetValueClickListener(this, scanResult));
    builder.setNegativeButton("复制", new CopyTextClickListener(this, scanResult));
    builder.show();
  }
  /**扫码搜索结束**/

  private TextToSpeech tts = null;

  public boolean getDark()
  {
    // True when the system UI is in night mode, read from the current configuration.
    return (this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
  }
  
  
  private void scheduleDarkModeSync()
  {
    // DarkModeRunnable runs 150 ms later.
    new Handler().postDelayed( new DarkModeRunnable(this), 150);
  }
  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    // The overridden getResources resets a font scale other than 1 before the base class handles
    // the change.
    if (newConfig.fontScale != 1.0F) {
      getResources();
    }
    //解决各种突发旋转
    super.onConfigurationChanged(newConfig);
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
    {
      WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
      // Landscape sets full screen and portrait clears it. Any other orientation leaves the window
      // flags unchanged.
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      getWindow().setAttributes(layoutParams);
      initFloatingButton();
    }
    else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
    {
      WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
      layoutParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getWindow().setAttributes(layoutParams);
      initFloatingButton();
    }
    // The home script call is made only while the home asset page is shown.
    if(currentPageUrl.equals(homeUrl)){
      webView.evaluateJavascript("javascript:sfcs();", null);
    }
    // Dark mode is re-synced after every configuration change.
    scheduleDarkModeSync();
  }
  
  
  /**书签对话框 开始*/
  public final void showBookmarksDialog() {
    boolean showFavoritesHint = prefs.getBoolean("firss", true);
    // The hint shows once. The flag is committed synchronously before the toast, so later openings
    // skip it.
    if (showFavoritesHint) {
      prefs.edit().putBoolean("firss", false).commit();
      toastMessage = "收藏书签 永不丢失";
      showCustomToast();
    }
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(2130968597);
    favoritesTab = dialog.findViewById(2131492948);
    // The disabled tab is the selected one, as setEnable does later; the favorites tab starts
    // selected.
    favoritesTab.setEnabled(false);
    historyTab = dialog.findViewById(2131492949);
    addBookmarkButton = dialog.findViewById(2131492950);
    if (!darkModeEnabled) {
      addBookmarkButton.setImageResource(2130837514);
    } else {
      addBookmarkButton.setImageResource(2130837551);
    }
    if (!darkModeEnabled) {
      favoritesTab.setBackgroundResource(2130837536);
      historyTab.setBackgroundResource(2130837536);
    } else {
      favoritesTab.setBackgroundResource(2130837535);
      historyTab.setBackgroundResource(2130837535);
    }

    favoriteListView = dialog.findViewById(2131492951);
    historyList = dialog.findViewById(2131492952);

    // One listener object handles both tabs and the add button, another the long presses on both
    // lists.
    tabClickListener = new TabClickListener(this);
    itemLongClickListener = new ItemLongClickListener2(this);
    favoritesTab.setOnClickListener(tabClickListener);
    historyTab.setOnClickListener(tabClickListener);
    addBookmarkButton.setOnClickListener(tabClickListener);
    favoriteListView.setOnItemLongClickListener(itemLongClickListener);
    historyList.setOnItemLongClickListener(itemLongClickListener);
    initDataFavorites();
    initDataHistory();
    dialog.show();

    // The item click listeners are attached after show, each given the dialog.
    favoriteListView.setOnItemClickListener(new FavoritePickListener(this,dialog));
    historyList.setOnItemClickListener(new HistoryPickListener(this,dialog));
  }
  @SuppressWarnings("deprecation")
  public final void initDataFavorites()
  {
    // Each load makes a new BrowserDatabase and overwrites cursor and listAdapter. After showBookmarksDialog
    // they hold the history data, because that loads second.
    bookmarkStore = new BrowserDatabase(this);
    cursor = bookmarkStore.getAllFavorites();
    // CursorAdapter needs an "_id" column, and here it is also bound to a view.
    listAdapter = new SimpleCursorAdapter(
            this,
            2130968581
            , cursor
            , new String[] {"_id", "name", "url"  }
            , new int[] {2131492885, 2131492887, 2131492888  });

    this.favoriteListView.setAdapter(this.listAdapter);
  }
  @SuppressWarnings("deprecation")
public final void initDataHistory()
  {
    this.bookmarkStore = new BrowserDatabase(this);
    cursor = bookmarkStore.getAllHistories();
    // The history list also binds the date column to one more view.
    listAdapter = new SimpleCursorAdapter(
            this,
            2130968581
            , cursor
            , new String[] {"_id", "name", "url", "date"}
            , new int[] {2131492885, 2131492887, 2131492888, 2131492886});

    this.historyList.setAdapter(this.listAdapter);
  }
  /**书签对话框 结束*/
  
  
  
  public final void showBookmarkItemMenu(View view)
  {
    final PopupMenu bookmarkPopup = new PopupMenu(this, view);
    // The popup menu depends on which tab the long-pressed item came from.
    if (favoriteSelected)
      bookmarkPopup.getMenuInflater().inflate(2131427331, bookmarkPopup.getMenu());
    else
      bookmarkPopup.getMenuInflater().inflate(2131427332, bookmarkPopup.getMenu());
    bookmarkPopup.setOnMenuItemClickListener(new BookmarkMenuListener(this));
    bookmarkPopup.show();
  }
  
  
  public final void showAddFavoriteMenu(View view)
  {
    final PopupMenu bookmarkPopup = new PopupMenu(this, view);
    bookmarkPopup.getMenuInflater().inflate(2131427333, bookmarkPopup.getMenu());
    bookmarkPopup.setOnMenuItemClickListener(new FavoriteMenuListener(this));
    bookmarkPopup.show();
  }
  public void importBookmarks(final Uri uri)
  {
    // The import runs on its own thread. The follow-up runs 3000 ms later on this thread and does
    // not wait for the import to finish.
    new Thread(new ImportBookmarksTask(this,uri)).start();
    new Handler().postDelayed(new PendingImportRunnable(this), 3000);
  }
  public final void showInvalidFileToast()
  {
    toastMessage = "文件无效";
    showCustomToast();
  }

  
  
  public final void setEnable(TextView textView)
  {
    // views is always empty here, so both tabs are always enabled first. The tab passed in
    // is then the one disabled.
    List<TextView> views = new ArrayList<TextView>();
    if (views.size() == 0)
    {
      views.add(favoritesTab);
      views.add(historyTab);
    }
    int i = 0;
    while (true)
    {
      if (i >= views.size())
      {
        textView.setEnabled(false);
        return;
      }
      views.get(i).setEnabled(true);
      ++i;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is always consumed here and routed through handleBackKey.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      handleBackKey();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
 
  
  
  public final void handleBackKey() {
    // An open drawer takes priority. Otherwise the home page hands back handling to its own
    // script.
    if (drawerLayout.isDrawerOpen(leftDrawer)
            || drawerLayout.isDrawerOpen(bottomBar2)) {
      drawerLayout.closeDrawers();
    } else {
      // nativeBackEnabled is reset to true before each decision.
      nativeBackEnabled = true;
      if (this.currentPageUrl.equals(this.homeUrl)) {
        // On the home page the page's bzyszk value is sent to yszfh, which posts
        // ApplySettingRunnable.
        webView.evaluateJavascript("javascript:window.mthtml.yszfh(bzyszk);", null);
      } else {
        performBackAction();
      }
    }
  }

  
  
  public final void performBackAction() {
    // Checks in order: address input open, page-handled back, element marking, fullscreen video,
    // then the home page (exit or close tab) and finally history back or a load of the home page.
    if (browseMode) {
      if (nativeBackEnabled) {
        if (isHomePage) {
          if (customView != null) {
            hideCustomView();
          } else {
            if (currentPageUrl.equals(homeUrl)) {
              if (tabCount <= 1) {
                // Exit needs two back presses within 2000 ms. lastBackPressTime starts at 0, so
                // the first press always shows the hint.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                  toastMessage = "再按一次退出";
                  showCustomToast();
                  lastBackPressTime = System.currentTimeMillis();
                } else {
                  finish();
                }
              } else {
                // "pdbq" must hold a number between a '>' and a later '<'. For example "<x>2<"
                // gives substring(3, 4) = "2"; an unset value reads as tab 0.
                String oldIndex = prefs.getString("pdbq", ">0<");
                closeSingleLabel(Integer.parseInt(oldIndex.substring(
                        oldIndex.lastIndexOf(">") + 1,
                        oldIndex.lastIndexOf("<"))));
              }
            } else if (webView.canGoBack()) {
              webView.goBack();
            } else {
              webView.loadUrl(homeUrl);
            }
          }
        } else {
          finishElementMarking();
        }
      } else {
        // With nativeBackEnabled false the page's own szfh() handles back.
        webView.evaluateJavascript("javascript:szfh();", null);
      }
    } else {
      closeAddressInput();
    }
  }
  
  
  @Override
  protected void onPause() {
    super.onPause();
    this.isActive = false;
    // The WebView is paused and resumed only off the home and settings pages, and webViewPaused changes
    // under the same condition.
    if ((!this.currentPageUrl.equals(this.homeUrl)) && (!this.currentPageUrl.equals(this.settingsUrl))) {
      this.webViewPaused = true;
      this.webView.onPause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    this.wasResumed = true;
    this.isActive = true;
    if ((!this.currentPageUrl.equals(this.homeUrl)) && (!this.currentPageUrl.equals(this.settingsUrl))) {
      this.webViewPaused = false;
      this.webView.onResume();
    }
    // A load that was in progress is refreshed 300 ms after resuming.
    if (this.isLoading) {
      new Handler().postDelayed(new RefreshRunnable(this), 300L);
    }
    // The dark mode sync is rescheduled on every resume.
    scheduleDarkModeSync();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops and shuts down any speech still playing.
    toggleReadAloud();
    // Ends the whole process after toggleReadAloud, so nothing else in it keeps running.
    System.exit(0);
  }

  /**
   * Shows whatever toastMessage holds, so callers set it first. The toast sits at the bottom with
   * a 200 px offset.
   */
  public final void showCustomToast() {
    // The layout is inflated afresh for each toast.
    View layout = getLayoutInflater().inflate(2130968595, null);
    Toast toast = new Toast(this);
    toast.setView(layout);
    TextView textView = layout.findViewById(2131492941);
    toast.setGravity(Gravity.BOTTOM, 0, 200);
    textView.setText(toastMessage);
    toast.show();
  }

  public final void showToast() {
    showCustomToast();
  }

  /**
   * fileDialog must exist before loadOfflinePagesList sets its content.
   */
  public final void showOfflinePagesDialog() {
    fileDialog = new Dialog(this);
    fileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    loadOfflinePagesList();
    fileDialog.show();
  }

  public final void showIncompleteInputToast()
  {
    this.toastMessage = "输入不完整";
    showCustomToast();
  }

  @SuppressWarnings("deprecation")
public final void loadOfflinePagesList() {
    fileDialog.setContentView(2130968585);
    offlinePageListView=fileDialog.findViewById(2131492896);
    ImageButton deleteAllButton=fileDialog.findViewById(2131492895);
    // "firzk" defaults to true and is kept in offlineHintPending.
    offlineHintPending = prefs.getBoolean("firzk", true);
    // fileNames is reused and cleared, and fileItems is rebuilt on every refresh.
    fileNames.clear();;
    fileItems = new ArrayList();
    // Searches the offline folder under shared storage, recursing into subfolders.
    collectOfflinePages(new File(new StringBuffer().append( Environment.getExternalStorageDirectory().getAbsolutePath()).append(offlineDirPath).toString()).listFiles());
    // The adapter is built before the names are added. ArrayAdapter keeps the list it is given, so
    // the names added below still show.
    ListAdapter fileAdapter = new ArrayAdapter(this, 2130968588, 2131492912, fileNames);
    String offlinePageName;
    for (int i=0;i<fileItems.size();i++){
      offlinePageName=""+fileItems.get(i);
      // Each entry prints as a one-entry map such as "{=news}". indexOf("") is 0 and
      // lastIndexOf("") is the length, so substring(2, 6) drops "{=" and "}" and gives "news".
      offlinePageName=offlinePageName.substring(offlinePageName.indexOf("")+2,offlinePageName.lastIndexOf("")-1);
      fileNames.add(offlinePageName);
    }
    offlinePageListView.setAdapter(fileAdapter);

    // Delete-all is enabled only when at least one .mht was found. The two icons swap between
    // light and dark mode.
    if (fileItems.size() > 0) {
      deleteAllButton.setEnabled(true);
      if (!darkModeEnabled) {
        deleteAllButton.setImageResource(2130837525);
      } else {
        deleteAllButton.setImageResource(2130837510);
      }
    } else {
      deleteAllButton.setEnabled(false);
      if (!darkModeEnabled) {
        deleteAllButton.setImageResource(2130837510);
      } else {
        deleteAllButton.setImageResource(2130837525);
      }
    }
    deleteAllButton.setOnClickListener( new DeleteAllPagesListener(this,this));
    offlinePageListView.setOnItemLongClickListener(new DeletePageLongClickListener(this));
    offlinePageListView.setOnItemClickListener(new OpenSavedPageListener(this));
  }

  /**
   * Subdirectories are handed to collectOfflinePages, not to this method. Only .mht files directly in the
   * given array reach deleteOfflinePage.
   */
  public final void deleteOfflinePages(File[] file) {
    if (file != null) {
      for (int i = 0; i < file.length; ++i) {
        File f = file[i];
        if (f.isDirectory()) {
          collectOfflinePages(f.listFiles());
        } else {
          String pageFileName = f.getName();
          if (pageFileName.endsWith(".mht")) {
            deleteOfflinePage(pageFileName);
          }
        }
      }

    }
  }

  private void deleteOfflinePage(String path) {
    // The path joins the offline folder and the bare file name, with no subfolder.
    File file = new File(new StringBuffer().append( Environment.getExternalStorageDirectory().getAbsolutePath()).append(offlineDirPath).toString() + path);
    if (file.exists()) {
      // offlinePageDeleted reflects the last deletion attempt. A file that does not exist leaves it
      // unchanged.
      if (file.delete()) {
        offlinePageDeleted = true;
      } else {
        offlinePageDeleted = false;
      }
    }
  }


  /**
   * Recurses into folders and collects every .mht name without its extension, for example
   * "news.mht" becomes "news". listFiles can return null and is checked. fileItems must already
   * exist.
   */
  private void collectOfflinePages(File[] file){
    if(file!=null){
      for(int i=0;i<file.length;i++){
        File file2=file[i];
        if(file2.isDirectory()){
          collectOfflinePages(file2.listFiles ());
        }else{
          String offlinePageName=file2.getName();
          if(offlinePageName.endsWith(".mht")){
            HashMap<String,String> map=new HashMap<String,String>();
            map.put("",offlinePageName.substring(0,offlinePageName.lastIndexOf(".")));
            fileItems.add(map);
          }
        }
      }
    }
  }

  @Override
  public void onInit(int status) {
    // The first onInit call is ignored because ttsCreated is still false. Every later call is
    // handled.
    if (ttsCreated) {
      if (status == TextToSpeech.SUCCESS) {
        // Chinese is requested; missing data, no support or an error opens the install-or-settings
        // dialog.
        int result = tts.setLanguage(Locale.CHINESE);
        if (result==TextToSpeech.LANG_MISSING_DATA
                ||result==TextToSpeech.LANG_NOT_SUPPORTED
                ||result==TextToSpeech.ERROR) {
          showTtsErrorDialog();
        }
        // Only an exact language match reads aloud. LANG_COUNTRY_AVAILABLE and similar positive
        // results neither read nor show the error dialog.
        if(result == TextToSpeech.SUCCESS){
          // The character class excludes whitespace and the literal characters '(', '|' and ')'.
          // So "你好 世界(a)" is queued as "你好", "世界" and "a", spoken in order because of QUEUE_ADD.
          Matcher matcher = Pattern.compile("[^(\\s|\n)]+").matcher(this.readAloudText);
          while (matcher.find()) {
            this.tts.speak(matcher.group(), TextToSpeech.QUEUE_ADD, null);
          }
          boolean firstTranslate = prefs.getBoolean("firgn", true);
          if (firstTranslate) {
            prefs.edit().putBoolean("firgn", false).commit();
            toastMessage = "长按翻译停止朗读";
            showCustomToast();
          } else {
            toastMessage = "语音朗读";
            showCustomToast();
          }
        }
      } else {
        showTtsErrorDialog();
      }
    }
    ttsCreated = true;
  }
  private void showTtsErrorDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("朗读出错");
    builder.setMessage("系统没有安装中文语音引擎或者不支持中文朗读\n请先下载支持中文语音的引擎然后安装再次尝试\n如果已安装语音引擎点击设置进行选择语音引擎");
    // VoiceEngineListener handles the download button and TtsSettingsClickListener the settings
    // button.
    builder.setPositiveButton("下载", new VoiceEngineListener(this));
    builder.setNegativeButton("设置", new TtsSettingsClickListener(this));
    builder.show();
  }


  public final void showRuleManagerDialog() {
    final Dialog bookmarkDialog = new Dialog(this);
    bookmarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    bookmarkDialog.setContentView(2130968578);  
    ruleListView = bookmarkDialog.findViewById(2131492876);
    ImageButton deleteButton = bookmarkDialog.findViewById(2131492875);
    deleteButton.setOnClickListener( new BookmarkCloseClickListener(this,this));
    ruleAdapter = new GroupedListAdapter(this);
    ruleListView.setAdapter(ruleAdapter);
    // Enables long-press context menus on the bookmark groups.
    super.registerForContextMenu(ruleListView);
    ruleListView.setOnChildClickListener(new BookmarkChildClickListener(this));
    ruleListView.setOnGroupClickListener(new BookmarkGroupClickListener(this));
    ruleListView.setOnGroupExpandListener(new BookmarkGroupExpandListener(this));
    ruleListView.setOnGroupCollapseListener(new BookmarkGroupCollapseListener(this));
    ruleListView.setOnItemLongClickListener(new BookmarkLongClickListener(this));
    bookmarkDialog.show();
  }



  //新建标记开始
  
  // The rule prefix picked in the new-mark Spinner (FolderSelectedListener), read on OK.
  public String markType;
  public final void showNewRuleDialog() {
    View view = LayoutInflater.from(this).inflate(2130968593, null);
    final EditText titleInput = view.findViewById(2131492937);
    final EditText urlInput = view.findViewById(2131492939);
    Spinner folderSpinner = view.findViewById(2131492938);
    folderSpinner.setOnItemSelectedListener(new FolderSelectedListener(this));
    
    
     new AlertDialog.Builder(this).setTitle("新建标记").setView(view)
    .setPositiveButton("确定", new CreateBookmarkClickListener(this,titleInput,urlInput))
    .setNegativeButton("取消", null).create().show();
     
    // Focus is requested 200 ms after show, once the dialog is laid out.
    new Handler().postDelayed(new ActivityFocusRunnable(this,titleInput), 200);
    
  }

  
  
  
public final void applyElementHidingRules() {
    // Block rules apply only to http and https pages.
    if(currentPageUrl.startsWith("http://")||currentPageUrl.startsWith("https://")){
      StringBuffer idBuffer = new StringBuffer();
      StringBuffer classBuffer = new StringBuffer();
      StringBuffer srcBuffer = new StringBuffer();
      try {
        // If the host lookup throws, blockRules keeps whatever it held before this call.
        blockRules = RuleStore.rulesForHost(new URL(currentPageUrl)
                .getHost());
      } catch (Exception ignored) {
      }
      if (blockRules != null) {
        for (int i = 0; i < blockRules.length; ++i) {
          // Each prefix is stripped by its length (3, 6 and 4), so "id=banner" gives "banner".
          // Rules with any other prefix are skipped.
          if (blockRules[i].startsWith("id=")) {
            // The id is placed inside single quotes in the script, so the rule value must not
            // contain one.
            idBuffer.append(new StringBuffer().append("var ele=document.getElementById('").append(blockRules[i].substring(3)).toString() +"');ele.parentNode.removeChild(ele);");
          } else if (blockRules[i].startsWith("class=")) {
            classBuffer.append(new StringBuffer().append("var arr = document.getElementsByClassName('").append(blockRules[i].substring(6)).toString() +"');for(i=0; i<arr.length; i++){if (arr[i] != null)arr[i].parentNode.removeChild(arr[i]);}");
          } else if (blockRules[i].startsWith("src=")) {
            // The src rule is passed to String.search, which treats it as a regular expression, so
            // a '.' in it matches any character.
            srcBuffer.append(
                    new StringBuffer().append("var arry = document.getElementsByTagName('img'); for (var i = 0; i < arry.length; i++) {if (arry[i].src.search('").append(blockRules[i].substring(4)).toString())
                    .append("') > 0) {arry[i].parentNode.removeChild(arry[i]);}}");
          }
        }
      }

      int idBufferLength = idBuffer.length();
      int classBufferLength = classBuffer.length();
      int srcBufferLength = srcBuffer.length();
      if ((idBufferLength > 0) || (classBufferLength > 0) || (srcBufferLength > 0)) {
        // The interval runs with a 0 ms delay and keeps removing matches while the page loads, so
        // late elements are caught. It is cleared 1 s after readyState becomes "complete".
        webView.evaluateJavascript(new StringBuffer().append("javascript:").append(
                "var bzyappip=self.setInterval('bzyappid()',0);function bzyappid(){")
                .append(idBuffer)
                .append(classBuffer).append(srcBuffer).append("if(document.readyState==\"complete\")")
                .append("{setTimeout('window.clearInterval(bzyappip)',1000);}}")
                .toString(), null);
      }
    }
  }

  @JavascriptInterface
  public void hqid(String id) {
    // Element picks during marking arrive here and are posted to the removal tasks on the UI
    // thread.
    runOnUiThread(new IdRemoveTask(this,id));
  }

  @JavascriptInterface
  public void hqsrc(String elementSrc) {
    runOnUiThread(new SrcRemoveTask(this,elementSrc));
  }

  @JavascriptInterface
  public void hqclass(String elementClass) {
    runOnUiThread(new ClassRemoveTask(this,elementClass));
  }



  /**
   * Rewrites the whole rule file without group groupIndex. The list from child() is indexed in step
   * with group(). For groups [a, b] with rules [[x], [y, z]], deleteAll(0) writes
   * "\nwz:b\nad:y\nad:z\n". A skipped group still leaves its trailing newline.
   */
  public void deleteAll(int groupIndex) {
    final ArrayList allRules = RuleStore.child();
    String[] siteNames = RuleStore.group();
    String ruleText = "";
    int i = 0;
    while (i < siteNames.length) {
      if (i != groupIndex) {
        String[] siteRules = (String[]) allRules.get(i);
        ruleText = ruleText + new StringBuffer().append("wz:").append(siteNames[i]).toString();
        int j = 0;
        while (j < siteRules.length) {
          ruleText = ruleText + new StringBuffer().append("\nad:").append(siteRules[j]).toString();
          ++j;
        }
      }
      ruleText = ruleText + "\n";
      ++i;
    }
    RuleStore.writeTxtFile(ruleText);
    this.ruleAdapter.refresh();
    this.toastMessage = "删除完成";
    showCustomToast();
  }

  /**
   * For groups [a, b] with rules [[x], [y, z]], delete(1, 0) writes "wz:a\nad:x\nwz:b\nad:z\n",
   * while delete(0, 0) drops group a entirely and writes "\nwz:b\nad:y\nad:z\n".
   */
  public void delete(int groupIndex, int ruleIndex) {
    ArrayList allRules = RuleStore.child();
    String[] siteNames = RuleStore.group();
    String ruleText = "";
    int i = 0;
    while (i < siteNames.length) {
      String[] siteRules = (String[]) allRules.get(i);
      // The group header is dropped only when the removed rule was its last one. Otherwise the
      // group is written without entry ruleIndex.
      if ((i != groupIndex) || (siteRules.length != 1))
        ruleText = ruleText + new StringBuffer().append("wz:").append(siteNames[i]).toString();
      int j = 0;
      while (j < siteRules.length) {
        if ((i != groupIndex) || (j != ruleIndex))
          ruleText = ruleText + new StringBuffer().append("\nad:").append(siteRules[j]).toString();
        ++j;
      }
      ruleText = ruleText + "\n";
      ++i;
    }
    RuleStore.writeTxtFile(ruleText);
    this.ruleAdapter.refresh();
    // Collapsing and re-expanding the group shows its updated rules.
    this.ruleListView.collapseGroup(groupIndex);
    this.ruleListView.expandGroup(groupIndex);
    this.toastMessage = "删除成功";
    showCustomToast();
  }

	private static int sessionCount;
	public long lastTapTime;
	public int touchX;
	public int touchY;
	public EditText hostInput;
	public EditText filterInput;
	/**
	 * Written into the built manifest in place of "#mtua#" by modifyConfiguration.
	 */
	public String userAgent;
	public int menuWidth = 45;
	public String pendingText = "";
	public int toolbarHeight = 16;
	public int maxWebviews = 99;
	/**
	 * The "base64," ending means whatever follows this prefix must be Base64-encoded HTML, per the
	 * data URL format.
	 */
	public String dataUrlPrefix = "data:text/html;charset=utf-8;base64,";
	/**
	 * This is computed when the activity object is constructed, before onCreate. The path ends
	 * with "/".
	 */
	public String appDataDir=Environment.getExternalStorageDirectory().getAbsolutePath()+"/MTLLQ/";
	private RuleStore storage = new RuleStore();
	
	// Sends a touch-down at (f, f2) and schedules the matching release one second later
	public final void setSimulateClick(View view, float clickX, float clickY) {
		long downTime = SystemClock.uptimeMillis();
		// Event time equals downTime, and meta state 0 means no modifier
		// keys. The delayed release is built from the same downTime and coordinates.
		MotionEvent downEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, clickX, clickY, 0);
		view.onTouchEvent(downEvent);
		// The event goes back to the pool right after dispatch and must not be touched afterwards.
		downEvent.recycle();
		// Handler() binds to the calling thread's Looper, so this method must run on a thread that
		// has one, such as the UI thread.
		new Handler().postDelayed(new SimulatedTouchUp(this, downTime, clickX, clickY, view), 1000);
		
	}

	// Remembers where the last touch-down happened
	@Override
	public boolean onTouch(View touchedView, MotionEvent motionEvent) {
		// getAction() is compared whole, so only a plain first-finger press (ACTION_DOWN, value 0)
		// matches. Secondary pointer presses carry other values and leave the stored point
		// unchanged.
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// These are view-relative coordinates truncated to whole pixels, e.g. 12.7 becomes
				// 12.
				this.touchX = (int) motionEvent.getX();
				this.touchY = (int) motionEvent.getY();
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own click and scroll handling
		// still runs after the point is recorded.
		return false;
	}

	// Keeps the system font scale from changing the app's text size
	@Override
	public Resources getResources() {
		Resources appResources = super.getResources();
		if (appResources.getConfiguration().fontScale != 1) {
			Configuration configuration = new Configuration();
			// setToDefaults resets every field, not only fontScale, so other settings carried by
			// the current configuration are replaced too.
			configuration.setToDefaults();
			// Once this update takes effect, fontScale reads 1 and later calls skip the block. The
			// reset runs only while the system scale differs from 1.
			appResources.updateConfiguration(configuration, appResources.getDisplayMetrics());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				createConfigurationContext(configuration) ;
			} else {
				appResources.updateConfiguration(configuration, appResources.getDisplayMetrics());
			}

		}
		return appResources;
	}
}
