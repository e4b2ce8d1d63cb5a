/*
 * Shows a short toast of activity.fileCategory followed by a save-failed message, using the
 * application context.
 */
package unnamed;

import android.widget.Toast;

import mt.webapp.MainActivity;

public class SaveFailedTask implements Runnable{
    private final MainActivity activity;

    @Override
    public void run() {
        Toast.makeText(activity.getApplication(), new StringBuffer().append(activity.fileCategory).append("保存失败").toString(), Toast.LENGTH_SHORT).show();
    }

    public SaveFailedTask(MainActivity activity) {
        this.activity = activity;
    }
}
