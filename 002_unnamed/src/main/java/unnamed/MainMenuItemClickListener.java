/*
 * Handles two popup menu items by id: one dismisses the activity's dialog and loads a fixed web
 * page, the other starts a new script. Any other id does nothing.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import mt.bzyapp.browser.MainActivity;

public class MainMenuItemClickListener implements PopupMenu.OnMenuItemClickListener
{
    private final MainActivity activity;

    public MainMenuItemClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        switch (item.getItemId())
        {
            case 2131493031:
                activity.dialog.dismiss();
                activity.webView.loadUrl("https://scripts.example/app/mtjs");
                break;
            case 2131493030:
                activity.createNewScript();
                break;
        }
        // Returning true marks every click as consumed, handled or not.
        return true;
    }
}
