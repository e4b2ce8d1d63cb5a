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
    owner = longclicklistener;
    linkUrl = linkAddress;
    this.linkLength = linkLength;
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
        // A data: link with linkLength above 5 is saved as an image. A gif type is saved as .gif and
        // every other data type as .png.
        if(linkLength > 5 && linkUrl.startsWith("data:"))
        {
          if(linkUrl.startsWith("data:image/gif"))
            BrowserView.getActivity(LongClickListener.getBrowserView(owner)).file_ext = ".gif";
          else
            BrowserView.getActivity(LongClickListener.getBrowserView(owner)).file_ext = ".png";
          BrowserView.getActivity(LongClickListener.getBrowserView(owner)).file_category = "\u56FE\u7247";
          BrowserView.getActivity(LongClickListener.getBrowserView(owner)).file_dir = Environment.DIRECTORY_PICTURES;
          try
          {
            // The base64 payload is the piece after the first comma, e.g.
            // "data:image/png;base64,iVBO" gives "iVBO". A link with no comma throws and is
            // reported in the catch.
            String base64Data = linkUrl.split(",")[1];
            BrowserView.getActivity(LongClickListener.getBrowserView(owner)).base64ToFile(base64Data);
          }
          catch(Exception exception)
          {
            BrowserView.getActivity(LongClickListener.getBrowserView(owner)).toastMessage = "\u56FE\u7247\u635F\u574F";
            BrowserView.getActivity(LongClickListener.getBrowserView(owner)).showCustomToast();
          }
          break;
        }
        BrowserView.getActivity(LongClickListener.getBrowserView(owner)).toastMessage = "\u94FE\u63A5\u9519\u8BEF";
        BrowserView.getActivity(LongClickListener.getBrowserView(owner)).showCustomToast();
        break;
      }
      (new Thread(new NewWindowLoadRunnable(this, linkUrl))).start();
      break;
    case 1:
      // Item 1 opens a new tab only below maxWebViews. The new label index is the current label
      // count, or 0 when labelList is null.
      if(MainActivity.tabCount >= BrowserView.getActivity(LongClickListener.getBrowserView(owner)).maxWebViews)
      {
        BrowserView.getActivity(LongClickListener.getBrowserView(owner)).showTabsFullToast();
        break;
      }
      if(BrowserView.getActivity(LongClickListener.getBrowserView(owner)).labelList != null)
        BrowserView.getActivity(LongClickListener.getBrowserView(owner)).currentLabel = BrowserView.getActivity(LongClickListener.getBrowserView(owner)).labelList.size();
      else
        BrowserView.getActivity(LongClickListener.getBrowserView(owner)).currentLabel = 0;
      BrowserView.getActivity(LongClickListener.getBrowserView(owner)).addWebView(BrowserView.getActivity(LongClickListener.getBrowserView(owner)).currentLabel);
      BrowserView.getActivity(LongClickListener.getBrowserView(owner)).webView.loadUrl(linkUrl);
      // getUrl can still be null right after loadUrl, and then currentPageUrl keeps its previous
      // value.
      if(BrowserView.getActivity(LongClickListener.getBrowserView(owner)).webView.getUrl() != null)
        BrowserView.getActivity(LongClickListener.getBrowserView(owner)).currentPageUrl = BrowserView.getActivity(LongClickListener.getBrowserView(owner)).webView.getUrl();
      break;
    case 2:
      BrowserView.getActivity(LongClickListener.getBrowserView(owner)).collectPageImages();
      break;
    case 3:
      BrowserView.getActivity(LongClickListener.getBrowserView(owner)).blockUrlWithToast(linkUrl);
      break;
    case 4:
      try
      {
        parsedUrl = new URL(linkUrl);
      }
      catch(Exception exception1) { }
      if(parsedUrl != null)
        BrowserView.getActivity(LongClickListener.getBrowserView(owner)).blockUrlWithToast(parsedUrl.getHost());
      break;
    case 5:
      // Item 5 appends the link, encoded, as the keyword value of an image search query.
      BrowserView.getActivity(LongClickListener.getBrowserView(owner)).webView.loadUrl((new StringBuffer()).append("https://pic.sogou.com/pic/ris_searchList.jsp?statref=home&v=5&ul=1&keyword=").append(Uri.encode(linkUrl)).toString());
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
    return listener.owner;
  }

  private final LongClickListener owner;
  private final String linkUrl;
  private final int linkLength;
  private URL parsedUrl;
}
