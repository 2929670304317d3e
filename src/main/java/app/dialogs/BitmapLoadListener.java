package app.dialogs;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.dispatch.CallbackRunnable;
import app.util.Checks;

public final class BitmapLoadListener implements RequestListener<Bitmap> {
    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target<Bitmap> target, boolean z) {
        Checks.checkNotNullParameter(target, "target");
        // Returning false lets Glide continue its default handling and notify the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean z) {
        Bitmap resource = bitmap;
        Checks.checkNotNullParameter(resource, "resource");
        Checks.checkNotNullParameter(obj, "model");
        Checks.checkNotNullParameter(dataSource, "dataSource");
        // The result is posted to the main looper, so the callback can touch views whatever thread
        // Glide calls from.
        new Handler(Looper.getMainLooper()).post(new CallbackRunnable(16, obj, resource));
        return false;
    }
}
