/*
 * On a debounced click, toggleNightMode() runs only when lightAppearance is set; otherwise just a
 * toast appears. Either way the left drawer closes. After a toggle, the first click clears "firkh"
 * and shows a one-time hint about long-pressing; IncognitoLongClick also clears this flag.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class NightModeClick extends DebouncedClickListener {
private final MainActivity activity;
    @Override
    public void onMultiClick(View view) {
		// Without lightAppearance only a toast is shown. toggleNightMode() and the one-time hint both
		// depend on it.
		if (activity.lightAppearance) {
			activity.toggleNightMode();
			Boolean hintPending = activity.prefs.getBoolean("firkh", true);
			if (hintPending) {
				activity.prefs.edit().putBoolean("firkh", false).commit();
				activity.toastMessage = "长按设置无痕模式";
				activity.showCustomToast();
			}
		} else {
			activity.toastMessage = "系统深色模式";
			activity.showCustomToast();
		}
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
	}
	
	
	
						
	public NightModeClick(MainActivity activity,MainActivity host) {
		super(host);
		this.activity =activity;
		
	}
}
