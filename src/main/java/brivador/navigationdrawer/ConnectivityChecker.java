/*
 * Reports whether the device has an active network that is both available and connected, through
 * one shared instance. getInstance stores the given context in a static field, but isOnline
 * queries the context passed to it. If the check throws, the last stored result is returned, which
 * is false until a check succeeds.
 */
package brivador.navigationdrawer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {

    ConnectivityManager connectivityManager;
    boolean connected = false;
    static Context appContext;
    private static ConnectivityChecker instance = new ConnectivityChecker();

    public static ConnectivityChecker getInstance(Context context) {
        appContext = context;
        return instance;
    }

    public boolean isOnline(Context mcontext) {
        try {
            connectivityManager = (ConnectivityManager) mcontext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, so the result is false.
            connected = networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected();
            return connected;
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        return connected;
    }
}
