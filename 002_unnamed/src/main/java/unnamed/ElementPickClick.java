/*
 * Starts an element-picking mode on the current web page from a debounced click. Pages not loaded
 * over http or https only get a toast. Otherwise the handler sets the activity's mode flags, locks
 * the drawer closed, turns the menu button 45 degrees and injects JavaScript that reports the id,
 * src or class of a clicked element through the mthtml JavaScript interface. In both cases the
 * left drawer is closed afterwards if it is open.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class ElementPickClick extends DebouncedClickListener{
	private final MainActivity mainActivity;

    @Override
    public void onMultiClick(View v) {
        if (!mainActivity.currentPageUrl.startsWith("http://") && !mainActivity.currentPageUrl.startsWith("https://")) {
            mainActivity.toastMessage = "页面不可用";
            mainActivity.showCustomToast();
        } else {
            mainActivity.progressBar.setVisibility(View.GONE);
            mainActivity.elementPickActive = true;
            mainActivity.isHomePage = false;
            mainActivity.longPressMode = true;
            mainActivity.selectionMode = false;
            mainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // Called before the script strings are concatenated, because they embed
            // mainActivity.jsFlagName as it stands at that moment.
            mainActivity.generateRandomName();
            mainActivity.bookmarkAllowed = false;
            // In panel mode the menu button is rotated at once and shown while the bookmark panel
            // is hidden; otherwise the same 45 degree rotation is animated.
            if (mainActivity.panelMode) {
                mainActivity.menuButton2.setRotation(45);
                mainActivity.bookmarkPanel.setVisibility(View.GONE);
                mainActivity.menuButton2.setVisibility(View.VISIBLE);
            } else {
                mainActivity.menuButton2.animate().rotation(45);
            }

            // pickerScript, the inline literal and clickHookScript form valid JavaScript only when joined in this
            // order. The variable named by jsFlagName gates picking: the click listener calls sa
            // only while it is true.
            String pickerScript = "var " + mainActivity.jsFlagName + "=true;" +
                    "function sa(as){if(" + mainActivity.jsFlagName +
                    "){if((as.getAttribute('id')=='')&&as.parentNode){as=as.parentNode;sa(as);}else if(as.getAttribute('id')){window.mthtml.hqid(as.getAttribute('id'))}else if((as.getAttribute('src')=='')&&as.parentNode){as=as.parentNode;sa(as);}else if";
            String clickHookScript = "document.addEventListener('click',function(event){var par=event.target;if(" + mainActivity.jsFlagName +
                    "){sa(par);}})";

            // The injected sa climbs to parentNode while an id or src attribute is the empty
            // string, or className is empty. It reports the first usable id through hqid, src
            // through hqsrc or className through hqclass. A src starting with 'data:' also makes
            // it retry on the parent.
            mainActivity.webView.evaluateJavascript("javascript:" + pickerScript +
                    "(as.getAttribute('src')){if(as.getAttribute('src').indexOf('data:') == 0){as=as.parentNode;sa(as);}else{window.mthtml.hqsrc(as.getAttribute('src'))}}else if((as.className=='')&&as.parentNode){as=as.parentNode;sa(as);}else if(as.className){window.mthtml.hqclass(as.className)}}}" + clickHookScript, null);
            mainActivity.toastMessage = "点击标记";
            mainActivity.showCustomToast();
        }
        // Runs after both branches, so the drawer closes even when the page was rejected.
        if (mainActivity.drawerLayout.isDrawerOpen(mainActivity.leftDrawer))
            mainActivity.drawerLayout.closeDrawers();
    }
	
	public ElementPickClick(MainActivity mainActivity,MainActivity activity){
		super(activity);
        this.mainActivity = mainActivity;
	}
}
