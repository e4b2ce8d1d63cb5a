/*
 * Given a non-empty key, reads a remote version, link title, link URL, update notes, download URL
 * and script through MainActivity's extract methods, Base64-decoding each value that isBase64
 * accepts. Every value except the version and notes is stored in preferences. runRemoteScript runs
 * once per activity, then digit-only version numbers are compared. A higher remote number opens an
 * update dialog whose button, UpdateDownloadClick, reads downloadUrl from this object.
 */
package unnamed;

import android.app.AlertDialog;
import android.util.Base64;

import mt.bzyapp.browser.MainActivity;

public class UpdateChecker implements Runnable{

    final MainActivity activity;
    private final String key;
    /**
     * localVersion and remoteVersion start at 0 and keep that value when parsing throws, because
     * the catch blocks are empty.
     */
    private int localVersion;
    private int remoteVersion;
    String downloadUrl = null;
	
	public UpdateChecker(MainActivity activity,String key) {
        this.activity = activity;
        this.key = key;
    }
	
	@Override
	public void run() {
		// An empty key skips everything, including dismissing the progress dialog after a manual
		// check.
		if(key.length()>0){
			String localVer=activity.getAppVersion();
			try{
				// Non-digits are stripped before parsing, so "1.2.3" gives 123; a string with no
				// digits leaves "" and the parse throws.
				localVersion=Integer.parseInt(localVer.replaceAll("[^0-9]", ""));
			}catch(Exception e){}
			String remoteVer=activity.extractRemoteVersion(key);
			if(MainActivity.isBase64(remoteVer)){
				try {
					// Decoding uses the UTF-8 bytes and builds the String with the platform
					// default charset; if decoding fails, the original value is kept.
					remoteVer = new String(Base64.decode(remoteVer.getBytes("UTF-8"), Base64.NO_WRAP));
		       } catch (Exception e) {}
			}
			try{
				remoteVersion=Integer.parseInt(remoteVer.replaceAll("[^0-9]", ""));
			}catch(Exception e){}

            String linkButtonText = activity.extractLinkTitle(key);
            if (MainActivity.isBase64(linkButtonText)) {
                try {
                    linkButtonText = new String(Base64.decode(linkButtonText.getBytes("UTF-8"), Base64.NO_WRAP));
                } catch (Exception e) {
                }
            }
            // commit writes synchronously on the thread running this Runnable.
            activity.prefs.edit().putString("firbt", linkButtonText).commit();

            String savedLink = activity.extractLinkUrl(key);
            if (MainActivity.isBase64(savedLink)) {
                try {
                    savedLink = new String(Base64.decode(savedLink.getBytes("UTF-8"), Base64.NO_WRAP));
                } catch (Exception e) {
                }
            }
            activity.prefs.edit().putString("firlj", savedLink).commit();


            String updateNotes = activity.extractUpdateNotes(key);
            if (MainActivity.isBase64(updateNotes)) {
                try {
                    updateNotes = new String(Base64.decode(updateNotes.getBytes("UTF-8"), Base64.NO_WRAP));
                } catch (Exception e) {
                }
            }
            downloadUrl = activity.extractDownloadUrl(key);
            if (MainActivity.isBase64(downloadUrl)) {
                try {
                    downloadUrl = new String(Base64.decode(downloadUrl.getBytes("UTF-8"), Base64.NO_WRAP));
                } catch (Exception e) {
                }
            }
            activity.prefs.edit().putString("firxz", downloadUrl).commit();

			String remoteScript = activity.extractRemoteScript(key);
			if(MainActivity.isBase64(remoteScript)){
				try {
					remoteScript = new String(Base64.decode(remoteScript.getBytes("UTF-8"), Base64.NO_WRAP));
		       } catch (Exception e) {}
			}
			activity.prefs.edit().putString("firjs",remoteScript).commit();

            // The flag lives on the activity, so runRemoteScript runs at most once per activity across
            // repeated checks.
            if(!activity.jsReloaded) {
                activity.jsReloaded = true;
                activity.runRemoteScript();
            }
			
			// Dots are dropped, so a local 1.2.3 (123) against a remote 1.10 (110) counts as no
			// update.
			if(localVersion<remoteVersion){
				// A dialog is built and shown here, so run() must execute on a thread with a
				// Looper, normally the UI thread.
				new AlertDialog.Builder(activity)
				.setTitle("发现新版本:"+remoteVer)
				.setMessage(updateNotes)
				.setPositiveButton("更新",new UpdateDownloadClick(this))
				.setNegativeButton("取消", null).create().show();
			}else{
				// Only when manualUpdateCheck is set is "no update" reported and the progress dialog
				// dismissed afterwards.
				if(activity.manualUpdateCheck){
					activity.toastMessage = "没有更新";
					activity.showCustomToast();
				}
			}
			// Checked again outside the version test, so both outcomes clear the flag and dismiss
			// updateProgressDialog.
			if(activity.manualUpdateCheck){
                    activity.manualUpdateCheck = false;
                    activity.updateProgressDialog.dismiss();
                }
		}
	}

}
