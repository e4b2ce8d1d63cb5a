package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class IncognitoLongClick implements View.OnLongClickListener {
private final MainActivity activity;
    @Override
    public boolean onLongClick(View view) {
		// Using this long-press clears the hint that NightModeClick shows.
		activity.prefs.edit().putBoolean("firkh", false).commit();
		Boolean firwh = activity.prefs.getBoolean("firwh", true);
		// "firwh" is flipped before whms() in both branches, so whms() reads the new value.
		if (firwh) {
			activity.prefs.edit().putBoolean("firwh", false).commit();
			activity.whms();
			activity.toastMessage = "无痕开启";
			activity.bzytsys();
		} else {
			activity.prefs.edit().putBoolean("firwh", true).commit();
			activity.whms();
			activity.toastMessage = "无痕关闭";
			activity.bzytsys();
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
