package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class UserAgreementClickListener extends DebouncedClickListener {
        private final MainActivity activity32;

        @Override
        public void onMultiClick(View view) {
            // Opens the asset page htm/yhxy.html through yhys when onMultiClick fires.
            activity32.yhys("file:///android_asset/htm/yhxy.html");
        }
        // 构造函数
    public UserAgreementClickListener(MainActivity activity32, MainActivity owner) {
            super(owner);
            this.activity32 = activity32;
        }
    }
