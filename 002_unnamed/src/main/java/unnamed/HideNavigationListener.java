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
        if ((visibility & 4) == 0) {
            // 4102 = 4096 (immersive sticky) + 4 (fullscreen) + 2 (hide navigation). All three
            // bits are re-applied whenever the fullscreen bit 4 clears.
            decorView.setSystemUiVisibility(4102);
        }
    }

    public HideNavigationListener(MainActivity activity, View decorView, int flags) {
        this.activity = activity;
        this.decorView = decorView;
        this.flags = flags;
    }
}
