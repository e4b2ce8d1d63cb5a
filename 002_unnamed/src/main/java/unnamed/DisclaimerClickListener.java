package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * Opens the asset page htm/krxk.html through yhys when onMultiClick fires.
 */
public class DisclaimerClickListener extends DebouncedClickListener {
        private final MainActivity activity31;

        @Override
        public void onMultiClick(View view) {
            activity31.yhys("file:///android_asset/htm/krxk.html");
        }
        // 构造函数
    public DisclaimerClickListener(MainActivity activity31, MainActivity owner) {
            super(owner);
            this.activity31 = activity31;
        }
    }
