package mt.bzyapp.browser;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
import unnamed.WebLabel;
import unnamed.QrCodeGenerator;
import unnamed.CipherUtil;
import unnamed.BrowserDatabase;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener, View.OnClickListener, View.OnTouchListener{
    public static boolean connected=false;
    private String pageTextScript;
    public LinearLayout recordsLayout;
    public String toastMessage;
    public SharedPreferences prefs;
    public int bytesCounter;
    public BrowserDatabase bookmarkStore;
    private Cursor cursor;
    public CipherUtil bookmarkStore2;
    public String lastQuery;
    private File picDir;
    private File picFile;
    public boolean saveToGallery;
    public ArrayList<WebLabel> labelList;
    public ArrayList<TextView> tabViews;
    private View recordsView;
    private LinearLayout container;
    public ViewGroup webContainer;
    public ViewGroup bottomBar;
    public WebView webView;
    public int currentLabel;
    private String favName;
    private String favUrl;
    public boolean recordsPending;
    private boolean rationaleShown;
    public EditText addressInput;
    public String pageText;
    private TextToSpeech tts = null;
    private int requestCode=10000;
    public boolean cacheEnabled=true;
    public boolean htmlEscape=true;
    public boolean ttsAutoplay=true;
    public String homeUrl2="file:///android_asset/bzyapp.html";
    public boolean darkModeEnabled=false;
    private boolean historyLoaded=false;
    public boolean wtmEnabled=true;
    public String jsFlagName="";
    private String dialogTitle="";
    private String positiveText="";
    private String neutralText="";
    public String pathSeparator="/";
    public String currentUrl2=homeUrl2;
    public String currentTitle="";
    public String bookmarkFileName2="收藏书签.htm";
    public String appDataDir=Environment.getExternalStorageDirectory().getAbsolutePath()+"/MTLLQ/";
    /**
     * Toggles playback. If speech is playing, it stops and the engine is shut down, and a
     * shut-down TextToSpeech cannot be used again. If nothing is playing, only the autoplay flag
     * is set.
     */
    public final void tzld() {
	if (tts.isSpeaking()) {
	    ttsAutoplay=false;
	    tts.stop();
	    tts.shutdown();
	} else {
	    ttsAutoplay=true;
	}
    }
	public final void wxts() {
		toastMessage = "编辑标识模式";
		bzytsys();
	} 
	public final void wtm() {
	// A missing "firmt" counts as true, so sib runs by default.
	boolean firstMode = prefs.getBoolean("firmt", true);
	if ((Boolean) new Boolean(firstMode)) {
	    sib();
	} else {
	    sia();
	}
	}
	private void sia() {
	wtmxx();
	wtmEnabled=false;
	}
	public final void sib() {
	wtmss();
	wtmEnabled=true;
	}
	//从收藏书签文件读取链接并导入书签数据库。
	private void hqcy() {
	bookmarkStore=new BrowserDatabase(this);
	try {
	    File file=new File(appDataDir+bookmarkFileName2);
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
		// pattern ignores case, which lets it read the upper-case A HREF tags that rjcy writes.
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
	public final void sqwm(String content) {
	Dialog dialog=new Dialog(this);
	dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(2130968599);
	fssz((LinearLayout) dialog.findViewById(2131492980));
	EditText qrText=(EditText) dialog.findViewById(2131492982);
	ImageView qrImage=(ImageView) dialog.findViewById(2131492983);
	// The QR bitmap is 800 by 800. When generation returns null, the field is left empty and
	// qrText goes to ActivityFocusRunnable 200 ms later, after the dialog is shown.
	Bitmap bitmap=QrCodeGenerator.createQRCode(content, 800, 800, (Bitmap) null);
	if (bitmap != null) {
	    qrText.setText(content);
	    qrImage.setImageBitmap(bitmap);
	} else {
	    new Handler().postDelayed(new ActivityFocusRunnable(this, qrText), 200);
	}
	Button generateButton=(Button) dialog.findViewById(2131492985);
	Button saveButton=(Button) dialog.findViewById(2131492984);
	Button copyButton=(Button) dialog.findViewById(2131492986);
	ScrollView scrollView=(ScrollView) dialog.findViewById(2131492981);
	ImageButton closeButton=(ImageButton) dialog.findViewById(2131492954);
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
	if (Build.VERSION.SDK_INT >= 24) {
	    intent.putExtra(Intent.EXTRA_STREAM,
		    FileProvider.getUriForFile(this, getPackageName()+".fileProvider", file));
	} else {
	    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
	}
	startActivity(Intent.createChooser(intent, "分享图片"));
	}
	//保存图片到相册，或写入缓存后分享。
	public final void bzycode(ImageView imageView) {
	// The old cache is dropped first so the bitmap reflects the image shown now, not one cached
	// earlier.
	imageView.destroyDrawingCache();
	imageView.buildDrawingCache();
	Bitmap drawingCache=imageView.getDrawingCache();
	ByteArrayOutputStream stream=new ByteArrayOutputStream();
	drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, stream);
	byte[] bytes=stream.toByteArray();
	if (saveToGallery) {
	    picDir=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"
		    +Environment.DIRECTORY_PICTURES+"/MTLLQ/");
	    sdbzy(picDir);
	    // sas must run before picFile is built, since the file name is read from jsFlagName.
	    sas();
	    picFile=new File(picDir, jsFlagName+".jpg");
	} else {
	    picDir=new File(getExternalCacheDir().getAbsolutePath()+pathSeparator);
	    sdbzy(picDir);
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
		bzytsys();
	    } else {
		sharePic(getExternalCacheDir().getAbsolutePath()+pathSeparator+"qrcode.jpg");
	    }
	} catch (Exception e) {
	    if (saveToGallery) {
		toastMessage="保存失败";
		bzytsys();
	    } else {
		toastMessage="分享失败";
		bzytsys();
	    }
	}
	}
	/**
	 * Creates the directory, along with any missing parents, unless a regular file already
	 * occupies that path.
	 */
	private void sdbzy(File dir) {
	if (!dir.isFile()) {
	    dir.mkdirs();
	}
	}
	/**
	 * &amp; is replaced last, so an encoded "&amp;lt;" decodes to the literal "&lt;" rather than
	 * to "<". This undoes the TextUtils.htmlEncode used on export.
	 */
	private static String htmlDecode(String text) {
	return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
		.replace("&#39;", "'").replace("&amp;", "&");
	}
	//把书签数据库导出为收藏书签HTML文件。
	public final void rjcy() {
	StringBuffer buffer=new StringBuffer();
	cursor=bookmarkStore.getAllFavorites();
	cursor.moveToFirst();
	while (!cursor.isAfterLast()) {
	    favName=cursor.getString(cursor.getColumnIndexOrThrow("name"));
	    favUrl=cursor.getString(cursor.getColumnIndexOrThrow("url"));
	    buffer.append("\n<A HREF=\""+TextUtils.htmlEncode(favUrl)+"\">"+TextUtils.htmlEncode(favName)+"</A>");
	    cursor.moveToNext();
	}
	String html="<STYLE>A{WORD-WRAP:BREAK-WORD;WHITE-SPACE:PRE-LINE;}</STYLE>\n<META NAME=\"VIEWPORT\" CONTENT=\"WIDTH=DEVICE-WIDTH, INITIAL-SCALE=1.0, USER-SCALABLE=NO\">"
		+buffer.toString();
	try {
	    File file=new File(appDataDir+bookmarkFileName2);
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
	public final void rjcw(String url) {
	cursor=bookmarkStore.getAllFavorites();
	cursor.moveToFirst();
	while (!cursor.isAfterLast()) {
	    String rowUrl=cursor.getString(cursor.getColumnIndexOrThrow("url"));
	    String rowId=cursor.getString(cursor.getColumnIndexOrThrow("_id"));
	    if (url.equals(rowUrl)) {
		bookmarkStore.deleteFavorite(rowId);
	    }
	    cursor.moveToNext();
	}
	}
	//删除当前网址的旧历史记录后重新添加。
	public final void rjcm() {
	cursor=bookmarkStore.getAllHistories();
	cursor.moveToFirst();
	while (!cursor.isAfterLast()) {
	    String rowUrl=cursor.getString(cursor.getColumnIndexOrThrow("url"));
	    String rowId=cursor.getString(cursor.getColumnIndexOrThrow("_id"));
	    if (currentUrl2.equals(rowUrl)) {
		bookmarkStore.deleteHistory(rowId);
	    }
	    cursor.moveToNext();
	}
	// The pattern has no padding: the full year, then month and day with one or two digits each.
	// The result is parsed as a long.
	String date=new SimpleDateFormat("yMd", Locale.CHINA).format(new Date()).toString();
	bookmarkStore.addHistory(currentTitle, currentUrl2, Long.parseLong(date));
	}
	/**
	 * Below API 23 permissions are granted at install, so bookmarks are loaded with no runtime
	 * check.
	 */
	private void sxm() {
	if (Build.VERSION.SDK_INT >= 23) {
	    xkhm();
	} else {
	    historyLoaded=true;
	    hqcy();
	}
	}
	/**
	 * lastQuery must be non-null here. "1" and "2" open the permission dialog with different text.
	 * "3" loads bookmarks only when storage is granted. Any other value does nothing.
	 */
	private void xkhm() {
	// This list matches the one requested in Backup. If one changes, the other must change too, or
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
	    hqcy();
	} else if (lastQuery.equals("1")) {
	    sfkg();
	} else if (lastQuery.equals("2")) {
	    sfkg();
	} else if (lastQuery.equals("3")) {
	    historyLoaded=true;
	    hqyc();
	}
	}
	//网页JS弹出窗口的通用使用方法。
	public void yhys(String alertUrl) {
		final WebView browser = new WebView(this);
		browser.loadUrl(alertUrl);
		this.fsfz(browser);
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
    private void fsfz(WebView alertView) {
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
    
    public final void sfkg() {
     LayoutInflater factory=LayoutInflater.from(MainActivity.this);
     final View textEntryView=null;
     final View textEntryView2;
	if (lastQuery.equals("1")) {
		dialogTitle="欢迎使用";
		positiveText="同意并授权";
		neutralText="不同意退出";
		textEntryView2=factory.inflate(R.layout.faq,null);
		final TextView tag= textEntryView2.findViewById(R.id.tag);
        	final TextView dialogtext= textEntryView2.findViewById(R.id.dialogText);
        	tag.setText("使用完整的功能需要允许以下权限\n");
        	dialogtext.setText("\n"+"使用"+getString(R.string.app_name)+"前请仔细阅读并同意");
		final TextView quoteOpen=textEntryView2.findViewById(2131492907);
        	final TextView userAgr=textEntryView2.findViewById(R.id.userAgr);
        	final TextView quoteMiddle=textEntryView2.findViewById(2131492909);
        	final TextView prvatePloy=textEntryView2.findViewById(R.id.prvatePloy);
        	final TextView quoteClose=textEntryView2.findViewById(2131492911);
        	quoteOpen.setText("《");
        	userAgr.setText("用户协议");
        	quoteMiddle.setText("》和《");
        	prvatePloy.setText("隐私政策");
        	quoteClose.setText("》");
		if(!this.darkModeEnabled){
		userAgr.setBackgroundResource(R.drawable.button_bgcolor_day);
		prvatePloy.setBackgroundResource(R.drawable.button_bgcolor_day);
		}else{
		userAgr.setBackgroundResource(R.drawable.button_bgcolor_night);
		prvatePloy.setBackgroundResource(R.drawable.button_bgcolor_night);
		}
		userAgr.setOnClickListener(new UserAgreementClick(this,this));
		prvatePloy.setOnClickListener(new PrivacyPolicyClick(this,this));
	} else if (lastQuery.equals("2")) {
		dialogTitle="需要权限";
		positiveText="允许授权";
		neutralText="不在显示";
		textEntryView2=factory.inflate(R.layout.dialog_activity,null);
	} else {
		textEntryView2=textEntryView;
	}
    	final TextView t1= textEntryView2.findViewById(R.id.wclj);
    	final TextView t2= textEntryView2.findViewById(R.id.t2);
    	final TextView t3= textEntryView2.findViewById(R.id.t3);
    	final TextView t4= textEntryView2.findViewById(R.id.t4);
    	final TextView t5= textEntryView2.findViewById(R.id.t5);
    	final TextView t6= textEntryView2.findViewById(R.id.t6);
    	final TextView t7= textEntryView2.findViewById(R.id.t7);
    	final TextView t8= textEntryView2.findViewById(R.id.t8);
    	t1.setText("存储空间");
    	t2.setText("下载文件 保存图片\n");
    	t3.setText("位置信息");
    	t4.setText("为网站提供位置信息\n");
    	t5.setText("相机");
 	t6.setText("扫描二维码 网站调用你的相机\n");
    	t7.setText("麦克风");
    	t8.setText("网站调用你的麦克风");
	AlertDialog.Builder booksDbBackup=new AlertDialog.Builder(MainActivity.this);
	booksDbBackup.setCancelable(false);
	booksDbBackup.setTitle(dialogTitle);
	booksDbBackup.setView(textEntryView2);
	booksDbBackup.setPositiveButton(positiveText, new BackupClick(this));
	booksDbBackup.setNeutralButton(neutralText, new ExitOrRestartClick(this));
	booksDbBackup.show();
	 }
	 
	 
	public final void qxts() {
      AlertDialog.Builder permissionWarn=new AlertDialog.Builder(this);
	permissionWarn.setCancelable(false);
	permissionWarn.setMessage("不在显示后 部分功能可能无法使用 如需要使用相应功能 请手动开启权限");
	permissionWarn.setPositiveButton("确定", new NeverShowNoticeClick(this));
	permissionWarn.setNegativeButton("取消", new MainDialogClickListener(this));
	permissionWarn.show();
	}    
    
    public final void Backup() {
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
                this.rationaleShown=true;
            	for (int i=0; i < grantResults.length; i++) {
                	if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    	//被拒绝授予权限
				boolean userNoticed = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    	if (!userNoticed) {	
                        	if (this.rationaleShown) {
				this.rationaleShown=false;
                            	toastMessage="检查权限是否允许";
                            	bzytsys();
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
            	Backup();
            }
		// These run for every result with this request code. hqyc loads bookmarks only if storage
		// was granted.
		syyk();
		hqyc();
        }
    }
	public final void hqyc() {
	boolean storageGranted = this.checkPermissionAllGranted(new String[] { 
        			   Manifest.permission.READ_EXTERNAL_STORAGE,
                       Manifest.permission.WRITE_EXTERNAL_STORAGE});
	if (storageGranted) {
	hqcy();	
	}
	}	
	public final void syyk() {
	recordsPending=false;
	bzygx();		
	}
	//生成12位随机小写字母作为图片文件名。
	public final void sas() {
		jsFlagName="";
		for (int i=0; i < 12; i++) {
			int code=(int)(Math.random() * 26 + 97);
			jsFlagName+=(char)code;
		}
	}
	/**
	 * With htmlEscape on, the page text is set as the textContent of a temporary div and read back
	 * as innerHTML. This turns <, > and & into entities before the text reaches
	 * window.mthtml.zrkd. When cacheEnabled is false, myx runs instead.
	 */
	public final void hqwb() {
	if (cacheEnabled) {
	String burl="ray=new Array('div','span','p','li','em','ul','ol');var ";
	if (htmlEscape) {
	pageTextScript="function HTMLEncode(html) {var temp = document.createElement('div');(temp.textContent != null) ? (temp.textContent = html) : (temp.innerText = html);var output = temp.innerHTML;temp = null;return output;}"
	+"var tagText =s;"+"window.mthtml.zrkd(HTMLEncode(tagText));";
	} else {
	pageTextScript="window.mthtml.zrkd(s);";
	}
	String jsbtext = ""
	+"javascript:" 
	+"var "+burl
	+"xbd=document.getElementsByTagName"
	+"(ray[i]);for(var i=0; i < xbd.length; i++);" 
	+"var s=document.body.innerText;"
	+pageTextScript;
        webView.evaluateJavascript(jsbtext, null);
	} else {
	myx();
	}
}
    private void initView() {
        	ConnectivityManager cm=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        	// connected reflects the network state only at this moment.
        	NetworkInfo info = cm.getActiveNetworkInfo();
        	if (info != null && info.isConnected()) {
		connected=true;
	} else {
		connected=false;
	}
        CipherUtil.algorithm="DES";
        CipherUtil.radix=18;
        bookmarkStore2=new CipherUtil("");
        NetWork receiver = new NetWork() ;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(receiver, filter);
        labelList=new ArrayList<WebLabel>();
        webContainer=(ViewGroup) findViewById(R.id.webContainer);
        bottomBar = (ViewGroup) findViewById(R.id.bottomBar);
        currentLabel=0;
        tabViews=new ArrayList<TextView>();        
        addWebView(currentLabel);
        webView.loadUrl(homeUrl2);
        initRecordsView();
        recordsLayout=findViewById(R.id.readerOrTab);
        // A missing "firtx" counts as false, so the records layout stays hidden until that flag is
        // stored as true.
        boolean secondRun = prefs.getBoolean("firtx", false);
        if (!(Boolean) new Boolean(secondRun)) {
        recordsLayout.setVisibility(View.GONE);
        }
	container=findViewById(R.id.listContainer);
	container.addView(recordsView);
 
    }
}
