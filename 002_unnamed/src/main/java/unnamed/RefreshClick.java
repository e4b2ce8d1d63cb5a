/*
 * Debounced click that sets htmlEscape on the activity, calls extractPageText and then closes the
 * left drawer if it is open.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class RefreshClick extends DebouncedClickListener{
	private final MainActivity mainActivity;

    @Override
    public void onMultiClick(View v) {
        // Set before extractPageText so the flag is already true during that call.
        mainActivity.htmlEscape = true;
        mainActivity.extractPageText();
        // isDrawerOpen is checked first, so closeDrawers runs only while the left drawer is
        // showing.
        if (mainActivity.drawerLayout.isDrawerOpen(mainActivity.leftDrawer))
            mainActivity.drawerLayout.closeDrawers();
    }
	
	public RefreshClick(MainActivity mainActivity,MainActivity activity){
		super(activity);
        this.mainActivity = mainActivity;
	}
}
