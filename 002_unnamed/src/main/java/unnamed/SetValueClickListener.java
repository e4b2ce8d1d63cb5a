package unnamed;

import android.content.DialogInterface;

import mt.bzyapp.browser.MainActivity;

public class SetValueClickListener implements DialogInterface.OnClickListener {
        private final MainActivity activity;
        private final String url;

        @Override
        public void onClick(DialogInterface dialogInterface, int whichButton) {
            // searchText must be set before searchWithEngine runs so searchWithEngine sees the chosen url.
            activity.searchText = url;
            activity.searchWithEngine();
        }
        // 构造函数
    public SetValueClickListener(MainActivity activity, String url) {
            this.activity = activity;
            this.url = url;
        }
    }
