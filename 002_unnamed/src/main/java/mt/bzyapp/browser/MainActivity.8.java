package mt.bzyapp.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.RuleStore;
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
import unnamed.FocusInputTask;
import unnamed.IdRemoveTask;
import unnamed.SrcRemoveTask;
import unnamed.ClassRemoveTask;
import unnamed.TabClickListener;
import unnamed.BookmarkChildClickListener;
import unnamed.BookmarkGroupClickListener;
import unnamed.BookmarkGroupCollapseListener;
import unnamed.BookmarkGroupExpandListener;
import unnamed.BookmarkLongClickListener;
import unnamed.ItemLongClickListener2;
import unnamed.GroupedListAdapter;
import unnamed.BrowserDatabase;

public class MainActivity
  extends Activity
  implements TextToSpeech.OnInitListener, View.OnClickListener, View.OnTouchListener
{
  public boolean autoLoadImages = true;
  private String[] blockRules;
  public BrowserDatabase bookmarkStore;
  public GroupedListAdapter bookmarkAdapter = null;
  private ExpandableListView bookmarkList = null;
  public ListView bookmarkList2;
  public RelativeLayout bottomBar2;
  public ImageButton backButton;
  public EditText addressInput;
  public boolean browseMode = true;
  public String currentFileName;
  private View customView;
  private Cursor cursor;
  public boolean darkModeEnabled = false;
  public boolean isActive=true;
  public boolean historyEnabled = true;
  public boolean isLoading = false;
  public boolean isHomePage = true;
  public boolean isEditMode;
  public Dialog fileDialog;
  private ListView fileList2;
  public ArrayList<String> fileNames=new ArrayList();
  private ArrayList fileItems;
  public DrawerLayout drawerLayout;
  public RelativeLayout leftDrawer;
  private long lastBackPressTime;
  private ListAdapter listAdapter;
  public ListView historyList;
  public boolean menuOpen = false;
  public boolean menuVisible;
  public String offlineDirPath = "/MTLLQ/离线网页/";
  public String homeUrl2 = "file:///android_asset/bzyapp.html";
  public String currentUrl2 = homeUrl2;
  public String pageTitle;
  public SharedPreferences prefs;
  private TabClickListener tabClickListener;
  public String settingsUrl = "file:///android_asset/settings.html";
  public TextView readerTitleView;
  public TextView readerBodyView;
  private boolean ttsCreated = false;
  public boolean wasResumed = true;

  public WebView webView;

/**扫码搜索开始**/
  private void fws(String paramString)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("扫码结果");
    builder.setMessage(paramString);
    builder.setPositiveButton("搜索", new SetValueClickListener(this, paramString));
    builder.setNegativeButton("复制", new CopyTextClickListener(this, paramString));
    builder.show();
  }
  /**扫码搜索结束**/

  private TextToSpeech tts = (TextToSpeech) null;
  public String currentUrl;

  public boolean getDark()
  {
    // Masks uiMode with UI_MODE_NIGHT_MASK (0x30) and compares with UI_MODE_NIGHT_YES (0x20).
    return (this.getResources().getConfiguration().uiMode & 0x30) == 32;
  }
  
  
  private void smsw()
  {
    new Handler().postDelayed( new DarkModeRunnable(this), 150);
  }
  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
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
      tdyy();
    }
    else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
    {
      WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
      layoutParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getWindow().setAttributes(layoutParams);
      tdyy();
    }
    // The home script call is made only while the home asset page is shown.
    if(currentUrl2.equals(homeUrl2)){
      webView.evaluateJavascript("javascript:sfcs();", null);
    }
    smsw();
  }
  
  
  /**书签对话框 开始*/
  public final void rdyxtc() {
    boolean b = prefs.getBoolean("firss", true);
    // The hint shows once. The flag is committed synchronously before the toast, so later openings
    // skip it.
    if (new Boolean(b)) {
      prefs.edit().putBoolean("firss", false).commit();
      toastMessage = "收藏书签 永不丢失";
      bzytsys();
    }
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(1);
    dialog.setContentView(2130968597);
    readerTitleView = (TextView)dialog.findViewById(2131492948);
    readerTitleView.setEnabled(false);
    readerBodyView = (TextView)dialog.findViewById(2131492949);
    backButton = (ImageButton)dialog.findViewById(2131492950);
    if (!darkModeEnabled) {
      backButton.setImageResource(2130837514);
    } else {
      backButton.setImageResource(2130837551);
    }
    if (!darkModeEnabled) {
      readerTitleView.setBackgroundResource(2130837536);
      readerBodyView.setBackgroundResource(2130837536);
    } else {
      readerTitleView.setBackgroundResource(2130837535);
      readerBodyView.setBackgroundResource(2130837535);
    }

    bookmarkList2 = (ListView)dialog.findViewById(2131492951);
    historyList = (ListView)dialog.findViewById(2131492952);

    tabClickListener = new TabClickListener(this);
    itemLongClickListener = new ItemLongClickListener2(this);
    readerTitleView.setOnClickListener(tabClickListener);
    readerBodyView.setOnClickListener(tabClickListener);
    backButton.setOnClickListener(tabClickListener);
    bookmarkList2.setOnItemLongClickListener(itemLongClickListener);
    historyList.setOnItemLongClickListener(itemLongClickListener);
    initDataFavorites();
    initDataHistory();
    dialog.show();

    bookmarkList2.setOnItemClickListener(new FavoritePickListener(this,dialog));
    historyList.setOnItemClickListener(new HistoryPickListener(this,dialog));
  }
  @SuppressWarnings("deprecation")
  public final void initDataFavorites()
  {
    // Each load makes a new BrowserDatabase and overwrites cursor and listAdapter. After rdyxtc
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

    this.bookmarkList2.setAdapter(this.listAdapter);
  }
  @SuppressWarnings("deprecation")
public final void initDataHistory()
  {
    this.bookmarkStore = new BrowserDatabase(this);
    cursor = bookmarkStore.getAllHistories();
    listAdapter = new SimpleCursorAdapter(
            this,
            2130968581
            , cursor
            , new String[] {"_id", "name", "url", "date"}
            , new int[] {2131492885, 2131492887, 2131492888, 2131492886});

    this.historyList.setAdapter(this.listAdapter);
  }
  /**书签对话框 结束*/
  
  
  
  public final void fqcd(View view)
  {
    final PopupMenu localPopupMenu = new PopupMenu(this, view);
    if (isEditMode)
      localPopupMenu.getMenuInflater().inflate(2131427331, localPopupMenu.getMenu());
    else
      localPopupMenu.getMenuInflater().inflate(2131427332, localPopupMenu.getMenu());
    localPopupMenu.setOnMenuItemClickListener(new BookmarkMenuListener(this));
    localPopupMenu.show();
  }
  
  
  public final void bzyks(View view)
  {
    final PopupMenu localPopupMenu = new PopupMenu(this, view);
    localPopupMenu.getMenuInflater().inflate(2131427333, localPopupMenu.getMenu());
    localPopupMenu.setOnMenuItemClickListener(new FavoriteMenuListener(this));
    localPopupMenu.show();
  }
  public void readBytes(final Uri uri)
  {
    // The import runs on its own thread. The follow-up runs 3000 ms later on this thread and does
    // not wait for the import to finish.
    new Thread(new ImportBookmarksTask(this,uri)).start();
    new Handler().postDelayed(new PendingImportRunnable(this), 3000);
  }
  public final void wjwx()
  {
    toastMessage = "文件无效";
    bzytsys();
  }
  
  
  
  private ItemLongClickListener2 itemLongClickListener;

  
  
  public final void setEnable(TextView textView)
  {
    // views is always empty here, so both reader tabs are always enabled first. The tab passed in
    // is then the one disabled.
    List<TextView> views = new ArrayList<TextView>();
    if (views.size() == 0)
    {
      views.add(readerTitleView);
      views.add(readerBodyView);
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
    // Back is always consumed here and routed through fhyj.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      fhyj();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
 
  
  
  public final void fhyj() {
    // An open drawer takes priority. Otherwise the home page hands back handling to its own
    // script.
    if (drawerLayout.isDrawerOpen(leftDrawer)
            || drawerLayout.isDrawerOpen(bottomBar2)) {
      drawerLayout.closeDrawers();
    } else {
      historyEnabled = true;
      if (this.currentUrl2.equals(this.homeUrl2)) {
        webView.evaluateJavascript("javascript:window.mthtml.yszfh(bzyszk);", null);
      } else {
        fhyk();
      }
    }
  }

  public static int tabCount;

  
  
  public final void fhyk() {
    if (browseMode) {
      if (historyEnabled) {
        if (isHomePage) {
          if (customView != null) {
            hideCustomView();
          } else {
            if (currentUrl2.equals(homeUrl2)) {
              if (tabCount <= 1) {
                // Exit needs two back presses within 2000 ms. lastBackPressTime starts at 0, so
                // the first press always shows the hint.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                  toastMessage = "再按一次退出";
                  bzytsys();
                  lastBackPressTime = System.currentTimeMillis();
                } else {
                  finish();
                }
              } else {
                // "pdbq" must hold a number between a '>' and a later '<'. For example "<x>2<"
                // gives substring(3, 4) = "2". A value without both marks, such as the default
                // "0", makes substring throw.
                String oldIndex = prefs.getString("pdbq", "0");
                int index = Integer.parseInt(oldIndex.substring(
                        oldIndex.lastIndexOf(">") + 1,
                        oldIndex.lastIndexOf("<")));
                closeSingleLabel(index);
              }
            } else if (webView.canGoBack()) {
              webView.goBack();
            } else {
              webView.loadUrl(homeUrl2);
            }
          }
        } else {
          bzybk();
        }
      } else {
        webView.evaluateJavascript("javascript:szfh();", null);
      }
    } else {
      srtc();
    }
  }
  
  public String toastMessage;
  
  
  @Override
  protected void onPause() {
    super.onPause();
    this.isActive = false;
    // The WebView is paused and resumed only off the home and settings pages, and menuOpen changes
    // under the same condition.
    if ((!this.currentUrl2.equals(this.homeUrl2)) && (!this.currentUrl2.equals(this.settingsUrl))) {
      this.menuOpen = true;
      this.webView.onPause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    this.wasResumed = true;
    this.isActive = true;
    if ((!this.currentUrl2.equals(this.homeUrl2)) && (!this.currentUrl2.equals(this.settingsUrl))) {
      this.menuOpen = false;
      this.webView.onResume();
    }
    // A load that was in progress is refreshed 300 ms after resuming.
    if (this.isLoading) {
      new Handler().postDelayed(new RefreshRunnable(this), 300L);
    }
    smsw();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    tzld();
    // Ends the whole process after tzld, so nothing else in it keeps running.
    System.exit(0);
  }

  /**
   * Shows whatever toastMessage holds, so callers set it first. The toast sits at the bottom with
   * a 200 px offset.
   */
  public final void bzytsys() {
    View layout = getLayoutInflater().inflate(2130968595, null);
    Toast toast = new Toast(this);
    toast.setView(layout);
    TextView textView = (TextView) layout.findViewById(2131492941);
    toast.setGravity(Gravity.BOTTOM, 0, 200);
    textView.setText(toastMessage);
    toast.show();
  }

  public final void lxwy() {
    fileDialog = new Dialog(this);
    fileDialog.requestWindowFeature(1);
    sxpl();
    fileDialog.show();
  }

  public final void bwz()
  {
    this.toastMessage = "输入不完整";
    bzytsys();
  }

  @SuppressWarnings("deprecation")
public final void sxpl() {
    fileDialog.setContentView(2130968585);
    fileList2=(ListView) fileDialog.findViewById(2131492896);
    ImageButton deleteAllButton=(ImageButton) fileDialog.findViewById(2131492895);
    menuVisible = prefs.getBoolean("firzk", true);
    // fileNames is reused and cleared, and fileItems is rebuilt on every refresh.
    fileNames.clear();;
    fileItems = new ArrayList();
    getFileName(new File(new StringBuffer().append( Environment.getExternalStorageDirectory().getAbsolutePath()).append(offlineDirPath).toString()).listFiles());
    // The adapter is built before the names are added. ArrayAdapter keeps the list it is given, so
    // the names added below still show.
    ListAdapter fileAdapter = new ArrayAdapter(this, 2130968588, 2131492912, fileNames);
    String p_name;
    for (int i=0;i<fileItems.size();i++){
      p_name=""+fileItems.get(i);
      // Each entry prints as a one-entry map such as "{=news}". indexOf("") is 0 and
      // lastIndexOf("") is the length, so substring(2, 6) drops "{=" and "}" and gives "news".
      p_name=p_name.substring(p_name.indexOf("")+2,p_name.lastIndexOf("")-1);
      fileNames.add(p_name);
    }
    fileList2.setAdapter(fileAdapter);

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
    fileList2.setOnItemLongClickListener(new DeletePageLongClickListener(this));
    fileList2.setOnItemClickListener(new OpenSavedPageListener(this));
  }

  /**
   * Subdirectories are handed to getFileName, not to this method. Only .mht files directly in the
   * given array reach asdx.
   */
  public final void leNam(File[] file) {
    if (file != null) {
      for (int i = 0; i < file.length; ++i) {
        File f = file[i];
        if (f.isDirectory()) {
          getFileName(f.listFiles());
        } else {
          String str = f.getName();
          if (str.endsWith(".mht")) {
            asdx(str);
          }
        }
      }

    }
  }

  private void asdx(String path) {
    // The path joins the offline folder and the bare file name, with no subfolder.
    File file = new File(new StringBuffer().append( Environment.getExternalStorageDirectory().getAbsolutePath()).append(offlineDirPath).toString() + path);
    if (file.exists()) {
      boolean deleted = file.delete();
      // autoLoadImages reflects the last deletion attempt. A file that does not exist leaves it
      // unchanged.
      if (deleted) {
        autoLoadImages = true;
      } else {
        autoLoadImages = false;
      }
    }
  }


  /**
   * Recurses into folders and collects every .mht name without its extension, for example
   * "news.mht" becomes "news". listFiles can return null and is checked. fileItems must already
   * exist.
   */
  private void getFileName(File[] file){
    if(file!=null){
      for(int i=0;i<file.length;i++){
        File file2=file[i];
        if(file2.isDirectory()){
          getFileName(file2.listFiles ());
        }else{
          String p_name=file2.getName();
          if(p_name.endsWith(".mht")){
            HashMap<String,String> map=new HashMap<String,String>();
            map.put("",p_name.substring(0,p_name.lastIndexOf(".")));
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
        int result = tts.setLanguage(Locale.CHINESE);
        if (result==TextToSpeech.LANG_MISSING_DATA
                ||result==TextToSpeech.LANG_NOT_SUPPORTED
                ||result==TextToSpeech.ERROR) {
          ttsts();
        }
        // Only an exact language match reads aloud. LANG_COUNTRY_AVAILABLE and similar positive
        // results neither read nor show the error dialog.
        if(result == TextToSpeech.SUCCESS){
          // The character class excludes whitespace and the literal characters '(', '|' and ')'.
          // So "你好 世界(a)" is queued as "你好", "世界" and "a", spoken in order because of QUEUE_ADD.
          Pattern pattern = Pattern.compile("[^(\\s|\n)]+");
          Matcher matcher = pattern.matcher(this.currentFileName);
          while (matcher.find()) {
            this.tts.speak(matcher.group(), TextToSpeech.QUEUE_ADD, null);
          }
          boolean firstTranslate = prefs.getBoolean("firgn", true);
          if (new Boolean(firstTranslate)) {
            prefs.edit().putBoolean("firgn", false).commit();
            toastMessage = "长按翻译停止朗读";
            bzytsys();
          } else {
            toastMessage = "语音朗读";
            bzytsys();
          }
        }
      } else {
        ttsts();
      }
    }
    ttsCreated = true;
  }
  private void ttsts() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("朗读出错");
    builder.setMessage("系统没有安装中文语音引擎或者不支持中文朗读\n请先下载支持中文语音的引擎然后安装再次尝试\n如果已安装语音引擎点击设置进行选择语音引擎");
    builder.setPositiveButton("下载", new VoiceEngineListener(this));
    builder.setNegativeButton("设置", new TtsSettingsClickListener(this));
    builder.show();
  }


  public final void bjad() {
    final Dialog bookmarkDialog = new Dialog(this);
    bookmarkDialog.requestWindowFeature(1);
    bookmarkDialog.setContentView(2130968578);  
    bookmarkList = (ExpandableListView) bookmarkDialog.findViewById(2131492876);
    ImageButton deleteButton = (ImageButton) bookmarkDialog.findViewById(2131492875);
    deleteButton.setOnClickListener( new BookmarkCloseClickListener(this,this));
    bookmarkAdapter = new GroupedListAdapter(this);
    bookmarkList.setAdapter(bookmarkAdapter);
    // Enables long-press context menus on the bookmark groups.
    super.registerForContextMenu(bookmarkList);
    bookmarkList.setOnChildClickListener(new BookmarkChildClickListener(this));
    bookmarkList.setOnGroupClickListener(new BookmarkGroupClickListener(this));
    bookmarkList.setOnGroupExpandListener(new BookmarkGroupExpandListener(this));
    bookmarkList.setOnGroupCollapseListener(new BookmarkGroupCollapseListener(this));
    bookmarkList.setOnItemLongClickListener(new BookmarkLongClickListener(this));
    bookmarkDialog.show();
  }



  //新建标记开始
  
  public final void bzhbx() {
    View view = LayoutInflater.from(this).inflate(2130968593, null);
    final EditText titleInput = (EditText) view.findViewById(2131492937);
    final EditText urlInput = (EditText) view.findViewById(2131492939);
    Spinner folderSpinner = (Spinner) view.findViewById(2131492938);
    folderSpinner.setOnItemSelectedListener(new FolderSelectedListener(this));
    
    
     Dialog dialog = new AlertDialog.Builder(this).setTitle("新建标记").setView(view)
    .setPositiveButton("确定", new CreateBookmarkClickListener(this,titleInput,urlInput))
    .setNegativeButton("取消", null).create();
     dialog.show();
     
    // Focus is requested 200 ms after show, once the dialog is laid out.
    new Handler().postDelayed(new FocusInputTask(this,titleInput), 200);
    
  }

  
  
  
private void adpb() {
    // Block rules apply only to http and https pages.
    if(currentUrl2.startsWith("http://")||currentUrl2.startsWith("https://")){
      StringBuffer idBuffer = new StringBuffer();
      StringBuffer classBuffer = new StringBuffer();
      StringBuffer srcBuffer = new StringBuffer();
      try {
        // If the host lookup throws, blockRules keeps whatever it held before this call.
        blockRules = RuleStore.yuansus(new URL(currentUrl2)
                .getHost());
      } catch (Exception ignored) {
      }
      if (blockRules != null) {
        for (int i = 0; i < blockRules.length; ++i) {
          // Each prefix is stripped by its length (3, 6 and 4), so "id=banner" gives "banner".
          // Rules with any other prefix are skipped.
          if (blockRules[i].startsWith("id=")) {
            String ad_string = blockRules[i].substring(3);
            idBuffer.append(new StringBuffer().append("var ele=document.getElementById('").append(ad_string).toString() +"');ele.parentNode.removeChild(ele);");
          } else if (blockRules[i].startsWith("class=")) {
            String ad_string = blockRules[i].substring(6);
            classBuffer.append(new StringBuffer().append("var arr = document.getElementsByClassName('").append(ad_string).toString() +"');for(i=0; i<arr.length; i++){if (arr[i] != null)arr[i].parentNode.removeChild(arr[i]);}");
          } else if (blockRules[i].startsWith("src=")) {
            String ad_string = blockRules[i].substring(4);
            srcBuffer.append(
                    new StringBuffer().append("var arry = document.getElementsByTagName('img'); for (var i = 0; i < arry.length; i++) {if (arry[i].src.search('").append(ad_string).toString())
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
    runOnUiThread(new IdRemoveTask(this,id));
  }

  @JavascriptInterface
  public void hqsrc(String paramString) {
    runOnUiThread(new SrcRemoveTask(this,paramString));
  }

  @JavascriptInterface
  public void hqclass(String c) {
    runOnUiThread(new ClassRemoveTask(this,c));
  }



  /**
   * Rewrites the whole rule file without group paramInt. The list from child() is indexed in step
   * with group(). For groups [a, b] with rules [[x], [y, z]], deleteAll(0) writes
   * "\nwz:b\nad:y\nad:z\n". A skipped group still leaves its trailing newline.
   */
  public void deleteAll(int paramInt) {
    final ArrayList arrayOfString1 = RuleStore.child();
    String[] arrayOfString2 = RuleStore.group();
    String str = "";
    int i = 0;
    while (i < arrayOfString2.length) {
      if (i != paramInt) {
        String[] arrayOfString = (String[]) arrayOfString1.get(i);
        str = str + new StringBuffer().append("wz:").append(arrayOfString2[i]).toString();
        int j = 0;
        while (j < arrayOfString.length) {
          str = str + new StringBuffer().append("\nad:").append(arrayOfString[j]).toString();
          ++j;
        }
      }
      str = str + "\n";
      ++i;
    }
    RuleStore.WriteTxtFile(str);
    this.bookmarkAdapter.refresh();
    this.toastMessage = "删除完成";
    bzytsys();
  }

  public void delete(int paramInt1, int paramInt2) {
    ArrayList localArrayList = RuleStore.child();
    String[] arrayOfString1 = RuleStore.group();
    String str = "";
    int i = 0;
    while (i < arrayOfString1.length) {
      String[] arrayOfString2 = (String[]) localArrayList.get(i);
      // The group header is dropped only when the removed rule was its last one. Otherwise the
      // group is written without entry paramInt2.
      if ((i != paramInt1) || (arrayOfString2.length != 1))
        str = str + new StringBuffer().append("wz:").append(arrayOfString1[i]).toString();
      int j = 0;
      while (j < arrayOfString2.length) {
        if ((i != paramInt1) || (j != paramInt2))
          str = str + new StringBuffer().append("\nad:").append(arrayOfString2[j]).toString();
        ++j;
      }
      str = str + "\n";
      ++i;
    }
    RuleStore.WriteTxtFile(str);
    this.bookmarkAdapter.refresh();
    // Collapsing and re-expanding the group shows its updated rules.
    this.bookmarkList.collapseGroup(paramInt1);
    this.bookmarkList.expandGroup(paramInt1);
    this.toastMessage = "删除成功";
    bzytsys();
  }

  
}
