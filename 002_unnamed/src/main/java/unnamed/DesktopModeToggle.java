/*
 * Each debounced click flips the "firsm" preference between mobile and desktop and relabels
 * goButton to match. Depending on wtmEnabled, it then either applies the preset user agent and
 * reloads, or shows the custom-UA toast. The first click also clears "firda" and shows a one-time
 * hint about long-pressing; UserAgentEditLongClick clears the same flag.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class DesktopModeToggle extends DebouncedClickListener {
private final MainActivity activity;
    @Override
    public void onMultiClick(View view) {
		Boolean hintPending = activity.prefs.getBoolean("firda", true);
		if (hintPending) {
			activity.prefs.edit().putBoolean("firda", false).commit();
			activity.toastMessage = "长按编辑标识";
			activity.showCustomToast();
		}
		Boolean mobileMode = activity.prefs.getBoolean("firsm", true);
		if (mobileMode) {
			// "firsm" is committed before setPresetUserAgent() is called, so any read of it inside
			// that call sees the new mode.
			activity.prefs.edit().putBoolean("firsm", false).commit();
			// Both branches handle wtmEnabled the same way: setPresetUserAgent() plus a reload, or showCustomUaToast()
			// alone.
			if (activity.wtmEnabled) {
				activity.setPresetUserAgent();
				activity.webView.reload();
			} else {
				activity.showCustomUaToast();
			}
			activity.goButton.setText("电脑");
		} else {
			activity.prefs.edit().putBoolean("firsm", true).commit();
			if (activity.wtmEnabled) {
				activity.setPresetUserAgent();
				activity.webView.reload();
			} else {
				activity.showCustomUaToast();
			}
			activity.goButton.setText("手机");
		}
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
	}
	
		
				
	/**
	 * The second MainActivity goes to DebouncedClickListener; the first is the activity this
	 * listener acts on.
	 */
	public DesktopModeToggle(MainActivity activity,MainActivity host) {
		super(host);
		this.activity =activity;
		
	}
}
