/*
 * Long-press handler that empties the stored EditText and returns true, which marks the long click
 * as consumed so no ordinary click follows it.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import mt.bzyapp.browser.MainActivity;

public class ClearTextLongClick implements View.OnLongClickListener{
	private final MainActivity activity;
	private final EditText input;
	
	public ClearTextLongClick(MainActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public boolean onLongClick(View v) {
        input.setText("");
        return true;
    }
}
