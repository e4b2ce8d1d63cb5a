/*
 * Runs a per-item script: the clicked item's id is the key passed to menuScripts.get, and the
 * result is prefixed with "javascript:" and evaluated on the webView with no result callback.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

class PopupScriptItemListener implements PopupMenu.OnMenuItemClickListener {
       private final PopupMenuOwner owner;

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            PopupMenuOwner.activityOf(owner).webView.evaluateJavascript((new StringBuffer()).append("javascript:").append(PopupMenuOwner.activityOf(owner).menuScripts.get(menuItem.getItemId())).toString(), null);
            return true;
        }
        // 构造函数
    PopupScriptItemListener(PopupMenuOwner owner) {
            this.owner = owner;
        }
    }
