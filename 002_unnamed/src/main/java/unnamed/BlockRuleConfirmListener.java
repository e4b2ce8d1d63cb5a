/*
 * Handles the confirm button of the new-block-rule dialog. Empty input only shows a toast.
 * Otherwise a progress dialog opens, and 500 ms later BlockRuleStartRunnable receives the raw text
 * on the main thread to begin the import.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

class BlockRuleConfirmListener implements DialogInterface.OnClickListener {
    final BlockRuleImportListener owner;
    private final EditText input;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String rules = input.getText().toString();
        if (rules.length() < 1) {
            owner.mainActivity.toastMessage = "没有输入";
            owner.mainActivity.showToast();
        } else {
            owner.showImportProgress();
            new Handler().postDelayed(new BlockRuleStartRunnable(this, rules), 500);
        }
    }

    BlockRuleConfirmListener(BlockRuleImportListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }
}
