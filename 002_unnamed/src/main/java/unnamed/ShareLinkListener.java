package unnamed;

import android.content.DialogInterface;

/**
 * Passes a fixed title and the download URL to shareText without touching the dialog.
 */
class ShareLinkListener
  implements android.content.DialogInterface.OnClickListener
{

  ShareLinkListener(DownloadDialogRunnable downloaddialogrunnable)
  {
    owner = downloaddialogrunnable;
  }

  public void onClick(DialogInterface dialoginterface, int whichButton)
  {
    BrowserView.getActivity(FileDownloadListener.getBrowserView(FileSizeTask.getOwner(DownloadDialogRunnable.getSizeTask(owner)))).shareText("\u5206\u4EAB\u4E0B\u8F7D", FileSizeTask.getOwner(DownloadDialogRunnable.getSizeTask(owner)).url);
  }

  private final DownloadDialogRunnable owner;
}
