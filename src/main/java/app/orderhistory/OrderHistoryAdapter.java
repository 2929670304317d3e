/*
 * Binds order-history entries to RecyclerView rows, filling the order number, a shortened carrier
 * name, the customer and restaurant names and addresses, a status chip, pickup and delivery date
 * and time labels, and click listeners. onCreateViewHolder builds a MenuViewHolder that shares
 * this adapter's context, fragment and PrefsHelper. onBindViewHolder then reads that holder's
 * binding, menuBinding, fragment, session and deliveryOnly fields. The time labels are written in
 * stages: first from the expected times, with same-day and pickup-after-delivery adjustments. On
 * the completed and failed tabs they are then replaced by the recorded pickup and delivery times.
 */
package app.orderhistory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.media.SharedSevenViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.coroutines.InternalUtils;
import app.crypto2.ApiClient;
import app.dispatch.network.EmployeeRole;
import suggestions.MultiSourceFilter;
import app.prefs.PrefsHelper;
import app.prefs.ViewUtils;
import app.text.NameFormatter;
import app.text.StringUtils;
import app.ui.binding.OrderRowBinding;
import app.ui.compat.CompatUtils;
import app.utils.AppUtils;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.orderhistoryresponse.ActivityLog;
import com.velsalor.dispatch.models.orderhistoryresponse.AssignedCarrier;
import com.velsalor.dispatch.models.orderhistoryresponse.OrderHistoryResponse;
import com.velsalor.dispatch.models.orderhistoryresponse.OrderHistoryResponseItem;
import com.velsalor.dispatch.models.orderhistoryresponse.StatusFlags;
import com.velsalor.dispatch.orderhistory.CompletedOrdersFragment;
import com.velsalor.dispatch.orderhistory.FailedOrdersFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class OrderHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public final ArrayList orderHistory;
    public final PrefsHelper sessionState;
    public final Context context;
    public final Fragment fragment;
    /**
     * getItemCount and onBindViewHolder both read this list, so whatever it refers to at bind time
     * decides which rows exist. It is the only list field that can be reassigned.
     */
    public ArrayList orderList;

    public OrderHistoryAdapter(
        Context context,
        Fragment fragment,
        OrderHistoryResponse orderList
    ) {
        // Both list fields start as the same OrderHistoryResponse instance, so changes to its
        // contents show through both until orderList is reassigned.
        this.context = context;
        this.fragment = fragment;
        this.orderHistory = orderList;
        // One PrefsHelper per adapter, handed to every view holder it creates.
        this.sessionState = new PrefsHelper();
        this.orderList = orderList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        return new MenuViewHolder(

            OrderRowBinding.inflate(from, viewGroup),

            context,
            fragment,

            sessionState
        );
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
        // Every element must be an OrderHistoryResponseItem and the holder a MenuViewHolder,
        // otherwise these casts throw ClassCastException.
        Object object = orderList.get(position);
        OrderHistoryResponseItem orderHistoryResponseItem = (OrderHistoryResponseItem) object;
        TextView orderNumberTextView = menuViewHolder.binding.orderNumberText;
        TextView destinationTextView = menuViewHolder.binding.destinationText;
        TextView destinationLocationTextView = menuViewHolder.binding.destinationLocationText;
        TextView pickUpTextView = menuViewHolder.binding.pickUpText;
        TextView pickUpLocationTextView = menuViewHolder.binding.pickUpLocationText;
        TextView destinationTimeTextView = menuViewHolder.binding.destinationTimeText;
        TextView destinationDateTextView = menuViewHolder.binding.destinationDateText;
        TextView pickUpTimeTextView = menuViewHolder.binding.pickUpTimeText;
        TextView pickUpDateTextView = menuViewHolder.binding.pickUpDateText;
        TextView driverImageTextView = menuViewHolder.binding.driverImageText;
        TextView driverNameTextView = menuViewHolder.binding.driverNameText;
        TextView statusTextView = menuViewHolder.binding.statusText;
        // These two layouts are shown or removed together near the end, based on the holder's
        // deliveryOnly flag.
        View viewA = menuViewHolder.binding.pickUpLayout2;
        View viewB = menuViewHolder.binding.pickUpLayout1;
        String orderNumber = orderHistoryResponseItem.getOrderNumber();
        orderNumberTextView.setText(orderNumber == null ? "" : orderNumber);
        // A two-word carrier name becomes the first word, a space, then NameFormatter.initial of
        // the second word plus a dot. A one-word name becomes that word followed by a single
        // space.
        try {
            AssignedCarrier assignedCarrier = orderHistoryResponseItem.getAssignedCarrier();
            String name = assignedCarrier != null ? assignedCarrier.getName() : null;
            if (name == null) {
                name = "";
            }
            String trimmedName = StringUtils.trim(name).toString();
            List nameParts = StringUtils.split(trimmedName, new char[]{' '});
            String firstName = (String) nameParts.get(0);
            String lastInitial = "";
            if (nameParts.size() > 1) {
                CharSequence charSequence = (CharSequence) nameParts.get(1);
                if (!(charSequence == null || charSequence.length() == 0)) {
                    lastInitial = ((Object) NameFormatter.initial((CharSequence) nameParts.get(1))) + ".";
                }
            }
            driverNameTextView.setText(firstName + " " + lastInitial);
            // 0 is View.VISIBLE. Here the shortened name is shown.
            driverNameTextView.setVisibility(0);
        } catch (Exception ignored) {
            // If anything in name building throws, for example when the split returns no parts,
            // the driver image text is shown instead of the name.
            driverImageTextView.setVisibility(0);
        }
        if (orderHistoryResponseItem.getCustomer() != null) {
            String customerName = orderHistoryResponseItem.getCustomer().getName();
            destinationTextView.setText(customerName);
            String customerAddress = orderHistoryResponseItem.getCustomer().getAddress();
            // The address is trimmed before formatCoordinates. A null address is passed through as
            // null.
            destinationLocationTextView.setText(ViewUtils.formatCoordinates(customerAddress != null ? StringUtils.trim(customerAddress).toString() : null));
        }
        if (orderHistoryResponseItem.getRestaurant() != null) {
            String restaurantName = orderHistoryResponseItem.getRestaurant().getName();
            pickUpTextView.setText(restaurantName == null ? "" : restaurantName);
            String restaurantAddress = orderHistoryResponseItem.getRestaurant().getAddress();
            pickUpLocationTextView.setText(ViewUtils.formatCoordinates(restaurantAddress != null ? StringUtils.trim(restaurantAddress).toString() : null));
        }
        // 17 is Gravity.CENTER.
        driverNameTextView.setGravity(17);
        String orderStatus = orderHistoryResponseItem.getOrderStatus() == null ? "" : orderHistoryResponseItem.getOrderStatus();
        // An empty or null status skips all styling, so the status text and chip keep their
        // previous look.
        if (orderStatus.length() > 0) {
            // The text comes from ApiClient.getStatusText. The code is then compared against four
            // status values, and any other status gets the text with no color or background
            // change.
            statusTextView.setText(ApiClient.getStatusText(menuViewHolder.context, orderStatus));
            // The INCOMPLETE, FAILED_DELIVERY and CANCELED branches differ only in color
            // resources. Each tints the shared bg_order_status drawable, makes the driver name
            // INVISIBLE (4, which keeps its space), removes the image (8, GONE) after dimming and
            // disabling it, and hides the menu items.
            if (StringUtils.equals(orderStatus, "INCOMPLETE", true)) {
                TextView statusView = statusTextView;
                Context statusContext = statusView.getContext();
                CompatUtils.setTextColorFromResource(statusContext, statusContext, R.color.incomplete_text_color, statusView);
                Drawable drawable = InternalUtils.getDrawable(statusContext, R.drawable.bg_order_status);
                // getDrawable may return null. Tinting is then skipped, and setBackground(null)
                // clears the chip background.
                if (drawable != null) {
                    drawable.setTint(ContextCompat.getColor(statusContext, R.color.incomplete_bg_color));
                }
                statusView.setBackground(drawable);
                driverNameTextView.setVisibility(4);
                driverImageTextView.setVisibility(8);
                driverImageTextView.setAlpha(0.3f);
                driverImageTextView.setEnabled(false);
                SharedSevenViewBinding menuBinding = menuViewHolder.menuBinding;
                MenuViewHolder.hideItems(menuViewHolder.binding, menuBinding);
            } else if (StringUtils.equals(orderStatus, "FAILED_DELIVERY", true)) {
                TextView statusView = statusTextView;
                Context statusContext = statusView.getContext();
                CompatUtils.setTextColorFromResource(statusContext, statusContext, R.color.failed_text_color, statusView);
                Drawable drawable = InternalUtils.getDrawable(statusContext, R.drawable.bg_order_status);
                if (drawable != null) {
                    drawable.setTint(ContextCompat.getColor(statusContext, R.color.failed_bg_color));
                }
                statusView.setBackground(drawable);
                driverNameTextView.setVisibility(4);
                driverImageTextView.setVisibility(8);
                driverImageTextView.setAlpha(0.3f);
                driverImageTextView.setEnabled(false);
                SharedSevenViewBinding menuBinding = menuViewHolder.menuBinding;
                MenuViewHolder.hideItems(menuViewHolder.binding, menuBinding);
            } else if (StringUtils.equals(orderStatus, "CANCELED", true)) {
                TextView statusView = statusTextView;
                Context statusContext = statusView.getContext();
                CompatUtils.setTextColorFromResource(statusContext, statusContext, R.color.canceled_text_color, statusView);
                Drawable drawable = InternalUtils.getDrawable(statusContext, R.drawable.bg_order_status);
                if (drawable != null) {
                    drawable.setTint(ContextCompat.getColor(statusContext, R.color.canceled_bg_color));
                }
                statusView.setBackground(drawable);
                driverNameTextView.setVisibility(4);
                driverImageTextView.setVisibility(8);
                driverImageTextView.setAlpha(0.3f);
                driverImageTextView.setEnabled(false);
                SharedSevenViewBinding menuBinding = menuViewHolder.menuBinding;
                MenuViewHolder.hideItems(menuViewHolder.binding, menuBinding);
            } else if (StringUtils.equals(orderStatus, "ALREADY_DELIVERED", true)) {
                TextView statusView = statusTextView;
                Context statusContext = statusView.getContext();
                CompatUtils.setTextColorFromResource(statusContext, statusContext, R.color.delivered_text_color, statusView);
                Drawable drawable = InternalUtils.getDrawable(statusContext, R.drawable.bg_order_status);
                if (drawable != null) {
                    drawable.setTint(ContextCompat.getColor(statusContext, R.color.delivered_bg_color));
                }
                statusView.setBackground(drawable);
                // The name text was built above as first word plus initial. Trimming drops the
                // trailing space a one-word name gets, so a one-word carrier name can equal the
                // fixed name checked here. When it matches, the name is hidden and the image
                // dimmed; otherwise the name stays visible.
                if (StringUtils.equals(driverNameTextView.getText().toString().trim(), "Acmedrop", true)) {
                    driverNameTextView.setVisibility(4);
                    driverImageTextView.setAlpha(0.3f);
                    driverImageTextView.setEnabled(false);
                } else {
                    driverNameTextView.setVisibility(0);
                }
                driverImageTextView.setVisibility(8);
                SharedSevenViewBinding menuBinding = menuViewHolder.menuBinding;
                MenuViewHolder.hideItems(menuViewHolder.binding, menuBinding);
                // The name chip loses its background here. The staff check below disables the name
                // only when a background is present, so delivered rows keep it enabled.
                driverNameTextView.setBackground(null);
                driverNameTextView.setTextColor(ContextCompat.getColor(menuViewHolder.context, R.color.black));
            }
        }
        // Both combined strings share the expected delivery date. For example, date D with pickup
        // time P and delivery time T gives "D P" and "D T".
        ActivityLog activityLog = orderHistoryResponseItem.getActivityLog();
        String expectedDeliveryDate = activityLog != null ? activityLog.getExpectedDeliveryDate() : null;
        String datePart = expectedDeliveryDate == null ? "" : expectedDeliveryDate;
        ActivityLog activityLog2 = orderHistoryResponseItem.getActivityLog();
        String expectedPickupTime = activityLog2 != null ? activityLog2.getExpectedPickupTime() : null;
        String pickupTimePart = expectedPickupTime == null ? "" : expectedPickupTime;
        ActivityLog activityLog3 = orderHistoryResponseItem.getActivityLog();
        String expectedDeliveryTime = activityLog3 != null ? activityLog3.getExpectedDeliveryTime() : null;
        String deliveryTimePart = expectedDeliveryTime == null ? "" : expectedDeliveryTime;
        String pickupDateTime = datePart + " " + pickupTimePart;
        String deliveryDateTime = datePart + " " + deliveryTimePart;
        // Each combined string is formatted twice: a long display form, and a "yyyy-MM-dd HH:mm"
        // form used for the date arithmetic below.
        String pickupLong = AppUtils.formatDate(pickupDateTime, "MMMM dd, hh:mm aa");
        String pickupIso = AppUtils.formatDate(pickupDateTime, "yyyy-MM-dd HH:mm");
        String deliveryLong = AppUtils.formatDate(deliveryDateTime, "MMMM dd, hh:mm aa");
        String deliveryIso = AppUtils.formatDate(deliveryDateTime, "yyyy-MM-dd HH:mm");
        TextView driverImageView = driverImageTextView;
        // This pattern has no time part, so parsing through it truncates to the day. today is
        // formatted and then parsed back to reach midnight of the current day in the same form as
        // the other two dates.
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date pickupDate;
        Date deliveryDate;
        Date today;
        try {
            pickupDate = dayFormat.parse(AppUtils.convertDate(pickupIso, "dd/MM/yyyy", "yyyy-MM-dd HH:mm"));
            deliveryDate = dayFormat.parse(AppUtils.convertDate(deliveryIso, "dd/MM/yyyy", "yyyy-MM-dd HH:mm"));
            today = dayFormat.parse(dayFormat.format(Long.valueOf(System.currentTimeMillis())));
        } catch (ParseException e) {
            // A date that fails to parse leaves the dates null, so the day checks below are
            // skipped.
            pickupDate = null;
            deliveryDate = null;
            today = null;
        }
        // The catch at the end of this block also absorbs the exception thrown when the dates were
        // left null.
        try {
            // Delivery due today, for example a delivery date equal to today, hides both date
            // labels.
            if (today.getTime() == deliveryDate.getTime()) {
                // delivery is today: show only the times
                deliveryLong = AppUtils.convertDate(deliveryIso, "hh:mm aa", "yyyy-MM-dd HH:mm");
                pickupLong = AppUtils.convertDate(pickupIso, "hh:mm aa", "yyyy-MM-dd HH:mm");
                pickUpDateTextView.setVisibility(8);
                destinationDateTextView.setVisibility(8);
            } else if (pickupDate.getTime() > deliveryDate.getTime()) {
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                // pickup shown one day earlier
                pickupLong = AppUtils.convertDate(dateTimeFormat.format(new Date(dateTimeFormat.parse(pickupIso).getTime() - 86400000)), "MMM dd, hh:mm a", "yyyy-MM-dd HH:mm");
                pickUpDateTextView.setVisibility(0);
                destinationDateTextView.setVisibility(0);
            }
        } catch (Exception ignored) {
        }
        String pickupAmPm = AppUtils.toDisplayTime(pickupLong);
        pickUpTimeTextView.setText(pickupAmPm);
        String deliveryAmPm = AppUtils.toDisplayTime(deliveryLong);
        destinationTimeTextView.setText(deliveryAmPm);
        // These "dd MMMM" and "hh:mm a" values are what the four labels keep, unless the
        // completed/failed block below replaces them.
        String pickupDay = String.valueOf(AppUtils.formatDate(pickupDateTime, "dd MMMM"));
        String pickupClock = String.valueOf(AppUtils.formatDate(pickupDateTime, "hh:mm a"));
        String pickupClockAmPm = AppUtils.toDisplayTime(pickupClock);
        pickUpTimeTextView.setText(pickupClockAmPm);
        pickUpDateTextView.setText(pickupDay);
        String deliveryDay = String.valueOf(AppUtils.formatDate(deliveryDateTime, "dd MMMM"));
        String deliveryClock = String.valueOf(AppUtils.formatDate(deliveryDateTime, "hh:mm a"));
        String deliveryClockAmPm = AppUtils.toDisplayTime(deliveryClock);
        destinationTimeTextView.setText(deliveryClockAmPm);
        destinationDateTextView.setText(deliveryDay);
        // The day comparison is repeated to set the final date visibility. In the
        // pickup-after-delivery case, the pickup date label shows the delivery day.
        try {
            if (today.getTime() == deliveryDate.getTime()) {
                pickUpDateTextView.setVisibility(8);
                destinationDateTextView.setVisibility(8);
            } else if (pickupDate.getTime() > deliveryDate.getTime()) {
                pickUpDateTextView.setVisibility(0);
                destinationDateTextView.setVisibility(0);
                pickUpDateTextView.setText(deliveryDay);
            } else {
                pickUpDateTextView.setVisibility(0);
                destinationDateTextView.setVisibility(0);
            }
        } catch (Exception ignored) {
        }
        // The completed and failed tabs show recorded times instead of expected ones.
        Fragment fragment = menuViewHolder.fragmentManager;
        if (fragment instanceof CompletedOrdersFragment || (fragment instanceof FailedOrdersFragment)) {
            TextView destTimeView = destinationTimeTextView;
            TextView destDateView = destinationDateTextView;
            try {
                ActivityLog activityLog4 = orderHistoryResponseItem.getActivityLog();
                // With no delivery time, the failed-delivery time is used, so failed orders still
                // get a time.
                String deliveryTime = activityLog4 != null ? activityLog4.getDeliveryTime() : null;
                if (deliveryTime == null) {
                    ActivityLog activityLog5 = orderHistoryResponseItem.getActivityLog();
                    deliveryTime = activityLog5 != null ? activityLog5.getFailedDeliveryTime() : null;
                }
                destTimeView.setVisibility(0);
                destDateView.setVisibility(0);
                String deliveredDay = ViewUtils.formatDeliveryDay(deliveryTime);
                if (deliveredDay != null) {
                    destDateView.setText(deliveredDay);
                }
                String deliveredClock = ViewUtils.formatTimeOfDay(deliveryTime);
                if (deliveredClock != null) {
                    // An empty result becomes an empty string. Otherwise am/pm are uppercased, for
                    // example "09:15 am" becomes "09:15 AM".
                    destTimeView.setText(deliveredClock.length() != 0 ? StringUtils.replace(StringUtils.replace(deliveredClock, "am", "AM"), "pm", "PM") : "");
                }
            } catch (Exception ignored) {
            }
            TextView pickTimeView = pickUpTimeTextView;
            TextView pickDateView = pickUpDateTextView;
            try {
                ActivityLog activityLog6 = orderHistoryResponseItem.getActivityLog();
                // String.valueOf turns a null time into the text "null", so the formatters receive
                // that string rather than null.
                String pickedUpTime = String.valueOf(activityLog6 != null ? activityLog6.getPickedUpTime() : null);
                pickDateView.setVisibility(0);
                pickTimeView.setVisibility(0);
                String pickedUpDay = ViewUtils.formatDeliveryDay(pickedUpTime);
                if (pickedUpDay != null) {
                    pickDateView.setText(pickedUpDay);
                }
                String pickedUpClock = ViewUtils.formatTimeOfDay(pickedUpTime);
                if (pickedUpClock != null) {
                    pickTimeView.setText(pickedUpClock.length() != 0 ? StringUtils.replace(StringUtils.replace(pickedUpClock, "am", "AM"), "pm", "PM") : "");
                }
            } catch (Exception ignored) {
            }
        }
        // Each bind installs a new listener that carries this row's item.
        menuViewHolder.itemView.setOnClickListener(new OrderItemClickListener(menuViewHolder, orderHistoryResponseItem));
        // For the staff role, the driver image is removed, and the name is disabled only when it
        // still has a chip background.
        if (ViewUtils.getUserRole(menuViewHolder.context, menuViewHolder.sessionManager) == EmployeeRole.staff) {
            driverImageView.setVisibility(8);
            if (driverNameTextView.getBackground() != null) {
                driverNameTextView.setEnabled(false);
            }
        } else if (!driverNameTextView.isEnabled()) {
            driverNameTextView.setEnabled(false);
        }
        // Delivery-only mode removes both pickup layouts; otherwise both are shown.
        if (menuViewHolder.deliveryOnly) {
            viewB.setVisibility(8);
            viewA.setVisibility(8);
        } else {
            viewB.setVisibility(0);
            viewA.setVisibility(0);
        }
        // Shown only when the flag is true and ViewUtils.isThirdPartyAllowed agrees. When the
        // flags or the flag are null, the view keeps its previous visibility.
        StatusFlags statusFlags = orderHistoryResponseItem.getStatusFlags();
        if (statusFlags != null) {
            Boolean thirdPartyAssignedAnytime = statusFlags.getThirdPartyAssignedAnytime();
            if (thirdPartyAssignedAnytime != null) {
                if (thirdPartyAssignedAnytime.booleanValue() && ViewUtils.isThirdPartyAllowed(menuViewHolder.context, menuViewHolder.sessionManager)) {
                    SharedSevenViewBinding menuBinding = menuViewHolder.menuBinding;
                    ((TextView) menuBinding.h).setVisibility(0);
                } else {
                    SharedSevenViewBinding menuBinding = menuViewHolder.menuBinding;
                    ((TextView) menuBinding.h).setVisibility(8);
                }
            }
        }
        // Both menu listeners carry the item and holder; the int argument (2 here, 1 below) is the
        // only difference between them.
        SharedSevenViewBinding menuBinding = menuViewHolder.menuBinding;
        ((TextView) menuBinding.h).setOnClickListener(new OrderItemClickListener(orderHistoryResponseItem, menuViewHolder, 2));
        // This view is always made visible, whatever the status branch above did.
        SharedSevenViewBinding shownMenuBinding = menuViewHolder.menuBinding;
        ((TextView) shownMenuBinding.g).setVisibility(0);
        SharedSevenViewBinding clickMenuBinding = menuViewHolder.menuBinding;
        ((TextView) clickMenuBinding.g).setOnClickListener(new OrderItemClickListener(orderHistoryResponseItem, menuViewHolder, 1));
    }

    @Override 
    public final long getItemId(int n) {
        // The position is the id, so ids shift whenever the list contents change.
        return n;
    }

    @Override 
    public final int getItemViewType(int n) {
        // Every position gets its own view type, and RecyclerView pools holders by type, so a
        // holder is only reused for the same position.
        return n;
    }

    @Override
    public final int getItemCount() {
        // Reads the current orderList, so reassigning it changes the count on the next layout
        // pass.
        return orderList.size();
    }

    @Override
    public final Filter getFilter() {
        // A new filter is built on every call, given this adapter and the constant 3.
        return new MultiSourceFilter(3, this);
    }
}
