/*
 * Touch handler that lets a MainActivity view be tapped, long-pressed or dragged, sharing gesture
 * state with the activity through clickPending and touchStartX/touchStartY. Two things clear
 * clickPending so that release runs no click action: the LongPressRunnable posted on press, and a
 * browse-mode move of more than 10 px. Browse-mode moves drag the view, kept inside screenWidth by
 * screenHeight. On the home page, a short horizontal swipe opens a drawer on release.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class DragTouchListener implements View.OnTouchListener {
        private final MainActivity activity;
        /**
         * A new Handler and task are created on each press, so release and move cancel only the
         * long press of the current gesture.
         */
        private Handler handler;
        private Runnable longPressTask;
        /**
         * startX and startY hold the last raw pointer position, set on press and after each
         * browse-mode move, so each move offset is a per-event delta.
         */
        int startX;
        int startY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch(event.getAction()) {
                // Starts a 600 ms long-press timer and records the down point.
                case MotionEvent.ACTION_DOWN:
                    activity.clickPending = true;
                    handler = new Handler();
                    longPressTask = new LongPressRunnable(this);
                    handler.postDelayed(longPressTask, 600);
                   startX = (int)event.getRawX();
                   startY = (int)event.getRawY();
                    activity.touchStartX = startX;
                    activity.touchStartY = startY;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (activity.isHomePage) {
                        // xDiff compares the last recorded position with the press point. For
                        // example, xDiff 40 with yDiff 5 opens bottomBar2, and xDiff -40 opens
                        // leftDrawer. xDiff 150 or 8 opens nothing, because only 10 < |xDiff| <
                        // 100 with |xDiff| > |yDiff| counts.
                        float xDiff = startX - activity.touchStartX;
                        float yDiff = startY - activity.touchStartY;
                        if (Math.abs(xDiff) > Math.abs(yDiff) && Math.abs(xDiff) < Math.abs(100) && Math.abs(xDiff) > Math.abs(10)) {
                            if (xDiff > 0) {
                                activity.drawerLayout.openDrawer(activity.bottomBar2);
                            } else {
                                activity.drawerLayout.openDrawer(activity.leftDrawer);
                            }
                        }
                    }
                    // Cancelling here keeps a short tap from firing the long press after release.
                    handler.removeCallbacks(longPressTask);
                    // In browse mode, the home page shows the popup menu anchored at menuButton2
                    // and other pages call finishElementMarking. Outside browse mode, the urlInput
                    // text goes to loadOrSearch.
                    if (activity.clickPending) {
                        if (activity.browseMode) {
                            if (activity.isHomePage) {
                                activity.showMainPopupMenu(activity.menuButton2);
                            } else {
                                activity.finishElementMarking();
                            }
                        } else {
                            activity.loadOrSearch(activity.urlInput.getText().toString());
                        }
                    }
                    break;
                // The view is dragged only in browse mode.
                case MotionEvent.ACTION_MOVE:
                    if (activity.browseMode) {
                        // The 10 px test measures from the press point, so small moves that add up
                        // still cancel the click.
                        if (Math.abs((int)(event.getRawX() - activity.touchStartX)) > 10 || Math.abs((int)(event.getRawY() - activity.touchStartY)) > 10) {
                            activity.clickPending = false;
                            handler.removeCallbacks(longPressTask);
                        }
                        int offsetX = (int)event.getRawX() - startX;
                        int offsetY = (int)event.getRawY() - startY;
                        int left = view.getLeft() + offsetX;
                        int top = view.getTop() + offsetY;
                        int right = view.getRight() + offsetX;
                        int bottom = view.getBottom() + offsetY;
                        // Keep the dragged view inside the screen bounds
                        if (left < 0) {
                            left = 0;
                            right = left + view.getWidth();
                        }
                        // Example: screenWidth 1080, view width 200 and right 1100 give right 1080
                        // and left 880, so the width stays unchanged.
                        if (right > activity.screenWidth) {
                            right = activity.screenWidth;
                            left = right - view.getWidth();
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = top + view.getHeight();
                        }
                        if (bottom > activity.screenHeight) {
                            bottom = activity.screenHeight;
                            top = bottom - view.getHeight();
                        }
                        view.layout(left, top, right, bottom);
                        startX = (int)event.getRawX();
                        startY = (int)event.getRawY();
                    }
                    break;
            }
            // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
            // coming to this listener.
            return true;
        }
        // 构造函数
    public DragTouchListener(MainActivity activity) {
            this.activity = activity;
        }

    // Gives the long-press task access to the activity
    static MainActivity activityOf(DragTouchListener owner) {
            return owner.activity;
        }
    }
