/*
 * Second pass of PageLoadCheckRunnable, run 200 ms later: if followPageTheme is on, it tints the
 * system bars and clears the loading flag.
 */
package unnamed;

class DelayedPageCheckRunnable implements Runnable {
    private final PageLoadCheckRunnable checker;

    @Override
    public void run() {
        if (checker.activity.followPageTheme) {
            checker.activity.tintSystemBars();
            checker.activity.clearLoadingFlag();
        }
    }

    DelayedPageCheckRunnable(PageLoadCheckRunnable checker) {
        this.checker = checker;
    }
}
