package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * The constructor's second activity goes to DebouncedClickListener. The first receives srtc.
 */
public class SrtcClickListener extends DebouncedClickListener {

    private final MainActivity activity23;

    @Override
    public void onMultiClick(View view) {
        activity23.srtc();
    }

    public SrtcClickListener(MainActivity activity23, MainActivity activity) {
        super(activity);
        this.activity23 = activity23;
    }
}
