package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class NewDownloadConfirm implements DialogInterface.OnClickListener {
	
		private final NewDownloadLongClick owner;
	private final EditText input;
	NewDownloadConfirm(NewDownloadLongClick owner,EditText input) {
		this.owner = owner;
		this.input = input;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int linkLength = input.length();
		if (linkLength< 1) {
			NewDownloadLongClick.activityOf(owner).toastMessage = "没有链接";
			NewDownloadLongClick.activityOf(owner).showCustomToast();
		} else {
			//检测是否是地址
			if (input.getText().toString().startsWith("http://") && linkLength > 7 || input.getText().toString().startsWith("https://") && linkLength > 8) {
				// resolveNameAndDownload runs on a new thread, not the UI thread.
				new Thread(new NewDownloadTask(this,input)).start(); 
			} else {
				NewDownloadLongClick.activityOf(owner).toastMessage = "链接错误";
				NewDownloadLongClick.activityOf(owner).showCustomToast();	
			}	
		}
	}

	static NewDownloadLongClick ownerOf(NewDownloadConfirm confirm) {
		return confirm.owner;
	}
}
