package unnamed;

import android.view.View;
import android.widget.AdapterView;

import mt.bzyapp.browser.MainActivity;

/**
 * New-mark dialog: keeps the chosen rule kind (the Spinner's entries are the prefixes id=,
 * class= and src=) for CreateBookmarkClickListener.
 */
public class FolderSelectedListener implements AdapterView.OnItemSelectedListener {
    private final MainActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.markType = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public FolderSelectedListener(MainActivity activity) {
        this.activity = activity;
    }
}
