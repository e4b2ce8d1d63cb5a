package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import java.net.URL;

import mt.bzyapp.browser.MainActivity;

/**
 * Handles the item picked in a link's long-press dialog. The index i selects the action, and any
 * index outside 0 to 5 does nothing.
 */
class LinkOpenClickListener
  implements android.content.DialogInterface.OnClickListener
{

  LinkOpenClickListener(LongClickListener longclicklistener, String linkAddress, int linkLength)
  {
    browser = longclicklistener;
    linkUrl = linkAddress;
    linkType = linkLength;
  }

  public void onClick(DialogInterface dialoginterface, int itemIndex)
  {
    switch(itemIndex)
    {
    case 0:
      // Item 0 opens only http and https links, on a worker thread. Other schemes get an error
      // toast unless they are data images.
      if(!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://"))
      {
        // A data: link with linkType above 5 is saved as an image. A gif type is saved as .gif and
        // every other data type as .png.
        if(linkType > 5 && linkUrl.startsWith("data:"))
        {
          if(linkUrl.startsWith("data:image/gif"))
            BrowserView.getActivity(LongClickListener.getBrowserView(browser)).file_ext = ".gif";
          else
            BrowserView.getActivity(LongClickListener.getBrowserView(browser)).file_ext = ".png";
          BrowserView.getActivity(LongClickListener.getBrowserView(browser)).file_category = "\u56FE\u7247";
          BrowserView.getActivity(LongClickListener.getBrowserView(browser)).file_dir = Environment.DIRECTORY_PICTURES;
          try
          {
            // The base64 payload is the piece after the first comma, e.g.
            // "data:image/png;base64,iVBO" gives "iVBO". A link with no comma throws and is
            // reported in the catch.
            String base64Data = linkUrl.split(",")[1];
            BrowserView.getActivity(LongClickListener.getBrowserView(browser)).base64ToFile(base64Data);
          }
          catch(Exception exception)
          {
            BrowserView.getActivity(LongClickListener.getBrowserView(browser)).toastMessage = "\u56FE\u7247\u635F\u574F";
            BrowserView.getActivity(LongClickListener.getBrowserView(browser)).showCustomToast();
          }
          break;
        }
        BrowserView.getActivity(LongClickListener.getBrowserView(browser)).toastMessage = "\u94FE\u63A5\u9519\u8BEF";
        BrowserView.getActivity(LongClickListener.getBrowserView(browser)).showCustomToast();
        break;
      }
      (new Thread(new NewWindowLoadRunnable(this, linkUrl))).start();
      break;
    case 1:
      // Item 1 opens a new tab only below maxWebViews. The new label index is the current label
      // count, or 0 when labelList is null.
      if(MainActivity.tabCount >= BrowserView.getActivity(LongClickListener.getBrowserView(browser)).maxWebViews)
      {
        BrowserView.getActivity(LongClickListener.getBrowserView(browser)).showTabsFullToast();
        break;
      }
      if(BrowserView.getActivity(LongClickListener.getBrowserView(browser)).labelList != null)
        BrowserView.getActivity(LongClickListener.getBrowserView(browser)).currentLabel = BrowserView.getActivity(LongClickListener.getBrowserView(browser)).labelList.size();
      else
        BrowserView.getActivity(LongClickListener.getBrowserView(browser)).currentLabel = 0;
      BrowserView.getActivity(LongClickListener.getBrowserView(browser)).addWebView(BrowserView.getActivity(LongClickListener.getBrowserView(browser)).currentLabel);
      BrowserView.getActivity(LongClickListener.getBrowserView(browser)).webView.loadUrl(linkUrl);
      // getUrl can still be null right after loadUrl, and then currentPageUrl keeps its previous
      // value.
      if(BrowserView.getActivity(LongClickListener.getBrowserView(browser)).webView.getUrl() != null)
        BrowserView.getActivity(LongClickListener.getBrowserView(browser)).currentPageUrl = BrowserView.getActivity(LongClickListener.getBrowserView(browser)).webView.getUrl();
      break;
    case 2:
      BrowserView.getActivity(LongClickListener.getBrowserView(browser)).collectPageImages();
      break;
    case 3:
      BrowserView.getActivity(LongClickListener.getBrowserView(browser)).blockUrlWithToast(linkUrl);
      break;
    case 4:
      try
      {
        parsedUrl = new URL(linkUrl);
      }
      catch(Exception exception1) { }
      if(parsedUrl != null)
        BrowserView.getActivity(LongClickListener.getBrowserView(browser)).blockUrlWithToast(parsedUrl.getHost());
      break;
    case 5:
      // Item 5 appends the link, encoded, as the keyword value of an image search query.
      BrowserView.getActivity(LongClickListener.getBrowserView(browser)).webView.loadUrl((new StringBuffer()).append("https://pic.sogou.com/pic/ris_searchList.jsp?statref=home&v=5&ul=1&keyword=").append(Uri.encode(linkUrl)).toString());
      break;
    default:
      break;
    }
  }

  /**
   * Lets NewWindowLoadRunnable reach the owning long-click listener.
   */
  static LongClickListener getOwner(LinkOpenClickListener listener)
  {
    return listener.browser;
  }

  private final LongClickListener browser;
  private final String linkUrl;
  private final int linkType;
  private URL parsedUrl;
}
