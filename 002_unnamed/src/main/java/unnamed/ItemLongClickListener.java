package unnamed;

import android.view.View;
import android.widget.AdapterView;

import mt.bzyapp.browser.MainActivity;

/**
 * Script manager: a long press on a script opens its enable/disable/delete popup.
 */
public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final MainActivity activity;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // selectScriptForMenu sets the fields ScriptMenuItemClickListener acts on.
        activity.selectScriptForMenu(activity.listItems.get(position).toString());
        activity.showScriptItemMenu(view);
        return true;
    }

    public ItemLongClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
