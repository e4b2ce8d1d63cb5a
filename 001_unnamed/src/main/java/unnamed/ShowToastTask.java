/*
 * Shows the stored message as a short toast through the activity's application context whenever
 * run is called.
 */
package unnamed;

import android.widget.Toast;

import mt.webapp.MainActivity;

public class ShowToastTask implements Runnable{
    private final MainActivity activity;
    private final String message;

    @Override
    public void run() {
        Toast.makeText(activity.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public ShowToastTask(MainActivity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }
}
