/*
 * On a long press, opens a dialog for editing the custom user agent, pre-filled from the "uab"
 * preference. The positive button goes to UserAgentSaveClick and the negative to
 * UserAgentResetClick, both bound to this listener. ShowKeyboardSelectTask runs 200 ms later to
 * focus the field with the cursor at the end. Opening the dialog also clears "firda",
 * DesktopModeToggle's one-time hint flag.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import mt.bzyapp.browser.MainActivity;

public class UserAgentEditLongClick implements View.OnLongClickListener {
private final MainActivity activity;
    @Override
    public boolean onLongClick(View view) {
		// A missing "uab" yields null, and setText(null) leaves the field empty.
		String savedAgent = activity.prefs.getString("uab",null);
		EditText agentInput = new EditText(activity);
		agentInput.setHint("输入UA");
		agentInput.setText(savedAgent);
		agentInput.setLines(1);
		agentInput.setInputType(InputType.TYPE_CLASS_TEXT);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout parent = new LinearLayout(activity);
		agentInput.setLayoutParams(params);
		parent.addView(agentInput);
		params.setMargins(40, 0, 40, 0);
		activity.prefs.edit().putBoolean("firda", false).commit();
		new AlertDialog.Builder(activity)
			.setTitle("编辑标识")
			.setView(parent)
			.setPositiveButton("开启", 
								 new UserAgentSaveClick(this,agentInput)) 
			.setNegativeButton("关闭",
							   new UserAgentResetClick(this))
			.show();
		new Handler().postDelayed(new ShowKeyboardSelectTask(this,agentInput), 200);
		if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer)) {
			activity.drawerLayout.closeDrawers();
		}
		return true;
	}
	
		
        public UserAgentEditLongClick(MainActivity activity) {
        this.activity = activity;
    }

	/**
	 * The save, reset and keyboard helpers reach the activity through this accessor.
	 */
	static MainActivity activityOf(UserAgentEditLongClick click) {
		return click.activity;
	}
}
