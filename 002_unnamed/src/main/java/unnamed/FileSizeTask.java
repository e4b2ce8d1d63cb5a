package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * Looks up the download size off the UI thread, then shows the download dialog on the UI thread.
 */
class FileSizeTask
  implements Runnable
{

  FileSizeTask(FileDownloadListener filedownloadlistener)
  {
    owner = filedownloadlistener;
  }

  public void run()
  {
    try
    {
      // Any exception skips formatting, and the dialog is still shown with fileSize as it stands.
      owner.fileSize = filesize(owner.url);
      formatFileSize(Long.parseLong(owner.fileSize));
      return;
    }
    catch(Exception exception)
    {
      xztk();
    }
  }

  public String filesize(String s)
  {
    HttpURLConnection httpurlconnection = null;
    String s1 = null;
    try
    {
      contentLength = 0;
      httpurlconnection = (HttpURLConnection)(new URL(s)).openConnection();
      // getContentLength gives -1 when no length is sent, which formats to a null size.
      contentLength = httpurlconnection.getContentLength();
      s1 = String.valueOf(contentLength);
    }
    catch(Exception exception)
    {
      contentLength = 0;
    }
    finally
    {
      httpurlconnection.disconnect();
    }
    return s1;
  }

  public void formatFileSize(long l)
  {
    // Each unit divides by 1024 with two decimals, e.g. 512 gives "512.00B" and 1536 gives
    // "1.50KB".
    DecimalFormat decimalformat = new DecimalFormat("#.00");
    Object obj = null;
    if(l < 0L)
      obj = null;
    else
    if(l < 1024L)
      obj = (new StringBuffer()).append(decimalformat.format((double)l)).append("B").toString();
    else
    if(l < 0x100000L)
      obj = (new StringBuffer()).append(decimalformat.format((double)l / 1024D)).append("KB").toString();
    else
    if(l < 0x40000000L)
      obj = (new StringBuffer()).append(decimalformat.format((double)l / 1048576D)).append("MB").toString();
    else
      obj = (new StringBuffer()).append(decimalformat.format((double)l / 1073741824D)).append("GB").toString();
    owner.fileSize = ((String) (obj));
    xztk();
  }

  public void xztk()
  {
    // The dialog must be built on the UI thread.
    BrowserView.getActivity(FileDownloadListener.getBrowserView(owner)).runOnUiThread(new DownloadDialogRunnable(this));
  }

  static FileDownloadListener getOwner(FileSizeTask task)
  {
    return task.owner;
  }

  private final FileDownloadListener owner;
  private int contentLength;
}
