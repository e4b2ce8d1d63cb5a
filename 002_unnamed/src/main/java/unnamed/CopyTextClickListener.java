/*
 * Dialog button handler that copies a fixed string to the clipboard and reports the outcome with
 * the activity's custom toast. Text longer than 10000 characters is refused with the "超出限制" toast,
 * while exactly 10000 characters is still copied.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.ClipboardManager;

import mt.bzyapp.browser.MainActivity;

public class CopyTextClickListener implements DialogInterface.OnClickListener {
        private final MainActivity activity;
        private final String text;

        @Override
        public void onClick(DialogInterface dialogInterface, int whichButton) {
            if (text.length() > 10000) {
                activity.toastMessage = "超出限制";
                activity.showCustomToast();
            } else {
                // "clipboard" is the Context.CLIPBOARD_SERVICE name, and the result is cast to the
                // older android.text ClipboardManager, whose setText stores plain text.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
                clipboard.setText(text);
                activity.toastMessage = "复制成功";
                activity.showCustomToast();
            }
        }
        // 构造函数
    public CopyTextClickListener(MainActivity activity, String text) {
            this.activity = activity;
            this.text = text;
        }
    }
