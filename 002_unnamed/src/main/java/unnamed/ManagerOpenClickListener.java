package unnamed;

import android.content.Intent;
import android.view.View;

import mt.bzyapp.browser.MainActivity;
import mt.bzyapp.browser.adapter.manager;

public class ManagerOpenClickListener extends DebouncedClickListener {

    private final MainActivity activity24;

    @Override
    public void onMultiClick(View view) {
        // 4 is View.INVISIBLE, so bottomLayout keeps its space in the layout.
        this.activity24.bottomLayout.setVisibility(4);
        // The static manager.nightMode is set before the activity starts, so the new screen can
        // read the current darkModeEnabled.
        if (this.activity24.darkModeEnabled) {
            manager.nightMode = true;
        } else {
            manager.nightMode = false;
        }
        MainActivity mainActivity = this.activity24;
        Class<?> cls;
        try {
            cls = Class.forName("mt.bzyapp.browser.adapter.manager");
        } catch (ClassNotFoundException e) {
            String localizedMessage = e.getMessage();
            throw new NoClassDefFoundError(localizedMessage);
        }
        Intent intent = new Intent(mainActivity, cls);
        // The result returns under fileRequest.
        this.activity24.startActivityForResult(intent, this.activity24.fileRequest);
    }

    public ManagerOpenClickListener(MainActivity activity24, MainActivity activity) {
        super(activity);
        this.activity24 = activity24;
    }
}
