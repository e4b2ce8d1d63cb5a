/*
 * Handles the script popup menu. One item asks to delete the current script through
 * DeleteScriptClickListener, which reaches activity through this instance. The other renames the
 * script file to switch its prefix and then refreshes the list, dropping any refresh error. Every
 * click returns true.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.io.File;

import mt.bzyapp.browser.MainActivity;

public class ScriptMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final MainActivity activity;

    public ScriptMenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 2131493031:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("删除脚本");
                // The message shows activity.downloadDir between the quotes, while the file
                // removed on confirm is picked from currentScript by DeleteScriptClickListener.
                builder.setMessage(new StringBuffer().append(new StringBuffer().append("是否删除\"").append(activity.downloadDir).toString()).append("\"这个脚本?").toString());
                builder.setPositiveButton("删除", new DeleteScriptClickListener(this))
                        .setNegativeButton("取消", null).show();
                break;
            // This is the last case, so leaving it without a break reaches the return.
            case 2131493030:
            // When enabled is true the file gets noPrefix, otherwise okPrefix; both keep
            // scriptName after the prefix and the .txt suffix.
            if (activity.enabled) {
                String scriptDir = new StringBuffer().append(activity.getFilesDir().getAbsolutePath()).append(activity.pathSeparator).toString();
                File scriptFile = new File(new StringBuffer().append(new StringBuffer().append(scriptDir).append(activity.currentScript).toString()).append(".txt").toString());
                File renamedFile = new File(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(scriptDir).append(activity.noPrefix).toString()).append(activity.scriptName).toString()).append(".txt").toString());
                // The renameTo result is ignored, so a failed rename shows only as an unchanged
                // list after the refresh.
                scriptFile.renameTo(renamedFile);
                try {
                    activity.refreshScriptList();
                } catch (Exception ignored) {
                }
            } else {
                String scriptDir = new StringBuffer().append(activity.getFilesDir().getAbsolutePath()).append(activity.pathSeparator).toString();
                File scriptFile = new File(new StringBuffer().append(new StringBuffer().append(scriptDir).append(activity.currentScript).toString()).append(".txt").toString());
                File renamedFile = new File(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(scriptDir).append(activity.okPrefix).toString()).append(activity.scriptName).toString()).append(".txt").toString());
                scriptFile.renameTo(renamedFile);
                try {
                    activity.refreshScriptList();
                } catch (Exception ignored) {
                }
            }
        }
        return true;
    }
}
