// Stand-in for com.treebo:internetavailabilitychecker's InternetConnectivityListener, which no
// registry reached here serves: told on the main thread whenever internet access comes or goes.
package com.treebo.internetavailabilitychecker;

public interface InternetConnectivityListener {
    void onInternetConnectivityChanged(boolean isConnected);
}
