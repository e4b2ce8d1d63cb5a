/*
 * Runs the clear steps the user ticked when the clear-data dialog is confirmed. Each flag of the
 * shared ClearDataRunnable is tested on its own, in a fixed order, and any step that runs sets
 * changed, which picks the closing toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.File;

class ClearDataConfirmListener implements DialogInterface.OnClickListener {
  private final ClearDataRunnable parent;

  ClearDataConfirmListener(ClearDataRunnable parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (parent.cacheFlag) {
      parent.changed = true;
      parent.activity.webView.clearCache(true);
    }
    if (parent.formFlag) {
      parent.changed = true;
      parent.activity.webView.clearFormData();
    }
    if (parent.loginFlag) {
      parent.changed = true;
      // createInstance has to come before CookieSyncManager.getInstance, which throws if no
      // instance was created.
      CookieSyncManager.createInstance(parent.activity);
      CookieManager.getInstance().removeAllCookie();
      CookieSyncManager.getInstance().sync();
    }
    if (parent.tagFlag) {
      parent.changed = true;
      parent.activity.deleteDataFile("adpb.bzy");
    }
    if (parent.favoriteFlag) {
      parent.changed = true;
      // Every database the app lists is deleted, not just one, and then the bookmark export file.
      String[] databaseNames = parent.activity.databaseList();
      for (int row = 0; row < databaseNames.length; row++) {
        parent.activity.deleteDatabase(databaseNames[row]);
      }
      // appDataDir and bookmarkExportFileName are joined with no separator, so any separator must
      // already be part of one of them.
      File file = new File(new StringBuffer().append(parent.activity.appDataDir).append(parent.activity.bookmarkExportFileName).toString());
      if (file.exists()) {
        file.delete();
      }
    }
    if (parent.scriptFlag) {
      parent.changed = true;
      File scriptDir = new File(new StringBuffer().append(parent.activity.getFilesDir().getAbsolutePath()).append(parent.activity.pathSeparator).toString());
      // listFiles returns null if the directory does not exist; that null is passed to deleteTextFiles as
      // is.
      parent.activity.deleteTextFiles(scriptDir.listFiles());
    }
    // The toast depends only on changed, so it reports clearing when any flag was set, even if a
    // step found nothing to remove.
    if (parent.changed) {
      parent.activity.toastMessage = "清空完成";
      parent.activity.showCustomToast();
    } else {
      parent.activity.toastMessage = "没有清空";
      parent.activity.showCustomToast();
    }
  }
}
