/*
 * Writes each find-in-page result into statusView2 as the current position over the total number
 * of matches.
 */
package unnamed;

import android.webkit.WebView;

class FindResultListener implements WebView.FindListener {

    private final FindTextWatcher owner;

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        // With at least one match, the zero-based ordinal is shown one-based: ordinal 0 of 3
        // matches shows 位置:1/3.
        if (numberOfMatches > 0) {
            this.owner.activity.statusView2.setText(
                    new StringBuffer().append(
                            new StringBuffer().append(
                                    new StringBuffer().append("位置:").append(activeMatchOrdinal + 1).toString()
                            ).append("/").toString()
                    ).append(numberOfMatches).toString()
            );
        } else {
            // With no matches, the ordinal is shown as received, without the +1, followed by the
            // count of 0.
            this.owner.activity.statusView2.setText(
                    new StringBuffer().append(
                            new StringBuffer().append(
                                    new StringBuffer().append("位置:").append(activeMatchOrdinal).toString()
                            ).append("/").toString()
                    ).append(numberOfMatches).toString()
            );
        }
    }

    FindResultListener(FindTextWatcher owner) {
        this.owner = owner;
    }
}
