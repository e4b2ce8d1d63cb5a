/*
 * Debounced click that, when cacheEnabled is set, injects JavaScript that collects audio and video
 * sources and sends them to sthqlv on the mthtml interface; otherwise it shows the no-content
 * toast. The drawer is closed afterwards in both cases.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class MediaSourcesClick extends DebouncedClickListener{
	private final MainActivity mainActivity;

    @Override
    public void onMultiClick(View v) {
        if (mainActivity.cacheEnabled) {
            // Element src attributes are URI-decoded, nested source elements add their src
            // property, values starting with 'mediasource:' are skipped, and entries are joined
            // with '·', so sources a and b arrive as 'a·b'.
            String js = "javascript:"
                    + "function t(e,t){e.startsWith('mediasource:')||t.push(e)}function r(e,r,n){for(var o=e.getElementsByTagName(n),a=0;a<o.length;a++){var i=o[a].getAttribute('src');i&&t(i=decodeURIComponent(i),r);for(var g=o[a].getElementsByTagName('source'),m=0;m<g.length;m++)t(g[m].src,r)}}var n=document,o=[];r(n,o,'audio'),r(n,o,'video');var dtr=o.join('·');window.mthtml.sthqlv(dtr);";

            mainActivity.webView.evaluateJavascript(js, null);
        } else {
            mainActivity.showNoContentToast();
        }
        if (mainActivity.drawerLayout.isDrawerOpen(mainActivity.leftDrawer))
            mainActivity.drawerLayout.closeDrawers();
    }
	
	public MediaSourcesClick(MainActivity mainActivity,MainActivity activity){
		super(activity);
        this.mainActivity = mainActivity;
	}
}
