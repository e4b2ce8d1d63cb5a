/*
 * On a long press, opens showOfflinePagesDialog() and closes the left drawer. Clearing "firgk"
 * first means SaveOfflinePage stops adding its long-press hint to later save toasts.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class OfflineLongClick implements View.OnLongClickListener {
private final MainActivity activity;
    @Override
    public boolean onLongClick(View view) {
		activity.prefs.edit().putBoolean("firgk", false).commit();
		activity.showOfflinePagesDialog();
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
		return true;
	}
	
		
        public OfflineLongClick(MainActivity activity) {
        this.activity = activity;
    }
}
