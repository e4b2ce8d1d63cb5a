package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class PrivacyPolicyClick extends DebouncedClickListener{
	private final MainActivity mainActivity;
	
	public PrivacyPolicyClick(MainActivity mainActivity,MainActivity activity){
		super(activity);
        this.mainActivity = mainActivity;
	}
	
	@Override
	public void onMultiClick(View v){
		// Opens the yszc.html page bundled in the app assets through showWebPageDialog.
		mainActivity.showWebPageDialog("file:///android_asset/htm/yszc.html");
	}
}
