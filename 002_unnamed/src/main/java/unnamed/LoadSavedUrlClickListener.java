package unnamed;

import android.content.DialogInterface;

import mt.bzyapp.browser.MainActivity;

public class LoadSavedUrlClickListener implements DialogInterface.OnClickListener {
        private final MainActivity activity;

        @Override
        public void onClick(DialogInterface dialogInterface, int whichButton) {
            // A missing "firlj" reads as "", which fails the scheme check and shows the error
            // toast.
            String savedUrl = activity.prefs.getString("firlj", "");
            // Only http and https links are loaded.
            if (savedUrl.startsWith("http://") || savedUrl.startsWith("https://")) {
                activity.webView.loadUrl(savedUrl);
            } else {
                activity.toastMessage = "参数错误";
                activity.showCustomToast();
            }
        }
        // 构造函数
    public LoadSavedUrlClickListener(MainActivity activity) {
            this.activity = activity;
        }
    }
