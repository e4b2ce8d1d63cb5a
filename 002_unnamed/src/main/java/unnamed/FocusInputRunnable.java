/*
 * Moves focus to the activity's urlInput and asks the input method to show the soft keyboard for
 * it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import mt.bzyapp.browser.MainActivity;

public class FocusInputRunnable implements Runnable {
        private final MainActivity activity;

        @Override
        public void run() {
            activity.urlInput.requestFocus();
            // Focus is requested first because showSoftInput expects the view that currently has
            // focus.
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is a request the system may decline.
            inputManager.showSoftInput(activity.urlInput, InputMethodManager.SHOW_IMPLICIT);
        }
        // 构造函数
    public FocusInputRunnable(MainActivity activity) {
            this.activity = activity;
        }
    }
