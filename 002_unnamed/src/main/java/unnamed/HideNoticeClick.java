/*
 * Debounced click that hides the notice layout and stores firtx as true, using commit so the flag
 * is written before onMultiClick returns.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class HideNoticeClick extends DebouncedClickListener{
	private final MainActivity mainActivity;
	
	public HideNoticeClick(MainActivity mainActivity,MainActivity activity){
		super(activity);
        this.mainActivity = mainActivity;
	}
	
	@Override
	public void onMultiClick(View v){
		mainActivity.noticeLayout.setVisibility(View.GONE);
        mainActivity.prefs.edit().putBoolean("firtx", true).commit();
	}
}
