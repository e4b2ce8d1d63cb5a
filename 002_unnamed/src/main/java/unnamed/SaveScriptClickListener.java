/*
 * Saves the script typed into the editor as a text file in the app's files directory. onClick
 * checks the inputs, builds the file text and scans activity.listItems for the same name; a free
 * name is saved at once, while a taken one opens a replace dialog whose ReplaceScriptClickListener
 * reads scriptName and calls saveScript. saveScript writes under currentScript, renames the file
 * to statusPrefix plus the typed name, and refreshes the list on every path.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import mt.bzyapp.browser.MainActivity;

public class SaveScriptClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final EditText nameEdit;
    private final EditText contentEdit;
    /**
     * Set to the matching list entry during the name scan; ReplaceScriptClickListener uses it to
     * find the old file.
     */
    String scriptName;
    private String scriptTitle;

    public SaveScriptClickListener(MainActivity activity, EditText nameEdit, EditText contentEdit) {
        this.activity = activity;
        this.nameEdit  = nameEdit;
        this.contentEdit = contentEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int nameLength = nameEdit.length();
        int noteLength = activity.noteInput.length();
        int codeLength = contentEdit.length();
        // Name and content need at least one character and noteInput needs minInputLength;
        // otherwise showIncompleteInputToast is called and nothing is written.
        if (nameLength >= 1 && noteLength >= activity.minInputLength && codeLength >= 1) {
            // Layout read back by ScriptItemClickListener: the note, with newlines removed, inside
            // the bzya tag pair, then a newline, then the code inside the bzyb tag pair.
            String scriptContent = new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("<\tbzya>").append(activity.noteInput.getText().toString().replace("\n", "")).toString()).append("</\tbzya>\n").toString()).append("<\tbzyb>").toString()).append(contentEdit.getText().toString()).toString()).append("</\tbzyb>").toString();
            String scriptDir = new StringBuffer().append(activity.getFilesDir().getAbsolutePath()).append(activity.pathSeparator).toString();
            try {
                // nameAvailable starts true on each save and is cleared only when a clash is found
                // below.
                activity.nameAvailable = true;
                for (int i = 0; i < activity.listItems.size(); i++) {
                    String line = activity.listItems.get(i).toString();
                    // indexOf("") is 0, so the first three characters of each entry are dropped
                    // before comparing. An entry shorter than three characters throws, the catch
                    // below swallows it, and nothing is saved or shown.
                    String text = line.substring(line.indexOf("") + 3);
                    if (text.equals(nameEdit.getText().toString().replace("\n", ""))) {
                        scriptName = line;
                        scriptTitle = text;
                        // With keepHistory false, a match equal to activity.scriptName is allowed,
                        // so the script being edited keeps its own name; with keepHistory true any
                        // match is a clash. If several entries match, the last one sets scriptName
                        // and scriptTitle.
                        if (!activity.keepHistory) {
                            if (!activity.scriptName.equals(nameEdit.getText().toString().replace("\n", ""))) {
                                activity.nameAvailable = false;
                            }
                        } else {
                            activity.nameAvailable = false;
                        }
                    }
                }
                if (activity.nameAvailable) {
                    saveScript(scriptContent, scriptDir);
                } else {
                    new AlertDialog.Builder(activity).setTitle("脚本名已存在").setMessage(new StringBuffer().append(new StringBuffer().append("是否替换\"").append(scriptTitle).toString()).append("\"这个脚本?").toString())
                            .setPositiveButton("确定", new ReplaceScriptClickListener(this, scriptDir, scriptContent))
                            .setNegativeButton("取消", null).create().show();
                }
            } catch (Exception ignored) {
            }
        } else {
            activity.showIncompleteInputToast();
        }
    }

    final void saveScript(String scriptContent, String scriptDir) {
        try {
            // getBytes uses the platform default charset, UTF-8 on Android, which matches the
            // reader in ScriptItemClickListener.
            FileOutputStream out = new FileOutputStream(new StringBuffer().append(scriptDir).append(activity.currentScript).append(".txt").toString());
            try {
                out.write(scriptContent.getBytes());
            } finally {
                out.close();
            }
            File writtenFile = new File(new StringBuffer().append(new StringBuffer().append(scriptDir).append(activity.currentScript).toString()).append(".txt").toString());
            File namedFile = new File(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(scriptDir).append(activity.statusPrefix).toString()).append(nameEdit.getText().toString().replace("\n", "")).toString()).append(".txt").toString());
            // The renameTo result is not checked; success is judged by whether the target file
            // exists afterwards.
            writtenFile.renameTo(namedFile);
            if (namedFile.exists()) {
                activity.toastMessage = "保存成功";
                activity.showCustomToast();
            } else {
                activity.toastMessage = "保存失败";
                activity.showCustomToast();
            }
            activity.refreshScriptList();
        } catch (Exception e) {
            activity.toastMessage = "保存失败";
            activity.showCustomToast();
            activity.refreshScriptList();
        }
    }
}
