package unnamed;

/**
 * Adds each URL from the text unless isInBlockList reports it.
 */
class UrlListAddRunnable implements Runnable {
	private final UrlListRunnable parent;
	private final String text;

	UrlListAddRunnable(UrlListRunnable parent, String text) {
		this.parent = parent;
		this.text = text;
	}

	@Override
	public void run() {
		// Splits on newline or comma. "a,,b" yields an empty middle entry, and trailing empties
		// are dropped.
		String[] urls = text.split("\n|,");
		for (int row = 0; row < urls.length; row++) {
			if (!parent.activity.isInBlockList(urls[row]))
				parent.activity.appendBlockedUrl(urls[row]);
		}
	}
}
