/*
 * On a long press, shows an AlertDialog holding a multi-line field wrapped in a ScrollView so long
 * source can scroll. Its positive button is a RunHtmlConfirm bound to that field.
 * ShowKeyboardRunnable is posted 200 ms later to raise the keyboard, and the left drawer closes.
 * activityOf gives the confirm handler access to the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import mt.bzyapp.browser.MainActivity;

public class RunHtmlLongClick implements View.OnLongClickListener {
final MainActivity activity;
    @Override
    public boolean onLongClick(View view) {
		EditText htmlInput = new EditText(activity);
		htmlInput.setHint("输入网页源码");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout parent = new LinearLayout(activity);
		ScrollView scroll=new ScrollView(activity);
		// The params go on the ScrollView rather than the field, so the 40-pixel side margins set
		// below indent the whole scroll area.
		scroll.setLayoutParams(params);
		parent.addView(scroll);
	    scroll.addView(htmlInput);
		params.setMargins(40, 0, 40, 0);
		new AlertDialog.Builder(activity)
			.setTitle("运行网页")
			.setView(parent)
			.setPositiveButton("开始运行", 
								 new RunHtmlConfirm(this,htmlInput))
			.show();
		new Handler().postDelayed(new ShowKeyboardRunnable(this,htmlInput), 200);
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
		return true;
	}
	
		
        public RunHtmlLongClick(MainActivity activity) {
        this.activity = activity;
    }

	static MainActivity activityOf(RunHtmlLongClick click) {
		return click.activity;
	}
}
