/*
 * When the dialog's settings button is tapped, starts the system text-to-speech settings by its
 * intent action. If no activity can take that action, startActivity throws, and the catch shows
 * the not-supported message through the activity's custom toast instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import mt.bzyapp.browser.MainActivity;

/**
 * Read-aloud error dialog, "设置": opens the system text-to-speech settings to pick an engine.
 */
public class TtsSettingsClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
        } catch (Exception e) {
            activity.toastMessage = "系统不支持";
            activity.showCustomToast();
        }
    }

    public TtsSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
