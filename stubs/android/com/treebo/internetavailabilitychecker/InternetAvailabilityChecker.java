// Stand-in for com.treebo:internetavailabilitychecker, which no registry reached here serves.
// init() keeps one checker per process; isInternetAvailable() asks ConnectivityManager whether the
// active network has validated internet access.
package com.treebo.internetavailabilitychecker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class InternetAvailabilityChecker {
    private static InternetAvailabilityChecker instance;
    private final ConnectivityManager connectivityManager;

    private InternetAvailabilityChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized InternetAvailabilityChecker init(Context context) {
        if (instance == null) {
            instance = new InternetAvailabilityChecker(context);
        }
        return instance;
    }

    public static synchronized InternetAvailabilityChecker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("call init() first");
        }
        return instance;
    }

    public boolean isInternetAvailable() {
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
