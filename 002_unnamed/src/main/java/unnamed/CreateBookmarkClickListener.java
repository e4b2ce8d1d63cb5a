package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import mt.bzyapp.browser.MainActivity;

/**
 * New-mark dialog, OK: saves the rule (kind + value) under the site typed in the first field,
 * then reloads the manager's list.
 */
public class CreateBookmarkClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;
    private final EditText siteInput;
    private final EditText valueInput;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // SaveRuleRunnable keeps only id=, class= or src= rules with a value after the prefix.
        new SaveRuleRunnable(activity, siteInput.getText().toString(),
                activity.markType + valueInput.getText().toString()).run();
        activity.ruleAdapter.refresh();
    }

    public CreateBookmarkClickListener(MainActivity activity, EditText siteInput, EditText valueInput) {
        this.activity = activity;
        this.siteInput = siteInput;
        this.valueInput = valueInput;
    }
}
