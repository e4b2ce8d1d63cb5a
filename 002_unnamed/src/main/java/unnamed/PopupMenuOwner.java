package unnamed;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mt.bzyapp.browser.MainActivity;

/**
 * Shows the floating button's menu (showMainPopupMenu). Items 2 to 10 go to PopupMenuActionListener. The
 * enabled menu scripts (prefix ok+) fill a second popup, kept in optionsDialog, that item 9 opens.
 */
public class PopupMenuOwner implements Runnable {
    private final MainActivity activity;
    private final View anchor;

    @Override
    public void run() {
        activity.menuScriptFiles = new ArrayList();
        activity.collectMenuScripts(activity.getFilesDir().listFiles());
        // The item id of each script is its index in menuScripts.
        activity.menuScripts = new ArrayList<String>();
        activity.optionsDialog = new PopupMenu(activity, anchor);
        for (int i = 0; i < activity.menuScriptFiles.size(); i++) {
            String name = (String) ((HashMap) activity.menuScriptFiles.get(i)).get("");
            activity.menuScripts.add(readCode(name));
            activity.optionsDialog.getMenu().add(Menu.NONE, i, i, name.substring(3));
        }
        activity.optionsDialog.setOnMenuItemClickListener(new PopupScriptItemListener(this));

        PopupMenu popup = new PopupMenu(activity, anchor);
        Menu menu = popup.getMenu();
        menu.add(Menu.NONE, 2, 2, "主页");
        menu.add(Menu.NONE, 3, 3, "前进");
        menu.add(Menu.NONE, 4, 4, "刷新");
        menu.add(Menu.NONE, 5, 5, "搜索");
        menu.add(Menu.NONE, 6, 6, "书签");
        menu.add(Menu.NONE, 7, 7, "网页打包");
        menu.add(Menu.NONE, 8, 8, "设置");
        if (activity.menuScripts.size() > 0) {
            menu.add(Menu.NONE, 9, 9, "脚本");
        }
        menu.add(Menu.NONE, 10, 10, "帮助关于");
        popup.setOnMenuItemClickListener(new PopupMenuActionListener(this));
        popup.show();
    }

    // The code between the tab-marked <bzyb> tags of a script file, read as runPageScripts reads it.
    private String readCode(String name) {
        StringBuffer content = new StringBuffer();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(activity.getFilesDir().getAbsolutePath() + activity.pathSeparator + name + ".txt"), "utf-8"));
            int charCode;
            while ((charCode = reader.read()) > -1) {
                content.append((char) charCode);
            }
            reader.close();
        } catch (IOException ignored) {
        }
        Matcher matcher = Pattern.compile("(?s)<\tbzyb>(.*)</\tbzyb>").matcher(content.toString());
        return matcher.find() ? matcher.group(1) : "";
    }

    public PopupMenuOwner(MainActivity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    // Gives the two menu listeners access to the activity
    static MainActivity activityOf(PopupMenuOwner owner) {
        return owner.activity;
    }
}
