package unnamed;

import android.view.View;
import android.widget.TextView;

import mt.bzyapp.browser.MainActivity;

/**
 * Each click swaps which of commentInput and textView is visible. showTagInput must stay in step
 * with those views.
 */
public class ToggleGroupVClickListener extends DebouncedClickListener {

    private final MainActivity activity27;
    private final TextView textView;

    @Override
    public void onMultiClick(View view) {
        if (this.activity27.showTagInput) {
            this.activity27.showTagInput = false;
            this.activity27.commentInput.setVisibility(View.GONE);
            this.textView.setVisibility(View.VISIBLE);
            // Returning here keeps the show branch below from undoing the hide.
            return;
        }
        this.activity27.showTagInput = true;
        this.textView.setVisibility(View.GONE);
        this.activity27.commentInput.setVisibility(View.VISIBLE);
    }

    public ToggleGroupVClickListener(MainActivity activity27, MainActivity activity, TextView textView) {
        super(activity);
        this.activity27 = activity27;
        this.textView = textView;
    }
}
