/*
 * Long-press handler that, when cacheEnabled is set, sends the html element's innerHTML wrapped in
 * '<head>' and '</head>' to getzr on the mthtml interface, and otherwise shows the no-content
 * toast. It then closes the drawer if it is open and consumes the long click.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class PageHtmlLongClick implements View.OnLongClickListener{

    private final MainActivity activity;

    public PageHtmlLongClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (activity.cacheEnabled) {
            activity.webView.evaluateJavascript("javascript:" +
                    "window.mthtml.getzr('<head>'+" +
                    "document.getElementsByTagName('html')[0].innerHTML+'</head>');", null);
        } else {
            activity.showNoContentToast();
        }
        if (activity.drawerLayout.isDrawerOpen(activity.leftDrawer))
            activity.drawerLayout.closeDrawers();
        return true;
    }
}
