/*
 * Opens a tapped script for editing. It passes the entry to selectScriptForEdit, reads the
 * script's text file, and pulls the note and code out of the tag pairs SaveScriptClickListener
 * writes. It then sets the editor flags and shows the editor.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mt.bzyapp.browser.MainActivity;

public class ScriptItemClickListener implements AdapterView.OnItemClickListener {
    private final MainActivity activity;

    public ScriptItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectScriptForEdit(activity.listItems.get(position).toString());
        StringBuffer sb = new StringBuffer();
        String scriptDir = new StringBuffer().append(activity.getFilesDir().getAbsolutePath()).append(activity.pathSeparator).toString();
        try {
            // Read as UTF-8 one character at a time; currentScript is read only after
            // selectScriptForEdit has run with the tapped entry.
            Reader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new StringBuffer().append(scriptDir).append(activity.currentScript).append(".txt").toString()), "utf-8"));
            int ch;
            while ((ch = reader.read()) > -1) {
                sb.append((char) ch);
            }
            reader.close();
            // (?s) lets the dot match newlines and the lazy group stops at the first closing tag,
            // so only the first pair is used; a missing pair leaves the earlier value in place.
            Matcher descriptionMatcher = Pattern.compile("(?s)<\tbzya>(.*?)</\tbzya>").matcher(sb.toString());
            if (descriptionMatcher.find()) {
                activity.scriptParam = descriptionMatcher.group(1);
            }
            Matcher codeMatcher = Pattern.compile("(?s)<\tbzyb>(.*?)</\tbzyb>").matcher(sb.toString());
            if (codeMatcher.find()) {
                activity.defaultSearchUrl = codeMatcher.group(1);
            }
        } catch (IOException e) {
        }
        // A failed read, such as a missing file, is ignored and the editor still opens.
        // useDefaults false makes ShowInputRunnable focus the name field, and keepHistory false
        // lets SaveScriptClickListener keep this script's own name without a clash.
        activity.useDefaults = false;
        activity.keepHistory = false;
        activity.autoFocus = true;
        activity.showScriptEditor();
    }
}
