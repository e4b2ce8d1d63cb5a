package unnamed;

import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import mt.bzyapp.browser.MainActivity;

/**
 * 打开对应的HTML页面监听器 <br/>
 * 点击已保存的页面时从存储中加载对应的 .mht 文件
 */
public class OpenSavedPageListener implements AdapterView.OnItemClickListener {
    private final MainActivity activity;

    public OpenSavedPageListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View rowView, int pos, long id) {
		// pos indexes activity.fileNames directly, so that list must stay in the same order as the
		// adapter rows.
		String fileName = activity.fileNames.get(pos);
		String filePath = new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath())
				.append(activity.offlineDirPath).toString();
		activity.webView.loadUrl("file://" + filePath + fileName + ".mht");
		activity.fileDialog.dismiss();
		// While offlineHintPending is set, each open writes "firzk" false and shows the
		// long-press-to-delete hint.
		if (activity.offlineHintPending) {
			activity.prefs.edit().putBoolean("firzk", false).commit();
			activity.toastMessage = "\u957f\u6309\u5220\u9664";
			activity.showCustomToast();
		}
	}
}
