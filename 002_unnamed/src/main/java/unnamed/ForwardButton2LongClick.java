package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class ForwardButton2LongClick implements View.OnLongClickListener {
    private final MainActivity activity;

    @Override
    public boolean onLongClick(View view) {
        // The panel counterpart of a long press on the floating button (LongPressRunnable).
        activity.handleMenuLongPress();
        activity.vibrateShort();
        return true;
    }

    public ForwardButton2LongClick(MainActivity activity) {
        this.activity = activity;
    }
}
