package mt.bzyapp.browser;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import unnamed.FrameVisibilityCheckListener;
import unnamed.BlockRuleImportListener;
import unnamed.BlockListLongClickListener;
import unnamed.DeleteBlockItemClickListener;
import unnamed.MainMenuClickListener;
import unnamed.FindPreviousClickListener;
import unnamed.FindNextClickListener;
import unnamed.FindTextWatcher;
import unnamed.SrtcClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.HistorySearchTextWatcher;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryItemLongClickListener;
import unnamed.SetIconRunnable;
import unnamed.ConditionalRefreshRunnable;
import unnamed.ApplySettingRunnable;
import unnamed.SetDrawerLockRunnable;
import unnamed.KqgbRunnable;
import unnamed.QrScanRunnable;
import unnamed.WebSetRunnable;
import unnamed.WebAppRunnable;
import unnamed.IconClickListener;
import unnamed.QpxsCheckListener;
import unnamed.HpxsCheckListener;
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
import unnamed.WebLabel;
import unnamed.RecordsStore;
import unnamed.BrowserDatabase;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener, View.OnClickListener, View.OnTouchListener {

	private ImageButton menuButton2Unused;
	
	public static int tabCount = 0;     //当前页面数

	private String filePrefix2;

	public int currentLabel;              //当前页面位置
	public ArrayList<WebLabel> labelList;     //页面类
	public EditText urlInput;                 //网址栏
	private ListView bookmarkList3;             //候选列表
	private WebSettings webSettings;
	public TextView statusView;
	public ArrayAdapter<String> historyAdapter;

	public SharedPreferences prefs;
	public BrowserDatabase bookmarkStore;
	public RecordsStore recordsStore;

	public boolean isHomePage = true;         //判断空白页

	public boolean bookmarkEnabled = true;
	public boolean browseMode = true;
	public boolean searchActive = false;
	public boolean normalPage = true; //非mht文件
	public boolean isLightMode = true;
	public boolean panelMode = true;
	public boolean darkModeEnabled = false; //判断夜间模式
	
	private boolean pendingSync = false;
	private boolean fromNewIntent = false;  //判断请求来源
	
    private String savedQuery = "";//当前引擎
	private String defaultUrl = "https://apps.example/download"; //默认地址
	private String defaultAppName = "webapp"; //默认APP名称
	private String defaultPackage = "mt.webapp"; //默认APP包名
	private String defaultVersion = "1.0"; //默认APP版本号
	private String defaultBuild = "1"; //默认APP构建版本
	
	public String appTitle;
	public String pageTitle;
	public String homeUrl;
	public String backText; //原始包名
	public String forwardText; //原始版本号
	public String codeText; //原始构建版本
	public String pathText;
	public String descText;
	public String menuText;
	public String historyText;
	public String firstFlagKey = "qpno";
	public String hpnoValue = "hpno";
	
	public int maxWebViews = 99; //最大窗口数
	public String filterText = ""; //搜索内容
	public String currentUrl2 = homeUrl2; //当前网址
	
	public String pathSeparator = "/"; //路径分隔符
	public String okLeftPrefix = "ok<";
	public String okMarkerA = "ok>";
	public String currentDir = ""; //当前搜索内容
	
	public String disableLinksScriptA;  //屏蔽脚本
	public String disableLinksScriptB;  //屏蔽脚本
	public String copyText; //恢复脚本
	public String openText; //恢复脚本
	
	public String currentTitle = ""; //页面title
	public int bytesCounter;
	public boolean showDownloadUrl = true;
	public boolean showExtraInput = true;
	public boolean showTagInput = true;
	public boolean isReady = true; //检测打包
	public String packStatusText = "";
	public String currentPath = "";
	

	public WebView webView; 
	public String dataFileB = "axns.zby";

	public EditText nameInput0,packageInput,pageInput,pathInput,filterInput0,buildInput,addressInput,extraInput,commentInput,descInput0,commentInput0;
	public LinearLayout bottomLayout;
	private ImageView iconView;
	private Bitmap favicon;
	public String currentUrl;
	
	public StringBuffer htmlBuffer;
	public StringBuffer textBuffer;
	
	public ArrayList<String> fileNames = new ArrayList<String>();
	public Map<String, String> hostMap;
	public File currentFile; 
	public Dialog fileDialog;
	private ListView recordList;
	private String historyFileName = "gxhm.byz";
	public String bookmarkFileName = "xkqg.yzb";
	private String parsedKey;
	private String parsedValue;

    public DrawerLayout drawerLayout;
    public ViewGroup contentContainer; 
    public LinearLayout bookmarkPanel;  
	public ImageButton menuButton2;
	private ImageButton downloadButton, menuButton, searchNextButton;
	public EditText searchInput;
	public boolean useCheckLayout;
	public String toastMessage;
	
	public TextView bottomTextView;
	private ViewGroup overlayContainer;
	
	public final boolean sdfwb(String targetLine){
		boolean found = false;
		currentFile = new File(getFilesDir().getAbsolutePath() + pathSeparator + dataFileB);
		try {
			FileInputStream fis = new FileInputStream(currentFile);
			byte[] buffer = new byte[1024];
			int byteCount = fis.read(buffer);
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			output.write(buffer, 0, byteCount);
			String content = new String(output.toByteArray(), "UTF-8");
			String[] lines = content.split("\n");
			for (int i=0;i<lines.length;i++) {
				if (lines[i].equals(targetLine)){
					found = true;
				}
			}
		} catch (Exception e) {}
		return found;
	}
	
	public final void aexv() {
        fileDialog = new Dialog(this);
        fileDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (useCheckLayout) {
            currentFile = new File(getFilesDir().getAbsolutePath() + pathSeparator + bookmarkFileName);
			fileDialog.setContentView(2130968582);
			FrameLayout recordLayout = (FrameLayout) fileDialog.findViewById(2131492890);
			CheckBox recordsCheckbox = (CheckBox) fileDialog.findViewById(2131492889);
			boolean isChecked = prefs.getBoolean("firqk", false);
			if (isChecked) {
				recordLayout.setVisibility(View.GONE);
			}else{
				recordLayout.setVisibility(View.VISIBLE);
			}
			recordsCheckbox.setChecked(isChecked);
			recordsCheckbox.setOnCheckedChangeListener(new FrameVisibilityCheckListener(this, recordLayout));
			
		}else{
            currentFile = new File(getFilesDir().getAbsolutePath() + pathSeparator + dataFileB);
			fileDialog.setContentView(2130968583);
			ImageButton recordsImageButton = (ImageButton) fileDialog.findViewById(2131492892);
			if(!darkModeEnabled){
				recordsImageButton.setImageResource(2130837514);
			}else{
				recordsImageButton.setImageResource(2130837551);
			}
			recordsImageButton.setOnClickListener(new BlockRuleImportListener(this, this));
		}
        recordList = (ListView) fileDialog.findViewById(2131492891);
        
        historyAdapter = new ArrayAdapter<String>(this, 2130968588, 2131492912, fileNames);
        fbm(historyAdapter);

        recordList.setOnItemLongClickListener(new BlockListLongClickListener(this));
        recordList.setOnItemClickListener(new DeleteBlockItemClickListener(this));
        fileDialog.show();
    }
	
	public final void fbm(ArrayAdapter<String> adapter) {
        try {
            fileNames.clear();
            FileReader reader = new FileReader(currentFile);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            String content = "";
            while ((line = bufferedReader.readLine()) != null) {
                content += line + "\n";
            }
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
   
	public final void zsh() {
        htmlBuffer = new StringBuffer();
        textBuffer = new StringBuffer();
    }
	
	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
		savedQuery = prefs.getString("syq","baidu");
		fromNewIntent = false;
		parseSendReq(getIntent());
    }
	
	@Override  
    protected void onNewIntent(Intent intent) {  
        super.onNewIntent(intent);   
		fromNewIntent = true;
        parseSendReq(intent);
    } 

	private void parseSendReq(Intent intent){
        String action = intent.getAction();
		if(Intent.ACTION_VIEW.equals(action)){
			Uri uri = intent.getData();
            if(uri != null){
				if(isHomePage){
					if(fromNewIntent){
						gkx();
						webView.loadUrl(uri.toString());
					}else{
						webView.loadUrl(uri.toString());
					}
				}else{
					sfr();
				}
            }
        }else if(Intent.ACTION_WEB_SEARCH.equals(action)){
            String query = intent.getStringExtra(SearchManager.QUERY);
            if (query.length() > 0) {
				if(isHomePage){
					if(fromNewIntent){
						gkx();
						currentDir = query;
						snm();
					}else{
						currentDir = query;
						snm();
					}
				}else{
					sfr();
				}
            }
        }
		if(webView.getUrl() !=null){
			currentUrl2 = webView.getUrl();
		}
    }

	
    public final void snm(){
		if(isLightMode){
			recordsStore.addRecords(currentDir);
		}
		if(savedQuery.equals("baidu")){
            webView.loadUrl("https://www.baidu.com/s?wd=" + currentDir);
        }else if(savedQuery.equals("google")){
            webView.loadUrl("https://www.google.com.hk/search?q=" + currentDir);
        }else if(savedQuery.equals("bing")){
            webView.loadUrl("https://cn.bing.com/search?q=" + currentDir);
        }else if(savedQuery.equals("sogou")){
            webView.loadUrl("https://www.sogou.com/web?query=" + currentDir);
        }else if(savedQuery.equals("sm")){
            webView.loadUrl("https://m.sm.cn/s?q=" + currentDir);
        }else if(savedQuery.equals("haosou")){
            webView.loadUrl("https://www.so.com/s?q=" + currentDir);
        }else if(savedQuery.equals("diy")){
			String s = prefs.getString("ybq","https://");
            webView.loadUrl(s + currentDir);
        }
	}
	
	private void gkx() {
        if (tabCount < maxWebViews) {
            if (labelList != null) {
                currentLabel = labelList.size();
            } else {
                currentLabel = 0;
            }
            addWebView(currentLabel);
        }
    }
	
	private void sfr() {
        toastMessage = "当前正在操作";
        bzytsys();
    }
	
	private void bzywz() {
        Intent intent = new Intent("");
        startActivity(intent);
    }
	
	public final void pdwl(){
        normalPage = true;
        if(currentUrl2.startsWith("file://") & currentUrl2.endsWith(".mht") || currentUrl2.endsWith(".MHT")){
            normalPage = false;
        }
    }
	 
	 private void fcz() {
        menuButton.setOnClickListener(new MainMenuClickListener(this, this));
        searchNextButton.setOnClickListener(new FindPreviousClickListener(this));
        downloadButton.setOnClickListener(new FindNextClickListener(this));
        searchInput.addTextChangedListener(new FindTextWatcher(this));
    }
	
	public final void bzycw(){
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
			ycsrf();
		}
	}

	
	public final void bdp(){
		bottomTextView.setText(currentTitle);
		if(pendingSync){
            syyk();
            pendingSync = false;
        }
		filePrefix2 = okLeftPrefix;
		zszx();
	}

	
	public final void bdq(){
		filePrefix2 = okMarkerA;
		hyzt();
		zszx();
		adpb();
	}
	
	
	private void ycsrf() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

	
	 public final void sbkm(String inputText) {
        int length = inputText.length();
		if(length < 1){
            toastMessage = "没有输入";
            bzytsys();
        }else{
			if((length > 7 && inputText.startsWith("http://") || length > 8 && inputText.startsWith("https://") || length > 11 && inputText.startsWith("javascript:") || length > 7 && inputText.startsWith("file://") || length > 5 && inputText.startsWith("data:"))){
				webView.loadUrl(inputText);
			}else{
				currentDir = inputText;
				snm();
			}
			srtc();
		}
    }
	
	public final void akmTxt(String string) {
        currentFile = new File(getFilesDir().getAbsolutePath() + pathSeparator + historyFileName);
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(currentFile, true)));
            writer.write(string + "\n");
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
	public final void akmTxt() {
        String path = getFilesDir().getAbsolutePath() + pathSeparator + historyFileName;
        try {
            FileReader reader = new FileReader(path);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            String content = "";
            while ((line = bufferedReader.readLine()) != null) {
                content += line + "\n";
            }
            String[] parts = content.split("\n");
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].length() > 0) {
                    parsedKey = parts[i].substring(parts[i].indexOf("<\tbzya>") + 9, parts[i].lastIndexOf("</\tbzyb>"));
                    String temp = parts[i].substring(0, parts[i].indexOf("</\tbzyb>"));
                    String temp2 = parts[i].substring(0 + temp.length(), parts[i].length());
                    parsedValue = temp2.substring(temp2.indexOf("<\tbzyb>") + 9, temp2.lastIndexOf("</\tbzyc>"));
                    webView.evaluateJavascript("javascript:mxw(" + "'" + parsedKey + "'" + ',' + "'" + parsedValue + "'" + "," + "null" + "," + "0" + ");", null);
                }
            }
            currentFile = new File(path);
            FileOutputStream fos = new FileOutputStream(currentFile);
            fos.close();
        } catch (Exception e) {
        }
    }
	 
	 private void qpz(){
		 overlayContainer.setOnClickListener(new SrtcClickListener(this, this));
		 webSettings = webView.getSettings();
		 bookmarkStore = new BrowserDatabase(this);
		 urlInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		 urlInput.addTextChangedListener(new HistorySearchTextWatcher(this));
		 bookmarkList3.setOnItemClickListener(new HistoryItemClickListener(this));
		 bookmarkList3.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
	 }
	 
	 
	public final void jzjs() {
        disableLinksScriptA = "var arr=document.getElementsByTagName('a');for(var i=0;i <arr.leng";
        disableLinksScriptB = "th;i++){ arr[i].setAttribute('rel',arr[i].href);arr[i].removeAttribute('href');}";
        copyText = "var arr=document.getElementsByTagName('a');for(var i=0;i <";
        openText = "arr.length;i++){ if (arr[i].rel) arr[i].setAttribute('href',arr[i].rel);}";
    }
	 

	public final void srtc() {
        if (bookmarkEnabled) {
            bookmarkEnabled = false;
            browseMode = true;
            if (panelMode) {
                menuButton2.setVisibility(View.GONE);
                bookmarkPanel.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new SetIconRunnable(this),400);
            } else {
                menuButton2.setImageResource(2130837546);
            }
            overlayContainer.setVisibility(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            ycsrf();
        }
    }

	@JavascriptInterface
	public void ftion(){
		this.runOnUiThread(new ConditionalRefreshRunnable(this));
	}

	@JavascriptInterface
	public void yszfh(String s){
		this.runOnUiThread(new ApplySettingRunnable(this, s));
	}
	
	@JavascriptInterface
	public void sskq(){
		this.runOnUiThread(new SetDrawerLockRunnable(this));
	}

	@JavascriptInterface
	public void ssgb(){
		this.runOnUiThread(new KqgbRunnable(this));
	}
	
	@JavascriptInterface
	public void smfw(){
		this.runOnUiThread(new QrScanRunnable(this));
	}
	
	@JavascriptInterface
	public void webset(final String s,final String s1,final String s2,final String s3,final String s4,final String s5,final String s6,final String s7){
		this.runOnUiThread(new WebSetRunnable(this,s,s1,s2,s3,s4,s5,s6,s7));
    }
	
	@JavascriptInterface
	public void webapp(final String s,final String s1,final String s2){
		this.runOnUiThread(new WebAppRunnable(this,s,s1,s2));
    }
	
	
	public final void webapk(final String showText,final String downloadUrlText,final String extraHtmlText){
		currentUrl = getExternalCacheDir().getAbsolutePath()+"/webapp";
		Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(2130968598);
		bottomLayout = (LinearLayout) dialog.findViewById(2131492953);
		fssz(bottomLayout);
		nameInput0  		= (EditText) dialog.findViewById(2131492957);
		packageInput		= (EditText) dialog.findViewById(2131492958);
		pageInput 			= (EditText) dialog.findViewById(2131492959);
		pathInput 			= (EditText) dialog.findViewById(2131492961);
		filterInput0 		= (EditText) dialog.findViewById(2131492962);
		buildInput 			= (EditText) dialog.findViewById(2131492960);
		addressInput 		= (EditText) dialog.findViewById(2131492969);
		extraInput 			= (EditText) dialog.findViewById(2131492972);
		commentInput 		= (EditText) dialog.findViewById(2131492956);
		descInput0 			= (EditText) dialog.findViewById(2131492975);
		commentInput0 		= (EditText) dialog.findViewById(2131492966);
		iconView 			= (ImageView) dialog.findViewById(2131492955);
		String kbxq 		= prefs.getString("pdbq", "0");
		String xq 			= kbxq.substring(kbxq.lastIndexOf(">")+1,kbxq.lastIndexOf("<"));
		URL url;
		try {
			url 			= new URL(currentUrl2);
			if(url.getHost().equals((String) hostMap.get(xq))){
				favicon		= webView.getFavicon();
			}else{
				favicon		= null;
			}
		} catch (Exception e) {
			favicon			= null;
		}
		if(favicon !=null){iconView.setImageBitmap(favicon);}
		if (showText.length()<1) {nameInput0.setText(defaultAppName);}else{nameInput0.setText(showText);}
		String shch 		= prefs.getString("webbm", defaultPackage);
		packageInput.setText(shch);
		if(webView.getUrl().startsWith("http://")||webView.getUrl().startsWith("https://")){
			URL url2;
			try {
				url2 		= new URL(webView.getUrl());
				packageInput.setText(url2.getHost());
			if(!isPkg(packageInput.getText().toString())){
				packageInput.setText(shch);
			}
			} catch (Exception e) {}
		}
		if(!TextUtils.isEmpty(backText)){
			packageInput.setText(backText);
		}
		String shcw 		= prefs.getString("webbw", defaultVersion);
		pageInput.setText(shcw);
		if(!TextUtils.isEmpty(forwardText)){
			pageInput.setText(forwardText);
		}
		String shck 		= prefs.getString("webbk", defaultBuild);
		buildInput.setText(shck);
		if(!TextUtils.isEmpty(codeText)){
			buildInput.setText(codeText);
		}
		extraInput.setText(extraHtmlText);
		if (downloadUrlText.length()<1) {addressInput.setText(defaultUrl);}else{addressInput.setText(downloadUrlText);}
		commentInput.setText(homeUrl);
		pathInput.setText(pathText);
		filterInput0.setText(descText);
		commentInput0.setText(menuText);
		descInput0.setText(historyText);
		statusView = (TextView) dialog.findViewById(2131492976);

		if(isReady){
			if(!new File(currentPath).exists()){
				statusView.setText("准备就绪");
			}else{
				statusView.setText(packStatusText);
			}
		}else{
			statusView.setText("正在打包");
		}

		firstFlagKey = "qpno";
   		CheckBox checkbox1 = (CheckBox) dialog.findViewById(2131492963);
		checkbox1.setOnCheckedChangeListener(new QpxsCheckListener(this));
		
		hpnoValue = "hpno";
		CheckBox checkbox2 = (CheckBox) dialog.findViewById(2131492964);
		checkbox2.setOnCheckedChangeListener(new HpxsCheckListener(this));
	
		final TextView  t1 =(TextView) dialog.findViewById(2131492967);
		final TextView  t2 =(TextView) dialog.findViewById(2131492968);
		
		final TextView  t3 =(TextView) dialog.findViewById(2131492970);
		final TextView  t4 =(TextView) dialog.findViewById(2131492971);
		
		final TextView  t5 =(TextView) dialog.findViewById(2131492973);
		final TextView  t6 =(TextView) dialog.findViewById(2131492974);
		
		final TextView  t7 =(TextView) dialog.findViewById(2131492965);
		
		t7.setOnTouchListener(new ButtonTouchListener(this,t7));
   		t7.setOnClickListener(new ManagerOpenClickListener(this, this));
		
		t1.setOnTouchListener(new ButtonTouchListener2(this,t1));
	    if (!showDownloadUrl){
        addressInput.setVisibility(View.GONE);
        t2.setVisibility(View.VISIBLE);
        }
		t1.setOnClickListener(new ToggleGroupTClickListener(this, this, t2));

		t3.setOnTouchListener(new ButtonTouchListener3(this,t3));
		if (!showExtraInput){
        extraInput.setVisibility(View.GONE);
        t4.setVisibility(View.VISIBLE);
        }
		t3.setOnClickListener(new ToggleGroupUClickListener(this, this, t4));
		
		t5.setOnTouchListener(new ButtonTouchListener4(this,t5));
		if (!showTagInput){
        descInput0.setVisibility(View.GONE);
        t6.setVisibility(View.VISIBLE);
        }
		t5.setOnClickListener(new ToggleGroupVClickListener(this, this, t6));

		Button apkbtn1 = (Button) dialog.findViewById(2131492977);
		final Button apkbtn2 = (Button) dialog.findViewById(2131492978);
		Button apkbtn3 = (Button) dialog.findViewById(2131492979);
		
		((ImageButton) dialog.findViewById(2131492954)).setOnClickListener(new DismissAndClearClickListener(this, this, dialog));
		iconView.setOnClickListener(new IconClickListener(this,this));

		apkbtn1.setOnClickListener(new ApkInstallClickListener(this,this));
		apkbtn2.setOnLongClickListener(new ClearFieldsLongClickListener(this));
		apkbtn2.setOnClickListener(new ApkPackClickListener(this,this));
		apkbtn3.setOnClickListener(new ApkShareClickListener(this, this));
		dialog.setOnCancelListener(new DialogCancelListener(this));
		dialog
				.show();
    }

	public final void bzkb() {
        homeUrl = "";
        backText = "";
        forwardText = "";
        codeText = "";
        pathText = "";
        descText = "";
        menuText = "";
        historyText = "";
    }
	
	public static String encode(String str){  
        byte[] bstr = str.getBytes();  
        for (int i = 0; i < bstr.length; i++) {  
            bstr[i] += 2;  
        }  
        return new String(bstr);  
    } 
	 
		
}
