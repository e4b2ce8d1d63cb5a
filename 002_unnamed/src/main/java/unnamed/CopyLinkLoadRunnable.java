package unnamed;

/**
 * Worker-thread body for item 0. It clears inForeground first, then hands the link to Namenk.
 */
class CopyLinkLoadRunnable
  implements Runnable
{

  CopyLinkLoadRunnable(LinkCopyClickListener linkcopyclicklistener, String s)
  {
    listener = linkcopyclicklistener;
    url = s;
  }

  public void run()
  {
    BrowserView.getActivity(LongClickListener.getBrowserView(LinkCopyClickListener.getOwner(listener))).inForeground = false;
    BrowserView.getActivity(LongClickListener.getBrowserView(LinkCopyClickListener.getOwner(listener))).Namenk(url);
  }

  private final LinkCopyClickListener listener;
  private final String url;
}
