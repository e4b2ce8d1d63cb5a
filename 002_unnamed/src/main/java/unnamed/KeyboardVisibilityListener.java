/*
 * Infers soft keyboard visibility on each global layout pass by comparing the window's visible
 * height with two thirds of the content view's height. On a change it hides or shows the bookmark
 * panel. keyboardShown holds the last inferred state, so the panel is touched only on a
 * transition, and only while panel and browse modes are on, the drawer is closed and search is
 * inactive.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import mt.bzyapp.browser.MainActivity;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final View contentView;
	/**
	 * Starts false, so the first pass that sees a small visible frame counts as the keyboard
	 * appearing.
	 */
	private boolean keyboardShown;
	private final MainActivity activity;

    public KeyboardVisibilityListener(MainActivity activity,View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    @Override
    public void onGlobalLayout() {
        Rect visibleFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleFrame);

        int visibleHeight = visibleFrame.bottom - visibleFrame.top;
        // Integer division runs first: a view height of 1920 gives 1920/3 = 640, times 2 = 1280. A
        // visible height of 1300 then counts as keyboard hidden, and 1280 or less counts as shown.
        int keyboardThreshold = contentView.getHeight() / 3 * 2;

        // visible frame above two thirds of the view height means the keyboard is hidden
        if (visibleHeight > keyboardThreshold) {
            if (keyboardShown && activity.panelMode && !activity.drawerOpen
                    && activity.browseMode && !activity.searchActive) {
                activity.bookmarkPanel.setVisibility(View.VISIBLE);
            }
            // The state updates even when the guard conditions block the panel change, so that
            // transition is not replayed later.
            keyboardShown = false;
        } else {
            if (!keyboardShown && activity.panelMode && !activity.drawerOpen
                    && activity.browseMode && !activity.searchActive) {
                activity.bookmarkPanel.setVisibility(View.GONE);
            }
            keyboardShown = true;
        }
    }
}
