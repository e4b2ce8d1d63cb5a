/*
 * On a long press, builds a one-line text field inside a LinearLayout and shows it in an
 * AlertDialog. The dialog's positive button is a NewDownloadConfirm bound to that field.
 * ShowKeyboardTask is posted 200 ms later to focus the field and raise the keyboard. activityOf
 * gives these helper classes access to the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import mt.bzyapp.browser.MainActivity;

public class NewDownloadLongClick implements View.OnLongClickListener {
private final MainActivity activity;
    @Override
    public boolean onLongClick(View view) {
		EditText linkInput = new EditText(activity);
		linkInput.setLines(1);
		linkInput.setInputType(InputType.TYPE_CLASS_TEXT);
		linkInput.setHint("输入链接");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout parent = new LinearLayout(activity);
		linkInput.setLayoutParams(params);
		parent.addView(linkInput);
		// The field keeps a reference to this same params object, so margins set after
		// setLayoutParams still apply when the field is laid out.
		params.setMargins(40, 0, 40, 0);
		new AlertDialog.Builder(activity)
			.setTitle("新建下载")
			.setView(parent)
			.setPositiveButton("开始下载", 
								 new NewDownloadConfirm(this,linkInput))
			.show();
		// The 200 ms delay runs the keyboard request after show() has returned and the dialog has
		// had time to appear.
		new Handler().postDelayed(new ShowKeyboardTask(this,linkInput), 200);
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
		return true;
	}
	
		
        public NewDownloadLongClick(MainActivity activity) {
        this.activity = activity;
    }

	static MainActivity activityOf(NewDownloadLongClick click) {
		return click.activity;
	}
}
