package app.compose.platform;

import android.content.ComponentCallbacks2;

/**
 * Callbacks that drop cached resources when memory is trimmed, registered on the application context
 * (CallbackAction kind 5) and removed by ComponentCallbackRemover mode 1.
 */
public interface SecondaryComponentCallbacks extends ComponentCallbacks2 {
}
