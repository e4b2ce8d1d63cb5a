/*
 * Copies the current page address to the clipboard on a long press, then closes the left drawer.
 * If the address is not http or https, a stored fallback string is copied instead. An empty title
 * ends with a toast and no copy, and copyText refuses any text over 10000 characters.
 */
package unnamed;

import android.text.ClipboardManager;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class CopyLinkLongClick implements View.OnLongClickListener {
private final MainActivity activity;
    @Override
    public boolean onLongClick(View view) {
		// The test is on the title, so an empty title copies nothing even when currentPageUrl has a
		// value.
		if (activity.currentTitle.length()< 1) {
			activity.toastMessage = "没有链接";
			activity.showCustomToast();
		} else {
			//检测是否是地址
			if (activity.currentPageUrl.startsWith("http://") || activity.currentPageUrl.startsWith("https://")) {
				copyText(activity.currentPageUrl);
			} else {
				// A non-web address is not copied; the "firxz" preference is copied instead, with
				// a string resource as its default.
				copyText(activity.prefs.getString("firxz",activity.getString(2131230720)));
			}	
		}
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
		// Returning true consumes the long press, so the view's normal click does not also fire.
		return true;
	}
	private void copyText(String text) {
		if (text.length() > 10000) {
			activity.toastMessage = "超出限制";
			activity.showCustomToast();
		} else {
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
			clipboard.setText(text);
			activity.toastMessage = "链接已复制";
			activity.showCustomToast();
			// A successful copy clears "firak", the flag ShareLinkClick checks before showing its
			// one-time long-press hint.
			activity.prefs.edit().putBoolean("firak", false).commit();
		}
	}
	
		
        public CopyLinkLongClick(MainActivity activity) {
        this.activity = activity;
    }
}
