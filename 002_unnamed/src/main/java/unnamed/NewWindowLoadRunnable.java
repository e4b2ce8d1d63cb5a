package unnamed;

/**
 * Runs off the UI thread. It clears inForeground first, then passes the link to Namenk.
 */
class NewWindowLoadRunnable
  implements Runnable
{

  NewWindowLoadRunnable(LinkOpenClickListener linkopenclicklistener, String s)
  {
    listener = linkopenclicklistener;
    url = s;
  }

  public void run()
  {
    BrowserView.getActivity(LongClickListener.getBrowserView(LinkOpenClickListener.getOwner(listener))).inForeground = false;
    BrowserView.getActivity(LongClickListener.getBrowserView(LinkOpenClickListener.getOwner(listener))).Namenk(url);
  }

  private final LinkOpenClickListener listener;
  private final String url;
}
