/*
 * Long-pressing a history entry copies it into urlInput so it can be edited, instead of searching
 * it at once.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import mt.bzyapp.browser.MainActivity;

public class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final MainActivity activity;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes shownRecords, so the list must match the adapter's order.
        String recent = this.activity.shownRecords.get(position);
        this.activity.urlInput.setText(recent);
        // The caret is placed after the last character of the copied text.
        this.activity.urlInput.setSelection(this.activity.urlInput.length());
        // Returning true consumes the long press, so the item click does not also fire.
        return true;
    }

    public HistoryItemLongClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
