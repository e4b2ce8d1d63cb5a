package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.ClipboardManager;

import java.net.URL;

/**
 * Offers the same actions as LinkOpenClickListener, except that item 1 copies the link instead of
 * opening a tab. Indices outside 0 to 5 do nothing.
 */
class LinkCopyClickListener
  implements android.content.DialogInterface.OnClickListener
{

  LinkCopyClickListener(LongClickListener longclicklistener, String linkAddress, int linkLength)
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
      // Item 0 sends http and https links to a worker thread. Other links are rejected unless
      // linkLength is above 5 and the link is a data: URL.
      if(!linkUrl.startsWith("http://") && !linkUrl.startsWith("https://"))
      {
        if(linkLength > 5 && linkUrl.startsWith("data:"))
        {
          // A data:image/gif link is saved as .gif. Every other data type is saved as .png in the
          // pictures directory.
          if(linkUrl.startsWith("data:image/gif"))
            BrowserView.getActivity(LongClickListener.getBrowserView(owner)).file_ext = ".gif";
          else
            BrowserView.getActivity(LongClickListener.getBrowserView(owner)).file_ext = ".png";
          BrowserView.getActivity(LongClickListener.getBrowserView(owner)).file_category = "\u56FE\u7247";
          BrowserView.getActivity(LongClickListener.getBrowserView(owner)).file_dir = Environment.DIRECTORY_PICTURES;
          try
          {
            // The base64 text is the piece after the first comma. A link without a comma throws
            // and is reported in the catch.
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
      (new Thread(new CopyLinkLoadRunnable(this, linkUrl))).start();
      break;
    case 1:
      // Links longer than 10000 characters are refused. Exactly 10000 is still copied.
      if(linkUrl.length() > 10000)
      {
        BrowserView.getActivity(LongClickListener.getBrowserView(owner)).toastMessage = "\u8D85\u51FA\u9650\u5236";
        BrowserView.getActivity(LongClickListener.getBrowserView(owner)).showCustomToast();
      } else
      {
        // This uses the older android.text.ClipboardManager, which takes plain text through
        // setText.
        ClipboardManager clipboardmanager = (ClipboardManager)BrowserView.getActivity(LongClickListener.getBrowserView(owner)).getSystemService("clipboard");
        clipboardmanager.setText(linkUrl);
        BrowserView.getActivity(LongClickListener.getBrowserView(owner)).toastMessage = "\u94FE\u63A5\u5DF2\u590D\u5236";
        BrowserView.getActivity(LongClickListener.getBrowserView(owner)).showCustomToast();
      }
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
      BrowserView.getActivity(LongClickListener.getBrowserView(owner)).webView.loadUrl((new StringBuffer()).append("https://pic.sogou.com/pic/ris_searchList.jsp?statref=home&v=5&ul=1&keyword=").append(Uri.encode(linkUrl)).toString());
      break;
    default:
      break;
    }
  }

  /**
   * Lets CopyLinkLoadRunnable reach the owning long-click listener.
   */
  static LongClickListener getOwner(LinkCopyClickListener listener)
  {
    return listener.owner;
  }

  private final LongClickListener owner;
  private final String linkUrl;
  private final int linkLength;
  private URL parsedUrl;
}
