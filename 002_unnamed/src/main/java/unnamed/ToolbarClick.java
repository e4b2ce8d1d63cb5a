package unnamed;

import mt.bzyapp.browser.MainActivity;

/** Closes the tools drawer, as MenuClick does. */
public class ToolbarClick extends MenuClick {
    public ToolbarClick(MainActivity activity, MainActivity host) {
        super(activity, host);
    }
}
