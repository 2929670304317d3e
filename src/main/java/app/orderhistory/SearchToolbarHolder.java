/*
 * Holds a root view, an OrderHistoryAdapter and a SearchView field.
 */
package app.orderhistory;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.DispatchRunnable;

public final class SearchToolbarHolder {

    public SearchView searchView;

    public final View root;

    public final OrderHistoryAdapter callbacks;


    public SearchToolbarHolder(ConstraintLayout root, OrderHistoryAdapter callbacks) {

        this.root = root;
        this.callbacks = callbacks;

        // The DispatchRunnable is posted to the root view, so it runs later on the UI thread, not
        // inside the constructor.
        root.post(new DispatchRunnable(this, 24));
    }

}
