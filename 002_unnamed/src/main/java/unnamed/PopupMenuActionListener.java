/*
 * Popup menu click handler that dispatches on item id, with one switch case per id from 2 to 10,
 * to the activity reached through PopupMenuOwner.activityOf.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

class PopupMenuActionListener implements PopupMenu.OnMenuItemClickListener {
       private final PopupMenuOwner owner;

        @Override
        public boolean onMenuItemClick(MenuItem menuitem) {
            switch (menuitem.getItemId()) {
                // 2 loads homeUrl, 3 goes forward and 4 reloads; ids 5 to 10 call activity
                // methods or show optionsDialog.
                case 2:
                    // homeUrl is read at click time, so a later change to that field takes effect
                    // on the next tap.
                    PopupMenuOwner.activityOf(owner).webView.loadUrl(PopupMenuOwner.activityOf(owner).homeUrl);
                    break;
                case 3:
                    PopupMenuOwner.activityOf(owner).webView.goForward();
                    break;
                case 4:
                    PopupMenuOwner.activityOf(owner).webView.reload();
                    break;
                case 5:
                    PopupMenuOwner.activityOf(owner).showAddressInput();
                    break;
                case 6:
                    PopupMenuOwner.activityOf(owner).showBookmarksDialog();
                    break;
                case 7:
                    PopupMenuOwner.activityOf(owner).openWebApkBuilder();
                    break;
                case 8:
                    PopupMenuOwner.activityOf(owner).openSettingsPage();
                    break;
                case 9:
                    // optionsDialog is shown from the activity field as it stands, so it must be
                    // built before id 9 can be chosen.
                    PopupMenuOwner.activityOf(owner).optionsDialog.show();
                    break;
                case 10:
                    PopupMenuOwner.activityOf(owner).showHelpAboutDialog();
                    break;
            }
            // true is returned for every item, so ids without a case, such as 1 or 11, are
            // consumed with no action.
            return true;
        }
        // 构造函数
    PopupMenuActionListener(PopupMenuOwner owner) {
            this.owner = owner;
        }
    }
