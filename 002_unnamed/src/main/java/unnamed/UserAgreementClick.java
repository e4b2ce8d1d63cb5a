package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class UserAgreementClick extends DebouncedClickListener{
	private final MainActivity mainActivity;
	
	public UserAgreementClick(MainActivity mainActivity,MainActivity activity){
		super(activity);
        this.mainActivity = mainActivity;
	}
	
	@Override
	public void onMultiClick(View v){
		// Opens the yhxy.html page bundled in the app assets through showWebPageDialog.
		mainActivity.showWebPageDialog("file:///android_asset/htm/yhxy.html");
	}
}
