package unnamed;

import mt.bzyapp.browser.MainActivity;

public class SaveFailedRunnable implements Runnable {
    private final MainActivity activity;

    @Override
    public void run() {
        // file_category is read at run time, so it may differ from its value when the save began.
        activity.toastMessage = new StringBuffer().append(activity.file_category).append("保存失败").toString();
        activity.showToast();
    }

    public SaveFailedRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
