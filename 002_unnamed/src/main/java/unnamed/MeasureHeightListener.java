/*
 * Before each draw, copies rootView's measured height into screenHeight, the bottom limit that
 * DragTouchListener clamps drags to; returning true lets the draw proceed.
 */
package unnamed;

import android.view.ViewTreeObserver;

import mt.bzyapp.browser.MainActivity;

public class MeasureHeightListener implements ViewTreeObserver.OnPreDrawListener {
        private final MainActivity activity;

        @Override
        public boolean onPreDraw() {
            activity.screenHeight = activity.rootView.getMeasuredHeight();
            return true;
        }
        // 构造函数
    public MeasureHeightListener(MainActivity activity) {
            this.activity = activity;
        }
    }
