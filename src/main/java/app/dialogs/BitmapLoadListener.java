/*
 * Glide listener for bitmap loads: on success it hands the model and bitmap to a CallbackRunnable
 * on the main thread, and on failure it adds nothing.
 */
package app.dialogs;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.dispatch.CallbackRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapLoadListener implements RequestListener<Bitmap> {
    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target<Bitmap> target, boolean z) {
        Intrinsics.checkNotNullParameter(target, "target");
        return false;
    }

    @Override
    public final boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean z) {
        Bitmap resource = bitmap;
        Intrinsics.checkNotNullParameter(resource, "resource");
        Intrinsics.checkNotNullParameter(obj, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // Posting to a Handler on the main looper makes the runnable run on the UI thread after
        // this callback has returned.
        new Handler(Looper.getMainLooper()).post(new CallbackRunnable(16, obj, resource));
        // Returning false lets Glide go on delivering the bitmap to the target as usual.
        return false;
    }
}
