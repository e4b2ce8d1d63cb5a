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
    activity = browserview;
  }

  public void onDownloadStart(String s, String s1, String s2, String s3, long l)
  {
    // The URL is kept as given: decoding it would turn its escapes and '+' into other characters.
    url = s;
    int i = url.length();
    // data: and blob: URLs longer than 5 characters are handed off before the preference is read;
    // a data: URL's payload is percent-encoded, so it goes with its escapes decoded ('+' stays).
    if(i > 5 && url.startsWith("data:"))
    {
      BrowserView.getActivity(activity).daba(Uri.decode(url));
      return;
    }
    if(i > 5 && url.startsWith("blob:"))
    {
      BrowserView.getActivity(activity).blob(url);
      return;
    }
    // A value of "0" shows the built-in dialog after a size lookup on a worker thread, and "1"
    // offers external apps. Any other value does nothing.
    String s4 = BrowserView.getActivity(activity).prefs.getString("xzw", "0");
    if(s4.equals("0"))
    {
      // The guessed name is decoded again, since it may still be percent-encoded.
      fileName = URLUtil.guessFileName(url, s2, null);
      try
      {
        fileName = URLDecoder.decode(fileName, "UTF-8");
      }
      catch(Exception exception2) { }
      (new Thread(new FileSizeTask(this))).start();
      return;
    }
    if(s4.equals("1"))
    {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      List list = BrowserView.getActivity(activity).getPackageManager().queryIntentActivities(intent, 0);
      ArrayList arraylist = new ArrayList();
      Iterator iterator = list.iterator();
      do
      {
        if(!iterator.hasNext())
          break;
        ResolveInfo resolveinfo = (ResolveInfo)iterator.next();
        String s5 = resolveinfo.activityInfo.packageName;
        // This app's own package is excluded from the list of handlers.
        if(!BrowserView.getActivity(activity).getPackageName().equals(s5))
        {
          Intent intent2 = new Intent("android.intent.action.VIEW", uri);
          intent2.setClassName(s5, resolveinfo.activityInfo.name);
          arraylist.add(new LabeledIntent(intent2, s5, resolveinfo.loadLabel(BrowserView.getActivity(activity).getPackageManager()), resolveinfo.icon));
        }
      } while(true);
      if(arraylist.size() > 0)
      {
        // The first match becomes the chooser's main intent and the rest are initial intents; a
        // single match is shown alone.
        Intent intent1 = Intent.createChooser((LabeledIntent)arraylist.remove(0), "\u4E0B\u8F7D\u65B9\u5F0F");
        intent1.putExtra("android.intent.extra.INITIAL_INTENTS", (LabeledIntent[])arraylist.toArray(new LabeledIntent[arraylist.size()]));
        BrowserView.getActivity(activity).startActivity(intent1);
        return;
      } else
      {
        BrowserView.getActivity(activity).toastMessage = "\u7CFB\u7EDF\u4E0D\u652F\u6301";
        BrowserView.getActivity(activity).bzytsys();
        return;
      }
    }
  }

  static BrowserView getBrowserView(FileDownloadListener listener)
  {
    return listener.activity;
  }

  private final BrowserView activity;
  String fileName;
  String url;
  String fileSize;
}
