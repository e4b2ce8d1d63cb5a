/*
 * Handles connectivity broadcasts by checking whether Wi-Fi or mobile data is connected, storing
 * that in MainActivity.networkAvailable and having the activity switch the WebView cache mode. The
 * receiving context is cast to MainActivity, so registering it with any other context throws.
 */
package mt.webapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWork extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // 设备可能没有对应的网络类型
        boolean wifiNetwork = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
        boolean mobileNetwork = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();

        // Either connection type counts as online.
        if (wifiNetwork | mobileNetwork) {
            // 网络可用
            MainActivity.networkAvailable = true;
            ((MainActivity) context).applyNetworkState();
        } else {
            MainActivity.networkAvailable = false;
            ((MainActivity) context).applyNetworkState();
        }
    }
}
