package unnamed;

import android.view.View;
import android.widget.AdapterView;

import mt.bzyapp.browser.MainActivity;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    private final MainActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is read before closeAddressInput runs. position indexes shownRecords, so the list must match
        // the adapter's order.
        String recent = this.activity.shownRecords.get(position);
        this.activity.closeAddressInput();
        this.activity.searchText = recent;
        this.activity.searchWithEngine();
        // The cursor is placed after the last character.
        this.activity.urlInput.setSelection(this.activity.urlInput.length());
    }

    public HistoryItemClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
