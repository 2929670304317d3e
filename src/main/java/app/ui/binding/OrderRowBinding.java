/*
 * Inflates the order row layout and checks that every required child exists before wrapping the
 * ones a caller uses in a binding. inflate looks up ids one after another in a fixed order and
 * records each id just before trying it. It throws on the first id that is absent, so a layout
 * that only partly matches never yields a binding. Some ids are checked but not kept, which makes
 * them required even though no field exposes them. The constructor only stores its arguments in
 * order and does no lookups of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velsalor.dispatch.R;

import androidx.viewbinding.ViewBindings;

public final class OrderRowBinding {
    /**
     * When built by inflate this is the same CardView as cardView, because inflate passes the root
     * view for both.
     */
    public final CardView cardRoot;
    public final CardView cardView;
    public final TextView destinationDateText;
    public final TextView destinationLocationText;
    public final TextView destinationText;
    public final TextView destinationTimeText;
    public final TextView distanceText;
    /**
     * inflate finds this under iv_driver_image and casts it to TextView, so that layout element
     * must be a TextView or inflate throws ClassCastException.
     */
    public final TextView driverImageText;
    public final TextView driverNameText;
    public final ImageView menuIcon;
    public final LinearLayout menuContainer;
    public final TextView orderNumberText;
    public final ImageView phoneIcon;
    public final ConstraintLayout pickUpLayout1;
    public final ConstraintLayout pickUpLayout2;
    public final TextView pickUpDateText;
    public final TextView pickUpLocationText;
    public final TextView pickUpText;
    public final TextView pickUpTimeText;
    public final TextView readyPickupStatusText;
    public final TextView statusText;

    /**
     * Takes views by position. The first and fourth arguments are both CardViews, so swapping them
     * compiles without error; inflate passes the same root for both, which makes cardView and
     * cardRoot one object.
     */
    public OrderRowBinding(CardView cardView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CardView cardView2, TextView textView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14) {
        this.cardView = cardView;
        this.pickUpLayout1 = constraintLayout;
        this.pickUpLayout2 = constraintLayout2;
        this.cardRoot = cardView2;
        this.driverImageText = textView;
        this.menuIcon = imageView;
        this.phoneIcon = imageView2;
        this.menuContainer = linearLayout;
        this.destinationText = textView2;
        this.destinationDateText = textView3;
        this.destinationLocationText = textView4;
        this.destinationTimeText = textView5;
        this.distanceText = textView6;
        this.driverNameText = textView7;
        this.orderNumberText = textView8;
        this.pickUpText = textView9;
        this.pickUpDateText = textView10;
        this.pickUpLocationText = textView11;
        this.pickUpTimeText = textView12;
        this.readyPickupStatusText = textView13;
        this.statusText = textView14;
    }

    /**
     * Inflates row_order with attachToRoot false, so parent only supplies layout parameters and
     * the caller must add the returned root itself. ViewBindings.findChildViewById returns null
     * when no view under the root has the id. That null, not an exception, drives the nested
     * checks below.
     */
    public static OrderRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.row_order, parent, false);
        // id names the lookup about to run, so when the chain breaks, the throw below reports
        // exactly the first missing view. Moving a lookup without moving its id assignment would
        // report the wrong name.
        int id = R.id.cl_call_user;
        // cl_call_user, cl_destination_1 and cl_destination_2 are only tested for presence.
        // Removing any of them from the layout makes inflate throw even though no field uses them.
        if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_call_user)) != null) {
            id = R.id.cl_destination_1;
            if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_destination_1)) != null) {
                id = R.id.cl_destination_2;
                if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_destination_2)) != null) {
                    id = R.id.cl_pick_up_1;
                    // Unlike the checks above, this result is kept and becomes pickUpLayout1.
                    ConstraintLayout pickUp1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_pick_up_1);
                    if (pickUp1 != null) {
                        id = R.id.cl_pick_up_2;
                        ConstraintLayout pickUp2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_pick_up_2);
                        if (pickUp2 != null) {
                            id = R.id.cl_pickup;
                            // cl_pickup, cl_status and cl_top are presence-only checks as well.
                            // For example, if cl_pickup is absent, id already equals
                            // R.id.cl_pickup, so the message ends in id/cl_pickup.
                            if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_pickup)) != null) {
                                id = R.id.cl_status;
                                if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_status)) != null) {
                                    id = R.id.cl_top;
                                    if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_top)) != null) {
                                        // Casts the inflated root, so the top-level element of
                                        // row_order must be a CardView or this line throws
                                        // ClassCastException. Because the cast comes after the
                                        // cl_top check, a layout missing an earlier id fails with
                                        // the NullPointerException instead.
                                        CardView cardRoot = (CardView) rootView;
                                        id = R.id.divider2;
                                        // divider2 and iv_destination are required but not kept,
                                        // like the layouts tested above.
                                        if (ViewBindings.findChildViewById(rootView, R.id.divider2) != null) {
                                            id = R.id.iv_destination;
                                            if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_destination)) != null) {
                                                id = R.id.iv_driver_image;
                                                TextView driverImageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.iv_driver_image);
                                                if (driverImageText != null) {
                                                    id = R.id.iv_menu;
                                                    ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_menu);
                                                    if (menuIcon != null) {
                                                        id = R.id.iv_phone;
                                                        ImageView phoneIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_phone);
                                                        if (phoneIcon != null) {
                                                            id = R.id.iv_pick_up;
                                                            // iv_pick_up is another presence-only check; its
                                                            // result is not passed to the constructor.
                                                            if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_pick_up)) != null) {
                                                                id = R.id.ll_menu_container;
                                                                LinearLayout menuContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_menu_container);
                                                                if (menuContainer != null) {
                                                                    id = R.id.tv_destination;
                                                                    TextView destinationText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_destination);
                                                                    if (destinationText != null) {
                                                                        id = R.id.tv_destination_date;
                                                                        TextView destinationDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_destination_date);
                                                                        if (destinationDate != null) {
                                                                            id = R.id.tv_destination_location;
                                                                            TextView destinationLocation = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_destination_location);
                                                                            if (destinationLocation != null) {
                                                                                id = R.id.tv_destination_time;
                                                                                TextView destinationTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_destination_time);
                                                                                if (destinationTime != null) {
                                                                                    id = R.id.tv_distance;
                                                                                    TextView distance = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_distance);
                                                                                    if (distance != null) {
                                                                                        id = R.id.tv_driver_name;
                                                                                        TextView driverName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_driver_name);
                                                                                        if (driverName != null) {
                                                                                            id = R.id.tv_order_id;
                                                                                            // tv_order_id must exist but is not kept;
                                                                                            // orderNumberText comes from tv_order_number on the
                                                                                            // next lookup.
                                                                                            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_order_id)) != null) {
                                                                                                id = R.id.tv_order_number;
                                                                                                TextView orderNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_order_number);
                                                                                                if (orderNumber != null) {
                                                                                                    id = R.id.tv_pick_up;
                                                                                                    TextView pickUpText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pick_up);
                                                                                                    if (pickUpText != null) {
                                                                                                        id = R.id.tv_pick_up_date;
                                                                                                        TextView pickUpDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pick_up_date);
                                                                                                        if (pickUpDate != null) {
                                                                                                            id = R.id.tv_pick_up_location;
                                                                                                            TextView pickUpLocation = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pick_up_location);
                                                                                                            if (pickUpLocation != null) {
                                                                                                                id = R.id.tv_pick_up_time;
                                                                                                                TextView pickUpTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_pick_up_time);
                                                                                                                if (pickUpTime != null) {
                                                                                                                    id = R.id.tv_ready_pickup_status;
                                                                                                                    TextView readyPickupStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_ready_pickup_status);
                                                                                                                    if (readyPickupStatus != null) {
                                                                                                                        id = R.id.tv_status;
                                                                                                                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_status);
                                                                                                                        if (statusText != null) {
                                                                                                                            id = R.id.view1;
                                                                                                                            // view1 is the last required id. If every view
                                                                                                                            // except view1 is present, id equals R.id.view1 when
                                                                                                                            // the chain falls through, and the message ends in
                                                                                                                            // id/view1.
                                                                                                                            if (ViewBindings.findChildViewById(rootView, R.id.view1) != null) {
                                                                                                                                // The argument order matches the constructor:
                                                                                                                                // cardRoot goes first and fourth, the two kept
                                                                                                                                // pick-up layouts second and third, then
                                                                                                                                // driverImageText, the two icons, menuContainer and
                                                                                                                                // the thirteen remaining TextViews in lookup order.
                                                                                                                                return new OrderRowBinding(cardRoot, pickUp1, pickUp2, cardRoot, driverImageText, menuIcon, phoneIcon, menuContainer, destinationText, destinationDate, destinationLocation, destinationTime, distance, driverName, orderNumber, pickUpText, pickUpDate, pickUpLocation, pickUpTime, readyPickupStatus, statusText);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The exception is a NullPointerException whose
        // message carries the full resource name of the first missing id, for example "Missing
        // required view with ID: com.velsalor.dispatch:id/tv_status".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
