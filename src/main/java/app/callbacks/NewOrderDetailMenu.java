/*
 * Swipe-action callback for the order-detail item list that offers a single Delete button per row.
 */
package app.callbacks;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.NewOrderDetailActivity;

import java.util.ArrayList;

import app.listeners.DispatchListener;
import app.prefs.SwipeActionCallback;
import app.prefs.SwipeButton;

public final class NewOrderDetailMenu extends SwipeActionCallback {

    public final NewOrderDetailActivity activity;

    public NewOrderDetailMenu(NewOrderDetailActivity activity, RecyclerView recyclerView) {
        super(activity, recyclerView, false, false);
        this.activity = activity;
    }

    @Override
    public void populateButtons(ArrayList list) {
        NewOrderDetailActivity newOrderDetailActivity = activity;
        // The button uses the text_size_16 dimension truncated to whole pixels and the error
        // color, and it hands the tap to a DispatchListener with code 21 bound to the activity.
        list.add(new SwipeButton(newOrderDetailActivity.getString(R.string.Delete), (int) newOrderDetailActivity.getResources().getDimension(R.dimen.text_size_16), 0, ContextCompat.getColor(newOrderDetailActivity, R.color.error), new DispatchListener(newOrderDetailActivity, 21)));
    }
}
