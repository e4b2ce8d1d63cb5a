/*
 * On a long press, calls toggleReadAloud() and clears htmlEscape. It then starts extractPageText()
 * when ttsAutoplay is set, or otherwise shows a stop toast, and closes the left drawer.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class StopReadingLongClick implements View.OnLongClickListener {
private final MainActivity activity;
    @Override
    public boolean onLongClick(View view) {
		activity.toggleReadAloud();
		// htmlEscape is cleared before extractPageText() runs, so that call sees false.
		activity.htmlEscape = false;
		// With ttsAutoplay set, extractPageText() runs instead of the stop toast.
		if (activity.ttsAutoplay) {
			activity.extractPageText();
		} else {
			activity.toastMessage = "停止朗读";
			activity.showCustomToast();
		}
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
		return true;
    }
	
	
        public StopReadingLongClick(MainActivity activity) {
        this.activity = activity;
    }
}
