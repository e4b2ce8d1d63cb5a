package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * Sends the release that ends the touch-down of setSimulateClick, at the same point.
 */
public class SimulatedTouchUp implements Runnable {
    private final long downTime;
    private final float x;
    private final float y;
    private final View view;

    public SimulatedTouchUp(MainActivity activity, long downTime, float x, float y, View view) {
        this.downTime = downTime;
        this.x = x;
        this.y = y;
        this.view = view;
    }

    @Override
    public void run() {
        MotionEvent up = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(up);
        up.recycle();
    }
}
