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
            WebView webView = (WebView) view;
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult != null) {
                switch (hitTestResult.getType()) {
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                        if (browserView.activity.selectionMode) {
                            final String txt = hitTestResult.getExtra();
                            final String[] menuItems = {"新标签页打开", "复制这个链接", "分享这个链接", "拦截这个链接", "拦截这个域名", "文本自由复制"};
                            new AlertDialog.Builder(browserView.activity).setTitle(txt).setItems(menuItems, new ContextMenuItemListener(this, txt)).show();

                        }
                        break;
                    case WebView.HitTestResult.IMAGE_TYPE:
                        if (browserView.activity.selectionMode) {
                            final String txt3 = hitTestResult.getExtra();
                            final String[] menuItems3 = {"保存这张图片","复制这个链接", "查看所有图片", "拦截这个链接", "拦截这个域名", "搜索相似图片"};
                            new AlertDialog.Builder(browserView.activity).setTitle(txt3).setItems(menuItems3, new LinkCopyClickListener(this, txt3, txt3.length())).show();

                        }
                        break;
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                        if (browserView.activity.selectionMode) {
                            final String txt2 = hitTestResult.getExtra();
                            final String[] menuItems2 = {"保存这张图片", "新标签页打开", "查看所有图片", "拦截这个链接", "拦截这个域名", "搜索类似图片"};
                            new AlertDialog.Builder(browserView.activity).setTitle(txt2).setItems(menuItems2, new LinkOpenClickListener(this, txt2, txt2.length())).show();

                        }
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
}
