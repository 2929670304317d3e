package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.velsalor.dispatch.R;

public final class DateSortBinding {
    public final ConstraintLayout root;

    public final TextView option2;

    public final TextView option3;

    public final TextView option4;

    public final TextView option5;

    public final TextView option6;

    public final TextView option7;

    private DateSortBinding(ConstraintLayout root, TextView option2, TextView option3, TextView option4, TextView option5, TextView option6, TextView option7) {
        this.root = root;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
    }

    /** The options under the orders screen's names. */
    public TextView getLlDateCreated() { return option2; }
    public TextView getLlDateCreatedDsc() { return option3; }
    public TextView getLlDeliveryTime() { return option4; }
    public TextView getLlDeliveryTimeDsc() { return option5; }
    public TextView getLlPickupTime() { return option6; }
    public TextView getLlPickupTimeDsc() { return option7; }

    public static DateSortBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialogue_sort, null, false));
    }

    public static DateSortBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_date_created;
            TextView option2 = ViewBindings.findChildViewById(rootView, id);
            if (option2 == null) {
                break missingId;
            }
            id = R.id.tv_date_created_dsc;
            TextView option3 = ViewBindings.findChildViewById(rootView, id);
            if (option3 == null) {
                break missingId;
            }
            id = R.id.tv_delivery_time;
            TextView option4 = ViewBindings.findChildViewById(rootView, id);
            if (option4 == null) {
                break missingId;
            }
            id = R.id.tv_delivery_time_dsc;
            TextView option5 = ViewBindings.findChildViewById(rootView, id);
            if (option5 == null) {
                break missingId;
            }
            id = R.id.tv_pickup_time;
            TextView option6 = ViewBindings.findChildViewById(rootView, id);
            if (option6 == null) {
                break missingId;
            }
            id = R.id.tv_pickup_time_dsc;
            TextView option7 = ViewBindings.findChildViewById(rootView, id);
            if (option7 == null) {
                break missingId;
            }
            return new DateSortBinding((ConstraintLayout) rootView, option2, option3, option4, option5, option6, option7);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
