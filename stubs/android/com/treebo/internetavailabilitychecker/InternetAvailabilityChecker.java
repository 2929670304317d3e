// Stand-in for com.treebo:internetavailabilitychecker, which no registry reached here serves.
// init() keeps one checker per application (a process has one); isInternetAvailable() asks ConnectivityManager whether the
// active network has validated internet access. Listeners hear of each change of the default
// network on the main thread, starting with the state at registration (the library's first report).
package com.treebo.internetavailabilitychecker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InternetAvailabilityChecker {
    private static InternetAvailabilityChecker instance;
    private final Context application;
    private final ConnectivityManager connectivityManager;
    private final List<InternetConnectivityListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            publish(true);
        }

        @Override
        public void onLost(Network network) {
            publish(false);
        }
    };

    private InternetAvailabilityChecker(Context context) {
        application = context.getApplicationContext();
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized InternetAvailabilityChecker init(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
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

    /**
     * The first listener starts watching the default network (with no network at all, "no internet"
     * is reported); a later one is told the current state.
     */
    public void addInternetConnectivityListener(InternetConnectivityListener listener) {
        listeners.add(listener);
        if (listeners.size() == 1) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            if (connectivityManager.getActiveNetwork() == null) {
                publish(false);
            }
        } else {
            boolean connected = isInternetAvailable();
            mainHandler.post(() -> listener.onInternetConnectivityChanged(connected));
        }
    }

    public void removeInternetConnectivityChangeListener(InternetConnectivityListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    private void publish(boolean isConnected) {
        mainHandler.post(() -> {
            for (InternetConnectivityListener listener : listeners) {
                listener.onInternetConnectivityChanged(isConnected);
            }
        });
    }
}
