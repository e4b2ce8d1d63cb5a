package mt.bzyapp.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Mirrors the Wi-Fi or mobile connection state into MainActivity.connected and then calls applyNetworkState.
 */
public class NetWork extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) { 
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); 
    NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    NetworkInfo mMobile =connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    // devices without a given radio return null for that network type
    if ((mWifi != null && mWifi.isConnected()) | (mMobile != null && mMobile.isConnected())) {
    	MainActivity.connected=true;
    	((MainActivity )context).applyNetworkState();
    } else {
    	MainActivity.connected=false;
    	((MainActivity )context).applyNetworkState();
    	}
    
	}

}
