package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class HideNavigationListener implements View.OnSystemUiVisibilityChangeListener {
    private final MainActivity activity;
    private final View decorView;
    private final int flags;

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Go back to immersive fullscreen once the bars are shown again
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // All three flags are re-applied whenever the fullscreen flag clears.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public HideNavigationListener(MainActivity activity, View decorView, int flags) {
        this.activity = activity;
        this.decorView = decorView;
        this.flags = flags;
    }
}
