package unnamed;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mt.bzyapp.browser.MainActivity;

/**
 * 导入书签任务 <br/>
 * 从所选文件中读取 &lt;a href&gt; 链接并添加为书签
 */
public class ImportBookmarksTask implements Runnable {
	private final MainActivity activity;
	private final Uri uri;

	public ImportBookmarksTask(MainActivity activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public void run() {
		activity.isBusy = true;
		activity.importCount = 0;
		StringBuffer sb = new StringBuffer();
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new InputStreamReader(activity.getContentResolver().openInputStream(uri), "UTF-8"));
			String nextLine;
			while ((nextLine = bufferedReader.readLine()) != null) {
				sb.append(nextLine);
			}
			String text = sb.toString();
			Matcher matcher = Pattern.compile("(?i)<a href=\"([^>].*?)</a>").matcher(text);
			while (matcher.find()) {
				String anchorTag = matcher.group();
				// The url ends at its closing quote and the name starts after the tag, so attributes
				// after href (ADD_DATE, ICON) are kept out of both.
				String url = anchorTag.substring(anchorTag.toLowerCase().indexOf("<a href=\"".toLowerCase()) + 9,
						anchorTag.indexOf("\"", 9));
				String name = anchorTag.substring(anchorTag.indexOf(">") + 1,
						anchorTag.toLowerCase().lastIndexOf("</a>".toLowerCase()));
				activity.bookmarkStore.addFavorite(MainActivity.htmlDecode(name), MainActivity.htmlDecode(url));
				activity.importCount++;
			}
			activity.runOnUiThread(new ImportSuccessRunnable(this));
		} catch (Exception e) {
			activity.runOnUiThread(new ImportFailureRunnable(this));
		} finally {
			// The file is closed whether the read succeeds or fails.
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (Exception ignored) {
			}
		}
	}

	static MainActivity activityOf(ImportBookmarksTask task) {
		return task.activity;
	}
}
