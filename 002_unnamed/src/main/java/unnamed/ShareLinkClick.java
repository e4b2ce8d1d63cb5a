/*
 * On a debounced click, shares the current page as plain text through a chooser. An empty address,
 * or a title plus address over 10000 characters, stops with a toast. Otherwise isHttpLink records
 * whether the address is http or https, and shareLink builds the text. The text is the address
 * alone if the title itself starts with a web scheme, or the title and address on two lines
 * otherwise. A non-web address shares the "firxz" preference instead. The first share also shows a
 * one-time hint to long-press for copying.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class ShareLinkClick extends DebouncedClickListener {
private final MainActivity activity;
    @Override
    public void onMultiClick(View view) {
		
		if (activity.currentPageUrl.length()< 1) {
			activity.toastMessage = "无效分享";
			activity.showCustomToast();
		} else {
			if (activity.currentTitle.length() + activity.currentPageUrl.length() > 10000) {
				activity.toastMessage = "超出限制";
				activity.showCustomToast();
			} else {
				//检测是否是地址
				if (activity.currentPageUrl.startsWith("http://") || activity.currentPageUrl.startsWith("https://")) {
					isHttpLink = true;
					shareLink();
				} else {
					isHttpLink = false;
					shareLink();
				}
			}	
		}
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
	}
	
		
		/**
		 * Set just before each shareLink call and read only inside it.
		 */
		private boolean isHttpLink;
	private void shareLink() {
		//第一次
		Boolean hintPending = activity.prefs.getBoolean("firak", true);
		if (hintPending) {
			activity.prefs.edit().putBoolean("firak", false).commit();
			activity.toastMessage = "长按复制链接";
			activity.showCustomToast();
		}
		Intent intent = new Intent();
		intent.setAction("android.intent.action.SEND");
		if(isHttpLink){
			//如果标题就是地址，就只分享地址
			if (activity.currentTitle.startsWith("http://") || activity.currentTitle.startsWith("https://")) {
				intent.putExtra("android.intent.extra.TEXT", activity.currentPageUrl);
			} else {
				intent.putExtra("android.intent.extra.TEXT", activity.currentTitle + "\n" + activity.currentPageUrl);
			}
		} else {
			intent.putExtra("android.intent.extra.TEXT",activity.prefs.getString("firxz",activity.getString(2131230720)));
		}
		intent.setType("text/plain");
		activity.startActivity(Intent.createChooser(intent, "分享链接"));
	}
		
				
	public ShareLinkClick(MainActivity activity,MainActivity host) {
		super(host);
		this.activity =activity;
		
	}
}
