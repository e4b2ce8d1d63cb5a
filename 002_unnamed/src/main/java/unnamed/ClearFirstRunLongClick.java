package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class ClearFirstRunLongClick implements View.OnLongClickListener {
    private final MainActivity activity;

    public ClearFirstRunLongClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showRuleManagerDialog();
        // Runs after showRuleManagerDialog, and commit writes synchronously, so the flag is stored before the
        // drawer closes.
        activity.prefs.edit().putBoolean("firdc", false).commit();
        if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer))
            activity.drawerLayout.closeDrawers();
        return true;
    }
}
