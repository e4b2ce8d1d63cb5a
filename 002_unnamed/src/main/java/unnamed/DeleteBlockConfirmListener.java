/*
 * Confirming a single deletion rewrites the current list file without the chosen entry. It then
 * reloads the list into blockListAdapter and shows a toast. The entry text comes from
 * activity.fileNames at the stored position. The file is picked by useCheckLayout, the same way
 * the clear-all dialog picks it.
 */
package unnamed;

import android.content.DialogInterface;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

class DeleteBlockConfirmListener implements DialogInterface.OnClickListener {

    private final DeleteBlockItemClickListener owner;
    private final int position;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // useCheckLayout selects appPromptFileName, otherwise blockListFileName, under
        // getFilesDir() joined by pathSeparator.
        if (owner.activity.useCheckLayout) {
            owner.activity.currentFile = new File(
                    new StringBuffer().append(
                            new StringBuffer().append(owner.activity.getFilesDir().getAbsolutePath()).append(owner.activity.pathSeparator).toString()
                    ).append(owner.activity.appPromptFileName).toString()
            );
        } else {
            owner.activity.currentFile = new File(
                    new StringBuffer().append(
                            new StringBuffer().append(owner.activity.getFilesDir().getAbsolutePath()).append(owner.activity.pathSeparator).toString()
                    ).append(owner.activity.blockListFileName).toString()
            );
        }
        // position must be a valid index into fileNames, or get throws before any file is opened.
        String itemName = owner.activity.fileNames.get(position);
        StringBuffer buffer = new StringBuffer();
        try {
            // Rewrite the file without the lines matching the selected entry
            BufferedReader reader = new BufferedReader(new FileReader(owner.activity.currentFile));
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    // Each line is trimmed before it is compared and before it is written back.
                    // Every line equal to itemName is dropped, duplicates included. For lines "a",
                    // " b ", "a" and itemName "a", the file becomes "b\n".
                    String trimmedLine = line.trim();
                    if (!trimmedLine.equals(itemName)) {
                        buffer.append(trimmedLine).append("\n");
                    }
                } else {
                    reader.close();
                    // FileWriter truncates the file before the kept lines are written back.
                    BufferedWriter writer = new BufferedWriter(new FileWriter(owner.activity.currentFile));
                    writer.write(buffer.toString());
                    writer.flush();
                    writer.close();
                    // On success the reload and toast run only after the new content is flushed
                    // and closed.
                    owner.activity.loadListFile(owner.activity.blockListAdapter);
                    owner.activity.toastMessage = "删除成功";
                    owner.activity.showCustomToast();
                    return;
                }
            }
        } catch (IOException e) {
            // Any IOException, including a missing file when the reader opens, reloads the list as
            // it now stands and reports "删除失败".
            owner.activity.loadListFile(owner.activity.blockListAdapter);
            owner.activity.toastMessage = "删除失败";
            owner.activity.showCustomToast();
        }
    }

    DeleteBlockConfirmListener(DeleteBlockItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
