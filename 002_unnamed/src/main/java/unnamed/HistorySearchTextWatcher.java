/*
 * Refilters the history records against the address text after every edit, then refreshes the list
 * adapter. It also shows or hides counterView depending on whether any text is present.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class HistorySearchTextWatcher implements TextWatcher {

    private final MainActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // counterView is shown only while the text is empty or only whitespace.
        if (s.toString().trim().length() == 0) {
            this.activity.counterView.setVisibility(View.VISIBLE);
        } else {
            this.activity.counterView.setVisibility(View.GONE);
        }
        // The query text is read from urlInput, not from s.
        String search = this.activity.urlInput.getText().toString();
        try {
            // searchRecords is cleared first. If querySimilarRecord then throws, the exception is
            // swallowed, the list stays empty and the adapter is not notified.
            this.activity.searchRecords.clear();
            this.activity.searchRecords.addAll(this.activity.fileBrowser.querySimilarRecord(search));
            this.activity.reversedList();
            this.activity.checkRecordsSize();
            // reversedList and checkRecordsSize run before notifyDataSetChanged, so the adapter
            // redraws the final list.
            this.activity.bookmarkManager.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public HistorySearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }
}
