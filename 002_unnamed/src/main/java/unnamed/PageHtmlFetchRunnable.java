/*
 * Posted by MainWebViewClient after a page finishes; copies the innerHTML of the page's html
 * element into a global bzyhtm variable and passes it to htmlgx on the bzyhtml JavaScript
 * interface.
 */
package unnamed;

import android.webkit.WebView;

class PageHtmlFetchRunnable implements Runnable {
    private final MainWebViewClient client;
    private final WebView webView;

    PageHtmlFetchRunnable(MainWebViewClient client, WebView webView) {
        this.client = client;
        this.webView = webView;
    }

    @Override
    public void run() {
        String js="javascript:var bzyhtm =document.getElementsByTagName('html')[0].innerHTML;"
                +"window.bzyhtml.htmlgx(bzyhtm);";
        webView.evaluateJavascript(js, null);
    }
}
