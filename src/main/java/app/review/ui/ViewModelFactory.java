/*
 * Builds the review screen's view model from the Application it holds, for ViewModelProvider to
 * use. The overload that takes extras ignores them and delegates to create(Class). That method
 * builds a FragmentReviewViewModel and throws IllegalArgumentException for any class that check
 * rejects.
 */
package app.review.ui;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.velsalor.dispatch.customerreviews.ui.main.FragmentReviewViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public ViewModelFactory(Application application) {
        this.application = application;
    }

    public final ViewModel create(KClass modelClass, CreationExtras creationExtras) {
        return android.support.v4.media.session.ViewModelFactories.create(this, modelClass, creationExtras);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself still gets a
        // FragmentReviewViewModel.
        if (cls.isAssignableFrom(FragmentReviewViewModel.class)) {
            return (T) new FragmentReviewViewModel(this.application);
        }
        throw new IllegalArgumentException("Unable to construct viewmodel");
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls, CreationExtras creationExtras) {
        // The extras must be non-null but are otherwise unused.
        Intrinsics.checkNotNullParameter(creationExtras, "extras");
        return create(cls);
    }
}
