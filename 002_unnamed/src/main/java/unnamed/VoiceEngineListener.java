/*
 * Runs when an item is clicked in a dialog and starts a search with a fixed voice-engine string.
 * It ignores the clicked index, so every item behaves the same.
 */
package unnamed;

import android.content.DialogInterface;

import mt.bzyapp.browser.MainActivity;

/**
 * 语音引擎监听器<br/>
 * 用于选择语音引擎
 */
public class VoiceEngineListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public VoiceEngineListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// searchText is assigned before searchWithEngine is called, so the new value is already in
		// place when the search runs.
		activity.searchText = "\u8bed\u97f3\u5f15\u64ce";
		activity.searchWithEngine();
	}
}
