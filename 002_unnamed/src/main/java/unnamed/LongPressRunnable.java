/*
 * Long-press action posted by DragTouchListener. clickPending is cleared first so the following
 * release does not also run the click action; then the menu long-press handler and a short
 * vibration run.
 */
package unnamed;

class LongPressRunnable implements Runnable {
        private final DragTouchListener owner;

        @Override
        public void run() {
            DragTouchListener.activityOf(owner).clickPending = false;
            DragTouchListener.activityOf(owner).handleMenuLongPress();
            DragTouchListener.activityOf(owner).vibrateShort();
        }
        // 构造函数
    LongPressRunnable(DragTouchListener owner) {
            this.owner = owner;
        }
    }
