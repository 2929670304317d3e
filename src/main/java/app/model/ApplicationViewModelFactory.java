package app.model;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the application's view models (androidx's AndroidViewModelFactory under this package's name).
 */
public final class ApplicationViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public ApplicationViewModelFactory(Application application) {
        super(application);
    }
}
