/*
 * Long-press handler that builds an AlertDialog around one EditText, with a positive button
 * handled by TextReadDialogClick. It then posts ReadDialogFocusRunnable to focus the field 200 ms
 * later and closes the drawer. The activity field is package-visible so both helpers can reach it
 * through this object.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import mt.bzyapp.browser.MainActivity;

public class TextReadLongClick implements View.OnLongClickListener {
    final MainActivity activity;

    public TextReadLongClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        EditText input = new EditText(activity);
        input.setHint("输入文本");

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout ll = new LinearLayout(activity);

        input.setLayoutParams(layoutParams);
        ll.addView(input);

        // The margins go onto the same LayoutParams object already given to input, so the 40-pixel
        // side margins apply to the field.
        layoutParams.setMargins(40, 0, 40, 0);

        new AlertDialog.Builder(activity)
                .setTitle("文本朗读")
                .setView(ll)
                .setPositiveButton("开始朗读",
                        new TextReadDialogClick(this,input))
                .show();

        // Posted after show(), so the dialog's window exists when focus and the keyboard are
        // requested.
        new Handler().postDelayed(new ReadDialogFocusRunnable(this,input),200);
        if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer))
            activity.drawerLayout.closeDrawers();
        return true;
    }
}
