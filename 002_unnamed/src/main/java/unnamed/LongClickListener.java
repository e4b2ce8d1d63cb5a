/*
 * Shows a context menu when a tab's WebView is long-pressed on a link, an image or a linked image,
 * titled with the URL under the touch. Menus appear only while the activity's selectionMode is
 * true. Each menu kind passes the chosen index to its own listener: ContextMenuItemListener for
 * links, LinkCopyClickListener for images and LinkOpenClickListener for linked images, the latter
 * two also getting the URL length.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

class LongClickListener implements View.OnLongClickListener {
    final BrowserView browserView;
    LongClickListener(BrowserView browserView) {
        this.browserView = browserView;
    }
    static BrowserView getBrowserView(LongClickListener listener) {
        return listener.browserView;
    }
    @Override
        public boolean onLongClick(View view) {
            // BrowserView registers this listener on its WebView, so the view received here is a
            // WebView.
            WebView webView = (WebView) view;
            // The hit test describes what lies under the last touch; getExtra gives the link or
            // image URL.
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult != null) {
                switch (hitTestResult.getType()) {
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                        if (browserView.activity.selectionMode) {
                            final String linkUrl = hitTestResult.getExtra();
                            final String[] menuItems = {"新标签页打开", "复制这个链接", "分享这个链接", "拦截这个链接", "拦截这个域名", "文本自由复制"};
                            new AlertDialog.Builder(browserView.activity).setTitle(linkUrl).setItems(menuItems, new ContextMenuItemListener(this, linkUrl)).show();

                        }
                        break;
                    // An image that is not inside a link.
                    case WebView.HitTestResult.IMAGE_TYPE:
                        if (browserView.activity.selectionMode) {
                            final String imageUrl = hitTestResult.getExtra();
                            final String[] imageMenuItems = {"保存这张图片","复制这个链接", "查看所有图片", "拦截这个链接", "拦截这个域名", "搜索相似图片"};
                            new AlertDialog.Builder(browserView.activity).setTitle(imageUrl).setItems(imageMenuItems, new LinkCopyClickListener(this, imageUrl, imageUrl.length())).show();

                        }
                        break;
                    // An image inside a link; getExtra gives the image URL.
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                        if (browserView.activity.selectionMode) {
                            final String imageLinkUrl = hitTestResult.getExtra();
                            final String[] imageLinkMenuItems = {"保存这张图片", "新标签页打开", "查看所有图片", "拦截这个链接", "拦截这个域名", "搜索类似图片"};
                            new AlertDialog.Builder(browserView.activity).setTitle(imageLinkUrl).setItems(imageLinkMenuItems, new LinkOpenClickListener(this, imageLinkUrl, imageLinkUrl.length())).show();

                        }
                        break;
                    // Other hit types, such as text or editable fields, show no menu.
                    default:
                        break;
                }
            }
            // Returning false leaves the long press unconsumed, so the WebView's default handling
            // still runs.
            return false;
        }
}
