package unnamed;

/**
 * Worker-thread body for item 0. It clears inForeground first, then hands the link to resolveNameAndDownload.
 */
class CopyLinkLoadRunnable
  implements Runnable
{

  CopyLinkLoadRunnable(LinkCopyClickListener linkcopyclicklistener, String linkAddress)
  {
    listener = linkcopyclicklistener;
    url = linkAddress;
  }

  public void run()
  {
    BrowserView.getActivity(LongClickListener.getBrowserView(LinkCopyClickListener.getOwner(listener))).inForeground = false;
    BrowserView.getActivity(LongClickListener.getBrowserView(LinkCopyClickListener.getOwner(listener))).resolveNameAndDownload(url);
  }

  private final LinkCopyClickListener listener;
  private final String url;
}
