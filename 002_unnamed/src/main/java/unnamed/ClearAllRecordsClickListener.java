/*
 * Clears all search records on a debounced click. It empties the in-memory list, calls
 * reversedList, deletes the stored records through fileBrowser, refreshes the bookmarkManager
 * adapter, hides the records layout and updates the notice visibility.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class ClearAllRecordsClickListener extends DebouncedClickListener {
    private final MainActivity mainActivity;

    @Override
    public void onMultiClick(View view) {
        mainActivity.searchRecords.clear();
        mainActivity.reversedList();
        mainActivity.fileBrowser.deleteAllRecords();
        mainActivity.bookmarkManager.notifyDataSetChanged();
        mainActivity.recordsLayout.setVisibility(View.GONE);
        mainActivity.updateNoticeVisibility();
    }

    public ClearAllRecordsClickListener(MainActivity mainActivity, MainActivity activity) {
        super(activity);
        this.mainActivity = mainActivity;
    }
}
