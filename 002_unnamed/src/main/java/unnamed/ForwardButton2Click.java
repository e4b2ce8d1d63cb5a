package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class ForwardButton2Click extends DebouncedClickListener {
    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        // The panel counterpart of a tap on the floating button: the main popup menu.
        activity.showMainPopupMenu(view);
    }

    public ForwardButton2Click(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
