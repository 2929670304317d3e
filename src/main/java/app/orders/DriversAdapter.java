/*
 * Displays drivers in a RecyclerView with shift and connection status, photo or initials,
 * availability text, assigned-order count and an expandable list of that driver's orders taken
 * from the view model. Rows come from filteredDrivers, which starts as the very list passed in and
 * after filterDrivers is either that list or a new list of on-shift drivers. sortDrivers sorts
 * filteredDrivers in place, so while it is the full list the caller's list is reordered too.
 * Expansion is remembered per driver and through two static fields shared by every instance, which
 * clearExpandedState resets. Holders get the callbacks and listener current when they are created.
 */
package app.orders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainViewModel;
import com.velsalor.dispatch.models.DriverResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import app.utils.AppUtils;
import androidx.core.content.ContextCompat;
import suggestions.MultiSourceFilter;
import app.func.UnaryFunction;
import app.sort.DriverFieldComparator;
import app.ui.binding.DriversFragmentBinding;
import app.ui.binding.TextItemBinding;
import app.ui2.DriverAssigner;
import app.text.NameFormatter;
import app.text.StringUtils;

public final class DriversAdapter extends RecyclerView.Adapter<DriverViewHolder> implements Filterable {
    /**
     * Keyed by driver id; a TRUE value switches an on-shift driver's status background to the
     * not-connected one.
     */
    public final HashMap<Long, Boolean> driverLocations;
    public final Context context;
    public final MainViewModel viewModel;
    public final DriverAssigner menuCallback;
    public final DriverAssigner orderActionCallback;
    /**
     * Handed to each holder when it is created, so a listener assigned after holders exist does
     * not reach them.
     */
    public UnaryFunction driverSelectListener;
    public String sortType;
    public String filterType;
    public final List<DriverResponse> allDrivers;
    public List<DriverResponse> filteredDrivers;
    public final String screenType;
    /** Set when the list was opened to reassign an order (the "reassign_driver" intent extra). */
    public boolean reassignMode;
    /**
     * Static, so every instance of this adapter and every row share one expanded position and one
     * expanded driver id; -1 means none.
     */
    public static int expandedPosition = -1;
    public static long expandedDriverId = -1L;

    public DriversAdapter(
            Context context, 
            MainViewModel viewModel,
            ArrayList<DriverResponse> driverOriginalList,
            HashMap<Long, Boolean> driverLocations, 
            String screenType,
            DriverAssigner menuCallback,
            DriverAssigner orderActionCallback
    ) {
        super();
        this.context = context;
        this.viewModel = viewModel;
        this.driverLocations = driverLocations;
        this.orderActionCallback = orderActionCallback;
        this.allDrivers = driverOriginalList;
        // With these defaults, sortDrivers("Online Drivers") and filterDrivers("All Drivers")
        // return at once until the value changes, so the list starts in the order given.
        this.sortType = "Online Drivers";
        this.filterType = "All Drivers";
        this.filteredDrivers = new ArrayList<>();
        // The empty list above is replaced at once: filteredDrivers starts as the same object as
        // allDrivers, not a copy.
        this.filteredDrivers = driverOriginalList;
        this.menuCallback = menuCallback;
        this.screenType = screenType;
    }

    @Override
    public long getItemId(int position) {
        Long id = ((DriverResponse) filteredDrivers.get(position)).getId();
        // A driver with a null id maps to -1, so several such drivers share one item id.
        return id != null ? id : -1L;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a recycled holder only returns for the same
        // position, even when filtering puts a different driver there.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.filteredDrivers.size();
    }

    @Override
    public void onBindViewHolder(final DriverViewHolder holder, int position) {
        List<DriverResponse> drivers = this.filteredDrivers;
        HashMap<Long, Boolean> locations = this.driverLocations;
        // The holder gets the list current at bind time, which becomes a different object after
        // filterDrivers.
        holder.drivers = drivers;
        DriverResponse response = drivers.get(position);
        String name = response.getName();
        DriversFragmentBinding binding = holder.binding;
        if (name != null) {
            ((TextView) binding.driverNameText).setText(StringUtils.trim(name).toString());
        }
        Context context = holder.context;
        if (response.isOnShift()) {
            Long id = response.getId();
            // An on-shift driver with a null id throws here; off-shift drivers with null ids still
            // bind their name and status.
            Objects.requireNonNull(id);
            if (locations.containsKey(id) && Objects.equals(locations.get(response.getId()), Boolean.TRUE)) {
                binding.onlineStatusLayout.setBackgroundResource(R.drawable.driver_not_connected_status_bg);
            } else {
                binding.onlineStatusLayout.setBackgroundResource(R.drawable.driver_online_status_bg);
            }
            Objects.requireNonNull(context);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.driver_image_place_holder_bg_green);
            if (drawable != null) {
                binding.placeholderLayout.setBackground(drawable);
            }
        } else {
            binding.onlineStatusLayout.setBackgroundResource(R.drawable.driver_offline_status_bg);
            Objects.requireNonNull(context);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.driver_image_place_holder_bg);
            if (drawable != null) {
                binding.placeholderLayout.setBackground(drawable);
            }
        }

        String carrierPhoto = response.getCarrierPhoto();
        // An empty photo URL counts as none. With a photo, Glide shows ic_person until the image
        // loads.
        if (carrierPhoto != null && carrierPhoto.length() != 0) {
            ((RoundedImageView) binding.driverImage).setVisibility(View.VISIBLE);
            binding.placeholderLayout.setVisibility(View.INVISIBLE);
            Glide.with(context).load(response.getCarrierPhoto()).placeholder(R.drawable.ic_person)
                    .into((RoundedImageView) binding.driverImage);
        } else {
            String driverName = response.getName();
            // With no photo and an empty name, neither the image's nor the placeholder's
            // visibility is set, so whatever the holder showed before stays.
            if (driverName != null && driverName.length() != 0) {
                ((RoundedImageView) binding.driverImage).setVisibility(View.INVISIBLE);
                binding.placeholderLayout.setVisibility(View.VISIBLE);
                // Initials of the first two words, or the first two letters of a single word
                List words = StringUtils.split(StringUtils.trim(response.getName()).toString(), new String[]{" "});
                ((TextView) binding.placeholderText)
                        .setText(words.size() > 1
                        ? NameFormatter.take(1, (String) words.get(0)).concat(NameFormatter.take(1, (String) words.get(1)))
                        : response.getName().length() > 1 ? NameFormatter.take(2, response.getName())
                        : NameFormatter.take(1, response.getName()));
            }
        }

        String screenType = this.screenType;
        // In the "dialogue" screen the expand arrow is hidden and the menu keeps the layout's
        // visibility; nothing further down shows the arrow again for that screen.
        if (Objects.equals(screenType, "dialogue")) {
            binding.expandImage.setVisibility(View.GONE);
        } else {
            ((ImageView) binding.menuImage).setVisibility(View.VISIBLE);
            binding.expandImage.setVisibility(View.VISIBLE);
        }

        TextItemBinding assignBinding = holder.menuBinding;
        // holder.menuBinding may be null, and then the assign action is left untouched.
        if (assignBinding != null) {
            // Read through the holder's binding position, which normally equals position.
            DriverResponse current = drivers.get(holder.getBindingAdapterPosition());
            TextView actionText = assignBinding.textView;
            // On shift with no assigned orders the action is enabled. On shift with any order it
            // stays visible but is dimmed to 0.4 and disabled. Off shift it is hidden.
            if (current.isOnShift() && current.getNumberOfAssignedOrdersLocal() == 0) {
                actionText.setVisibility(View.VISIBLE);
                actionText.setAlpha(1.0F);
                actionText.setEnabled(true);
            } else if (current.isOnShift()) {
                actionText.setVisibility(View.VISIBLE);
                actionText.setAlpha(0.4F);
                actionText.setEnabled(false);
            } else {
                actionText.setVisibility(View.GONE);
            }
        }

        Long driverId = response.getId();
        // Only an off-shift driver can reach here with a null id, since an on-shift one throws
        // above. For it everything below, including the expand listener, is skipped.
        if (driverId != null) {
            if (response.getDeliveryOnly()) {
                if (!response.isOnShift()) {
                    binding.backInText.setVisibility(View.GONE);
                } else {
                    if (response.getAtStore()) {
                        if (context != null) {
                            binding.backInText.setText(context.getString(R.string.At_the_store));
                        }
                    } else {
                        // Values below 2 are raised to 2, so a delivery-only driver due back in 0
                        // or 1 minutes reads as 2; the number replaces "#" in the template.
                        int minutes = Math.max(response.getReturnTimeInMinute(), 2);
                        if (context != null) {
                            String template = context.getString(R.string.Back_in_minutes);
                            binding.backInText.setText(StringUtils.replace(template, "#", String.valueOf(minutes)));
                        }
                    }
                    binding.backInText.setVisibility(View.VISIBLE);
                    binding.backInText.setSelected(true);
                }
            } else if (!response.isOnShift()) {
                binding.backInText.setVisibility(View.GONE);
            } else {
                // For other on-shift drivers, 1 minute uses the singular template, 2 or more the
                // plural one, and 0 or less shows the plain available text.
                if (response.getReturnTimeInMinute() >= 1) {
                    if (response.getReturnTimeInMinute() == 1) {
                        if (context != null) {
                            String template = context.getString(R.string.Available_in_minute);
                            binding.backInText.setText(StringUtils.replace(template, "#",
                                    String.valueOf(response.getReturnTimeInMinute())));
                        }
                    } else if (context != null) {
                        String template = context.getString(R.string.Available_in_minutes);
                        binding.backInText.setText(StringUtils.replace(template, "#",
                                String.valueOf(response.getReturnTimeInMinute())));
                    }
                } else if (context != null) {
                    binding.backInText.setText(context.getString(R.string.Available));
                }
                binding.backInText.setVisibility(View.VISIBLE);
                binding.backInText.setSelected(true);
            }

            int assignedOrders = response.getNumberOfAssignedOrdersLocal();
            // Hidden only when the driver is off shift and has no orders; an off-shift driver with
            // orders still shows the count.
            if (!response.isOnShift() && assignedOrders == 0) {
                ((TextView) binding.ordersText).setVisibility(View.GONE);
            } else {
                ((TextView) binding.ordersText).setVisibility(View.VISIBLE);
                if (context != null) {
                    // 0 and 1 both use the singular template, so an on-shift driver with no orders
                    // gets a count of 0 in the singular form.
                    if (assignedOrders < 2) {
                        String template = context.getString(R.string.count_order);
                        ((TextView) binding.ordersText).setText(StringUtils.replace(template, "#", String.valueOf(assignedOrders)));
                    } else {
                        String template = context.getString(R.string.count_orders);
                        ((TextView) binding.ordersText).setText(StringUtils.replace(template, "#", String.valueOf(assignedOrders)));
                    }
                }
            }

            // A row is drawn expanded when the driver's own flag is set or its id matches the
            // static expandedDriverId.
            if (!response.isExpanded() && !Objects.equals(response.getId(), expandedDriverId)) {
                ((RecyclerView) binding.ordersRecycler).setVisibility(View.GONE);
                binding.expandImage.setImageResource(R.drawable.ic_arrow_down);
            } else {
                MainViewModel driverViewModel = holder.viewModel;
                // The orders come from the current value of viewModel.notificationState, read as a
                // map from driver id to that driver's list of orders.
                Map ordersByDriver = (HashMap) driverViewModel.notificationState.getValue();
                if (ordersByDriver != null && ordersByDriver.containsKey(response.getId())) {
                    Map currentOrders = (HashMap) driverViewModel.notificationState.getValue();
                    ArrayList orders;
                    if (currentOrders != null) {
                        orders = (ArrayList) currentOrders.get(response.getId());
                    } else {
                        orders = null;
                    }
                    response.setExpanded(true);
                    // A key mapped to null throws here. The nested list gets a new adapter and
                    // layout manager on every bind.
                    Objects.requireNonNull(orders);
                    Objects.requireNonNull(context);
                    DriverOrderAdapter ordersAdapter = new DriverOrderAdapter(orders, context);
                    RecyclerView ordersRecycler = (RecyclerView) binding.ordersRecycler;
                    ordersRecycler.setAdapter(ordersAdapter);
                    ordersRecycler.setLayoutManager(new LinearLayoutManager(context));
                    ordersRecycler.setVisibility(View.VISIBLE);
                    binding.expandImage.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    // With no entry for this driver the row collapses and the shared
                    // expandedDriverId is cleared, even if it pointed at another driver.
                    response.setExpanded(false);
                    expandedDriverId = -1L;
                    binding.expandImage.setImageResource(R.drawable.ic_arrow_down);
                    ((RecyclerView) binding.ordersRecycler).setVisibility(View.GONE);
                }
            }

            // Outside "dialogue", the arrow is shown only for drivers with at least one assigned
            // order, overriding the earlier setting.
            if (!Objects.equals(screenType, "dialogue")) {
                if (response.getNumberOfAssignedOrdersLocal() > 0) {
                    binding.expandImage.setVisibility(View.VISIBLE);
                } else {
                    binding.expandImage.setVisibility(View.GONE);
                }
            }
            // The listener captures the bind position, this adapter, the driver and the list, so
            // it works on the list as it was at bind time.
            binding.expandImage.setOnClickListener(new DriverClickListener(position, this, response, drivers));
        }
    }

    @Override
    public DriverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_drivers, parent, false);
        // missingId holds the id being looked up, so the exception names the first view that is
        // missing.
        int missingId = R.id.cl_iv_place_holder;
        ConstraintLayout placeholderLayout = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_iv_place_holder, view);
        if (placeholderLayout != null) {
            missingId = R.id.cl_online_status;
            ConstraintLayout onlineStatusLayout = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_online_status, view);
            if (onlineStatusLayout != null) {
                missingId = R.id.iv_driver;
                RoundedImageView driverImage = (RoundedImageView) AppUtils.findChildViewById(R.id.iv_driver, view);
                if (driverImage != null) {
                    missingId = R.id.iv_expand;
                    ImageView expandImage = (ImageView) AppUtils.findChildViewById(R.id.iv_expand, view);
                    if (expandImage != null) {
                        missingId = R.id.iv_menu;
                        ImageView menuImage = (ImageView) AppUtils.findChildViewById(R.id.iv_menu, view);
                        if (menuImage != null) {
                            missingId = R.id.ll_driver;
                            ConstraintLayout driverLayout = (ConstraintLayout) AppUtils.findChildViewById(R.id.ll_driver, view);
                            if (driverLayout != null) {
                                missingId = R.id.rv_orders_driver;
                                RecyclerView ordersRecycler = (RecyclerView) AppUtils.findChildViewById(R.id.rv_orders_driver, view);
                                if (ordersRecycler != null) {
                                    missingId = R.id.tv_back_in;
                                    TextView backInText = (TextView) AppUtils.findChildViewById(R.id.tv_back_in, view);
                                    if (backInText != null) {
                                        missingId = R.id.tv_driver_iv_place_holder;
                                        TextView placeholderText = (TextView) AppUtils.findChildViewById(R.id.tv_driver_iv_place_holder, view);
                                        if (placeholderText != null) {
                                            missingId = R.id.tv_driver_name;
                                            TextView driverNameText = (TextView) AppUtils.findChildViewById(R.id.tv_driver_name, view);
                                            if (driverNameText != null) {
                                                missingId = R.id.tv_orders;
                                                TextView ordersText = (TextView) AppUtils.findChildViewById(R.id.tv_orders, view);
                                                if (ordersText != null) {
                                                    missingId = R.id.view9;
                                                    View divider = AppUtils.findChildViewById(R.id.view9, view);
                                                    if (divider != null) {
                                                        DriversFragmentBinding binding = new DriversFragmentBinding((ConstraintLayout) view,
                                                                placeholderLayout, onlineStatusLayout, driverImage, expandImage,
                                                                menuImage, driverLayout, ordersRecycler, backInText,
                                                                placeholderText, driverNameText, ordersText, divider);
                                                        return new DriverViewHolder(binding, this.context, this.viewModel,
                                                                this.menuCallback, this.orderActionCallback, this.driverSelectListener);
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only ever sets the flag to true; nothing here clears it.
     */
    public void setReassignMode() {
        this.reassignMode = true;
    }

    public void clearExpandedState() {
        // Any exception while collapsing is ignored, so the reset below always runs.
        try {
            int position = expandedPosition;
            // The bounds check guards against a static position left by a longer list or by
            // another instance.
            if (position >= 0 && position < this.filteredDrivers.size()) {
                this.filteredDrivers.get(expandedPosition).setExpanded(false);
                notifyItemChanged(expandedPosition);
            }
        } catch (Exception e) {
        }
        // Both static fields go back to -1, so every row then binds collapsed unless its own
        // expanded flag is set.
        expandedDriverId = -1;
        expandedPosition = -1;
    }

    @Override
    public Filter getFilter() {
        // A new filter is made on every call, bound to this adapter.
        return new MultiSourceFilter(1, this);
    }

    public void filterDrivers(String newFilterType) {
        // Asking for the current filter again does nothing, not even a refresh.
        if (Objects.equals(newFilterType, this.filterType)) {
            return;
        }

        if (Objects.equals(newFilterType, "Online Drivers")) {
            // Built in allDrivers' current order; the current sort is not run again on this list.
            ArrayList<DriverResponse> onlineDrivers = new ArrayList<>();
            for (DriverResponse driver : this.allDrivers) {
                if (driver.isOnShift()) {
                    onlineDrivers.add(driver);
                }
            }
            this.filteredDrivers = onlineDrivers;
        } else {
            this.filteredDrivers = this.allDrivers;
            // Re-apply the current sort, which may have been applied only to the online list.
            String currentSort = this.sortType;
            // Clearing sortType defeats the equality check in sortDrivers, so the same sort runs
            // again on the full list. For example, with sortType "Minimum number of orders", going
            // back to all drivers sorts allDrivers again with comparator 10.
            this.sortType = null;
            sortDrivers(currentSort);
        }

        // In the else branch sortDrivers has already notified once. filterType is updated only
        // after the list is in place.
        notifyDataSetChanged();
        this.filterType = newFilterType;
    }

    public void sortDrivers(String newSortType) {
        // A repeated sort type returns without sorting, so a list that changed since the last sort
        // is not sorted again by asking for the same type.
        if (Objects.equals(newSortType, this.sortType)) {
            return;
        }

        // Two passes: comparator 9 in the "dialogue" screen or 12 otherwise, then comparator 13.
        // CollectionsKt.sortWith is a stable sort, so comparator 13 decides the order and the
        // first comparator only breaks its ties.
        if (Objects.equals(newSortType, "Online Drivers")) {
            if (Objects.equals(this.screenType, "dialogue")) {
                if (this.filteredDrivers.size() > 1) {
                    CollectionsKt.sortWith(this.filteredDrivers, new DriverFieldComparator(9));
                }
            } else {
                if (this.filteredDrivers.size() > 1) {
                    CollectionsKt.sortWith(this.filteredDrivers, new DriverFieldComparator(12));
                }
            }

            // Every branch leaves lists of 0 or 1 driver alone.
            if (this.filteredDrivers.size() > 1) {
                CollectionsKt.sortWith(this.filteredDrivers, new DriverFieldComparator(13));
            }

        } else if (Objects.equals(newSortType, "Minimum number of orders")) {
            // "Minimum number of orders" uses comparator 10; any other sort type falls through to
            // comparator 11.
            if (this.filteredDrivers.size() > 1) {
                CollectionsKt.sortWith(this.filteredDrivers, new DriverFieldComparator(10));
            }
        } else {
            if (this.filteredDrivers.size() > 1) {
                CollectionsKt.sortWith(this.filteredDrivers, new DriverFieldComparator(11));
            }
        }

        // Sorting happens in place, so while filteredDrivers is allDrivers the full list is
        // reordered as well.
        notifyDataSetChanged();
        this.sortType = newSortType;
    }
}
