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
      showDownloadDialog();
    }
  }

  public String filesize(String fileAddress)
  {
    HttpURLConnection httpurlconnection = null;
    String lengthText = null;
    try
    {
      contentLength = 0;
      httpurlconnection = (HttpURLConnection)(new URL(fileAddress)).openConnection();
      // getContentLength gives -1 when no length is sent, which formats to a null size.
      contentLength = httpurlconnection.getContentLength();
      lengthText = String.valueOf(contentLength);
    }
    catch(Exception exception)
    {
      contentLength = 0;
    }
    finally
    {
      httpurlconnection.disconnect();
    }
    return lengthText;
  }

  public void formatFileSize(long sizeBytes)
  {
    // Each unit divides by 1024 with two decimals, e.g. 512 gives "512.00B" and 1536 gives
    // "1.50KB".
    DecimalFormat decimalformat = new DecimalFormat("#.00");
    Object sizeText = null;
    if(sizeBytes < 0L)
      sizeText = null;
    else
    if(sizeBytes < 1024L)
      sizeText = (new StringBuffer()).append(decimalformat.format((double)sizeBytes)).append("B").toString();
    else
    if(sizeBytes < 0x100000L)
      sizeText = (new StringBuffer()).append(decimalformat.format(sizeBytes / 1024D)).append("KB").toString();
    else
    if(sizeBytes < 0x40000000L)
      sizeText = (new StringBuffer()).append(decimalformat.format(sizeBytes / 1048576D)).append("MB").toString();
    else
      sizeText = (new StringBuffer()).append(decimalformat.format(sizeBytes / 1073741824D)).append("GB").toString();
    owner.fileSize = ((String) (sizeText));
    showDownloadDialog();
  }

  public void showDownloadDialog()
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
