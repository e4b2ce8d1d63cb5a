package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Element-hiding rules per site, in the file adpb.bzy of the app's files directory: a line
 * "wz:host" opens a group and each following "ad:rule" line adds a rule (id=..., class=... or
 * src=...) to it. Empty lines are skipped.
 */
public class RuleStore {

    private static File ruleFile;

    public RuleStore() {
    }

    /**
     * Must run before any other member; it fixes the file the rules live in.
     */
    public static void initRuleFile(Context context) {
        ruleFile = new File(context.getFilesDir(), "adpb.bzy");
    }

    /**
     * The rules of the site host, or null when the site has none.
     */
    public static String[] rulesForHost(String host) {
        String[] groups = group();
        for (int i = 0; i < groups.length; i++) {
            if (groups[i].equals(host)) {
                return (String[]) child().get(i);
            }
        }
        return null;
    }

    public static String[] group() {
        ArrayList<String> names = new ArrayList<String>();
        for (String line : readLines()) {
            if (line.startsWith("wz:")) {
                names.add(line.substring(3));
            }
        }
        return names.toArray(new String[0]);
    }

    /**
     * Element i is the String[] of rules of group i of group().
     */
    public static ArrayList child() {
        ArrayList<String[]> children = new ArrayList<String[]>();
        ArrayList<String> rules = null;
        for (String line : readLines()) {
            if (line.startsWith("wz:")) {
                if (rules != null) {
                    children.add(rules.toArray(new String[0]));
                }
                rules = new ArrayList<String>();
            } else if (line.startsWith("ad:") && rules != null) {
                rules.add(line.substring(3));
            }
        }
        if (rules != null) {
            children.add(rules.toArray(new String[0]));
        }
        return children;
    }

    /**
     * Adds rule value to the group name, opening the group at the end when it is new. A rule the
     * group already holds is not added twice.
     */
    public static void save(String name, String value) {
        String[] groups = group();
        ArrayList children = child();
        StringBuilder text = new StringBuilder();
        boolean found = false;
        for (int i = 0; i < groups.length; i++) {
            String[] rules = (String[]) children.get(i);
            text.append("wz:").append(groups[i]);
            boolean present = false;
            for (String rule : rules) {
                text.append("\nad:").append(rule);
                present |= rule.equals(value);
            }
            if (groups[i].equals(name) && !found) {
                found = true;
                if (!present) {
                    text.append("\nad:").append(value);
                }
            }
            text.append("\n");
        }
        if (!found) {
            text.append("wz:").append(name).append("\nad:").append(value).append("\n");
        }
        writeTxtFile(text.toString());
    }

    /**
     * Replaces the whole rule file with text.
     */
    public static void writeTxtFile(String text) {
        try {
            FileOutputStream stream = new FileOutputStream(ruleFile);
            stream.write(text.getBytes("UTF-8"));
            stream.close();
        } catch (IOException e) {
        }
    }

    private static ArrayList<String> readLines() {
        ArrayList<String> lines = new ArrayList<String>();
        if (!ruleFile.exists()) {
            return lines;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(ruleFile), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.length() > 0) {
                    lines.add(line);
                }
            }
            reader.close();
        } catch (IOException e) {
        }
        return lines;
    }
}
