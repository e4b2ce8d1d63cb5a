package unnamed;

import android.content.DialogInterface;

class UpdateDownloadClick implements DialogInterface.OnClickListener{
    private final UpdateChecker checker;

    UpdateDownloadClick(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only http or https URLs load in the web view; anything else shows an error message.
        if (!checker.downloadUrl.startsWith("http://") && !checker.downloadUrl.startsWith("https://")) {
            checker.activity.toastMessage = "更新出错";
            checker.activity.showCustomToast();
        } else {
            checker.activity.webView.loadUrl(checker.downloadUrl);
        }
    }
}
