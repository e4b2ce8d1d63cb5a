/*
 * Dialog button handler that writes null under "ybq" through the activity reached via
 * EditSearchRunnable, which SharedPreferences treats as removing that key; which button fired is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

class ClearSavedLinkListener implements DialogInterface.OnClickListener {
       private final EditSearchRunnable owner;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            EditSearchRunnable.activityOf(owner).prefs.edit().putString("ybq", null).commit();
        }
        // 构造函数
    ClearSavedLinkListener(EditSearchRunnable owner) {
            this.owner = owner;
        }
    }
