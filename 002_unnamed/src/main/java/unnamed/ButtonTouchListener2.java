/*
 * Swaps a TextView's background resource as a touch goes down and comes back up. The touch itself
 * is left to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import mt.bzyapp.browser.MainActivity;

public class ButtonTouchListener2 implements View.OnTouchListener {

    private final MainActivity activity;
    private final TextView textView;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any other action, such as ACTION_MOVE, falls through the switch and leaves the
        // background as it is.
        switch (event.getAction()) {
            // ACTION_UP and ACTION_CANCEL set the other background, so a cancelled touch also
            // restores it.
            case MotionEvent.ACTION_DOWN:
                this.textView.setBackgroundResource(2130837566);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.textView.setBackgroundResource(2130837562);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click and touch handling
        // still runs after the background swap.
        return false;
    }

    public ButtonTouchListener2(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }
}
