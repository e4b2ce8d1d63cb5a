package unnamed;

import android.view.View;
import android.widget.TextView;

import mt.bzyapp.browser.MainActivity;

/**
 * Each click swaps which of downloadUrlInput and textView is visible. showDownloadUrl must stay in
 * step with those views.
 */
public class ToggleGroupTClickListener extends DebouncedClickListener {

    private final MainActivity activity25;
    private final TextView textView;

    @Override
    public void onMultiClick(View view) {
        if (this.activity25.showDownloadUrl) {
            this.activity25.showDownloadUrl = false;
            this.activity25.downloadUrlInput.setVisibility(View.GONE);
            this.textView.setVisibility(View.VISIBLE);
            // Returning here keeps the show branch below from undoing the hide.
            return;
        }
        this.activity25.showDownloadUrl = true;
        this.textView.setVisibility(View.GONE);
        this.activity25.downloadUrlInput.setVisibility(View.VISIBLE);
    }

    public ToggleGroupTClickListener(MainActivity activity25, MainActivity activity, TextView textView) {
        super(activity);
        this.activity25 = activity25;
        this.textView = textView;
    }
}
