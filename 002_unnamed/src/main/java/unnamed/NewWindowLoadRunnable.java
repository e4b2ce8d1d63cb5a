package unnamed;

/**
 * Runs off the UI thread. It clears inForeground first, then passes the link to resolveNameAndDownload.
 */
class NewWindowLoadRunnable
  implements Runnable
{

  NewWindowLoadRunnable(LinkOpenClickListener linkopenclicklistener, String linkAddress)
  {
    listener = linkopenclicklistener;
    url = linkAddress;
  }

  public void run()
  {
    BrowserView.getActivity(LongClickListener.getBrowserView(LinkOpenClickListener.getOwner(listener))).inForeground = false;
    BrowserView.getActivity(LongClickListener.getBrowserView(LinkOpenClickListener.getOwner(listener))).resolveNameAndDownload(url);
  }

  private final LinkOpenClickListener listener;
  private final String url;
}
