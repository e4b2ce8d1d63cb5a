package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class NextTabClick extends DebouncedClickListener {
    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        // Switches to the next tab, wrapping round to the first.
        activity.switchToNextTab();
    }

    public NextTabClick(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
