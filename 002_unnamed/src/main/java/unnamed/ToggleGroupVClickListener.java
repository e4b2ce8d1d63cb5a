/*
 * Each debounced click switches between showing commentInput and showing a TextView, and tracks
 * the state in showTagInput.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import mt.bzyapp.browser.MainActivity;

public class ToggleGroupVClickListener extends DebouncedClickListener {

    private final MainActivity mainActivity;
    private final TextView textView;

    @Override
    public void onMultiClick(View view) {
        // When the flag is true, the input is hidden and textView shown, then the method returns.
        // Otherwise the reverse happens, so only one of the two is visible after any click.
        if (this.mainActivity.showTagInput) {
            this.mainActivity.showTagInput = false;
            this.mainActivity.commentInput.setVisibility(View.GONE);
            this.textView.setVisibility(View.VISIBLE);
            return;
        }
        this.mainActivity.showTagInput = true;
        this.textView.setVisibility(View.GONE);
        this.mainActivity.commentInput.setVisibility(View.VISIBLE);
    }

    /**
     * The second activity goes to DebouncedClickListener; the first holds the flag and the input.
     */
    public ToggleGroupVClickListener(MainActivity mainActivity, MainActivity activity, TextView textView) {
        super(activity);
        this.mainActivity = mainActivity;
        this.textView = textView;
    }
}
