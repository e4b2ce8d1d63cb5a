package mt.bzyapp.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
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

public class MainActivity extends Activity implements TextToSpeech.OnInitListener, View.OnClickListener, View.OnTouchListener{

	public String currentUrl3;
	public File currentFile;
	public int bytesCounter;
	public String toastMessage;
	public String fileDirectory;
    public String fileExtension;
    public boolean inForeground;
	
	private RelativeLayout rootLayout;
	private View customView;
    public ViewGroup contentContainer, webContainer;
    private FrameLayout customViewContainer;
	private WebChromeClient.CustomViewCallback customViewCallback;
	protected static final FrameLayout.LayoutParams fullLayoutParams;

    public WebView webView;
    public WebSettings webSettings2;
    public ProgressBar progressBar;
    private TextToSpeech tts = null;
    
    private Handler delayHandler;
    private Runnable delayedTask;
    
    public boolean isLoading = false;
    public boolean isLightMode = true;//白夜模式
    private boolean isDarkTheme = true;
    public boolean darkModeEnabled = false;
    
    public SharedPreferences prefs;
    
    public String pathSeparator = "/";
    public String bookmarkFileName = "xkqg.yzb";
    public String dataFileB = "axns.zby";

    public TextView pageCountView;
    public TextView bottomTextView;
    public TextView statusView2;
    public LinearLayout bookmarkPanel;
    public EditText searchInput;
    public EditText addressInput;
    private ImageButton homeButton;
    private ImageButton backButton2;
    private ImageButton forwardButton;
    public ImageButton forwardButton2;
 	private ImageButton searchNextButton;
    private ImageButton downloadButton;
    private ImageButton menuButton;
    
    @JavascriptInterface
    public void savefile(String str, String data) {
      byte[] bytes2 = null;
      if (!TextUtils.isEmpty(data)) {
        try {
            data = data.split(",")[1];
        } catch (Exception e) {}
    	if (isBase64(data)) {
    		try {
            bytes2 = Base64.decode(data.getBytes("UTF-8"),Base64.NO_WRAP);
            for (int i = 0; i < bytes2.length; i++) {
                if (bytes2[i] < 0)
                bytes2[i] = (byte) (bytes2[i] + 256);
            }
    		} catch (Exception e) {}
        }
        try {
           File file =new File(str);
            if (!file.exists()) {
                File dir = new File(file.getParentFile().toString());
                dir.mkdirs();
            } else {
                file.delete();
            }
            FileOutputStream fout = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fout);
            bos.write(bytes2);
            bos.close();
            fout.close();
        } catch (Exception e) {}
      } else {
        File file =new File(str);
        if (!file.exists()) {
          file.mkdirs();
        }
      }
    }
    
    @JavascriptInterface
    public void awayfile(String str) {
        File file =new File(str);
        if (file.isDirectory()) {
            FolderFile(file);
        } else if (file.isFile()) {
            file.delete();
        }
    }
    
    @JavascriptInterface
    public String listfile(String str) {
        String listfile = null;
       File file =new File(str);
        if (file.exists()) {
            if (file.isDirectory()) {
                try {
                    File[] files = file.listFiles();
                    if (files.length > 0) {
                    	listfile = "";
                        for(int i = 0;i < files.length; i++){
                            file = new File(files[i].toString());
                            String filename2 = files[i].getName();
                            if(file.isDirectory()){
                                filename2 += "/" + "\\";
                            } else {
                                filename2 += "\\";
                            }  
                            listfile += filename2;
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

    private void FolderFile(File file) {
    try {
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            File child = files[i];
            if (child.isFile()) {
                child.delete();
            } else if (child.isDirectory()) {
                FolderFile(child);
            }
        }
        file.delete();
    } catch (Exception e) {}
    }
    
    @JavascriptInterface
    public void details() {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.parse(new StringBuffer().append("package:").append(getPackageName()).toString()));
        startActivity(localIntent);
    }
    
    @JavascriptInterface
    public void shine(boolean keepscreenon) {
        runOnUiThread(new KeepScreenOnRunnable(this, keepscreenon));
    }
    
    @JavascriptInterface
    public void screen(boolean landscape) {
        if(landscape) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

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
    	this.runOnUiThread(new UrlActionRunnable(MainActivity.this, url));
    }
    
    public final void whms() {
    	boolean isWhiteMode = prefs.getBoolean("firwh", true);
    	if(isWhiteMode) {
    		isLightMode = true;
    		progressBar.setBackgroundColor(Color.parseColor("#DBDBDB"));
    	} else {
    		isLightMode = false;
    		progressBar.setBackgroundColor(Color.parseColor("#FF687A"));
    	}
    }
    
    public final void sdtp(String url) {
        if (!sdfwb(url)) {
            addTxtb(url);
        }
    }
    
    public void sdtq(String iBlockedUrl) {
        iBlockedUrl = iBlockedUrl.replace("\n", "");
        sdtp(iBlockedUrl);
        toastMessage = "拦截成功";
        bzytsys();
    }
    
    public final void qbtp() {
	    String javascript = "javascript:"
		+ "var c=document.getElementsByTagName('img');var v=[];for(i=0;"
		+ "i<c.length;i++){v.push(c[i].src);}var str=v.join('·');window.mthtml.statp(str);";
	    webView.evaluateJavascript(javascript, null);    
	}
	
	public final void download(String lj1) {
        try {
           URL url= new URL(lj1);
           InputStream inputStream = url.openConnection().getInputStream();
            String path = new StringBuffer()
			.append(new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/")
                    .toString()).append(Environment.DIRECTORY_PICTURES).append("/MTLLQ/")
                    .toString();
            File dir = new File(path);
            if (!dir.exists())
                dir.getParentFile().mkdirs();
            String filePath = new StringBuffer().append(new StringBuffer().append(path).append(System.currentTimeMillis()).toString())
                    .append(fileExtension)
                    .toString();
            File file =new File(filePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            } else {
                file.delete();
            }
           byte[] byteArr =new byte[1024];
            int iNumber= 0;
            OutputStream outputStream =new FileOutputStream(filePath);
            while ((iNumber= inputStream.read(byteArr)) !=-1){
                outputStream.write(byteArr, 0, iNumber);
            }
            outputStream.close();
            inputStream.close();
            save(dir);
        } catch (Exception e) {
            bxyv();
        }
    }

    public boolean base64ToFile(String data) {
        byte[] bytes = null;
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
        	String path = new StringBuffer()
			.append(new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/")
        			.toString()).append(fileDirectory).append("/MTLLQ/")
                    .toString();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.getParentFile().mkdirs();
            }
            String filePath = new StringBuffer().append(new StringBuffer().append(path).append(System.currentTimeMillis()).toString())
                    .append(fileExtension)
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
            bxyv();
            return false;
        }
    }
    
    private void save(File pathname) {
        runOnUiThread(new SaveFileSuccessRunnable(this, pathname));
    }
    
    private void bxyv() {
        runOnUiThread(new SaveFailedRunnable(this));
    }
    
    private void hyzt() {
        if(Build.VERSION.SDK_INT<29&&darkModeEnabled) {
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
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
						View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decorView.setSystemUiVisibility(uiOptions);
		decorView.setOnSystemUiVisibilityChangeListener(new HideNavigationListener(MainActivity.this, decorView, uiOptions));
	}
	
	private void showNavigationBar() {
		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOptions);
		decorView.setOnSystemUiVisibilityChangeListener(null);
		fgh();
	}
    
    private void fgh() {
		int orientation = MainActivity.this.getResources().getConfiguration().orientation;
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
		ztlys();
	}

	public final void showCustomView(View customView, WebChromeClient.CustomViewCallback requestedCustomViewCallback) {
		// if there is already an item in full screen, notify WebCore and do nothing
		if (this.customView != null) {
			requestedCustomViewCallback.onCustomViewHidden();
			return;
		}

		getWindow().getDecorView();
		FrameLayout decor = (FrameLayout) getWindow().getDecorView();
		customViewContainer = new CustomViewFrame(this);
		customViewContainer.addView(customView, fullLayoutParams);
		decor.addView(customViewContainer, fullLayoutParams);
		this.customView = customView;
		setStatusBarVisibility(false);
		customViewCallback = requestedCustomViewCallback;
		webContainer.setVisibility(View.GONE);
		hideNavigationBar();
	}

	public final void hideCustomView() {
		webContainer.setVisibility(View.VISIBLE);
		if (customView == null) return;		
		setStatusBarVisibility(true);
		FrameLayout decor = (FrameLayout) getWindow().getDecorView();
		decor.removeView(customViewContainer);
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
		int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN; 
		getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	public final void tszd() {
		Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);       
    }
    
    public final void myx() {
        toastMessage = "没有内容";
        bzytsys();
    }
    
    public final void myw() {
        toastMessage = "没有网络";
	    bzytsys();
    }
    
    @JavascriptInterface
    public void sethtml(String str, String data, boolean isMain) {
    	this.runOnUiThread(new LoadHtmlRunnable(MainActivity.this, isMain, str, data));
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
    
    public final void lda() {
        tts = new TextToSpeech(this, this);             
    }
   
    public String Namenk(String url) {
        currentUrl3 = url;
    	String origin = null;
        try {
            URL url2 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url2.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            int code = conn.getResponseCode();
            if(code == 200) {
                origin = conn.getHeaderField("Content-Disposition");
                if (origin != null && origin.length() >= 1) {
                    origin = URLUtil.guessFileName(url, origin, null);
                    origin =URLDecoder.decode(origin, "UTF-8");
                    ave(origin);
                } else {
                    origin = URLUtil.guessFileName(url, null, null);
                    origin = URLDecoder.decode(origin, "UTF-8");
                    ave(origin);
                }
            } else {
                aved();
            }
        } catch (Exception e) {
            aved();
        }
        return origin;
    }
    
    private void ave(String origin) {
    	if(inForeground) {
    		this.runOnUiThread(new DownloadRunnable(MainActivity.this,origin));
    	} else {
    		new Thread(new ImageDownloadRunnable(MainActivity.this,origin)).start();
    	}
    }
    
    private void aved() {
        runOnUiThread(new ImageSaveFailedRunnable(this));
    }
    
    public final void wtmss() {
    	boolean isChecked = prefs.getBoolean("firsm", true);
    	if(isChecked) {
    		webSettings2.setUserAgentString(null);
    	} else {
    		String userAgent = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/49.0.2623.87 Safari/537.36";
    		webSettings2.setUserAgentString(userAgent);
    	}
    }
    
    public final void wtmxx(){
    	String currentUA = prefs.getString("uab", null);
		webSettings2.setUserAgentString(currentUA);
    }
    
    public final void ztlys() {
        try{
		    delayHandler.removeCallbacks(delayedTask);
		} catch (Exception ex){}
		delayHandler = new Handler();
		delayedTask = new PageLoadCheckRunnable(MainActivity.this);
		delayHandler.postDelayed(delayedTask, 100);
	}
    	
	public void bsx() {
		try{
		    Bitmap bm = getBitmapFromView(rootLayout);
		    if (bm != null) {
            	int pixelColor = bm.getPixel(getWindowManager().getDefaultDisplay().getWidth() / 2, 10);
            	int red = Color.red(pixelColor); 
            	int green = Color.green(pixelColor); 
            	int blue = Color.blue(pixelColor); 
            	if ((red > 200) && (green > 200) && (blue > 200)) {         		
             	    isDarkTheme = false;
             	    yskz();
             	    pageCountView.setTextColor(Color.parseColor("#000000"));
        		    bottomTextView.setTextColor(Color.parseColor("#000000"));
        		    statusView2.setTextColor(Color.parseColor("#000000"));
            	    searchInput.setTextColor(Color.parseColor("#000000"));
            	    searchInput.setHintTextColor(Color.parseColor("#000000"));
            	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View decorView = getWindow().getDecorView();
                        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                        decorView.setSystemUiVisibility(uiOptions);
	                }
		        } else {
             	    isDarkTheme = true;
             	    yskz();
             	    pageCountView.setTextColor(Color.parseColor("#ffffff"));
        		    bottomTextView.setTextColor(Color.parseColor("#ffffff"));
        		    statusView2.setTextColor(Color.parseColor("#ffffff"));
            	    searchInput.setTextColor(Color.parseColor("#ffffff"));
            	    searchInput.setHintTextColor(Color.parseColor("#ffffff"));
            	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View decorView = getWindow().getDecorView();
                        decorView.setSystemUiVisibility(0);
	                }
		        }
		        
		        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
		            setWindowStatusBarColor(pixelColor);
		            getWindow().setNavigationBarColor(pixelColor);
		        }
		        
		        bookmarkPanel.setBackgroundColor(pixelColor);
		        contentContainer.setBackgroundColor(pixelColor);
		        getWindow().getDecorView().setBackgroundColor(pixelColor);
		        
                bm.recycle();
            }
		} catch(Exception ex){}
	}
	
    private void yskz() {
        hbsz(homeButton);
        hbsz(backButton2);
        hbsz(forwardButton);
        hbsz(forwardButton2);
        hbsz(searchNextButton);
        hbsz(downloadButton);
        hbsz(menuButton);
	}
   
	private void setWindowStatusBarColor(int color) {
        try {    
            Window window = getWindow();    
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);    
                              
        } catch (Exception e) {
    	    
        }
    }
	    
	private Bitmap getBitmapFromView(View view) {
	    int height = view.getHeight()/2;
	    int width = view.getWidth();
	    Bitmap.Config bc = Bitmap.Config.RGB_565;
	    Bitmap bitmap = Bitmap.createBitmap(width, height, bc);
	    try {
	        Canvas canvas = new Canvas(bitmap);
	        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
	        Drawable bgDrawable = view.getBackground();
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
	
	public final void zkg() {
        isLoading = false;
    }
    
    public final void addTxta(String event) {
        currentFile = new File(
        new StringBuffer()
                .append(new StringBuffer()
                    .append(this.getFilesDir()
                    .getAbsolutePath())
                    .append(pathSeparator).toString())
                    .append(bookmarkFileName).toString());
        BufferedWriter writer = null;
        try {
        	writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(currentFile, true)));
        	String data = new StringBuffer().append(event).append("\n").toString();
            writer.write(data);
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
    
    public final void addTxtb(String event) {
        currentFile = new File(
        new StringBuffer()
                .append(new StringBuffer()
                    .append(this.getFilesDir()
                    .getAbsolutePath())
                    .append(pathSeparator).toString())
                    .append(dataFileB).toString());
        BufferedWriter writer = null;
        try {
        	writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(currentFile, true)));
        	String	data = new StringBuffer().append(event).append("\n").toString();
            writer.write(data);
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
    
    public final boolean sdfwa(String event) {
        currentFile = new File(
        new StringBuffer()
                .append(new StringBuffer()
                    .append(this.getFilesDir()
                    .getAbsolutePath())
                    .append(pathSeparator).toString())
                    .append(bookmarkFileName).toString());
        try {
            FileReader fileReader = new FileReader(currentFile);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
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
}
