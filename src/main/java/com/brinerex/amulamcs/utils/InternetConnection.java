/*
 * Reports whether the device has an active network connection. On Android 10 and later it checks
 * only the active network's transport type and accepts cellular, Wi-Fi or Ethernet. Earlier
 * versions rely on the active NetworkInfo's isConnected. A missing ConnectivityManager gives
 * false.
 */
package com.brinerex.amulamcs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

public class InternetConnection {

    public static boolean isConnected(Context context) {
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities capabilities = cManager.getNetworkCapabilities(cManager.getActiveNetwork());

                if (capabilities != null) {
                    // Any other transport, such as Bluetooth or a VPN on its own, falls through to
                    // false.
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }
                }

            } else {
                NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    Log.e("update_status", "Network is available : true");
                    return true;
                }
            }
        }
        // This is logged only when the result is false; the Android 10 and later true path returns
        // without logging.
        Log.e("update_status", "Network is available : FALSE ");
        return false;
    }
}
