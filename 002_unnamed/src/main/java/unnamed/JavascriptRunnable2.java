package unnamed;

/**
 * Runs the script made from copyText followed by openText in the current web view, then turns
 * selection mode on.
 */
class JavascriptRunnable2
  implements Runnable
{

  JavascriptRunnable2(ContextMenuItemListener contextmenuitemlistener)
  {
    controller = contextmenuitemlistener;
  }

  public void run()
  {
    BrowserView.getActivity(LongClickListener.getBrowserView(ContextMenuItemListener.getOwner(controller))).webView.evaluateJavascript((new StringBuffer()).append((new StringBuffer()).append("javascript:").append(BrowserView.getActivity(LongClickListener.getBrowserView(ContextMenuItemListener.getOwner(controller))).copyText).toString()).append(BrowserView.getActivity(LongClickListener.getBrowserView(ContextMenuItemListener.getOwner(controller))).openText).toString(), null);
    BrowserView.getActivity(LongClickListener.getBrowserView(ContextMenuItemListener.getOwner(controller))).selectionMode = true;
    // showCustomToast takes no argument, so toastMessage is assigned before it is called when waitingForResult
    // is set.
    if(BrowserView.getActivity(LongClickListener.getBrowserView(ContextMenuItemListener.getOwner(controller))).waitingForResult)
    {
      BrowserView.getActivity(LongClickListener.getBrowserView(ContextMenuItemListener.getOwner(controller))).toastMessage = "\u81ea\u7531\u590d\u5236\u5931\u8d25";
      BrowserView.getActivity(LongClickListener.getBrowserView(ContextMenuItemListener.getOwner(controller))).showCustomToast();
    }
  }

  private final ContextMenuItemListener controller;
}
