/*
 * Handles the negative button of the user-agent dialog. It acts only when "firmt" is false, the
 * value UserAgentSaveClick writes after a save. It then removes "uab", applies the preset agent,
 * shows a toast, reloads unless the home page is showing, and sets "firmt" back to true. Otherwise
 * it only clears "firda".
 */
package unnamed;

import android.content.DialogInterface;

class UserAgentResetClick implements DialogInterface.OnClickListener {
	
		private final UserAgentEditLongClick owner;
	UserAgentResetClick(UserAgentEditLongClick owner) {
		this.owner = owner;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserAgentEditLongClick.activityOf(owner).prefs.edit().putBoolean("firda", false).commit();
		Boolean customAgentOff = UserAgentEditLongClick.activityOf(owner).prefs.getBoolean("firmt", true);
		if (!customAgentOff) {
			// Putting null is treated by SharedPreferences as removing the key.
			UserAgentEditLongClick.activityOf(owner).prefs.edit().putString("uab", null).commit();
			UserAgentEditLongClick.activityOf(owner).applyPresetUserAgent();
			UserAgentEditLongClick.activityOf(owner).toastMessage = "编辑标识关闭";
			UserAgentEditLongClick.activityOf(owner).showCustomToast();
			if (!UserAgentEditLongClick.activityOf(owner).currentPageUrl.equals(UserAgentEditLongClick.activityOf(owner).homeUrl)) {
				UserAgentEditLongClick.activityOf(owner).webView.reload();
			}
			UserAgentEditLongClick.activityOf(owner).prefs.edit().putBoolean("firmt", true).commit();
		}
	}
}
