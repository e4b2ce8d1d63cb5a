package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The search records list: one text row per record, over the caller's own list, so changes to
 * that list show after notifyDataSetChanged().
 */
public class RecordsAdapter extends ArrayAdapter<String> {

    public RecordsAdapter(Context context, List<String> records) {
        // the text row layout and its TextView, as the other lists of MainActivity use them
        super(context, 2130968588, 2131492912, records);
    }
}
