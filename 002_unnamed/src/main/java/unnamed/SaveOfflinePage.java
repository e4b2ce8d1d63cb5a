/*
 * On a debounced click, saves the current page as an .mht web archive under external storage plus
 * offlineDirPath. The file is named after the title, with slashes replaced, or a fixed name when
 * the title is empty. saveArchive never overwrites an existing file: it retries with suffixes -1,
 * -2 and so on until a name is free. It then creates the file, shows a toast and calls
 * saveWebArchive on that path.
 */
package unnamed;

import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.IOException;

import mt.bzyapp.browser.MainActivity;

public class SaveOfflinePage extends DebouncedClickListener {
private final MainActivity activity;
    @Override
    public void onMultiClick(View view) {
		if (activity.currentTitle.length() < 1) {
			title = "没有标题";
		} else {
			title = fileNameOf(activity.currentTitle);
		}
		fileIndex = 1;
		suffix = "";
		saveArchive();
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
	}
	
		
		/**
		 * Both kinds of slash become underscores, so "a/b\c" gives "a_b_c" and cannot point into a
		 * subdirectory.
		 */
		private static String fileNameOf(String name) {
		return name.replace('/', '_').replace('\\', '_');
	}

		private void saveArchive() {
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + activity.offlineDirPath +  title + suffix + ".mht");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try {
				file.createNewFile();
				Boolean hintPending = activity.prefs.getBoolean("firgk", true);
				if (hintPending) {
					activity.prefs.edit().putBoolean("firgk", false).commit();
					activity.toastMessage = "离线完成 长按查看";
					activity.showCustomToast();
				} else {
					activity.toastMessage = "离线完成";
					activity.showCustomToast();
				}	
			} catch (IOException e) {
				activity.toastMessage = "离线失败";
				activity.showCustomToast();
			}
		} else {
			// Example: if "T.mht" exists, the next try is "T-1.mht", then "T-2.mht". onMultiClick
			// resets fileIndex and suffix before each save.
			suffix = "-" + String.valueOf(fileIndex);
			fileIndex++;
			// The deeper call has already saved to the free name, so returning here skips a second
			// saveWebArchive on the existing file.
			saveArchive();
			//已保存到新文件，不覆盖已有文件
			return;
		}
		activity.webView.saveWebArchive(file.getAbsolutePath());
	}
		/**
		 * State for a single save, shared by onMultiClick and the recursive saveArchive calls.
		 */
		String title;
		int fileIndex;
		String suffix;

			
	public SaveOfflinePage(MainActivity activity,MainActivity host) {
		super(host);
		this.activity =activity;
		
	}
}
