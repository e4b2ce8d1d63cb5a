package mt.bzyapp.browser;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.RecordsAdapter;
import unnamed.RecordsTitleClickListener;
import unnamed.TabLongClickListener;
import unnamed.CloseAllConfirmListener;
import unnamed.WebLabel;
import unnamed.RecordsStore;

// This part of MainActivity covers the tab (label) strip, the records list
// and the navigation state, plus the JavaScript bridge methods offered to pages.
// Members used here that are declared in other parts of the class:
//   public final void txsg()
//   private void xtsg()
//   public final void tbx()
//   public final void tzld()
//   private boolean checkPermissionAllGranted(String[] ss)
//   public boolean base64ToFile(String s)
//   public final void ztlys()
//   public final void pdwl()
//   private void ycsrf()
//   public void wlzt()
//   public final void hqzd()
//   public final void bzytsys()
public class MainActivity extends Activity implements TextToSpeech.OnInitListener,View.OnClickListener,View.OnTouchListener{
    public String toastMessage;
    public ArrayList<WebLabel> labelList;
    public ViewGroup webContainer;
    public int currentLabel;
    public WebView webView;
    public EditText addressInput;
    public String appTitle;
    public boolean darkModeEnabled=false;
    public boolean speakEnabled=false;
    public String home_url = "file:///android_asset/bzyapp.html";
    public String currentUrl2 =home_url;
    public String currentTitle="";
    public DrawerLayout drawerLayout;
    public ViewGroup bottomBar;
    public RelativeLayout bottomBar2;
    public ArrayList<TextView> tabViews;
    public static int tabCount;
    public TextView pageCountView;
    public TextView bottomTextView;
    public ImageButton forwardButton2;
    private ImageButton backButton2;
    private ImageButton forwardButton;
    private ImageButton homeButton;
    public SharedPreferences prefs;
    public String file_ext;
    public String file_category;
    public String file_dir;
    public int bytLen;
    private String pref_name = "bzyspa";
    private String secondary_pref_name = "bzyspb";
    public RecordsAdapter bookmarkManager;
    private ListView bookmarkList3;
    private View recordsView;
    public TextView counterView;
    public RecordsStore fileBrowser;
    public List<String> fileList3;
    public List<String> recentFiles;
    public LinearLayout emptyRecordsLayout;
    public LinearLayout recordsLayout;

    public final void addLable(){
        if (labelList != null) 
            this.currentLabel = this.labelList.size();
        else
            this.currentLabel = 0;
        addWebView(currentLabel);
        webView.loadUrl(home_url);
    }

    public final void addWebView(int currentLabel){
        WebLabel label=new WebLabel(this,this);
        label.setLabelIndex(currentLabel);
        this.webView=label.getWebView();
        this.webContainer.removeAllViews();
        this.webContainer.addView(this.webView);
        this.labelList.add(currentLabel,label);
        this.webView.setTag(new Integer(currentLabel));
        TextView textView=new TextView(this);
        textView.setText("没有标题");
        textView.setTag(new Integer(currentLabel));
        textView.setOnClickListener(this);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setGravity(16);
        textView.setTextSize(22);
        textView.setOnLongClickListener(new TabLongClickListener(this));
        bottomBar.addView(textView,currentLabel);
        tabViews.add(textView);
        bqpb(currentLabel);
        for (int i = 0; i < tabViews.size(); i++) {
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
        for (int i= 0;i<labelList.size(); i++) {
          if (i==currentLabel) {
              labelList.get(i).getWebView().onResume();
          }
          else {
            labelList.get(i).getWebView().onPause(); 
          }
        }
        tabCount++;
        pageCountView.setText(String.valueOf(tabCount));
        hgnm();
    }
    
    private void hgnm(){
        wlzt();
        if (darkModeEnabled==false) {
            xtsg();
        }
        else {
            txsg();
        }
    }

    private void initRecordsView() {
        this.recordsView=LayoutInflater.from(this).inflate(R.layout.home2_layout2,null);
        this.bookmarkList3=(ListView)recordsView.findViewById(R.id.home2ListView3);
        this.counterView=(TextView)recordsView.findViewById(R.id.home2TextView3);
    }
    private void initData() {
        this.fileBrowser=new RecordsStore(this);
        this.recentFiles=new ArrayList<String>();
        this.fileList3=new ArrayList<String>();
        this.fileList3.addAll(this.fileBrowser.getRecordsList());
        reversedList();
    }
    private void bindAdapter() {
        this.bookmarkManager=new RecordsAdapter(this,this.recentFiles);
        this.bookmarkList3.setAdapter(this.bookmarkManager);
    }
    private void initListener() {
        this.counterView.setOnClickListener(new RecordsTitleClickListener(this,this));
    }
    
    public final void checkRecordsSize() {
        if (this.recentFiles.size()==0) {
            this.recordsLayout.setVisibility(8);
            tbx(); 
        }
        else {
            this.emptyRecordsLayout.setVisibility(8);
            this.recordsLayout.setVisibility(0);
        }
    }
    
    public final void reversedList() {
        this.recentFiles.clear();
        int size=this.fileList3.size();
            for (int i = size-1; i>=0; i--) {
               this.recentFiles.add(this.fileList3.get(i));
            }
    }

    // "pdbq" keeps the visited tab indexes as ">n<" entries; the last entry is the current tab.
    private void bqpb( int currentLabel) {
        String currentLabels=prefs.getString("pdbq",">0<");
        String currentLabe2=Integer.toString(currentLabel);
	    StringBuffer bu=new StringBuffer();
	    Pattern r=Pattern.compile(">([^>].*?)<");
	    Matcher m=r.matcher(currentLabels);
		while (m.find()) {
			String b=m.group();
			if (!b.equals(new StringBuffer().append(new StringBuffer().append(">").append(currentLabe2).toString()).append("<").toString())) {
				bu.append(b);
			}
		}
        this.prefs.edit().putString("pdbq", new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(bu.toString()).append(">").toString()).append(currentLabe2).toString()).append("<").toString()).commit();
    }
    
    @Override
    public void onClick(View v) {
        boolean  bo=(Boolean)(new Boolean(prefs.getBoolean("firkv",true)));
        if (bo) {
            this.prefs.edit().putBoolean("firkv", false) .commit();
            toastMessage="长按标签关闭";
            bzytsys();
        }
        hdsk(this.bottomBar.indexOfChild(v));
        if (drawerLayout.isDrawerOpen(bottomBar2)) {
                drawerLayout.closeDrawers();
        }
    }
    public void hdyb() {
        String currentLabels=prefs.getString("pdbq","0");
        String currentLabe5=currentLabels.substring(currentLabels.lastIndexOf(">")+1,currentLabels.lastIndexOf("<"));
        int currentLabe=Integer.parseInt(currentLabe5);
        int currentLabe3=currentLabe+1;
		boolean homel=true;
        for (int i = 0; i < this.labelList.size(); i++) {
            if (i == currentLabe3){
                hdsk(currentLabe3);
                homel=false;
            }
         }
         if (homel&&tabCount>1){
               hdsk(0);
         }
    } 
    
    public void adzb(){
            homeButton.setEnabled(true);
            backButton2.setEnabled(true);
            bottomTextView.setEnabled(true);
            forwardButton.setEnabled(true);
            forwardButton2.setEnabled(true);
    }
    
        public void bdzb(){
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

    public void hdzb() {
        String currentLabels=prefs.getString("pdbq","0");
        String currentLabe5=currentLabels.substring(currentLabels.lastIndexOf(">")+1,currentLabels.lastIndexOf("<"));
        int currentLabe=Integer.parseInt(currentLabe5);
        int currentLabe3=currentLabe-1;
        boolean homel=true;
        for (int i = 0; i < this.labelList.size(); i++) {
            if (i == currentLabe3){
                hdsk(currentLabe3);
                homel=false;
            }
        }
        if (homel&&tabCount>1){
            hdsk(this.labelList.size()-1);
        }
    } 
        
    private void hdsk(int currentLabel) {
        ycsrf();
        bqpb(currentLabel);
        WebView currentWebView=labelList.get( currentLabel).getWebView();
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
        if (this.webView.getUrl()!=null) {
            currentUrl2 =this.webView.getUrl();
        }
        pdwl();  
        hqzd();
        ztlys();
        if (speakEnabled) {
            tzld();
        }
        if (currentUrl2.equals(home_url)) {
            webView.evaluateJavascript("javascript:ynsx();", null);
        }
        hgnm();
    }
    
    public void closeSingleLabel(int currentLabel) {
        this.prefs.edit().putBoolean("firkv", false) .commit();
            for (int i = 0; i < labelList.size(); i++) {
                if (i == currentLabel ){
                    labelList.get(i).getWebView().destroy();
                }
            }
        webContainer.removeAllViews();
        labelList.remove( currentLabel );
        bottomBar.removeViewAt(currentLabel);
        tabViews.remove( currentLabel );
        if (labelList.size()>0) {
            String currentLabels=prefs.getString("pdbq",">0<");
            String currentLabe2=Integer.toString(currentLabel);
            StringBuffer bu=new StringBuffer();
            Pattern r=Pattern.compile(">([^>].*?)<");
            Matcher m=r.matcher(currentLabels);
            while (m.find()) {
                String currentLabe3= m.group(1);
                String b=m.group();
                if (!b.equals(new StringBuffer().append(new StringBuffer().append(">").append(currentLabe2).toString()).append("<").toString())) {
                    int weizhi=Integer.parseInt(currentLabe3);
                    if (currentLabel>weizhi){
                        bu.append(b);
                    }
                    else { 
                        int weizhi2=weizhi-1;
                        String currentLabe4=Integer.toString(weizhi2);
                        bu.append(new StringBuffer().append(new StringBuffer().append(">").append(currentLabe4).toString()).append("<").toString());
                    }
                }
            }
            this.prefs.edit().putString("pdbq",bu.toString()).commit();
            String currentLabels3=prefs.getString("pdbq","0");
            String currentLabe5=currentLabels3.substring(currentLabels3.lastIndexOf(">")+1,currentLabels3.lastIndexOf("<"));
            this.webView = labelList.get( Integer.parseInt(currentLabe5)).getWebView();
            webContainer.addView(webView);
            for (int i=0; i < tabViews.size(); i++) {
                if (i==Integer.parseInt( currentLabe5)){
                    TextView currentTextView=tabViews.get(Integer.parseInt( currentLabe5 ));
                    currentTextView.setTextColor(Color.parseColor("#B4D4EC"));
                    currentTitle=currentTextView.getText().toString();
                    bottomTextView.setText(currentTitle);
                }
                else {
                    tabViews.get(i).setTextColor(Color.parseColor("#D6D8D7"));
                }
                bottomBar.getChildAt(i).setTag(new Integer(i));
            }
            for (int i=0; i < labelList.size(); i++) {
                if (i==Integer.parseInt( currentLabe5)) {
                  labelList.get(Integer.parseInt( currentLabe5)).getWebView().onResume();
                } 
                else {
                  labelList.get(i).getWebView().onPause(); 
                }
                labelList.get(i).setLabelIndex(i);
            }
            hgnm();
        }
        else {
            addLable();
        }
        if (speakEnabled) {
            tzld();
        }
        this.currentLabel=this.currentLabel-1;
        tabCount--;
        pageCountView.setText(String.valueOf(tabCount));
        confirmCloseAll=false;
        if (this.webView.getUrl()!=null) {
            currentUrl2 =this.webView.getUrl();
        }
    }
    
    public boolean confirmCloseAll=true;
    public final void closeLabel(){
     if (!this.confirmCloseAll){
         tabCount=0;
         pageCountView.setText(String.valueOf(tabCount));
           for (int i=0; i <labelList.size(); i++) {
              labelList.get( i).getWebView().destroy();
           }
           bottomBar.removeAllViews();
           this.webContainer.removeAllViews();
           labelList.clear();
           tabViews.clear();
           this.bqmr();
           currentLabel=0;
           this.addWebView(currentLabel);
           webView.loadUrl(home_url);
           if (drawerLayout.isDrawerOpen(bottomBar2)) {
                   drawerLayout.closeDrawers();
           }
     }
     else {
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle("标签关闭");
            builder.setMessage("确定要关闭所有标签页？");
            builder.setPositiveButton("确认关闭",new CloseAllConfirmListener(this));
            builder.show();
            if (drawerLayout.isDrawerOpen(bottomBar2)) {
                    drawerLayout.closeDrawers();
            }
    }
    }
    
    public final void bqmr(){
        this.prefs.edit().putString("pdbq",">0<").commit();
    }
    
    public final void blob( String url) {
        String j=new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("!function() {").append("var request = new XMLHttpRequest();").toString()).append("request.open('GET','").toString()).append(url).toString()).append("',true);").toString()).append("request.responseType = 'blob';").toString()).append("   request.onload = function () {").toString()).append("    if (this.status === 200) {").toString()).append("    var blobFile = this.response;").toString()).append("    var reader = new FileReader();").toString()).append("    reader.readAsDataURL(blobFile);").toString()).append("    reader.onload = function() {").toString()).append("    var base64data = reader.result;").toString()).append("    window.mthtml.bloburl(base64data);").toString()).append("   }").toString()).append("  }").toString()).append("};").toString()).append("request.send();}();").toString();
        String k=new StringBuffer().append("javascript:").append(j).toString();
        webView.evaluateJavascript(k, null);
    }

    public final void daba(String base64) {
        try {
            String f=base64.split(":")[1].split(";")[0];
            if (getMimeType(f)) {
                String g=MimeTypeMap.getSingleton().getExtensionFromMimeType( f);
                if (g.equals("gif")||g.equals("png")||g.equals("jpg")) {
                   this.file_ext=new StringBuffer().append(".").append(g).toString();   
                   this.file_category="图片";
                   this.file_dir= Environment.DIRECTORY_PICTURES;
                }
                else {
                    this.file_ext=new StringBuffer().append(".").append(g).toString();
                    this.file_category="文档";
                    this.file_dir= Environment.DIRECTORY_DOCUMENTS;
                }
                bcwg(base64);
            }
            else {
                urlcw( base64);
            }
        } catch(Exception e) {
            urlcw( base64);
        }
    }

    private void urlcw(String base64){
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
                file_ext=".bin";
                file_category="文档";
                file_dir= Environment.DIRECTORY_DOCUMENTS;
            }
         }
         catch (Exception s2) { }
             bcwg(base64);
    }

    private void bcwg(String base64){
        try {
            String s=base64.split(",")[1];
            base64ToFile(s);
        } catch(Exception s2) {
            try {
                int f=base64.indexOf(",");
                String s3=base64.substring(f+1);
                base64ToFile(s3);
            } catch(Exception s4) {
                base64ToFile(base64);
            }
        }
    }
    
    private boolean getMimeType( String file_type) {
        return MimeTypeMap.getSingleton().hasMimeType(file_type);      
    }
    
    private void websz(boolean an,String b,String tol){
        SharedPreferences.Editor edit= getSharedPreferences(tol, Context.MODE_PRIVATE).edit();
            if (an) {
                edit.clear();
            } 
            else {
                edit.remove( b);
            }
        edit.commit();
    }
    
    @JavascriptInterface
    public boolean bestow(){
        if (Build.VERSION.SDK_INT<23) { 
            return true;
        }
        else {
        return checkPermissionAllGranted(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }
    
    @JavascriptInterface
    public void editor(boolean main){
        String a;
        if (main) {
            a=this.pref_name;
        } else {
            a=this.secondary_pref_name;
        }
        websz(true,null,a);
    }
    
    @JavascriptInterface
    public void editor(String b, boolean main){
        String a;
        if (main) {
            a=this.pref_name;
        }
        else {
            a=this.secondary_pref_name;
        }
        websz(false,b,a);
    }
    
    @JavascriptInterface
    public void putsave(String key,String value,boolean main){
        String a;
        if (main) {
            a=this.pref_name;
        }
        else {
            a=this.secondary_pref_name;
        }
        SharedPreferences preferences=getSharedPreferences(a, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putString( key, value);
        edit.commit();
    }
    
    @JavascriptInterface
    public String getsave(String b,String tol, boolean main){
        String a;
        if (main) {
            a=this.pref_name;
        }
        else {
            a=this.secondary_pref_name;
        }
        SharedPreferences preferences=getSharedPreferences(a, Context.MODE_PRIVATE);
        String f=preferences.getString(b,tol);
        return f; 
    }
    
    @JavascriptInterface
    public void putinto(String b, boolean value ,boolean main){
        String a;
        if (main) {
            a=this.pref_name;
        }
        else {
            a=this.secondary_pref_name;
        }
        SharedPreferences preferences=getSharedPreferences(a, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=preferences.edit();
        edit.putBoolean(b,value );
        edit.commit();
    }
    
    @JavascriptInterface
    public boolean getinto(String b,boolean tol,boolean main){
        String a;
        if (main) {
            a=this.pref_name;
        }
        else {
            a=this.secondary_pref_name;
        }
        SharedPreferences preferences=getSharedPreferences(a, Context.MODE_PRIVATE);
        boolean  f=preferences.getBoolean(b,tol);
        return f;
    }
    
    @JavascriptInterface
    public void apply(){
        if (Build.VERSION.SDK_INT>=26) {
            try {
                Uri a=Uri.parse(new StringBuffer().append("package:").append(getPackageName()).toString());
                Intent b=new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,a);
                startActivity(b);
            }
            catch (Exception e) { }
        }
    }
    
    @JavascriptInterface
    public boolean isapp(){
        if (Build.VERSION.SDK_INT>=26) {
            return getPackageManager().canRequestPackageInstalls();
        }
        else {
            return true;
        }
    }

    @JavascriptInterface
    public void openfile(String b){
        File file=new File(b);
        if (file.isFile()) {
            String f=null;
            String a ="*/*";
            try {
                f=file.getName().substring(file.getName().lastIndexOf("."), file.getName().length()).split("\\.")[1].toLowerCase();
            } catch (Exception e){ }
            Intent i=new Intent();
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String h=MimeTypeMap.getSingleton().getMimeTypeFromExtension(f);
            Uri uri;
            if (TextUtils.isEmpty(h)) {
                uri=Uri.fromFile(file);
            }
            else {
                i.setAction(Intent.ACTION_VIEW);
                String a2 =h;
                if (Build.VERSION.SDK_INT>=24) {
                    uri=FileProvider.getUriForFile(this,new StringBuffer().append(getPackageName()).append(".fileProvider").toString(),file);
                }
                else {
                    uri=Uri.fromFile(file);
                }
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                a=a2;
            }
            i.setDataAndType(uri,a);
            startActivity(i);
        }
    }

    @JavascriptInterface
    public String getdira(){
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    @JavascriptInterface
    public String getdirb(){
        return getExternalFilesDir(null).getAbsolutePath();
    }

    @JavascriptInterface
    public void namefile(String b,String q) {
        File file=new File(b);
        String c=file.getParent(); 
        String a=new StringBuffer().append(new StringBuffer().append(c).append("/").toString()).append(q).toString();
        file.renameTo(new File(a));
    }

    @JavascriptInterface
    public boolean stayfile(String b){
        File file=new File(b);
        return file.exists();
    }

    @JavascriptInterface
    public String gainfile(String b){
        String data=null;
        byte [] bt=null;
        try {
            File file=new File(b);
            FileInputStream input=new FileInputStream(file);
            bt=new byte[input.available()];
            input.read (bt);
            input.close();
        } catch (Exception e){ }
        if (bt!=null) {
        data=new String(Base64.encode(bt,Base64.NO_WRAP));
        }
        return data;
    }
}
