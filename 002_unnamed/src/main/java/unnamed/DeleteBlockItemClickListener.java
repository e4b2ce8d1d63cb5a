/*
 * Tapping a list item opens a confirm dialog that names that entry. Confirming passes the tapped
 * position to DeleteBlockConfirmListener, which removes the entry from the file.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import mt.bzyapp.browser.MainActivity;

public class DeleteBlockItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Package-visible so DeleteBlockConfirmListener can reach the activity through this listener.
     */
    final MainActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(activity);
        if (activity.useCheckLayout) {
            deleteDialog.setTitle("删除屏蔽");
            // The entry text is quoted inside the prompt; for entry x the message reads
            // 是否删除"x"这个屏蔽?.
            deleteDialog.setMessage(
                    new StringBuffer().append(
                            new StringBuffer().append("是否删除\"").append(activity.fileNames.get(position)).toString()
                    ).append("\"这个屏蔽?").toString()
            );
        } else {
            deleteDialog.setTitle("删除拦截");
            deleteDialog.setMessage(
                    new StringBuffer().append(
                            new StringBuffer().append("是否删除\"").append(activity.fileNames.get(position)).toString()
                    ).append("\"这个拦截?").toString()
            );
        }
        // The cancel button has no listener, so it only closes the dialog, and position is read
        // again only if the user confirms.
        deleteDialog.setPositiveButton("删除", new DeleteBlockConfirmListener(this, position)).setNegativeButton("取消", null).show();
    }

    public DeleteBlockItemClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
