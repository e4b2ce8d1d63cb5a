/*
 * Long-pressing an item in the block list opens a dialog that asks whether to clear the whole
 * list. The title and message depend on useCheckLayout. Confirming hands the work to
 * ClearBlockConfirmListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import mt.bzyapp.browser.MainActivity;

public class BlockListLongClickListener implements AdapterView.OnItemLongClickListener {

    /**
     * Package-visible so ClearBlockConfirmListener can reach the activity through this listener.
     */
    final MainActivity activity;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(activity);
        if (activity.useCheckLayout) {
            deleteDialog.setTitle("清空屏蔽");
            deleteDialog.setMessage("是否清空所有屏蔽?");
        } else {
            deleteDialog.setTitle("清空拦截");
            deleteDialog.setMessage("是否清空所有拦截?");
        }
        deleteDialog.setPositiveButton("清空", new ClearBlockConfirmListener(this)).setNegativeButton("取消", null).show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    public BlockListLongClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
