/*
 * Starts the block-rule import flow from a debounced click. When no import is running
 * (blockImportIdle), it builds a dialog with one text field and hands that field to
 * BlockRuleConfirmListener. While an import runs, a click only reopens the progress dialog.
 * showImportProgress is also called by the confirm listener, and each call replaces
 * mainActivity.progressDialog, which BlockRuleFinishRunnable later dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import mt.bzyapp.browser.MainActivity;

public class BlockRuleImportListener extends DebouncedClickListener {
    final MainActivity mainActivity;

    @Override
    public void onMultiClick(View view) {
        if (mainActivity.blockImportIdle) {
            EditText text = new EditText(mainActivity);
            text.setHint("输入链接或域名");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout layout = new LinearLayout(mainActivity);
            text.setLayoutParams(params);
            layout.addView(text);
            // The margins are set after setLayoutParams but on the same params object, so they are
            // still in place when the dialog lays out the field.
            params.setMargins(40, 0, 40, 0);
            new AlertDialog.Builder(mainActivity).setTitle("新建拦截").setView(layout).setPositiveButton("确定拦截", new BlockRuleConfirmListener(this, text)).show();
            new Handler().postDelayed(new ShowKeyboardRunnable2(this, text), 200);
        } else {
            showImportProgress();
        }
    }

    final void showImportProgress() {
        mainActivity.progressDialog = new ProgressDialog(mainActivity);
        mainActivity.progressDialog.setMessage("数据导入中…");
        mainActivity.progressDialog.show();
    }

    public BlockRuleImportListener(MainActivity mainActivity, MainActivity activity) {
        super(activity);
        this.mainActivity = mainActivity;
    }
}
