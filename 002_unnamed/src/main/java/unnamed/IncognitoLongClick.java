/*
 * Each long press flips the "firwh" preference, applies it with applyIncognitoMode(), shows a
 * toast naming the new state and closes the left drawer. It also clears "firkh", the flag behind
 * NightModeClick's one-time hint to long-press for this mode.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class IncognitoLongClick implements View.OnLongClickListener {
private final MainActivity activity;
    @Override
    public boolean onLongClick(View view) {
		activity.prefs.edit().putBoolean("firkh", false).commit();
		// An absent key reads as true, so the first long press writes false and shows the "on"
		// toast.
		Boolean incognitoOff = activity.prefs.getBoolean("firwh", true);
		// "firwh" is flipped before applyIncognitoMode() in both branches, so applyIncognitoMode() reads the new value.
		if (incognitoOff) {
			activity.prefs.edit().putBoolean("firwh", false).commit();
			activity.applyIncognitoMode();
			activity.toastMessage = "无痕开启";
			activity.showCustomToast();
		} else {
			activity.prefs.edit().putBoolean("firwh", true).commit();
			activity.applyIncognitoMode();
			activity.toastMessage = "无痕关闭";
			activity.showCustomToast();
		}
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
		return true;
	}
	
		
        public IncognitoLongClick(MainActivity activity) {
        this.activity = activity;
    }
}
