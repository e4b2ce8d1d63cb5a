package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class PrivacyPolicyClickListener extends DebouncedClickListener {
        private final MainActivity activity33;

        @Override
        public void onMultiClick(View view) {
            // Opens the asset page htm/yszc.html through yhys when onMultiClick fires.
            activity33.yhys("file:///android_asset/htm/yszc.html");
        }
        // 构造函数
    public PrivacyPolicyClickListener(MainActivity activity33, MainActivity owner) {
            super(owner);
            this.activity33 = activity33;
        }
    }
