/*
 * Handles the positive button of the user-agent dialog. It strips newlines from the input and
 * rejects an empty result with a toast. Otherwise it stores the text as "uab", applies it with
 * setCustomUserAgent() and clears wtmEnabled. It then reloads unless the home page is showing, and
 * sets "firmt" false. The "turned on" toast appears only while "firmt" was still true, so later
 * saves are silent.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class UserAgentSaveClick implements DialogInterface.OnClickListener {
	
		private final UserAgentEditLongClick owner;
	private final EditText agentInput;
	UserAgentSaveClick(UserAgentEditLongClick owner,EditText inputField) {
		this.owner = owner;
		agentInput = inputField;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// "a\nb" becomes "ab", and input made only of newlines then fails the empty test.
		String agentText = agentInput.getText().toString().replace("\n","");
		if (agentText.length() < 1) {
			UserAgentEditLongClick.activityOf(owner).toastMessage = "没有UA";
			UserAgentEditLongClick.activityOf(owner).showCustomToast();
		} else {
			UserAgentEditLongClick.activityOf(owner).prefs.edit().putString("uab", agentText).commit();
			UserAgentEditLongClick.activityOf(owner).prefs.edit().putBoolean("firda", false).commit();
			Boolean customAgentOff = UserAgentEditLongClick.activityOf(owner).prefs.getBoolean("firmt", true);
			if (customAgentOff) {
				UserAgentEditLongClick.activityOf(owner).setCustomUserAgent();
				// With wtmEnabled false, DesktopModeToggle shows showCustomUaToast() instead of
				// replacing this agent with the preset one.
				UserAgentEditLongClick.activityOf(owner).wtmEnabled = false;
				UserAgentEditLongClick.activityOf(owner).toastMessage = "编辑标识开启";
				UserAgentEditLongClick.activityOf(owner).showCustomToast();
			} else {
				UserAgentEditLongClick.activityOf(owner).setCustomUserAgent();
				UserAgentEditLongClick.activityOf(owner).wtmEnabled = false;
			}
			if (!UserAgentEditLongClick.activityOf(owner).currentPageUrl.equals(UserAgentEditLongClick.activityOf(owner).homeUrl)) {
				UserAgentEditLongClick.activityOf(owner).webView.reload();
			}
			UserAgentEditLongClick.activityOf(owner).prefs.edit().putBoolean("firmt", false).commit();
		}
	}
}
