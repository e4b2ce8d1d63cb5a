package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class HomeButtonLongClick implements View.OnLongClickListener {
    private final MainActivity activity;

    @Override
    public boolean onLongClick(View view) {
        // Opens the home page in a new tab; with all tabs in use openNewTab adds none and the current tab
        // loads it, as for a link sent from another app.
        activity.openNewTab();
        activity.webView.loadUrl(activity.homeUrl);
        return true;
    }

    public HomeButtonLongClick(MainActivity activity) {
        this.activity = activity;
    }
}
