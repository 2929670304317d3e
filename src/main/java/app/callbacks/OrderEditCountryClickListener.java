/*
 * Starts a place search in the order edit screen and passes along the country given when the
 * listener was built. Action 0 uses code 100 and any other action uses 200; the code is the only
 * difference between the two paths.
 */
package app.callbacks;

import android.view.View;

import com.velsalor.dispatch.activities.OrderEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OrderEditCountryClickListener implements View.OnClickListener {
    public final int action;
    public final OrderEditActivity activity;
    /**
     * Must be non-null when the button is clicked, because onClick checks it and throws otherwise.
     */
    public final String country;

    public OrderEditCountryClickListener(OrderEditActivity activity, String country, int action) {
        this.action = action;
        this.activity = activity;
        this.country = country;
    }

    public final void onClick(View view) {
        int action = this.action;
        String country = this.country;
        OrderEditActivity activity = this.activity;
        switch (action) {
            case 0: {
                int ignored = OrderEditActivity.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(country, "$country");
                activity.startPlaceSearch(100, country);
                return;
            }
            default: {
                int ignored = OrderEditActivity.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(country, "$country");
                activity.startPlaceSearch(200, country);
                return;
            }
        }
    }
}
