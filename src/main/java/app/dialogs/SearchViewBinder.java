/*
 * Keeps a view, the order list adapter and a search view field. The constructor posts a
 * DispatchRunnable with this binder to the view, so it runs later on the UI thread rather than
 * during construction.
 */
package app.dialogs;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.dispatch.DispatchRunnable;
import app.orders.OrderListAdapter;

public final class SearchViewBinder {
    public final OrderListAdapter callback;
    public SearchView searchView;
    public final View view;

    public SearchViewBinder(View view, OrderListAdapter callback) {
        this.view = view;
        this.callback = callback;
        view.post(new DispatchRunnable(this, 18));
    }

    /** The orders adapter the search text filters. */
    public OrderListAdapter getAdapter() {
        return callback;
    }
}
