/*
 * Asks ConnectivityManager for the active network. The status is NotReachable when there is none
 * or it is not connected, and Reachable otherwise.
 */
package com.jalvibex.library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvibex.library.serverapi.data.network.NetworkStatus;

/** Whether the device has a connected network now. */
public class NetworkMonitor {
    @SuppressWarnings("deprecation")
    public NetworkStatus getNetworkStatus(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() ? NetworkStatus.Reachable : NetworkStatus.NotReachable;
    }
}
