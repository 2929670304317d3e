package app.compose.platform;

import android.content.ComponentCallbacks2;

/**
 * Callbacks that follow configuration changes, registered on the application context (CallbackAction
 * kind 4) and removed by ComponentCallbackRemover mode 0.
 */
public interface PrimaryComponentCallbacks extends ComponentCallbacks2 {
}
