package unnamed;

import android.view.View;
import android.widget.TextView;

import mt.bzyapp.browser.MainActivity;

/**
 * Favourites/history dialog: the two tabs switch the list shown, the add button opens the
 * favourites popup (enter a bookmark, import a file).
 */
public class TabClickListener implements View.OnClickListener {
    private final MainActivity activity;

    @Override
    public void onClick(View view) {
        if (view == activity.addBookmarkButton) {
            activity.showAddFavoriteMenu(view);
            return;
        }
        // setEnable disables the chosen tab, which marks it as the one shown.
        activity.setEnable((TextView) view);
        boolean favorites = view == activity.favoritesTab;
        activity.favoriteListView.setVisibility(favorites ? View.VISIBLE : View.GONE);
        activity.historyList.setVisibility(favorites ? View.GONE : View.VISIBLE);
    }

    public TabClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
