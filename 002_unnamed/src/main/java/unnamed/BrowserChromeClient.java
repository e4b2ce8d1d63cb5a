package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.net.URL;

import mt.bzyapp.browser.MainActivity;

/**
 * Chrome client for one BrowserView. progressPending starts true, so the first load that reaches
 * 100 runs scheduleBarTint once while active.
 */
class BrowserChromeClient extends WebChromeClient
{

  BrowserChromeClient(BrowserView browserview)
  {
    progressPending = true;
    pageFinished = true;
    browserView = browserview;
  }

  public void onReceivedIcon(WebView webview, Bitmap bitmap)
  {
    super.onReceivedIcon(webview, bitmap);
    String savedLabels = BrowserView.getActivity(browserView).prefs.getString("pdbq", ">0<");
    // The key is the text between the last '>' and the last '<' of the pdbq value, e.g. "x>key<y"
    // gives "key". A currentPageUrl that fails to parse skips the put.
    String labelKey = savedLabels.substring(savedLabels.lastIndexOf(">") + 1, savedLabels.lastIndexOf("<"));
    try
    {
      URL url = new URL(BrowserView.getActivity(browserView).currentPageUrl);
      BrowserView.getActivity(browserView).hostMap.put(labelKey, url.getHost());
    }
    catch(Exception exception) { }
  }

  public void onCloseWindow(WebView webview)
  {
    // The window's label is closed only when isHomePage is set; otherwise the close request is
    // ignored.
    if(BrowserView.getActivity(browserView).isHomePage)
    {
      super.onCloseWindow(webview);
      BrowserView.getActivity(browserView).closeSingleLabel(BrowserView.getActivity(browserView).windowLabelIndex);
    }
  }

  public boolean onCreateWindow(WebView webview, boolean isDialog, boolean isUserGesture, Message message)
  {
    // Returning isHomePage tells WebView whether a window was supplied. newWindowAllowed is
    // cleared here and set again only when progress is below 100, so at most one popup is taken
    // per load.
    if(BrowserView.getActivity(browserView).isHomePage && BrowserView.getActivity(browserView).newWindowAllowed)
    {
      BrowserView.getActivity(browserView).newWindowAllowed = false;
      BrowserView.getActivity(browserView).webView = new WebView(webview.getContext());
      // At the tab limit showTabsFullToast runs and no label is added, but the new WebView is still handed to
      // the transport below.
      if(MainActivity.tabCount >= BrowserView.getActivity(browserView).maxWebViews)
      {
        BrowserView.getActivity(browserView).showTabsFullToast();
      } else
      {
        if(BrowserView.getActivity(browserView).labelList != null)
          BrowserView.getActivity(browserView).currentLabel = BrowserView.getActivity(browserView).labelList.size();
        else
          BrowserView.getActivity(browserView).currentLabel = 0;
        BrowserView.getActivity(browserView).addWebView(BrowserView.getActivity(browserView).currentLabel);
        // This points at the label just added, e.g. three labels give index 2; onCloseWindow
        // closes that index.
        BrowserView.getActivity(browserView).windowLabelIndex = BrowserView.getActivity(browserView).labelList.size() - 1;
        if(BrowserView.getActivity(browserView).webView.getUrl() != null)
          BrowserView.getActivity(browserView).currentPageUrl = BrowserView.getActivity(browserView).webView.getUrl();
      }
      // The WebView must be set on the transport before sendToTarget, or the opener gets no
      // window.
      WebView.WebViewTransport webviewtransport = (WebView.WebViewTransport)message.obj;
      webviewtransport.setWebView(BrowserView.getActivity(browserView).webView);
      message.sendToTarget();
    }
    return BrowserView.getActivity(browserView).isHomePage;
  }

  public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> valuecallback, WebChromeClient.FileChooserParams filechooserparams)
  {
    // A pending chooser callback is answered with null first, because each callback may receive
    // only one value.
    if(BrowserView.getActivity(browserView).uploadCallbackArray != null)
    {
      BrowserView.getActivity(browserView).uploadCallbackArray.onReceiveValue(null);
      BrowserView.getActivity(browserView).uploadCallbackArray = null;
    }
    BrowserView.getActivity(browserView).uploadCallbackArray = valuecallback;
    Intent intent = new Intent("android.intent.action.GET_CONTENT");
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("*/*");
    // Returning true means uploadCallbackArray must be answered later, when the result for request
    // code 2 comes back.
    BrowserView.getActivity(browserView).startActivityForResult(intent, 2);
    return true;
  }

  public void onPermissionRequest(PermissionRequest permissionrequest)
  {
    // The dialog shows the origin and the requested resources. Allow grants them on the UI thread,
    // while deny and cancel both deny, so every outcome answers the request.
    final PermissionRequest request = permissionrequest;
    final BrowserChromeClient client = this;
    AlertDialog.Builder builder = new AlertDialog.Builder(BrowserView.getActivity(browserView));
    builder.setTitle("\u6743\u9650\u8BF7\u6C42");
    builder.setMessage((new StringBuffer()).append(String.valueOf(request.getOrigin())).append("\n\n").append(TextUtils.join("\n", request.getResources())).toString());
    builder.setPositiveButton("\u5141\u8BB8", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialoginterface, int whichButton)
      {
        BrowserView.getActivity(browserView).runOnUiThread(new PermissionGrantRunnable(client, request));
      }
    });
    builder.setNegativeButton("\u62D2\u7EDD", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialoginterface, int whichButton)
      {
        request.deny();
      }
    });
    builder.setOnCancelListener(new DialogInterface.OnCancelListener()
    {
      public void onCancel(DialogInterface dialoginterface)
      {
        request.deny();
      }
    });
    builder.show();
  }

  public void onProgressChanged(WebView webview, int newProgress)
  {
    super.onProgressChanged(webview, newProgress);
    // At 100 the bar is hidden and scheduleBarTint runs at most once per load, only while isActive. Below
    // 100, progressPending and newWindowAllowed are re-armed.
    if(newProgress == 100)
    {
      BrowserView.getActivity(browserView).isLoading = true;
      pageFinished = true;
      BrowserView.getActivity(browserView).progressBar.setVisibility(View.GONE);
      BrowserView.getActivity(browserView).loadComplete = true;
      if(BrowserView.getActivity(browserView).isActive && progressPending)
      {
        progressPending = false;
        BrowserView.getActivity(browserView).scheduleBarTint();
      }
    } else
    {
      BrowserView.getActivity(browserView).newWindowAllowed = true;
      BrowserView.getActivity(browserView).loadComplete = false;
      progressPending = true;
      BrowserView.getActivity(browserView).progressBar.setVisibility(View.VISIBLE);
      if(pageFinished)
        pageFinished = false;
    }
    BrowserView.getActivity(browserView).progressBar.setProgress(newProgress);
  }

  public void onReceivedTitle(WebView webview, String receivedTitle)
  {
    super.onReceivedTitle(webview, receivedTitle);
    BrowserView.getActivity(browserView).currentTitle = receivedTitle;
    BrowserView.getActivity(browserView).bottomTextView.setText(receivedTitle);
    // updateHistoryEntry runs only for file, http and https pages outside assetBase while recordHistory is set.
    if((BrowserView.getActivity(browserView).currentPageUrl.startsWith("file://") || BrowserView.getActivity(browserView).currentPageUrl.startsWith("http://") || BrowserView.getActivity(browserView).currentPageUrl.startsWith("https://")) && !BrowserView.getActivity(browserView).currentPageUrl.startsWith(BrowserView.getActivity(browserView).assetBase) && BrowserView.getActivity(browserView).recordHistory)
      BrowserView.getActivity(browserView).updateHistoryEntry();
    // The bottom bar child at labelIndex is retitled only if it is a TextView.
    if(BrowserView.getActivity(browserView).bottomBar.getChildAt(browserView.labelIndex) instanceof TextView)
      ((TextView)BrowserView.getActivity(browserView).bottomBar.getChildAt(browserView.labelIndex)).setText(receivedTitle);
  }

  /**
   * Allow grants without retaining the choice (third argument false). Deny and cancel both refuse,
   * so the prompt is always answered.
   */
  public void onGeolocationPermissionsShowPrompt(String requestOrigin, GeolocationPermissions.Callback callback)
  {
    final String origin = requestOrigin;
    final GeolocationPermissions.Callback geoCallback = callback;
    AlertDialog.Builder builder = new AlertDialog.Builder(BrowserView.getActivity(browserView));
    builder.setTitle("\u6743\u9650\u8BF7\u6C42");
    builder.setMessage(origin);
    builder.setPositiveButton("\u5141\u8BB8", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialoginterface, int whichButton)
      {
        geoCallback.invoke(origin, true, false);
      }
    });
    builder.setNegativeButton("\u62D2\u7EDD", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialoginterface, int whichButton)
      {
        geoCallback.invoke(origin, false, false);
      }
    });
    builder.setOnCancelListener(new DialogInterface.OnCancelListener()
    {
      public void onCancel(DialogInterface dialoginterface)
      {
        geoCallback.invoke(origin, false, false);
      }
    });
    builder.show();
  }

  public View getVideoLoadingProgressView()
  {
    FrameLayout framelayout = new FrameLayout(BrowserView.getActivity(browserView));
    // An empty full-size frame stands in for the video loading view.
    framelayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    return framelayout;
  }

  public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customviewcallback)
  {
    BrowserView.getActivity(browserView).showCustomView(view, customviewcallback);
  }

  public void onHideCustomView()
  {
    BrowserView.getActivity(browserView).hideCustomView();
  }

  private final BrowserView browserView;
  private boolean progressPending;
  private boolean pageFinished;
}
