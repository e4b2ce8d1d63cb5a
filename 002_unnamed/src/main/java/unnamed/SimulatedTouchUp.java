package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * Sends the release that ends the touch-down of setSimulateClick, at the same point, then hands
 * the page's selection (bzysfxz, defined for free copy) to mthtml.svxzm.
 */
public class SimulatedTouchUp implements Runnable {
    private final long downTime;
    private final float x;
    private final float y;
    private final View view;
    private final MainActivity activity;

    public SimulatedTouchUp(MainActivity activity, long downTime, float x, float y, View view) {
        this.activity = activity;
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
        activity.webView.evaluateJavascript("javascript:window.mthtml.svxzm(bzysfxz());", null);
    }
}
