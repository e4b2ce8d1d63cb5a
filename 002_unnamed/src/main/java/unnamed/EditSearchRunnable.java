package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import mt.bzyapp.browser.MainActivity;

/**
 * Handles a keyword from the page, but only while the home or settings page is shown.
 */
public class EditSearchRunnable implements Runnable {
        private final MainActivity activity;
        private final String keyword;

        @Override
        public void run() {
            if (activity.currentUrl2.equals(activity.homeUrl2) || activity.currentUrl2.equals(activity.settingsUrl)) {
                // "diy" opens a dialog to edit the custom search link, prefilled with the value
                // saved under "ybq".
                if (keyword.equals("diy")) {
                    String savedUrl = activity.prefs.getString("ybq", (String) null);
                    final EditText astxt1 = new EditText(activity);
                    astxt1.setHint("输入链接");
                    astxt1.setLines(1);
                    astxt1.setInputType(InputType.TYPE_CLASS_TEXT);
                    astxt1.setText(savedUrl);
                    LinearLayout.LayoutParams ass = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LinearLayout ll = new LinearLayout(activity);
                    astxt1.setLayoutParams(ass);
                    ll.addView(astxt1);
                    // The params object is shared with the field, so margins set after
                    // setLayoutParams still apply at layout.
                    ass.setMargins(40, 0, 40, 0);
                    activity.prefs.edit().putBoolean("firda", false).commit();
                    new AlertDialog.Builder(activity).setTitle("编辑搜索").setView(ll).setPositiveButton("确定", new SearchLinkConfirmListener(this, astxt1)).setNegativeButton("取消", new ClearSavedLinkListener(this)).show();
                    // The keyboard is requested 200 ms later so the dialog is already showing.
                    new Handler().postDelayed(new ShowKeyboardRunnable3(this, astxt1), 200);
                } else if (!keyword.equals("black") && !keyword.equals("white")) {
                    activity.yqs(keyword);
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
