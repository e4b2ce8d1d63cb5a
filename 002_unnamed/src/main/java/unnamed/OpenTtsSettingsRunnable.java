/*
 * Opens the system text-to-speech settings screen, only from the home or settings page.
 */
package unnamed;

import android.content.Intent;

import mt.bzyapp.browser.MainActivity;

public class OpenTtsSettingsRunnable implements Runnable {
  private final MainActivity activity;

  public OpenTtsSettingsRunnable(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.currentPageUrl.equals(activity.homeUrl) || activity.currentPageUrl.equals(activity.settingsUrl)) {
      // If no installed app handles the intent action, startActivity throws and a toast is shown
      // instead.
      try {
        activity.startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
      } catch (Exception e) {
        activity.toastMessage = "系统不支持";
        activity.showCustomToast();
      }
    }
  }
}
