/*
 * On a debounced click with cacheEnabled set, runs a script in webView that reads the page's html
 * innerHTML. The script escapes that markup as text through a temporary div and passes it to the
 * mthtml JavaScript interface's eourc method. Without cacheEnabled it calls showNoContentToast().
 * The left drawer then closes.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class ViewSourceClick extends DebouncedClickListener {
private final MainActivity activity;
    @Override
    public void onMultiClick(View view) {
		if (activity.cacheEnabled) {
			// The result callback is null; the source comes back only through the eourc call
			// inside the script.
			activity.webView.evaluateJavascript("javascript:var Text =document.getElementsByTagName('html')[0].innerHTML;function HTMLEncode(html) {var temp = document.createElement('div');(temp.textContent != null) ? (temp.textContent = html) : (temp.innerText = html);var output = temp.innerHTML;temp = null;return output;}var tagText = Text;window.mthtml.eourc(HTMLEncode(tagText));",null);
		} else {
			activity.showNoContentToast();
		}
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
	}
	
	
	
						
	public ViewSourceClick(MainActivity activity,MainActivity host) {
		super(host);
		this.activity =activity;
		
	}
}
