package unnamed;

import android.app.AlertDialog;

/**
 * Builds the download dialog from the owner's fileName, fileSize and url. StringBuffer shows a
 * null size as the text "null".
 */
class DownloadDialogRunnable
  implements Runnable
{

  DownloadDialogRunnable(FileSizeTask filesizetask)
  {
    sizeTask = filesizetask;
  }

  public void run()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(BrowserView.getActivity(FileDownloadListener.getBrowserView(FileSizeTask.getOwner(sizeTask))));
    builder.setTitle("\u6587\u4EF6\u4E0B\u8F7D");
    String dialogMessage = (new StringBuffer()).append((new StringBuffer()).append((new StringBuffer()).append((new StringBuffer()).append((new StringBuffer()).append("\u6587\u4EF6\u540D\u79F0:").append(FileSizeTask.getOwner(sizeTask).fileName).toString()).append("\n\n\u6587\u4EF6\u5927\u5C0F:").toString()).append(FileSizeTask.getOwner(sizeTask).fileSize).toString()).append("\n\n\u6587\u4EF6\u94FE\u63A5:").toString()).append(FileSizeTask.getOwner(sizeTask).url).toString();
    builder.setMessage(dialogMessage);
    // The positive button downloads, the negative button copies the link and the neutral button
    // shares it.
    builder.setPositiveButton("\u4E0B\u8F7D", new DownloadConfirmListener(this));
    builder.setNegativeButton("\u590D\u5236", new CopyLinkListener2(this));
    builder.setNeutralButton("\u5206\u4EAB", new ShareLinkListener(this));
    builder.show();
  }

  static FileSizeTask getSizeTask(DownloadDialogRunnable runnable)
  {
    return runnable.sizeTask;
  }

  private final FileSizeTask sizeTask;
}
