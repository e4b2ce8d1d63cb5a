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
		int m = input.length();
		if (m< 1) {
			NewDownloadLongClick.activityOf(owner).toastMessage = "没有链接";
			NewDownloadLongClick.activityOf(owner).bzytsys();
		} else {
			//检测是否是地址
			if (input.getText().toString().startsWith("http://") && m > 7 || input.getText().toString().startsWith("https://") && m > 8) {
				// Namenk runs on a new thread, not the UI thread.
				new Thread(new NewDownloadTask(this,input)).start(); 
			} else {
				NewDownloadLongClick.activityOf(owner).toastMessage = "链接错误";
				NewDownloadLongClick.activityOf(owner).bzytsys();	
			}	
		}
	}

	static NewDownloadLongClick ownerOf(NewDownloadConfirm confirm) {
		return confirm.owner;
	}
}
