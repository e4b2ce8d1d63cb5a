package unnamed;

import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Routes a started download by URL scheme, then by the xzw preference.
 */
class FileDownloadListener
  implements DownloadListener
{

  FileDownloadListener(BrowserView browserview)
  {
    browserView = browserview;
  }

  public void onDownloadStart(String downloadAddress, String agentHeader, String contentDisposition, String contentType, long contentLength)
  {
    // The URL is kept as given: decoding it would turn its escapes and '+' into other characters.
    url = downloadAddress;
    int linkLength = url.length();
    // data: and blob: URLs longer than 5 characters are handed off before the preference is read;
    // a data: URL's payload is percent-encoded, so it goes with its escapes decoded ('+' stays).
    if(linkLength > 5 && url.startsWith("data:"))
    {
      BrowserView.getActivity(browserView).downloadDataUrl(Uri.decode(url));
      return;
    }
    if(linkLength > 5 && url.startsWith("blob:"))
    {
      BrowserView.getActivity(browserView).blob(url);
      return;
    }
    // A value of "0" shows the built-in dialog after a size lookup on a worker thread, and "1"
    // offers external apps. Any other value does nothing.
    String downloadMode = BrowserView.getActivity(browserView).prefs.getString("xzw", "0");
    if(downloadMode.equals("0"))
    {
      // The guessed name is decoded again, since it may still be percent-encoded.
      fileName = URLUtil.guessFileName(url, contentDisposition, null);
      try
      {
        fileName = URLDecoder.decode(fileName, "UTF-8");
      }
      catch(Exception exception2) { }
      (new Thread(new FileSizeTask(this))).start();
      return;
    }
    if(downloadMode.equals("1"))
    {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      List handlerList = BrowserView.getActivity(browserView).getPackageManager().queryIntentActivities(intent, 0);
      ArrayList labeledIntents = new ArrayList();
      Iterator iterator = handlerList.iterator();
      do
      {
        if(!iterator.hasNext())
          break;
        ResolveInfo resolveinfo = (ResolveInfo)iterator.next();
        String handlerPackage = resolveinfo.activityInfo.packageName;
        // This app's own package is excluded from the list of handlers.
        if(!BrowserView.getActivity(browserView).getPackageName().equals(handlerPackage))
        {
          Intent handlerIntent = new Intent("android.intent.action.VIEW", uri);
          handlerIntent.setClassName(handlerPackage, resolveinfo.activityInfo.name);
          labeledIntents.add(new LabeledIntent(handlerIntent, handlerPackage, resolveinfo.loadLabel(BrowserView.getActivity(browserView).getPackageManager()), resolveinfo.icon));
        }
      } while(true);
      if(labeledIntents.size() > 0)
      {
        // The first match becomes the chooser's main intent and the rest are initial intents; a
        // single match is shown alone.
        Intent chooserIntent = Intent.createChooser((LabeledIntent)labeledIntents.remove(0), "\u4E0B\u8F7D\u65B9\u5F0F");
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", (LabeledIntent[])labeledIntents.toArray(new LabeledIntent[labeledIntents.size()]));
        BrowserView.getActivity(browserView).startActivity(chooserIntent);
        return;
      } else
      {
        BrowserView.getActivity(browserView).toastMessage = "\u7CFB\u7EDF\u4E0D\u652F\u6301";
        BrowserView.getActivity(browserView).showCustomToast();
        return;
      }
    }
  }

  static BrowserView getBrowserView(FileDownloadListener listener)
  {
    return listener.browserView;
  }

  private final BrowserView browserView;
  String fileName;
  String url;
  String fileSize;
}
