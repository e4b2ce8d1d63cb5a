package unnamed;

import android.view.View;
import android.widget.TextView;

import mt.bzyapp.browser.MainActivity;

/**
 * Each click swaps which of extraInput and textView is visible. showExtraInput must stay in step
 * with those views.
 */
public class ToggleGroupUClickListener extends DebouncedClickListener {

    private final MainActivity activity26;
    private final TextView textView;

    @Override
    public void onMultiClick(View view) {
        if (this.activity26.showExtraInput) {
            this.activity26.showExtraInput = false;
            this.activity26.extraInput.setVisibility(View.GONE);
            this.textView.setVisibility(View.VISIBLE);
            // Returning here keeps the show branch below from undoing the hide.
            return;
        }
        this.activity26.showExtraInput = true;
        this.textView.setVisibility(View.GONE);
        this.activity26.extraInput.setVisibility(View.VISIBLE);
    }

    public ToggleGroupUClickListener(MainActivity activity26, MainActivity activity, TextView textView) {
        super(activity);
        this.activity26 = activity26;
        this.textView = textView;
    }
}
