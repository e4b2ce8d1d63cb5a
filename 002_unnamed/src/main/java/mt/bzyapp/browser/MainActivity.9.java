package mt.bzyapp.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FileStore;
import unnamed.RecordsAdapter;
import unnamed.RecordsCache;
import unnamed.RecordsManager;
import unnamed.RecordsStore;
import unnamed.RuleStore;
import unnamed.SimulatedTouchUp;
import unnamed.WebLabel;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener, View.OnClickListener,
		View.OnTouchListener {
	private static int sessionCount;
	public String homeUrl;
	public String backText;
	public String forwardText;
	public String codeText;
	public String pathText;
	public String descText;
	public String menuText;
	public String historyText;
	public LinearLayout bottomLayout;
	public Map<String, String> hostMap;
	public String currentUrl;
	public TextView statusView;
	public String apkPath;
	public String disableLinksScriptA;
	public String disableLinksScriptB;
	public String copyText;
	public String openText;
	public EditText searchInput;
	public TextView statusView2;
	public StringBuffer htmlBuffer;
	public StringBuffer textBuffer;
	public ProgressBar progressBar;
	public boolean cacheEnabled2;
	public LinearLayout emptyRecordsLayout;
	public LinearLayout recordsLayout;
	public String fileExtension;
	public String fileDirectory;
	public String toastMessage;
	public long lastTapTime;
	public TextView readerTitleView;
	public TextView readerBodyView;
	public ListView bookmarkList2;
	public ListView historyList;
	public SharedPreferences prefs;
	public ImageButton menuButton2;
	public View rootView;
	public int screenWidth;
	public int touchX;
	public int touchY;
	public String defaultSearchUrl;
	public boolean enabled;
	public boolean autoFocus;
	public RecordsStore bookmarkStore;
	public EditText urlInput;
	public ArrayAdapter<String> historyAdapter;
	public RecordsCache bookmarkStore2;
	public String lastQuery;
	public String currentFileName;
	public Dialog dialog;
	public String downloadDir;
	public Dialog fileDialog;
	public boolean menuVisible;
	public boolean historyLoaded;
	public ViewGroup contentContainer;
	public DrawerLayout drawerLayout;
	public Button goButton;
	public ArrayList<WebLabel> labelList;
	public ArrayList<TextView> tabViews;
	public RecordsManager bookmarkManager;
	public TextView counterView;
	public List<String> recentFiles;
	public List<String> fileList3;
	public FileStore fileBrowser;
	public ViewGroup webContainer;
	public ViewGroup bottomBar;
	public String currentUrl3;
	public EditText nameInput;
	public String decodedMessage;
	public RelativeLayout leftDrawer;
	public RelativeLayout bottomBar2;
	public ImageButton backButton;
	public TextView pageCountView;
	public TextView bottomTextView;
	public LinearLayout bookmarkPanel;
	public ImageButton forwardButton2;
	public EditText noteInput;
	public EditText hostInput;
	public EditText downloadUrlInput;
	public EditText extraInput;
	public EditText addressInput;
	public EditText pageInput;
	public EditText descInput;
	public EditText pathInput;
	public EditText filterInput;
	public EditText commentInput;
	public EditText buildInput;
	public String userAgent;
	public String appDescription;
	public int menuWidth = 45;
	public String firstFlagKey = "qpno";
	public String hpnoValue = "hpno";
	public String pendingText = "";
	public int toolbarHeight = 16;
	public int maxWebviews = 99;
	public int requestCodeSave = 11;
	public int requestCodePick = 111;
	public boolean isLoading = false;
	public int scriptMode = 2;
	public RecordsAdapter bookmarkAdapter = (RecordsAdapter)null;
	public boolean autoLoadImages = true;
	public boolean bookmarkEnabled = true;
	public boolean cacheEnabled = true;
	public boolean browseMode = true;
	public boolean isLightMode = true;
	public boolean historyEnabled = true;
	public boolean ttsAutoplay = true;
	public String homeUrl2 = "file:///android_asset/bzyapp.html";
	public String settingsUrl = "file:///android_asset/settings.html";
	public String assetBase = "file:///android_asset";
	/**
	 * The "base64," ending means whatever follows this prefix must be Base64-encoded HTML, per the
	 * data URL format.
	 */
	public String dataUrlPrefix = "data:text/html;charset=utf-8;base64,";
	public String offlineDirPath = "/MTLLQ/离线网页/";
	public boolean darkModeEnabled = false;
	public boolean menuOpen = false;
	public boolean confirmCloseAll = true;
	public boolean isActive = true;
	public boolean bookmarkAllowed = true;
	public String jsFlagName = "";
	public String filterText = "";
	public String okMarkerA = "ok>";
	public String okLeftPrefix = "ok<";
	public String okPrefix = "ok";
	public String filePrefix = "ok+";
	public String noPlusPrefix = "no+";
	public String noPrefix = "no";
	public String noNextToken = "no>";
	public String noLeftPrefix = "no<";
	public String pathSeparator = "/";
	public String currentDir = "";
	public String bookmarkFileName = "xkqg.yzb";
	public String dataFileB = "axns.zby";
	public String bookmarkFileName2 = "收藏书签.htm";
	/**
	 * This is computed when the activity object is constructed, before onCreate. The path ends
	 * with "/".
	 */
	public String appDataDir=Environment.getExternalStorageDirectory().getAbsolutePath()+"/MTLLQ/";
	public ArrayList<String> fileNames = new ArrayList<>();
	private RuleStore storage = new RuleStore();
	
	// Sends a touch-down at (f, f2) and schedules the matching release one second later
	public final void setSimulateClick(View view, float f, float f2) {
		long downTime = SystemClock.uptimeMillis();
		// Event time equals downTime, action 0 is ACTION_DOWN, and meta state 0 means no modifier
		// keys. The delayed release is built from the same downTime and coordinates.
		MotionEvent ms = MotionEvent.obtain(downTime, downTime, 0, f, f2, 0);
		view.onTouchEvent(ms);
		// The event goes back to the pool right after dispatch and must not be touched afterwards.
		ms.recycle();
		// Handler() binds to the calling thread's Looper, so this method must run on a thread that
		// has one, such as the UI thread.
		new Handler().postDelayed(new SimulatedTouchUp(this, downTime, f, f2, view), 1000);
		
	}

	// Remembers where the last touch-down happened
	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// getAction() is compared whole, so only a plain first-finger press (ACTION_DOWN, value 0)
		// matches. Secondary pointer presses carry other values and leave the stored point
		// unchanged.
		switch (paramMotionEvent.getAction()) {
			case 0:
				// These are view-relative coordinates truncated to whole pixels, e.g. 12.7 becomes
				// 12.
				this.touchX = (int) paramMotionEvent.getX();
				this.touchY = (int) paramMotionEvent.getY();
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own click and scroll handling
		// still runs after the point is recorded.
		return false;
	}

	// Keeps the system font scale from changing the app's text size
	@Override
	public Resources getResources() {
		Resources paramResources = super.getResources();
		if (paramResources.getConfiguration().fontScale != 1) {
			Configuration configuration = new Configuration();
			// setToDefaults resets every field, not only fontScale, so other settings carried by
			// the current configuration are replaced too.
			configuration.setToDefaults();
			// Once this update takes effect, fontScale reads 1 and later calls skip the block. The
			// reset runs only while the system scale differs from 1.
			paramResources.updateConfiguration(configuration, paramResources.getDisplayMetrics());
			if (Build.VERSION.SDK_INT >= 17) {
				createConfigurationContext(configuration) ;
			} else {
				paramResources.updateConfiguration(configuration, paramResources.getDisplayMetrics());
			}

		}
		return paramResources;
	}

}
