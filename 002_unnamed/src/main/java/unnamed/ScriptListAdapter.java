package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The user script list: one text row per script; the text keeps its status icon span.
 */
public class ScriptListAdapter extends ArrayAdapter<SpannableStringBuilder> {

    public ScriptListAdapter(Context context, ArrayList<SpannableStringBuilder> items) {
        // the text row layout and its TextView, as the other lists of MainActivity use them
        super(context, 2130968588, 2131492912, items);
    }
}
