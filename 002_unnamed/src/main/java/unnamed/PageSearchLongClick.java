/*
 * A long press enters in-page search, unless the home page is showing, in which case only a toast
 * appears. It sets the search flags, locks the drawer closed and hides the progress bar. It also
 * hides whichever of bookmarkPanel or menuButton2 panelMode says is visible, resets the position
 * label, shows contentContainer and pre-fills searchInput with filterText.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class PageSearchLongClick implements View.OnLongClickListener {
private final MainActivity activity;
    @Override
    public boolean onLongClick(View view) {
		if (activity.currentPageUrl.equals(activity.homeUrl)) {
			activity.toastMessage = "主页不可用";
			activity.showCustomToast();
		} else {
			activity.bookmarkEnabled = true;
			activity.searchActive = true;
			activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//禁止展开侧边栏
			activity.progressBar.setVisibility(View.GONE);
			activity.pageSearchOn = true;
			// Clearing "firud" retires FindInPageToggle's one-time hint about this long press.
			activity.prefs.edit().putBoolean("firud", false).commit();
			activity.statusView2.setText("位置:0/0");
			//隐藏按钮
			if (activity.panelMode) {
				activity.bookmarkPanel.setVisibility(View.GONE);
			} else {
				activity.menuButton2.setVisibility(View.GONE);
			}

			activity.contentContainer.setVisibility(View.VISIBLE);
			activity.searchInput.setText(activity.filterText);
		}
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
		return true;
	}
	
		
        public PageSearchLongClick(MainActivity activity) {
        this.activity = activity;
    }
}
