/*
 * Loads the tapped bookmark in the current WebView and closes the list dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import mt.bzyapp.browser.MainActivity;
import mt.bzyapp.browser.R;

/**
 * 书签选择监听器 <br/>
 * 用于点击页面即加载网页到当前窗口
 */
public class FavoritePickListener implements AdapterView.OnItemClickListener {
    private final MainActivity activity;
    private final Dialog dialog;

    public FavoritePickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
		// The URL is read from the row's itemurl TextView, so the page loaded is the text shown in
		// that row.
		TextView urlView = v.findViewById(R.id.itemurl);
		
		activity.webView.loadUrl(urlView.getText().toString());
		// The dialog is dismissed after loadUrl, so it closes whether or not the page then loads.
		dialog.dismiss();
		
	}
}
