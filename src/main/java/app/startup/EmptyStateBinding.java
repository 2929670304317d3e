package app.startup;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.velsalor.dispatch.R;

/**
 * The completed/failed tab pair included in the order history screens. The completed screen reads
 * the tabs as emptyTitle and emptyAction, the failed screen as fistTab and secondTab.
 */
public final class EmptyStateBinding {
    public final ConstraintLayout root;

    public final TextView fistTab;

    public final TextView emptyTitle;

    public final TextView secondTab;

    public final TextView emptyAction;

    public EmptyStateBinding(ConstraintLayout root, TextView fistTab, TextView secondTab) {
        this.root = root;
        this.fistTab = fistTab;
        this.emptyTitle = fistTab;
        this.secondTab = secondTab;
        this.emptyAction = secondTab;
    }

    public static EmptyStateBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fist_tab;
            TextView fistTab = ViewBindings.findChildViewById(rootView, id);
            if (fistTab == null) {
                break missingId;
            }
            id = R.id.second_tab;
            TextView secondTab = ViewBindings.findChildViewById(rootView, id);
            if (secondTab == null) {
                break missingId;
            }
            return new EmptyStateBinding((ConstraintLayout) rootView, fistTab, secondTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
