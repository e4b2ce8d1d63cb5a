/*
 * Replaces an existing script once the user confirms the name clash raised by
 * SaveScriptClickListener: it deletes the old file, rebuilds statusPrefix and saves through the
 * parent's saveScript.
 */
package unnamed;

import android.content.DialogInterface;

import java.io.File;

class ReplaceScriptClickListener implements DialogInterface.OnClickListener {
	private final SaveScriptClickListener parent;
	private final String scriptPath;
	private final String scriptContent;

	ReplaceScriptClickListener(SaveScriptClickListener parent, String scriptPath, String scriptContent) {
		this.parent = parent;
		this.scriptPath = scriptPath;
		this.scriptContent = scriptContent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File file = new File(new StringBuffer().append(new StringBuffer().append(scriptPath).append(parent.scriptName).toString()).append(".txt").toString());
		if (file.exists() && file.isFile()) {
			file.delete();
			// indexOf("") is 0 and lastIndexOf("") is the length, so the new prefix is the first
			// two characters of scriptName followed by statusPrefix without its first two.
			// Example: scriptName "ABx" and statusPrefix "CDE" give "ABE". Both need at least two
			// characters or substring throws.
			String prefix = parent.scriptName.substring(parent.scriptName.indexOf(""), 2);
			String newPrefix = parent.activity.statusPrefix.substring(2, parent.activity.statusPrefix.lastIndexOf(""));
			parent.activity.statusPrefix = new StringBuffer().append(prefix).append(newPrefix).toString();
			// saveScript names the file from statusPrefix, so the prefix must be updated before
			// this call.
			parent.saveScript(scriptContent, scriptPath);
		} else {
			parent.activity.toastMessage = "替换失败";
			parent.activity.showCustomToast();
		}
	}
}
