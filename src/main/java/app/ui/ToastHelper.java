package app.ui;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Shows a toast from any thread: the toast is made and shown when the handler runs the posted task.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showToast(int duration, String message, Context context, Handler handler) {
        handler.post(() -> Toast.makeText(context, message, duration).show());
    }
}
