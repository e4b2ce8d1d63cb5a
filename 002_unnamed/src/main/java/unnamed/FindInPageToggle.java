/*
 * Each debounced click switches between two button layouts. viewMode 0 hides bookmarkPanel and
 * shows menuButton2; viewMode 1 does the opposite. panelMode and the "firui" preference record
 * which layout is showing. The first click also clears "firud" and shows a hint about
 * long-pressing.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class FindInPageToggle extends DebouncedClickListener {
private final MainActivity activity;
    @Override
    public void onMultiClick(View view) {
		Boolean hintPending = activity.prefs.getBoolean("firud", true);
		if (hintPending) {
			activity.prefs.edit().putBoolean("firud", false).commit();
			activity.toastMessage = "长按开始页内查找";
			activity.showCustomToast();
		}
		if (activity.viewMode == 0) {
			activity.panelMode = false;
			activity.bookmarkPanel.setVisibility(View.GONE);
			activity.menuButton2.setVisibility(View.VISIBLE);
			activity.prefs.edit().putBoolean("firui", false).commit();
		} else if (activity.viewMode == 1) {
			activity.panelMode = true;
			activity.bookmarkPanel.setVisibility(View.VISIBLE);
			activity.menuButton2.setVisibility(View.GONE);
			activity.prefs.edit().putBoolean("firui", true).commit();
		}
		// Advancing mod 2 after the branch makes the next click take the other branch: 0 hides the
		// panel and leaves 1, and 1 shows it and leaves 0.
		activity.viewMode = (activity.viewMode + 1) % 2;
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
	}
	
	
	
						
	public FindInPageToggle(MainActivity activity,MainActivity host) {
		super(host);
		this.activity =activity;
		
	}
}
