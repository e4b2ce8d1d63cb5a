/*
 * Base click listener that drops clicks arriving less than intervalMillis (1000 ms) after the last
 * accepted click and passes the rest to onMultiClick.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * Starts at 0, so the first click passes.
     */
    private long lastClickTime;
    private int intervalMillis; // milliseconds
    private final MainActivity activity;

    public DebouncedClickListener(MainActivity activity) {
        this.activity = activity;
        intervalMillis = 1000;
    }

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        // E.g. clicks at 0, 600 and 1000 ms: the second is ignored and does not reset the timer,
        // so the third passes.
        if (elapsedTime >= this.intervalMillis) {
            lastClickTime = currentClickTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
