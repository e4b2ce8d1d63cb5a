/*
 * Click handler for a fixed asset page. The owner argument is used only by the superclass
 * constructor, while mainActivity makes the showWebPageDialog call.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class UserAgreementClickListener extends DebouncedClickListener {
        private final MainActivity mainActivity;

        @Override
        public void onMultiClick(View view) {
            // Opens the asset page htm/yhxy.html through showWebPageDialog when onMultiClick fires.
            mainActivity.showWebPageDialog("file:///android_asset/htm/yhxy.html");
        }
        // 构造函数
    public UserAgreementClickListener(MainActivity mainActivity, MainActivity owner) {
            super(owner);
            this.mainActivity = mainActivity;
        }
    }
