/*
 * Binds delivery orders into RecyclerView rows and provides a filter over them. The constructor
 * loads a list of third-party deliveries from a stored JSON preference. Each bind matches the
 * order's carrier id against that list to choose chip colours and menu state, then fills in the
 * driver name, distance, addresses, status colours, pickup and delivery times, and late colouring.
 * Row count, ids and binding all read currentOrders, which starts as the same list instance as
 * orderList. Holders receive the adapter's context, fragment, PrefsHelper and view model, and
 * checked exceptions raised during a bind are rethrown unchecked.
 */
package app.orders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.media.SharedSevenViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainViewModel;
import com.velsalor.dispatch.fragments.OrdersFragment;
import com.velsalor.dispatch.fragments.mapfragment.MapFragment;
import com.velsalor.dispatch.models.BusinessType;
import com.velsalor.dispatch.models.SettingsResponse;
import com.velsalor.dispatch.models.Theme;
import com.velsalor.dispatch.models.ThirdPartyDelivery;
import com.velsalor.dispatch.models.currentorderresponse.ActivityLog;
import com.velsalor.dispatch.models.currentorderresponse.AssignedCarrier;
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem;
import com.velsalor.dispatch.models.currentorderresponse.StatusFlags;

import callbacks.ActionCallback;
import app.coroutines.InternalUtils;
import app.dispatch.network.EmployeeRole;
import suggestions.MultiSourceFilter;
import app.main.callbacks.HighLightedOrder;
import app.crypto2.ApiClient;
import app.prefs.PrefsHelper;
import app.prefs.ViewUtils;
import app.ui.binding.OrderRowBinding;
import app.ui.compat.CompatUtils;
import app.utils.AppUtils;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every holder this adapter creates shares its context, fragment, callbacks, PrefsHelper and view
 * model. Since each position has its own view type, a holder is reused only at the position it was
 * created for.
 */
public final class OrderListAdapter extends RecyclerView.Adapter implements Filterable {
    public final Context context;
    /**
     * This is the list that getItemCount, getItemId and onBindViewHolder read. The constructor
     * sets it to the same instance as orderList, so until it is reassigned, any change to one list
     * shows in the other.
     */
    public ArrayList currentOrders;
    public final Fragment fragment;
    public final List orderList;
    public final MainViewModel viewModel;
    public final ActionCallback callbacks;
    /**
     * A single instance is created per adapter and passed to every holder in onCreateViewHolder.
     */
    public final PrefsHelper prefsHelper;
    public static CardView cardView;
    /**
     * Starts empty and stays empty unless the constructor finds the stored JSON. Each bind
     * searches it for an entry whose carrier equals the order's carrier id.
     */
    public ArrayList thirdPartyList;

    /**
     * Kotlin's null checks cover only fragment and orderList, and throw at once if either is null.
     * The context and callbacks are stored without any check.
     */
    public OrderListAdapter(FragmentActivity context, Fragment fragment, ArrayList orderList, ActionCallback callbacks, MainViewModel viewModel) {
        super();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(orderList, "orderList");
        this.context = context;
        this.viewModel = viewModel;
        this.thirdPartyList = new ArrayList();
        this.orderList = orderList;
        this.prefsHelper = new PrefsHelper();
        this.fragment = fragment;
        this.currentOrders = orderList;
        this.callbacks = callbacks;

        // If the preference is missing or empty, the list stays empty. No third-party match can
        // then happen, so every row takes the unassigned styling.
        String json = PrefsHelper.getStringPref(context, "thirdPartyDelivery");
        if (json != null && json.length() > 0) {
            // Gson parses the text as an array. Malformed JSON throws out of the constructor, so
            // the adapter is never created.
            Object obj = new Gson().fromJson(json, ThirdPartyDelivery[].class);
            Intrinsics.checkNotNullExpressionValue(obj, "fromJson(...)");
            // Copies the parsed array into a mutable ArrayList, which replaces the empty one
            // assigned above.
            this.thirdPartyList = CollectionsKt.arrayListOf((Object[]) obj);
        }
    }

    /**
     * Builds a new MultiSourceFilter on each call and hands it this adapter. Any filtering state
     * therefore lives in that filter object, not here.
     */
    @Override
    public final Filter getFilter() {
        return new MultiSourceFilter(2, this);
    }

    /**
     * The count follows currentOrders rather than orderList, so it reflects whatever list is
     * currently shown.
     */
    @Override
    public final int getItemCount() {
        return this.currentOrders.size();
    }

    /**
     * Returns the order's id, or -1 when the id is null. For example, two orders without ids both
     * report -1.
     */
    @Override
    public final long getItemId(int position) {
        Long orderId = ((CurrentOrderResponseItem) this.currentOrders.get(position)).getOrderId();
        return (long) (orderId != null ? orderId.longValue() : -1L);
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position. After a filter or refresh that position may show another order, so holder
        // fields such as isAssigned are set again for each bound order.
        return position;
    }

    /**
     * Fills one row from the order in a fixed sequence: settings flags, third-party match, driver
     * name, distance, addresses, status styling, dates and times, highlight, role, pickup layouts,
     * refund item, assign label, and late colours. Several sections swallow their own exceptions
     * and leave the affected views as the holder last had them. Anything else, such as a date
     * ParseException or a bad colour string, escapes through sneakyThrow.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            Boolean bool;
            Long id;

            Intrinsics.checkNotNullParameter(holder, "holder");
            OrderViewHolder holder2 = (OrderViewHolder) holder;
            // The order is read by the holder's binding adapter position, not the position
            // argument. The holder must therefore be bound to this adapter when this runs.
            Object obj = this.currentOrders.get(holder2.getBindingAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            CurrentOrderResponseItem currentOrder = (CurrentOrderResponseItem) obj;
            ArrayList thirdPartyList = this.thirdPartyList;
            PrefsHelper prefsHelper2 = holder2.sessionManager;
            Context context2 = holder2.context;
            Intrinsics.checkNotNullParameter(thirdPartyList, "thirdPartyList");

            try {
                prefsHelper2.getClass();
                // Reads the settings JSON on every bind. If the preference is missing or
                // unparsable, the null or parse failure is caught, and isSelected and
                // isHighlighted keep the values from the holder's previous bind.
                String json = PrefsHelper.getStringPref(context2, "settingsJson");
                SettingsResponse settings = new Gson().fromJson(json, SettingsResponse.class);
                BusinessType checkSettings = settings.getBusinessType();
                // isSelected becomes true only when the business type exists and its delivery-only
                // flag is true. Both null cases give false. Later in the bind, this flag hides the
                // pickup layouts.
                holder2.isSelected = checkSettings != null && (bool = checkSettings.isDeliveryOnly()) != null ? bool.booleanValue() : false;
                Boolean hideThirdPartyTrackingLink = settings.getHideThirdPartyTrackingLink();
                holder2.isHighlighted = hideThirdPartyTrackingLink != null ? hideThirdPartyTrackingLink.booleanValue() : false;
            } catch (Exception e) {}

            holder2.order = currentOrder;
            holder2.actionHandler = this.callbacks;
            AssignedCarrier assignedCarrier2 = currentOrder.getAssignedCarrier();
            // An order with no carrier, or a carrier without an id, uses 0. That means it can
            // match a third-party entry whose carrier is 0.
            long carrierId = (assignedCarrier2 == null || (id = assignedCarrier2.getId()) == null) ? 0L : id.longValue();

            ThirdPartyDelivery thirdPartyDelivery = null;
            // Takes the first entry whose carrier equals carrierId and stops there. Entries with a
            // null carrier are skipped.
            for (Object candidate : thirdPartyList) {
                ThirdPartyDelivery delivery = (ThirdPartyDelivery) candidate;
                if (delivery.getCarrier() != null && delivery.getCarrier().longValue() == carrierId) {
                    thirdPartyDelivery = delivery;
                    break;
                }
            }

            // These are the default chip colours. background falls back to the first hex value and
            // str to white. The variable foreground is only scratch space for the theme lookup
            // below.
            String foreground = "#33C896";
            String str = "#FFFFFF";
            String background = foreground;

            OrderRowBinding binding = holder2.binding;
            // isAssigned is set on every bind, not only on a match, so a reused holder cannot keep
            // a stale third-party state.
            holder2.isAssigned = thirdPartyDelivery != null;
            if (thirdPartyDelivery != null) {
                Theme theme = thirdPartyDelivery.getTheme();
                // The assignment inside the condition fetches the theme's background. background
                // changes only when that value is non-null; otherwise it keeps the default.
                if (theme != null && (foreground = theme.getBackground()) != null) {
                    background = foreground;
                }
                Theme theme2 = thirdPartyDelivery.getTheme();
                // If a theme exists but has no foreground, str goes back to white. If there is no
                // theme, str was never touched and is still white.
                if (theme2 != null && (str = theme2.getForeground()) == null) {
                    str = "#FFFFFF";
                }
                // Color.parseColor throws IllegalArgumentException for text it cannot read. That
                // exception leaves the bind through the outer catch.
                Drawable drawable = ContextCompat.getDrawable(context2, R.drawable.bg_third_party_name);
                if (drawable != null) {
                    drawable.setTint(Color.parseColor(background));
                }
                binding.driverNameText.setBackground(drawable);
                binding.driverNameText.setTextColor(Color.parseColor(str));
                // statusCode is written only when a third party matched. Otherwise it keeps
                // whatever it held before.
                holder2.statusCode = String.valueOf(thirdPartyDelivery.getCarrier());
            }

            try {
                String carrierName;
                AssignedCarrier assignedCarrier3 = currentOrder.getAssignedCarrier();
                // With no carrier name, the driver name view is cleared and GONE (8), and the
                // image text is VISIBLE (0) in its place.
                if (assignedCarrier3 == null || (carrierName = assignedCarrier3.getName()) == null || carrierName.length() == 0) {
                    binding.driverNameText.setText("");
                    binding.driverImageText.setVisibility(0);
                    binding.driverNameText.setVisibility(8);
                } else {
                    String carrierName2 = "";
                    AssignedCarrier assignedCarrier4 = currentOrder.getAssignedCarrier();
                    if (assignedCarrier4 != null && (carrierName2 = assignedCarrier4.getName()) == null) {
                        carrierName2 = "";
                    }
                    // Shown as first name plus the initial of the second name
                    List allNames = StringsKt.split(StringsKt.trim((CharSequence) carrierName2).toString(), new char[]{' '}, false, 0);
                    // Examples: "First Second" gives "First S.". "First" alone gives "First " with
                    // a trailing space. "First  Second" splits into ["First", "", "Second"], and
                    // the empty second part gives "First ".
                    String firstName = (String) allNames.get(0);
                    String lastNameInitial = allNames.size() > 1 && ((CharSequence) allNames.get(1)).length() > 0 ? StringsKt.first((CharSequence) allNames.get(1)) + "." : "";
                    binding.driverNameText.setText(firstName + " " + lastNameInitial);
                    binding.driverNameText.setVisibility(0);
                    binding.driverImageText.setVisibility(8);
                }
            } catch (Exception e2) {}

            try {
                // If the distance renders as text that isn't a number, such as "null", parseDouble
                // throws. The catch then leaves distanceText as it was.
                String distance = String.valueOf(currentOrder.getDistance());
                if (distance.length() > 0) {
                    // Commas are turned into dots before each parse, so text formatted with a
                    // comma decimal separator still parses. The output of formatTwoDecimals is put
                    // through the same swap.
                    String formattedDistance = ViewUtils.formatTwoDecimals(Double.parseDouble(StringsKt.replace(distance, ",", ".", false)));
                    String t5 = "0";
                    // A negative distance shows a placeholder of dots instead of a number.
                    if (Double.parseDouble(StringsKt.replace(formattedDistance, ",", ".", false)) < Double.parseDouble(t5)) {
                        binding.distanceText.setText(".....");
                    } else {
                        prefsHelper2.getClass();
                        String distanceText;
                        // The preference defaults to true, meaning miles. The singular "mile" is
                        // chosen when the two-decimal value is below 1.0, while the displayed
                        // number comes from the raw distance. For example, 0.5 takes the "mile"
                        // form and 2.34 takes "miles".
                        if (PrefsHelper.getBooleanPref(context2, "checkDistance", true)) {
                            distanceText = Double.parseDouble(StringsKt.replace(formattedDistance, ",", ".", false)) >= 1.0 ? ViewUtils.formatOneDecimal(Double.parseDouble(StringsKt.replace(distance, ",", ".", false))) + " miles" : ViewUtils.formatOneDecimal(Double.parseDouble(StringsKt.replace(distance, ",", ".", false))) + " mile";
                        } else {
                            // Miles to kilometres
                            distanceText = ViewUtils.formatOneDecimal(Double.parseDouble(StringsKt.replace(distance, ",", ".", false)) * 1.60934) + " km";
                        }
                        binding.distanceText.setText(String.valueOf(distanceText));
                    }
                }
            } catch (Exception e3) {}

            binding.orderNumberText.setText(currentOrder.getOrderNumber());
            // When there is no customer or no restaurant, its texts are not reset and keep the
            // previous bind's values.
            if (currentOrder.getCustomer() != null) {
                binding.destinationText.setText(currentOrder.getCustomer().getName());
                String address = currentOrder.getCustomer().getAddress();
                // Surrounding whitespace is trimmed before formatCoordinates. A null address is
                // passed on as null.
                String cleanAddress = address != null ? StringsKt.trim((CharSequence) address).toString() : null;
                binding.destinationLocationText.setText(ViewUtils.formatCoordinates(cleanAddress));
            }

            if (currentOrder.getRestaurant() != null) {
                binding.pickUpText.setText(currentOrder.getRestaurant().getName());
                String address2 = currentOrder.getRestaurant().getAddress();
                String cleanAddress2 = address2 != null ? StringsKt.trim((CharSequence) address2).toString() : null;
                binding.pickUpLocationText.setText(ViewUtils.formatCoordinates(cleanAddress2));
            }

            // Rows without a third-party match get the standard chip background and text colour,
            // and menu view d is clickable at full alpha. Matched rows have d not clickable and at
            // 0.3 alpha.
            if (!holder2.isAssigned) {
                binding.driverNameText.setBackground(InternalUtils.loadDrawable(context2, R.drawable.bg_assigned_driver_name));
                binding.driverNameText.setTextColor(ContextCompat.getColor(context2, R.color.main_text));
                SharedSevenViewBinding menuBinding = holder2.menuBinding;
                // An unset menuBinding throws Kotlin's UninitializedPropertyAccessException. The
                // throw null after it is never reached.
                if (menuBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
                    throw null;
                }
                ((TextView) menuBinding.d).setClickable(true);
                SharedSevenViewBinding menuBinding2 = holder2.menuBinding;
                if (menuBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
                    throw null;
                }
                ((TextView) menuBinding2.d).setAlpha(1.0f);
            } else {
                SharedSevenViewBinding menuBinding3 = holder2.menuBinding;
                if (menuBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
                    throw null;
                }
                ((TextView) menuBinding3.d).setClickable(false);
                SharedSevenViewBinding menuBinding4 = holder2.menuBinding;
                if (menuBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
                    throw null;
                }
                ((TextView) menuBinding4.d).setAlpha(0.3f);
            }

            // 17 is Gravity.CENTER.
            binding.driverNameText.setGravity(17);
            SharedSevenViewBinding menuBinding5 = holder2.menuBinding;
            if (menuBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
                throw null;
            }
            ((TextView) menuBinding5.f).setVisibility(0);
            // This passes the colours resolved above, which are the defaults when nothing matched.
            // The PICKED_UP and READY_TO_DELIVER branches call it again with true, so their
            // styling runs after this one.
            holder2.styleThirdPartyName(binding.driverNameText, holder2.isAssigned, background, str, false);

            // A null or empty status skips all status styling, so the status view keeps the
            // previous bind's text and colours.
            if (currentOrder.getOrderStatus() != null && currentOrder.getOrderStatus().length() != 0) {
                String orderStatusDetail = "";
                try {
                    // If the lookup fails, the status text is set to an empty string.
                    orderStatusDetail = ApiClient.getOrderStatusText(context2, currentOrder.getOrderStatus());
                } catch (Exception e4) {}

                TextView statusText = binding.statusText;
                statusText.setText(orderStatusDetail);

                // Statuses are compared ignoring case. A status that matches no branch still gets
                // its text, but its colours and driver views are left unchanged.
                if (StringsKt.equals(currentOrder.getOrderStatus(), "NOT_ASSIGNED", true)) {
                    Context statusContext = statusText.getContext();
                    CompatUtils.setTextColorFromResource(statusContext, statusContext, R.color.unassigned_text_color, statusText);
                    Drawable statusDrawable = InternalUtils.loadDrawable(statusContext, R.drawable.bg_order_status);
                    if (statusDrawable != null) statusDrawable.setTint(ContextCompat.getColor(statusContext, R.color.unassigned_bg_color));
                    statusText.setBackground(statusDrawable);
                    // INVISIBLE (4) hides the driver name but keeps its space. BROADCASTED also
                    // uses 4 but hides the image text as well.
                    binding.driverNameText.setVisibility(4);
                    binding.driverImageText.setVisibility(0);
                    holder2.bindReadyToPickup(currentOrder);
                } else if (StringsKt.equals(currentOrder.getOrderStatus(), "NOT_ACCEPTED", true)) {
                    Context statusContext2 = statusText.getContext();
                    CompatUtils.setTextColorFromResource(statusContext2, statusContext2, R.color.waiting_text_color, statusText);
                    Drawable statusDrawable2 = InternalUtils.loadDrawable(statusContext2, R.drawable.bg_order_status);
                    if (statusDrawable2 != null) statusDrawable2.setTint(ContextCompat.getColor(statusContext2, R.color.waiting_bg_color));
                    statusText.setBackground(statusDrawable2);
                    binding.driverNameText.setVisibility(0);
                    binding.driverImageText.setVisibility(8);
                    holder2.bindReadyToPickup(currentOrder);
                } else if (StringsKt.equals(currentOrder.getOrderStatus(), "PRE_ASSIGNED", true)) {
                    Context statusContext3 = statusText.getContext();
                    CompatUtils.setTextColorFromResource(statusContext3, statusContext3, R.color.pre_assign_text_color, statusText);
                    Drawable statusDrawable3 = InternalUtils.loadDrawable(statusContext3, R.drawable.bg_order_status);
                    if (statusDrawable3 != null) statusDrawable3.setTint(ContextCompat.getColor(statusContext3, R.color.pre_assign_bg_color));
                    statusText.setBackground(statusDrawable3);
                    binding.driverNameText.setVisibility(0);
                    binding.driverImageText.setVisibility(8);
                    holder2.bindReadyToPickup(currentOrder);
                } else if (StringsKt.equals(currentOrder.getOrderStatus(), "NOT_STARTED_YET", true)) {
                    Context statusContext4 = statusText.getContext();
                    CompatUtils.setTextColorFromResource(statusContext4, statusContext4, R.color.not_started_text_color, statusText);
                    Drawable statusDrawable4 = InternalUtils.loadDrawable(statusContext4, R.drawable.bg_order_status);
                    if (statusDrawable4 != null) statusDrawable4.setTint(ContextCompat.getColor(statusContext4, R.color.not_started_bg_color));
                    statusText.setBackground(statusDrawable4);
                    binding.driverNameText.setVisibility(0);
                    binding.driverImageText.setVisibility(8);
                    holder2.bindReadyToPickup(currentOrder);
                } else if (StringsKt.equals(currentOrder.getOrderStatus(), "STARTED", true)) {
                    Context statusContext5 = statusText.getContext();
                    CompatUtils.setTextColorFromResource(statusContext5, statusContext5, R.color.started_text_color, statusText);
                    Drawable statusDrawable5 = InternalUtils.loadDrawable(statusContext5, R.drawable.bg_order_status);
                    if (statusDrawable5 != null) statusDrawable5.setTint(ContextCompat.getColor(statusContext5, R.color.started_bg_color));
                    statusText.setBackground(statusDrawable5);
                    binding.driverNameText.setVisibility(0);
                    binding.driverImageText.setVisibility(8);
                    holder2.bindReadyToPickup(currentOrder);
                } else if (StringsKt.equals(currentOrder.getOrderStatus(), "PICKED_UP", true)) {
                    Context statusContext6 = statusText.getContext();
                    CompatUtils.setTextColorFromResource(statusContext6, statusContext6, R.color.picked_up_text_color, statusText);
                    Drawable statusDrawable6 = InternalUtils.loadDrawable(statusContext6, R.drawable.bg_order_status);
                    if (statusDrawable6 != null) statusDrawable6.setTint(ContextCompat.getColor(statusContext6, R.color.picked_up_bg_color));
                    statusText.setBackground(statusDrawable6);
                    binding.driverNameText.setVisibility(0);
                    binding.driverImageText.setVisibility(8);
                    SharedSevenViewBinding menuBinding6 = holder2.menuBinding;
                    if (menuBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
                        throw null;
                    }
                    // For picked-up orders, the ready-for-pickup text and menu view f are hidden
                    // instead of calling bindReadyToPickup. A third-party chip also loses its
                    // background before being restyled.
                    binding.readyPickupStatusText.setVisibility(8);
                    ((TextView) menuBinding6.f).setVisibility(8);
                    if (holder2.isAssigned) {
                        binding.driverNameText.setBackground(null);
                    }
                    holder2.styleThirdPartyName(binding.driverNameText, holder2.isAssigned, background, str, true);
                } else if (StringsKt.equals(currentOrder.getOrderStatus(), "READY_TO_DELIVER", true)) {
                    Context statusContext7 = statusText.getContext();
                    CompatUtils.setTextColorFromResource(statusContext7, statusContext7, R.color.on_the_way_text_color, statusText);
                    Drawable statusDrawable7 = InternalUtils.loadDrawable(statusContext7, R.drawable.bg_order_status);
                    if (statusDrawable7 != null) statusDrawable7.setTint(ContextCompat.getColor(statusContext7, R.color.on_the_way_bg_color));
                    statusText.setBackground(statusDrawable7);
                    binding.driverNameText.setVisibility(0);
                    binding.driverImageText.setVisibility(8);
                    SharedSevenViewBinding menuBinding7 = holder2.menuBinding;
                    if (menuBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
                        throw null;
                    }
                    binding.readyPickupStatusText.setVisibility(8);
                    ((TextView) menuBinding7.f).setVisibility(8);
                    if (holder2.isAssigned) {
                        binding.driverNameText.setBackground(null);
                    }
                    // This branch also sets the name text colour to black before the final
                    // styleThirdPartyName call.
                    binding.driverNameText.setTextColor(ContextCompat.getColor(context2, R.color.black));
                    holder2.styleThirdPartyName(binding.driverNameText, holder2.isAssigned, background, str, true);
                } else if (StringsKt.equals(currentOrder.getOrderStatus(), "BROADCASTED", true)) {
                    Context statusContext8 = statusText.getContext();
                    CompatUtils.setTextColorFromResource(statusContext8, statusContext8, R.color.broadcasted_text_color, statusText);
                    Drawable statusDrawable8 = InternalUtils.loadDrawable(statusContext8, R.drawable.bg_order_status);
                    if (statusDrawable8 != null) statusDrawable8.setTint(ContextCompat.getColor(statusContext8, R.color.broadcasted_bg_color));
                    statusText.setBackground(statusDrawable8);
                    binding.driverNameText.setVisibility(4);
                    binding.driverImageText.setVisibility(8);
                    holder2.bindReadyToPickup(currentOrder);
                }
            }

            ActivityLog activityLog = currentOrder.getActivityLog();
            String deliveryDateValue;
            // Any missing activity-log field becomes "", so the combined strings can be as short
            // as a single space.
            String expectedDeliveryDate = (activityLog == null || (deliveryDateValue = activityLog.getExpectedDeliveryDate()) == null) ? "" : deliveryDateValue;

            ActivityLog activityLog2 = currentOrder.getActivityLog();
            String pickupTimeValue;
            String expectedPickupTime = (activityLog2 == null || (pickupTimeValue = activityLog2.getExpectedPickupTime()) == null) ? "" : pickupTimeValue;

            ActivityLog activityLog3 = currentOrder.getActivityLog();
            String deliveryTimeValue;
            String expectedDeliveryTime = (activityLog3 == null || (deliveryTimeValue = activityLog3.getExpectedDeliveryTime()) == null) ? "" : deliveryTimeValue;

            // Both strings take their day from the expected delivery date. Only the time part
            // differs: pickup time for str2, delivery time for str3.
            String str2 = expectedDeliveryDate + " " + expectedPickupTime;
            String str3 = expectedDeliveryDate + " " + expectedDeliveryTime;
            String formattedPickupTime = AppUtils.formatDate(str2, "MMMM dd, hh:mm aa");
            // Each time is formatted twice: once in a display pattern and once in a sortable
            // pattern used for the day comparisons.
            String formattedPickupTime2 = AppUtils.formatDate(str2, "yyyy-MM-dd HH:mm");
            String formattedDeliveryTime = AppUtils.formatDate(str3, "MMMM dd, hh:mm aa");
            String formattedDeliveryTime2 = AppUtils.formatDate(str3, "yyyy-MM-dd HH:mm");

            // Converting to dd/MM/yyyy and parsing back drops the time of day, so getTime on these
            // dates compares whole days. A failed parse throws ParseException, which the outer
            // catch rethrows.
            String deliveryDate = AppUtils.convertDate(formattedDeliveryTime2, "dd/MM/yyyy", "yyyy-MM-dd HH:mm");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Date date = simpleDateFormat.parse(AppUtils.convertDate(formattedPickupTime2, "dd/MM/yyyy", "yyyy-MM-dd HH:mm"));
            Date date2 = simpleDateFormat.parse(deliveryDate);
            // Today is formatted and then parsed with the same pattern, giving midnight of the
            // current day in the default time zone. It can then equal date2 exactly.
            String currentDate = simpleDateFormat.format(System.currentTimeMillis());
            Date date4 = simpleDateFormat.parse(currentDate);

            TextView destinationDateText = binding.destinationDateText;
            TextView pickUpDateText = binding.pickUpDateText;

            if (date4.getTime() == date2.getTime()) {
                formattedDeliveryTime = AppUtils.convertDate(formattedDeliveryTime2, "hh:mm aa", "yyyy-MM-dd HH:mm");
                formattedPickupTime = AppUtils.convertDate(formattedPickupTime2, "hh:mm aa", "yyyy-MM-dd HH:mm");
                pickUpDateText.setVisibility(8);
                destinationDateText.setVisibility(8);
            } else if (date.getTime() > date2.getTime()) {
                SimpleDateFormat pickSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                Date pickDate = pickSdf.parse(formattedPickupTime2);
                long time = pickDate.getTime();
                // Pickup is shown one day earlier (86400000 ms)
                String formatDate = pickSdf.format(new Date(time - 86400000));
                formattedPickupTime = AppUtils.convertDate(formatDate, "MMM dd, hh:mm a", "yyyy-MM-dd HH:mm");
                pickUpDateText.setVisibility(0);
                destinationDateText.setVisibility(0);
            }

            binding.pickUpTimeText.setText(AppUtils.toDisplayTime(formattedPickupTime));
            binding.destinationTimeText.setText(AppUtils.toDisplayTime(formattedDeliveryTime));

            // fullDatePickup is not shown here. It is joined with timePickup further down to
            // rebuild a full timestamp for the late check.
            String dayMonthPickup = String.valueOf(AppUtils.formatDate(str2, "dd MMMM"));
            String fullDatePickup = String.valueOf(AppUtils.formatDate(str2, "dd MMMM yyyy"));
            String timePickup = String.valueOf(AppUtils.formatDate(str2, "hh:mm a"));

            binding.pickUpTimeText.setText(AppUtils.toDisplayTime(timePickup));
            pickUpDateText.setText(dayMonthPickup);

            String dayMonthDelivery = String.valueOf(AppUtils.formatDate(str3, "dd MMMM"));
            String fullDateDelivery = String.valueOf(AppUtils.formatDate(str3, "dd MMMM yyyy"));
            String timeDelivery = String.valueOf(AppUtils.formatDate(str3, "hh:mm a"));

            binding.destinationTimeText.setText(AppUtils.toDisplayTime(timeDelivery));
            destinationDateText.setText(dayMonthDelivery);

            // This settles the final date-label state. If delivery is today, both labels are GONE.
            // If pickup falls after delivery, both show and the pickup label carries the
            // delivery's day and month. In every other case, both show their own values.
            if (date4.getTime() == date2.getTime()) {
                pickUpDateText.setVisibility(8);
                destinationDateText.setVisibility(8);
            } else if (date.getTime() > date2.getTime()) {
                pickUpDateText.setVisibility(0);
                destinationDateText.setVisibility(0);
                pickUpDateText.setText(dayMonthDelivery);
            } else {
                pickUpDateText.setVisibility(0);
                destinationDateText.setVisibility(0);
            }

            MainViewModel viewModel = holder2.mainViewModel;
            LiveData liveData;
            // The highlighted order is whatever value the view model's initialState currently
            // holds. A missing view model or an empty value gives a null id.
            HighLightedOrder highLightedOrder = (viewModel == null || (liveData = viewModel.initialState) == null) ? null : (HighLightedOrder) liveData.getValue();
            Long orderId = highLightedOrder != null ? highLightedOrder.orderId : null;

            // areEqual also treats two nulls as equal. An order with a null id therefore gets the
            // selected background whenever no order is highlighted.
            if (Intrinsics.areEqual(orderId, currentOrder.getOrderId())) {
                holder2.itemView.setBackgroundResource(R.drawable.selected_order_card_background);
            } else {
                holder2.itemView.setBackgroundResource(R.drawable.not_selected_order_card_background);
            }

            // For the staff role, the image text is hidden, and the name is disabled only when it
            // has a background, such as a third-party chip.
            if (ViewUtils.getUserRole(context2, prefsHelper2) == EmployeeRole.staff) {
                binding.driverImageText.setVisibility(8);
                if (binding.driverNameText.getBackground() != null) {
                    binding.driverNameText.setEnabled(false);
                }
            } else if (!binding.driverNameText.isEnabled()) {
                binding.driverNameText.setEnabled(false);
            }

            // Delivery-only businesses hide both pickup layouts. If the settings failed to load,
            // the holder's earlier isSelected value decides.
            if (!holder2.isSelected) {
                binding.pickUpLayout1.setVisibility(0);
                binding.pickUpLayout2.setVisibility(0);
            } else {
                binding.pickUpLayout1.setVisibility(8);
                binding.pickUpLayout2.setVisibility(8);
            }

            StatusFlags statusFlags = currentOrder.getStatusFlags();
            if (statusFlags != null) {
                Boolean assignedAnytime = statusFlags.getThirdPartyAssignedAnytime();
                // Menu view h and updateRefundVisibility are touched only when this flag is true.
                // With null or false, h keeps its previous visibility.
                if (assignedAnytime != null && assignedAnytime) {
                    Fragment frag = holder2.fragment;
                    // Inside OrdersFragment or MapFragment, h is hidden no matter what. Anywhere
                    // else, it shows only when refund requests are enabled.
                    if (frag instanceof OrdersFragment || frag instanceof MapFragment) {
                        SharedSevenViewBinding menuBinding8 = holder2.menuBinding;
                        if (menuBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
                            throw null;
                        }
                        ((TextView) menuBinding8.h).setVisibility(8);
                    } else if (ViewUtils.isRefundRequestEnabled(context2, prefsHelper2)) {
                        SharedSevenViewBinding menuBinding9 = holder2.menuBinding;
                        if (menuBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
                            throw null;
                        }
                        ((TextView) menuBinding9.h).setVisibility(0);
                    } else {
                        SharedSevenViewBinding menuBinding10 = holder2.menuBinding;
                        if (menuBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
                            throw null;
                        }
                        ((TextView) menuBinding10.h).setVisibility(8);
                    }
                    holder2.updateRefundVisibility();
                }
            }

            // Unlike the status branches, this comparison is case-sensitive. areEqual with
            // Boolean.TRUE treats a null isScheduled as not scheduled.
            if (Intrinsics.areEqual(currentOrder.getOrderStatus(), "NOT_ASSIGNED") && Intrinsics.areEqual(currentOrder.isScheduled(), Boolean.TRUE)) {
                binding.driverImageText.setText(context2.getString(R.string.Pre_assign));
            } else {
                binding.driverImageText.setText(context2.getString(R.string.Assign));
            }

            // Times less than ten minutes ahead are shown as late
            String str5 = timePickup + " " + fullDatePickup;
            // The pattern follows the order of the concatenation, time first and then the full
            // date, so the string round-trips. A parse failure leaves the bind as a
            // ParseException.
            Date date5 = new SimpleDateFormat("hh:mm a dd MMMM yyyy", Locale.US).parse(str5);
            if (date5 != null) {
                long time2 = date5.getTime();
                Calendar now = Calendar.getInstance();
                // 12 is Calendar.MINUTE, so the cut-off is ten minutes from now. Past times fall
                // below it too and take the late colour.
                now.add(12, 10);
                Date compareDate = now.getTime();
                Intrinsics.checkNotNull(compareDate);
                if (time2 < compareDate.getTime()) {
                    binding.pickUpTimeText.setTextColor(ContextCompat.getColor(context2, R.color.pickup_delivery_late));
                    binding.pickUpDateText.setTextColor(ContextCompat.getColor(context2, R.color.pickup_delivery_late));
                } else {
                    binding.pickUpTimeText.setTextColor(ContextCompat.getColor(context2, R.color.main_text));
                    binding.pickUpDateText.setTextColor(ContextCompat.getColor(context2, R.color.main_text));
                }
            }

            // The delivery time gets the same ten-minute check as pickup, applied to the
            // destination time and date labels.
            String str6 = timeDelivery + " " + fullDateDelivery;
            Date date6 = new SimpleDateFormat("hh:mm a dd MMMM yyyy", Locale.US).parse(str6);
            if (date6 != null) {
                long time3 = date6.getTime();
                Calendar now2 = Calendar.getInstance();
                now2.add(12, 10);
                Date compareDate2 = now2.getTime();
                Intrinsics.checkNotNull(compareDate2);
                if (time3 < compareDate2.getTime()) {
                    binding.destinationTimeText.setTextColor(ContextCompat.getColor(context2, R.color.pickup_delivery_late));
                    binding.destinationDateText.setTextColor(ContextCompat.getColor(context2, R.color.pickup_delivery_late));
                    // Both branches end the method, so the return only skips the default-colour
                    // lines below.
                    return;
                }
                binding.destinationTimeText.setTextColor(ContextCompat.getColor(context2, R.color.main_text));
                binding.destinationDateText.setTextColor(ContextCompat.getColor(context2, R.color.main_text));
            }
        } catch (Throwable throwable) {
            // The throw statement is there for the compiler. sneakyThrow itself throws and never
            // returns a value.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // A new holder is built for each view type, which means one per position. Each holder gets
        // the adapter's shared context, fragment, PrefsHelper and view model.
        OrderRowBinding binding = OrderRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new OrderViewHolder(binding, this.context, this.fragment, this, this.prefsHelper, this.viewModel);
    }

    // Rethrows checked exceptions (such as date parse failures) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site, T is inferred as RuntimeException, and the cast is erased at runtime.
        // The original throwable, checked or not, is thrown unchanged.
        throw (T) thrown;
    }
}
