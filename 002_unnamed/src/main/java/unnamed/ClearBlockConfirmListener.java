package unnamed;

import android.content.DialogInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Clears the whole list file chosen by useCheckLayout once the user confirms.
 */
class ClearBlockConfirmListener implements DialogInterface.OnClickListener {

    private final BlockListLongClickListener owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.activity.useCheckLayout) {
            // useCheckLayout picks the file: appPromptFileName or blockListFileName, under getFilesDir()
            // joined by pathSeparator.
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
        try {
            // Truncate the list file, reload the list, then remove the file
            new FileOutputStream(owner.activity.currentFile).close();
            // The reload runs after truncation and before deletion, so it sees an empty file
            // rather than a missing one.
            owner.activity.loadListFile(owner.activity.blockListAdapter);
            if (owner.activity.currentFile.exists()) {
                owner.activity.currentFile.delete();
            }
            // The success text and showCustomToast are reached only if truncation raised no IOException.
            owner.activity.toastMessage = "清空成功";
            owner.activity.showCustomToast();
        } catch (IOException e) {
        }
    }

    ClearBlockConfirmListener(BlockListLongClickListener owner) {
        this.owner = owner;
    }
}
