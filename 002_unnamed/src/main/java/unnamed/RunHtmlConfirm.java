/*
 * Handles the positive button of the dialog from RunHtmlLongClick. Empty input shows a toast.
 * Otherwise the text is loaded into webView as HTML, with assetBase as both the base URL and the
 * history URL, so relative references resolve against it.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class RunHtmlConfirm implements DialogInterface.OnClickListener {
	
		private final RunHtmlLongClick owner;
	private final EditText input;
	RunHtmlConfirm(RunHtmlLongClick owner,EditText input) {
		this.owner = owner;
		this.input = input;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (input.length() < 1) {
			RunHtmlLongClick.activityOf(owner).toastMessage = "没有源码";
			RunHtmlLongClick.activityOf(owner).showCustomToast();
		} else {
			RunHtmlLongClick.activityOf(owner).webView.loadDataWithBaseURL(RunHtmlLongClick.activityOf(owner).assetBase,input.getText().toString(),"text/html","utf-8",RunHtmlLongClick.activityOf(owner).assetBase);	
		}
	}
}
