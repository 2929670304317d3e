package app.ui.compat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.inject.Provider;
import com.velsalor.dispatch.activities.LoginActivity;

import java.util.Arrays;

/**
 * A merged class. Built with a context and the login screen, it fetches the company logo stored at
 * sign-in into Glide's cache, so the screens after login show it at once, and then goes on with the
 * settings request whether or not the image came. Built with a view, it holds the views of one list
 * row built in code: just its root (the emoji picker's title and emoji cells).
 */
public final class ItemBinding implements Provider<Object> {
    public final Context context;
    public final LoginActivity activity;
    public final View root;

    public ItemBinding(Context context, LoginActivity activity) {
        this.context = context;
        this.activity = activity;
        this.root = null;
    }

    private Provider<?> backendContext;
    private Provider<?> creationContextFactory;

    /**
     * Variant 13: the startup component's backend registry, built from the context and the
     * creation context factory. It has no stand-in here: get hands out the values it is built from.
     */
    public ItemBinding(int variant, Provider<?> backendContext, Provider<?> creationContextFactory) {
        this(null, (LoginActivity) null);
        this.backendContext = backendContext;
        this.creationContextFactory = creationContextFactory;
    }

    @Override
    public Object get() {
        return Arrays.asList(backendContext.get(), creationContextFactory.get());
    }

    public ItemBinding(View root) {
        this.context = root.getContext();
        this.activity = null;
        this.root = root;
    }

    public final void loadImage(String url) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                LoginActivity.fetchSettings(activity);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                LoginActivity.fetchSettings(activity);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
