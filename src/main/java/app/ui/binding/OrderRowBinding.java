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

import app.utils.AppUtils;

/**
 * Holds the views of one order row. When built by inflate, cardRoot and cardView are the same
 * CardView, the layout root. Nineteen child views are kept. Eleven more are looked up only to
 * confirm they exist.
 */
public final class OrderRowBinding {
    public final CardView cardRoot;
    public final CardView cardView;
    public final TextView destinationDateText;
    public final TextView destinationLocationText;
    public final TextView destinationText;
    public final TextView destinationTimeText;
    public final TextView distanceText;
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
     * Arguments are matched by position across twenty-one parameters, and no null checks are done
     * here. The pick-up layouts come second and third, and the text views follow in the order
     * assigned below. Keep a call site aligned with that order, because many arguments share the
     * TextView type, so a swapped pair still compiles.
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
     * The parent is passed so the root's layout_* attributes resolve against it. attachToRoot is
     * false, so the row is returned detached and the caller adds it to the parent.
     */
    public static OrderRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.row_order, parent, false);
        // id always names the lookup in progress. Whichever check fails first is the one reported
        // by the exception at the end, so the order of lookups decides which missing view gets
        // named.
        int id = R.id.cl_call_user;
        // cl_call_user, both destination layouts, cl_pickup, cl_status, cl_top, divider2,
        // iv_destination, iv_pick_up, tv_order_id and view1 are checked but not kept. Removing any
        // of them from the layout still makes inflate throw, even though no field refers to it.
        if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_call_user, rootView)) != null) {
            id = R.id.cl_destination_1;
            if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_destination_1, rootView)) != null) {
                id = R.id.cl_destination_2;
                if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_destination_2, rootView)) != null) {
                    id = R.id.cl_pick_up_1;
                    ConstraintLayout pickUp1 = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_pick_up_1, rootView);
                    if (pickUp1 != null) {
                        id = R.id.cl_pick_up_2;
                        ConstraintLayout pickUp2 = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_pick_up_2, rootView);
                        if (pickUp2 != null) {
                            id = R.id.cl_pickup;
                            if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_pickup, rootView)) != null) {
                                id = R.id.cl_status;
                                if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_status, rootView)) != null) {
                                    id = R.id.cl_top;
                                    if (((ConstraintLayout) AppUtils.findChildViewById(R.id.cl_top, rootView)) != null) {
                                        // The layout root must be a CardView. This cast runs only
                                        // after the eight layout checks above pass. If the root
                                        // has another type, ClassCastException is thrown here,
                                        // even when later views are also missing.
                                        CardView cardRoot = (CardView) rootView;
                                        id = R.id.divider2;
                                        if (AppUtils.findChildViewById(R.id.divider2, rootView) != null) {
                                            id = R.id.iv_destination;
                                            if (((ImageView) AppUtils.findChildViewById(R.id.iv_destination, rootView)) != null) {
                                                id = R.id.iv_driver_image;
                                                // The iv_driver_image id is cast to TextView, so the
                                                // layout must declare that element as a TextView or
                                                // a subclass of it.
                                                TextView driverImageText = (TextView) AppUtils.findChildViewById(R.id.iv_driver_image, rootView);
                                                if (driverImageText != null) {
                                                    id = R.id.iv_menu;
                                                    ImageView menuIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_menu, rootView);
                                                    if (menuIcon != null) {
                                                        id = R.id.iv_phone;
                                                        ImageView phoneIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_phone, rootView);
                                                        if (phoneIcon != null) {
                                                            id = R.id.iv_pick_up;
                                                            if (((ImageView) AppUtils.findChildViewById(R.id.iv_pick_up, rootView)) != null) {
                                                                id = R.id.ll_menu_container;
                                                                LinearLayout menuContainer = (LinearLayout) AppUtils.findChildViewById(R.id.ll_menu_container, rootView);
                                                                if (menuContainer != null) {
                                                                    id = R.id.tv_destination;
                                                                    TextView destinationText = (TextView) AppUtils.findChildViewById(R.id.tv_destination, rootView);
                                                                    if (destinationText != null) {
                                                                        id = R.id.tv_destination_date;
                                                                        TextView destinationDate = (TextView) AppUtils.findChildViewById(R.id.tv_destination_date, rootView);
                                                                        if (destinationDate != null) {
                                                                            id = R.id.tv_destination_location;
                                                                            TextView destinationLocation = (TextView) AppUtils.findChildViewById(R.id.tv_destination_location, rootView);
                                                                            if (destinationLocation != null) {
                                                                                id = R.id.tv_destination_time;
                                                                                TextView destinationTime = (TextView) AppUtils.findChildViewById(R.id.tv_destination_time, rootView);
                                                                                if (destinationTime != null) {
                                                                                    id = R.id.tv_distance;
                                                                                    TextView distance = (TextView) AppUtils.findChildViewById(R.id.tv_distance, rootView);
                                                                                    if (distance != null) {
                                                                                        id = R.id.tv_driver_name;
                                                                                        TextView driverName = (TextView) AppUtils.findChildViewById(R.id.tv_driver_name, rootView);
                                                                                        if (driverName != null) {
                                                                                            id = R.id.tv_order_id;
                                                                                            // The order id view is required but not stored. The
                                                                                            // value shown on the row goes through
                                                                                            // orderNumberText.
                                                                                            if (((TextView) AppUtils.findChildViewById(R.id.tv_order_id, rootView)) != null) {
                                                                                                id = R.id.tv_order_number;
                                                                                                TextView orderNumber = (TextView) AppUtils.findChildViewById(R.id.tv_order_number, rootView);
                                                                                                if (orderNumber != null) {
                                                                                                    id = R.id.tv_pick_up;
                                                                                                    TextView pickUpText = (TextView) AppUtils.findChildViewById(R.id.tv_pick_up, rootView);
                                                                                                    if (pickUpText != null) {
                                                                                                        id = R.id.tv_pick_up_date;
                                                                                                        TextView pickUpDate = (TextView) AppUtils.findChildViewById(R.id.tv_pick_up_date, rootView);
                                                                                                        if (pickUpDate != null) {
                                                                                                            id = R.id.tv_pick_up_location;
                                                                                                            TextView pickUpLocation = (TextView) AppUtils.findChildViewById(R.id.tv_pick_up_location, rootView);
                                                                                                            if (pickUpLocation != null) {
                                                                                                                id = R.id.tv_pick_up_time;
                                                                                                                TextView pickUpTime = (TextView) AppUtils.findChildViewById(R.id.tv_pick_up_time, rootView);
                                                                                                                if (pickUpTime != null) {
                                                                                                                    id = R.id.tv_ready_pickup_status;
                                                                                                                    TextView readyPickupStatus = (TextView) AppUtils.findChildViewById(R.id.tv_ready_pickup_status, rootView);
                                                                                                                    if (readyPickupStatus != null) {
                                                                                                                        id = R.id.tv_status;
                                                                                                                        TextView statusText = (TextView) AppUtils.findChildViewById(R.id.tv_status, rootView);
                                                                                                                        if (statusText != null) {
                                                                                                                            id = R.id.view1;
                                                                                                                            // This is the last of thirty lookups. The binding is
                                                                                                                            // built only if every one of them found a view.
                                                                                                                            if (AppUtils.findChildViewById(R.id.view1, rootView) != null) {
                                                                                                                                // cardRoot is passed both as the first and the
                                                                                                                                // fourth argument. That is why the cardView and
                                                                                                                                // cardRoot fields refer to one object; changing one
                                                                                                                                // view's state changes it for both fields.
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
