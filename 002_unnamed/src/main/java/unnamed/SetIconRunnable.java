/*
 * Sets menuButton2's image to a fixed drawable resource id each time it runs.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class SetIconRunnable implements Runnable {

    private final MainActivity activity;

    @Override
    public void run() {
        this.activity.menuButton2.setImageResource(2130837546);
    }

    public SetIconRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
