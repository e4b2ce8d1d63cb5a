package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class PrevTabClick extends DebouncedClickListener {
    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        // Switches to the previous tab, wrapping round to the last.
        activity.switchToPrevTab();
    }

    public PrevTabClick(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
