package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class ToolbarClick extends DebouncedClickListener {
    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
            activity.drawerLayout.closeDrawers();
        }
    }

    public ToolbarClick(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
