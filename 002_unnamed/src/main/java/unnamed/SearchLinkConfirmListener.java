/*
 * Confirm handler for the custom search link dialog built by EditSearchRunnable. It strips
 * newlines from the field and rejects empty or non-http(s) input with a toast. On the home or
 * settings page, it saves the link under "ybq", passes it to the page's lhfv script and selects
 * the "diy" engine.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class SearchLinkConfirmListener implements DialogInterface.OnClickListener {
       private final EditSearchRunnable owner;
       private final EditText inputField;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String inputUrl = inputField.getText().toString().replace("\n", "");
            int length = inputUrl.length();
            if(length < 1) {
                EditSearchRunnable.activityOf(owner).toastMessage = "没有链接";
                EditSearchRunnable.activityOf(owner).showCustomToast();
                return;
            }
            if((length > 7 && inputUrl.toString().startsWith("http://")) || (length > 8 && inputUrl.startsWith("https://"))) {
                // Off the home and settings pages, a valid link is dropped with no toast and
                // nothing saved.
                if (EditSearchRunnable.activityOf(owner).currentPageUrl.equals(EditSearchRunnable.activityOf(owner).homeUrl) || EditSearchRunnable.activityOf(owner).currentPageUrl.equals(EditSearchRunnable.activityOf(owner).settingsUrl)) {
                    EditSearchRunnable.activityOf(owner).prefs.edit().putString("ybq", inputUrl).commit();
                    // Escape the link so it stays inside the quoted JavaScript string
                    String escapedUrl = inputUrl.replace("\\", "\\\\").replace("'", "\\'");
                    EditSearchRunnable.activityOf(owner).webView.evaluateJavascript((new StringBuffer()).append("javascript:").append("lhfv('").append(escapedUrl).toString() + "');", null);
                    EditSearchRunnable.activityOf(owner).setSearchEngine("diy");
                }
            } else {
                EditSearchRunnable.activityOf(owner).toastMessage = "链接错误";
                EditSearchRunnable.activityOf(owner).showCustomToast();
            }
        }
        // 构造函数
    SearchLinkConfirmListener(EditSearchRunnable owner, EditText inputField) {
            this.owner = owner;
            this.inputField = inputField;
        }
    }
