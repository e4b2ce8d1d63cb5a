/*
 * Handles a search-engine keyword, but only while currentPageUrl is the home or settings URL.
 * "diy" opens a dialog for a custom search link, prefilled from the "ybq" preference. Its buttons
 * are wired to SearchLinkConfirmListener and ClearSavedLinkListener, and ShowKeyboardRunnable3
 * focuses the field. "black" and "white" do nothing, and any other keyword goes straight to
 * setSearchEngine.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import mt.bzyapp.browser.MainActivity;

public class EditSearchRunnable implements Runnable {
        private final MainActivity activity;
        private final String keyword;

        @Override
        public void run() {
            if (activity.currentPageUrl.equals(activity.homeUrl) || activity.currentPageUrl.equals(activity.settingsUrl)) {
                if (keyword.equals("diy")) {
                    String savedUrl = activity.prefs.getString("ybq", null);
                    final EditText linkInput = new EditText(activity);
                    linkInput.setHint("输入链接");
                    linkInput.setLines(1);
                    linkInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    linkInput.setText(savedUrl);
                    LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LinearLayout inputRow = new LinearLayout(activity);
                    linkInput.setLayoutParams(inputParams);
                    inputRow.addView(linkInput);
                    // The params object is held by reference, so these 40 px side margins still
                    // apply even though they are set after setLayoutParams.
                    inputParams.setMargins(40, 0, 40, 0);
                    // "firda" is committed as false as soon as the dialog opens, before any button
                    // is pressed.
                    activity.prefs.edit().putBoolean("firda", false).commit();
                    new AlertDialog.Builder(activity).setTitle("编辑搜索").setView(inputRow).setPositiveButton("确定", new SearchLinkConfirmListener(this, linkInput)).setNegativeButton("取消", new ClearSavedLinkListener(this)).show();
                    // Posting 200 ms later runs the focus and keyboard request after show() has
                    // returned, so the field already belongs to a showing dialog.
                    new Handler().postDelayed(new ShowKeyboardRunnable3(this, linkInput), 200);
                } else if (!keyword.equals("black") && !keyword.equals("white")) {
                    activity.setSearchEngine(keyword);
                }
            }

        }
        // 构造函数
    public EditSearchRunnable(MainActivity activity, String keyword) {
            this.activity = activity;
            this.keyword = keyword;
        }

    // Gives the dialog listeners access to the activity
    static MainActivity activityOf(EditSearchRunnable owner) {
            return owner.activity;
        }
    }
