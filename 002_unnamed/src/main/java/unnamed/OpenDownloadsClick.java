/*
 * On a debounced click, starts the system view-downloads activity in a new, cleared task, then
 * closes the left drawer. If starting it throws, for example because no app handles that action, a
 * toast is shown instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class OpenDownloadsClick extends DebouncedClickListener {
private final MainActivity activity;
    @Override
    public void onMultiClick(View view) {
		Intent intent ;
		try {
		intent =new Intent("android.intent.action.VIEW_DOWNLOADS");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		} catch (Exception e) {
			activity.toastMessage = "系统不支持";
			activity.showCustomToast();
		}
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
	}
	
	
	
						
	public OpenDownloadsClick(MainActivity activity,MainActivity host) {
		super(host);
		this.activity =activity;
		
	}
}
