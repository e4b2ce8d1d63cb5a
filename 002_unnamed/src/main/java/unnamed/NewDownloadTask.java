/*
 * A Runnable that NewDownloadConfirm starts on a new thread. It marks the activity inForeground
 * and passes the field's text to resolveNameAndDownload. The text is read when the thread runs,
 * not when the button was pressed.
 */
package unnamed;

import android.widget.EditText;

class NewDownloadTask implements Runnable {
	private final NewDownloadConfirm owner;
	private final EditText input;
	NewDownloadTask(NewDownloadConfirm owner,EditText input) {
		this.owner = owner;
		this.input = input;
	}
		
	@Override
	public void run() {
		// inForeground is set on this background thread before resolveNameAndDownload is called.
		NewDownloadLongClick.activityOf(NewDownloadConfirm.ownerOf(owner)).inForeground = true;
		NewDownloadLongClick.activityOf(NewDownloadConfirm.ownerOf(owner)).resolveNameAndDownload(input.getText().toString());
	}
}
