package unnamed;

import android.view.View;
import android.widget.ImageButton;

import mt.bzyapp.browser.MainActivity;

/**
 * Script manager: the add button opens the popup to download scripts or write a new one.
 */
public class ButtonClickListener extends DebouncedClickListener {
    private final MainActivity activity;
    private final ImageButton button;

    @Override
    public void onMultiClick(View view) {
        activity.showScriptAddMenu(button);
    }

    public ButtonClickListener(MainActivity activity, MainActivity host, ImageButton button) {
        super(host);
        this.activity = activity;
        this.button = button;
    }
}
