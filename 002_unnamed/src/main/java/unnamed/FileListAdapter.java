/*
 * Turns two parallel lists into one-line rows. getItem hands back the path, so a click handler
 * gets the target location, while getView shows a readable label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * Rows of the folder picker: names.get(i) names paths.get(i). The entries "rootPath" and
 * "parentPath" lead to the storage root and the parent folder; folder names end with "/".
 */
public class FileListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> names;
    private final List<String> paths;

    public FileListAdapter(Context context, List<String> names, List<String> paths) {
        this.context = context;
        this.names = names;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // The names list sets the row count, so paths must hold an entry for each name.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id because rows have no stable key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is passed; a new row is inflated only when none is.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        String name = names.get(position);
        // The two special entries are matched before the directory check, so they never get a
        // trailing slash.
        if (name.equals("rootPath")) {
            name = "根目录";
        } else if (name.equals("parentPath")) {
            name = "上一级";
        } else if (new File(paths.get(position)).isDirectory()) {
            name = name + "/";
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(name);
        return convertView;
    }
}
