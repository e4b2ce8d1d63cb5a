/*
 * Click handler whose only action is one showWebPageDialog call with a fixed asset URL.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * Opens the asset page htm/krxk.html through showWebPageDialog when onMultiClick fires.
 */
public class DisclaimerClickListener extends DebouncedClickListener {
        private final MainActivity mainActivity;

        @Override
        public void onMultiClick(View view) {
            mainActivity.showWebPageDialog("file:///android_asset/htm/krxk.html");
        }
        // 构造函数
    public DisclaimerClickListener(MainActivity mainActivity, MainActivity owner) {
            // owner is handed only to the superclass constructor, while mainActivity is the
            // activity that opens the page.
            super(owner);
            this.mainActivity = mainActivity;
        }
    }
