/*
 * Click handler for a fixed asset page. The owner argument is handed only to the superclass
 * constructor, and mainActivity receives the showWebPageDialog call.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class PrivacyPolicyClickListener extends DebouncedClickListener {
        private final MainActivity mainActivity;

        @Override
        public void onMultiClick(View view) {
            // Opens the asset page htm/yszc.html through showWebPageDialog when onMultiClick fires.
            mainActivity.showWebPageDialog("file:///android_asset/htm/yszc.html");
        }
        // 构造函数
    public PrivacyPolicyClickListener(MainActivity mainActivity, MainActivity owner) {
            super(owner);
            this.mainActivity = mainActivity;
        }
    }
