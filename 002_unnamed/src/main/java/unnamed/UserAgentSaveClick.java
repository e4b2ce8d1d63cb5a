package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class UserAgentSaveClick implements DialogInterface.OnClickListener {
	
		private final UserAgentEditLongClick owner;
	private final EditText e1;
	UserAgentSaveClick(UserAgentEditLongClick owner,EditText ee) {
		this.owner = owner;
		e1 = ee;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Newlines are stripped before the length test, so input made only of line breaks counts
		// as empty.
		String instr = e1.getText().toString().replace("\n","");
		int m = instr.length();
		if (m < 1) {
			UserAgentEditLongClick.activityOf(owner).toastMessage = "没有UA";
			UserAgentEditLongClick.activityOf(owner).bzytsys();
		} else {
			UserAgentEditLongClick.activityOf(owner).prefs.edit().putString("uab", instr).commit();
			UserAgentEditLongClick.activityOf(owner).prefs.edit().putBoolean("firda", false).commit();
			// "firmt" true means not yet enabled. The toast shows only on that first save, and the
			// flag is set false at the end.
			Boolean firmt = UserAgentEditLongClick.activityOf(owner).prefs.getBoolean("firmt", true);
			if (firmt) {
				UserAgentEditLongClick.activityOf(owner).wtmxx();
				UserAgentEditLongClick.activityOf(owner).wtmEnabled = false;
				UserAgentEditLongClick.activityOf(owner).toastMessage = "编辑标识开启";
				UserAgentEditLongClick.activityOf(owner).bzytsys();
			} else {
				UserAgentEditLongClick.activityOf(owner).wtmxx();
				UserAgentEditLongClick.activityOf(owner).wtmEnabled = false;
			}
			// The home page is left as is; other pages reload.
			if (!UserAgentEditLongClick.activityOf(owner).currentUrl2.equals(UserAgentEditLongClick.activityOf(owner).homeUrl2)) {
				UserAgentEditLongClick.activityOf(owner).webView.reload();
			}
			UserAgentEditLongClick.activityOf(owner).prefs.edit().putBoolean("firmt", false).commit();
		}
	}
}
