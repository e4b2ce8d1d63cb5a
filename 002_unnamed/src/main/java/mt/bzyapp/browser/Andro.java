/*
 * Shows a custom toast near the bottom of the screen in answer to download-manager broadcasts. A
 * finished download gets the success or failure text, chosen by whether the download manager can
 * still give a URI for that download id. A click on the download notification opens the system
 * downloads screen, and the toast with the in-progress text appears only if that launch throws.
 */
package mt.bzyapp.browser;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class Andro extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
         View layout = LayoutInflater.from(context).inflate(R.layout.down_toast, null); 
         Toast toast = new Toast(context);
     	 toast.setGravity(Gravity.BOTTOM, 0, 200);
     	 toast.setView(layout);
     	 TextView info = layout.findViewById(R.id.down_info);
     	if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
    		    long id = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
    		    // A null URI means the manager has no successfully downloaded file for this id, so
    		    // this check is what marks a download as failed.
    		    Uri pathfile = ((DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE)).getUriForDownloadedFile(id);
    		    if(pathfile!=null)
    		    info.setText("下载完成");
    		    else 
    		    info.setText("下载失败");
    		    toast.show();	    		  
    	   }else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {		
    		try { 
	     	Intent viewDownloadIntent = new Intent(DownloadManager. ACTION_VIEW_DOWNLOADS );
	     	// The receiver's context is not an activity, so starting an activity from it needs
	     	// NEW_TASK.
	     	viewDownloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	     	context.startActivity(viewDownloadIntent);	    		
    		} catch (Exception e) {
    		info.setText("正在下载");
    		toast.show();	
			}
    	}		
	}
}
