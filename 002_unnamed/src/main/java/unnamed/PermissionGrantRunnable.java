package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.PermissionRequest;

/**
 * Grants every resource the request listed. It is posted to the UI thread by the allow button.
 */
class PermissionGrantRunnable
  implements Runnable
{

  PermissionGrantRunnable(BrowserChromeClient browserchromeclient, PermissionRequest permissionrequest)
  {
    chromeClient = browserchromeclient;
    request = permissionrequest;
  }

  /**
   * PermissionRequest exists from API 21 onward.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void run()
  {
    request.grant(request.getResources());
  }

  private final BrowserChromeClient chromeClient;
  private final PermissionRequest request;
}
