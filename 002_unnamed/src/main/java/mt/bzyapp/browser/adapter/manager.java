/*
 * Browses external storage as a list, opens tapped files in other apps, or returns the shown
 * directory to the caller. getFileDir rebuilds the parallel names and paths lists behind the
 * adapter. currentPath holds the directory on screen and is listed again each time the window
 * gains focus. Taps and the Back key move currentPath, and neither goes above the storage root.
 * The open button returns currentPath under the key "file" with result code 2.
 */
package mt.bzyapp.browser.adapter;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mt.bzyapp.browser.R;
import unnamed.FileComparator;
import unnamed.FileListAdapter;

public class manager extends ListActivity implements OnClickListener  {
	/**
	 * Within this class it is read only in onCreate, so a change applies the next time this
	 * activity is created.
	 */
	public static boolean nightMode = false;
	private TextView pathView;
	/**
	 * The two lists are parallel, and index i of each describes the same row; onListItemClick uses
	 * the list position to index paths.
	 */
	private List<String> names = null;
	private List<String> paths = null;
	private String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
	private String rootPath = storageRoot;
	private String currentPath = storageRoot;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(nightMode)
			this.setTheme(R.style.night);
		else 
			this.setTheme(R.style.myTheme);
		setContentView(R.layout.filemanager);
		pathView = findViewById(R.id.path);
		findViewById(R.id.open).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		}
		
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// onCreate lists nothing, so this gives the first listing and also refreshes it after any
		// other window has been in front.
		getFileDir(currentPath);
	}	
	
	private void getFileDir(String filePath) {
		pathView.setText(filePath);
		names = new ArrayList<String>();
		paths = new ArrayList<String>();
		File listedDir = new File(filePath);
		// listFiles returns null when the path is not a readable directory; only the shortcut rows
		// are shown then.
		File[] files = listedDir.listFiles();
		names.add("rootPath");
		paths.add(rootPath);
		// At "/" getParent would return null, so the parent row is left out and file rows start at
		// index 1 instead of 2.
		if (!filePath.equals("/")) {
		names.add("parentPath");
		paths.add(listedDir.getParent());
		}
		if (files != null) {
		List<File> sortedFiles = new ArrayList<File>();
		for (int i = 0; i < files.length; i++) {
		sortedFiles.add(files[i]);
		}
		Collections.sort(sortedFiles, new FileComparator(this));
		for (int i = 0; i < sortedFiles.size(); i++) {
		File file = sortedFiles.get(i);
		names.add(file.getName());
		paths.add(file.getPath());
		}
		}
		setListAdapter(new FileListAdapter(this, names, paths));
	}

	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File file = new File(paths.get(position));
		File homeFile = new File(storageRoot);
	if (file.isDirectory()) {
		// Taps on the storage root's parent are ignored; for example, with root
		// /storage/emulated/0, a row pointing to /storage/emulated does nothing.
		if (file.toString().equals(homeFile.getParent())) {
		} else {
	    	currentPath = paths.get(position);
	    	getFileDir(paths.get(position));
		}
	} else {
		openFile(file);
	}
	}
	
	private void openFile(File file) {
		// Called for every non-directory row, so a path that no longer exists falls through here
		// and nothing happens.
		if (file.isFile()) {
		Intent intent = new Intent();
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// perform file type matching
		String type = null;
		// get file extension
		String extensionText = null;
		try {
			// Takes the text after the last dot, lowercased: "Photo.JPG" gives "jpg". A name
			// without a dot, or ending in a dot, throws here and leaves extensionText null.
			extensionText = file.getName().substring(file.getName().lastIndexOf("."),file.getName().length()).split("\\.")[1].toLowerCase();
		} catch (Exception e) {
		}
 		String MIMEType= MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionText);
 		
	if (!TextUtils.isEmpty(MIMEType)) {
		intent.setAction(Intent.ACTION_VIEW);
		type = MIMEType;
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	    	// The authority must match a FileProvider declared for this package, or getUriForFile
	    	// throws.
	    	String authority = new StringBuffer()
				.append(this.getPackageName())
				.append(".fileProvider")
				.toString();
  			intent.setDataAndType(FileProvider.getUriForFile(this, authority, file), type);
	    	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
  			intent.setDataAndType(Uri.fromFile(file), type);		    	
	    	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
	} else {// can't perform matching type: still viewed, as */*, through the file provider
		intent.setAction(Intent.ACTION_VIEW);
  		intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file), "*/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	}
	try {
		// With no app able to handle the intent, startActivity throws ActivityNotFoundException
		// and the tap is ignored.
		startActivity(intent);
	} catch (Exception e) {
		// no app can open this file
	}
		}
	}

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onKey;
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
		File curFile = new File(currentPath);
		File homeFile = new File(storageRoot);
	// Moves up one level until the current directory's parent is the root's parent. From
	// /storage/emulated/0/DCIM the parent /storage/emulated/0 differs from /storage/emulated, so
	// the list moves up. From /storage/emulated/0 the parents match and the activity finishes.
	if (!curFile.getParent().toString().equals(homeFile.getParent())) {
		currentPath=curFile.getParent();
		getFileDir(curFile.getParent());
	}else{
		finish();
	}
		// Returning true consumes Back so the default handling does not also finish the activity.
		onKey=true;
		} else 
		onKey= super.onKeyDown(keyCode, event);
		return onKey;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.open:
			Class<?> activityClass = null;
	    	try {
				activityClass = Class.forName("mt.bzyapp.browser.MainActivity");
	    	} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			} 
	    	Intent intent = new Intent(manager.this, activityClass);
	    	Bundle bundle = new Bundle();
	    	// This sends the directory being shown, not a tapped file.
	    	bundle.putString("file", currentPath);
	    	intent.putExtras(bundle);
	    	setResult(2, intent);
			finish();
			break;
		case R.id.back:
		    this.finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
	// Any font scale other than 1 is replaced by a default configuration, so this activity's text
	// ignores the system font-size setting.
	if(res.getConfiguration().fontScale!=1){
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1)
        	createConfigurationContext(config);
        else 
        	res.updateConfiguration(config, res.getDisplayMetrics());
        }
		return res;
	}
}
