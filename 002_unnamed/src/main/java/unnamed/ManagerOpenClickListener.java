/*
 * Opens the manager activity for a result under fileRequest. Before launching, it hides
 * bottomLayout and copies the dark-mode setting into a static flag on manager.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import mt.bzyapp.browser.MainActivity;
import mt.bzyapp.browser.adapter.manager;

public class ManagerOpenClickListener extends DebouncedClickListener {

    private final MainActivity browserActivity;

    @Override
    public void onMultiClick(View view) {
        // INVISIBLE, so bottomLayout keeps its space in the layout.
        this.browserActivity.bottomLayout.setVisibility(View.INVISIBLE);
        // manager.nightMode is static and is set before startActivityForResult runs.
        if (this.browserActivity.darkModeEnabled) {
            manager.nightMode = true;
        } else {
            manager.nightMode = false;
        }
        Class<?> managerClass;
        try {
            managerClass = Class.forName("mt.bzyapp.browser.adapter.manager");
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as the unchecked NoClassDefFoundError, so onMultiClick
            // needs no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
        this.browserActivity.startActivityForResult(new Intent(this.browserActivity, managerClass), this.browserActivity.fileRequest);
    }

    /**
     * The second activity goes to DebouncedClickListener; the first is the one whose views and
     * fields are changed.
     */
    public ManagerOpenClickListener(MainActivity browserActivity, MainActivity activity) {
        super(activity);
        this.browserActivity = browserActivity;
    }
}
