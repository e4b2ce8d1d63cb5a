/*
 * Deletes the script file named by activity.currentScript once the delete confirmation is
 * accepted, then reloads the script list.
 */
package unnamed;

import android.content.DialogInterface;

import java.io.File;

class DeleteScriptClickListener implements DialogInterface.OnClickListener {
    private final ScriptMenuItemClickListener parent;

    DeleteScriptClickListener(ScriptMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is the files directory, then pathSeparator, then currentScript and ".txt", the
        // layout the other script listeners use.
        String scriptDir = new StringBuffer().append(parent.activity.getFilesDir().getAbsolutePath()).append(parent.activity.pathSeparator).toString();
        File file = new File(new StringBuffer().append(new StringBuffer().append(scriptDir).append(parent.activity.currentScript).toString()).append(".txt").toString());
        // Only an existing regular file is deleted; if it is missing, the list is still refreshed
        // but no toast is shown. Exceptions from refreshScriptList are dropped so the toast still
        // appears.
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                try {
                    parent.activity.refreshScriptList();
                } catch (Exception ignored) {
                }
                parent.activity.toastMessage = "删除成功";
                parent.activity.showCustomToast();
            } else {
                parent.activity.toastMessage = "删除失败";
                parent.activity.showCustomToast();
            }
        } else {
            try {
                parent.activity.refreshScriptList();
            } catch (Exception ignored) {
            }
        }
    }
}
