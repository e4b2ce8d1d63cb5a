package unnamed;

import android.content.DialogInterface;
import android.text.ClipboardManager;

/**
 * Copies the download URL. URLs over 10000 characters are refused and only reported; exactly 10000
 * is still copied.
 */
class CopyLinkListener2
  implements android.content.DialogInterface.OnClickListener
{

  CopyLinkListener2(DownloadDialogRunnable downloaddialogrunnable)
  {
    owner = downloaddialogrunnable;
  }

  public void onClick(DialogInterface dialoginterface, int whichButton)
  {
    if(FileSizeTask.getOwner(DownloadDialogRunnable.getSizeTask(owner)).url.length() > 10000)
    {
      BrowserView.getActivity(FileDownloadListener.getBrowserView(FileSizeTask.getOwner(DownloadDialogRunnable.getSizeTask(owner)))).toastMessage = "\u8D85\u51FA\u9650\u5236";
      BrowserView.getActivity(FileDownloadListener.getBrowserView(FileSizeTask.getOwner(DownloadDialogRunnable.getSizeTask(owner)))).showCustomToast();
    } else
    {
      // This uses the older text clipboard API, and setText replaces whatever the clipboard held.
      ClipboardManager clipboardmanager = (ClipboardManager)BrowserView.getActivity(FileDownloadListener.getBrowserView(FileSizeTask.getOwner(DownloadDialogRunnable.getSizeTask(owner)))).getSystemService("clipboard");
      clipboardmanager.setText(FileSizeTask.getOwner(DownloadDialogRunnable.getSizeTask(owner)).url);
      BrowserView.getActivity(FileDownloadListener.getBrowserView(FileSizeTask.getOwner(DownloadDialogRunnable.getSizeTask(owner)))).toastMessage = "\u590D\u5236\u6210\u529F";
      BrowserView.getActivity(FileDownloadListener.getBrowserView(FileSizeTask.getOwner(DownloadDialogRunnable.getSizeTask(owner)))).showCustomToast();
    }
  }

  private final DownloadDialogRunnable owner;
}
