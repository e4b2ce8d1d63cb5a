package unnamed;

import com.google.zxing.*;

import mt.bzyapp.browser.view.ViewfinderView;

/**
 * This class represents forwarding of results and it implements the PossibleResultCallback interface.
 */
public final class PossibleResultForwarder implements ResultPointCallback {

  private final ViewfinderView view;

  /**
   * Creates a forwarder for the given view.
   */
  public PossibleResultForwarder(ViewfinderView view) {
    this.view = view;
  }

  /**
   * Function to add the possible result point.
   *
   * @param point the found point.
   */
  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    // Each candidate point goes straight to the viewfinder; nothing is filtered or kept here.
    view.addPossibleResultPoint(point);
  }

}
