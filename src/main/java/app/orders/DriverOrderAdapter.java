/*
 * Binds driver order rows in a RecyclerView from a list of CurrentOrderResponseItem objects.
 * onCreateViewHolder inflates row_driver_order, checks that each required child view exists and
 * wraps them in a DriverOrderBinding held by an OrderStatusViewHolder. onBindViewHolder fills that
 * binding with the order number, the customer's name and location, a status badge whose colors
 * depend on the status string, and a delivery time and day taken from the item's ActivityLog.
 * Checked exceptions from date parsing leave onBindViewHolder unchanged through rethrow.
 */
package app.orders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.currentorderresponse.ActivityLog;
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem;

import app.utils.AppUtils;
import app.coroutines.InternalUtils;
import app.prefs.ViewUtils;
import app.crypto2.ApiClient;
import app.ui.binding.DriverOrderBinding;
import app.ui.compat.CompatUtils;
import androidx.core.content.ContextCompat;
import app.text.StringUtils;

import com.google.android.material.snackbar.TwoValueClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class DriverOrderAdapter extends RecyclerView.Adapter {
   /**
    * Context used to inflate every row and handed to each holder, so all rows share this one
    * context.
    */
   public final Context context;
   /**
    * Raw list read by position. Each element is cast to CurrentOrderResponseItem during binding,
    * so an element of any other type fails there with ClassCastException.
    */
   public final ArrayList orders;

   public DriverOrderAdapter(ArrayList orders, Context context) {
      super();
      // The caller's list instance is kept as it is, so later changes the owner makes to it show
      // up only after the owner notifies the adapter.
      this.orders = orders;
      this.context = context;
   }

   @Override
   public final int getItemCount() {
      return this.orders.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The whole bind runs in one try so that a ParseException from SimpleDateFormat.parse, which
      // this override cannot declare, reaches the caller through rethrow as the same object.
      try {
         // The cast holds because onCreateViewHolder returns only OrderStatusViewHolder instances.
         OrderStatusViewHolder holder = (OrderStatusViewHolder) viewHolder;
         CurrentOrderResponseItem item = (CurrentOrderResponseItem) this.orders.get(position);
         DriverOrderBinding binding = holder.binding;
         ((TextView) binding.orderNumber).setText(item.getOrderNumber());
         // Without a customer the name and location views are cleared, so a recycled row does not
         // keep the previous order's text.
         if (item.getCustomer() != null) {
            ((TextView) binding.destinationName).setText(item.getCustomer().getName());
            TextView destinationLocation = (TextView) binding.destinationLocation;
            String address = item.getCustomer().getAddress();
            // The address is trimmed before ViewUtils.formatCoordinates formats it; a null address
            // is passed on as null instead of being trimmed.
            destinationLocation.setText(ViewUtils.formatCoordinates(address != null ? StringUtils.trim(address).toString() : null));
         } else {
            ((TextView) binding.destinationName).setText("");
            ((TextView) binding.destinationLocation).setText("");
         }

         String orderStatus = item.getOrderStatus();
         String deliveryTime = "";
         // A null or empty status skips the whole badge block, so the status view is not updated
         // for that row.
         if (orderStatus != null && orderStatus.length() != 0) {
            String status = item.getOrderStatus();
            TextView statusView = (TextView) binding.statusView;
            String statusLabel = "";
            try {
               Context holderContext = holder.context;
               String currentStatus = item.getOrderStatus();
               // Any failure in the label lookup is swallowed, and the badge then shows an empty
               // label instead of aborting the bind.
               statusLabel = ApiClient.getStatusText(holderContext, currentStatus == null ? "" : currentStatus);
            } catch (Exception e) {
            }

            statusView.setText(statusLabel);
            // Each recognized status loads bg_order_status, tints it with that status's background
            // color and sets a matching text color. STARTED reuses the unassigned colors. A status
            // that matches no branch gets its label but keeps whatever text color and background
            // the view already had.
            if (StringUtils.equals(status, "NOT_ASSIGNED", true)) {
               Context viewContext = statusView.getContext();
               CompatUtils.setTextColorFromResource(viewContext, viewContext, R.color.unassigned_text_color, statusView);
               // The tint is applied only when the drawable loads; a null result is still passed
               // to setBackground, which removes the view's background.
               Drawable background = InternalUtils.loadDrawable(viewContext, R.drawable.bg_order_status);
               if (background != null) {
                  background.setTint(ContextCompat.getColor(viewContext, R.color.unassigned_bg_color));
               }

               statusView.setBackground(background);
               // Six of the eight branches call setOrderStatusVisibility with the item; the
               // PICKED_UP and READY_TO_DELIVER branches set only colors.
               holder.setOrderStatusVisibility(item);
            } else if (StringUtils.equals(status, "NOT_ACCEPTED", true)) {
               Context viewContext = statusView.getContext();
               CompatUtils.setTextColorFromResource(viewContext, viewContext, R.color.waiting_text_color, statusView);
               Drawable background = InternalUtils.loadDrawable(viewContext, R.drawable.bg_order_status);
               if (background != null) {
                  background.setTint(ContextCompat.getColor(viewContext, R.color.waiting_bg_color));
               }

               statusView.setBackground(background);
               holder.setOrderStatusVisibility(item);
            } else if (StringUtils.equals(status, "PRE_ASSIGNED", true)) {
               Context viewContext = statusView.getContext();
               CompatUtils.setTextColorFromResource(viewContext, viewContext, R.color.pre_assign_text_color, statusView);
               Drawable background = InternalUtils.loadDrawable(viewContext, R.drawable.bg_order_status);
               if (background != null) {
                  background.setTint(ContextCompat.getColor(viewContext, R.color.pre_assign_bg_color));
               }

               statusView.setBackground(background);
               holder.setOrderStatusVisibility(item);
            } else if (StringUtils.equals(status, "NOT_STARTED_YET", true)) {
               Context viewContext = statusView.getContext();
               CompatUtils.setTextColorFromResource(viewContext, viewContext, R.color.not_started_text_color, statusView);
               Drawable background = InternalUtils.loadDrawable(viewContext, R.drawable.bg_order_status);
               if (background != null) {
                  background.setTint(ContextCompat.getColor(viewContext, R.color.not_started_bg_color));
               }

               statusView.setBackground(background);
               holder.setOrderStatusVisibility(item);
            } else if (StringUtils.equals(status, "STARTED", true)) {
               Context viewContext = statusView.getContext();
               CompatUtils.setTextColorFromResource(viewContext, viewContext, R.color.unassigned_text_color, statusView);
               Drawable background = InternalUtils.loadDrawable(viewContext, R.drawable.bg_order_status);
               if (background != null) {
                  background.setTint(ContextCompat.getColor(viewContext, R.color.unassigned_bg_color));
               }

               statusView.setBackground(background);
               holder.setOrderStatusVisibility(item);
            } else if (StringUtils.equals(status, "PICKED_UP", true)) {
               Context viewContext = statusView.getContext();
               CompatUtils.setTextColorFromResource(viewContext, viewContext, R.color.picked_up_text_color, statusView);
               Drawable background = InternalUtils.loadDrawable(viewContext, R.drawable.bg_order_status);
               if (background != null) {
                  background.setTint(ContextCompat.getColor(viewContext, R.color.picked_up_bg_color));
               }

               statusView.setBackground(background);
            } else if (StringUtils.equals(status, "READY_TO_DELIVER", true)) {
               Context viewContext = statusView.getContext();
               CompatUtils.setTextColorFromResource(viewContext, viewContext, R.color.on_the_way_text_color, statusView);
               Drawable background = InternalUtils.loadDrawable(viewContext, R.drawable.bg_order_status);
               if (background != null) {
                  background.setTint(ContextCompat.getColor(viewContext, R.color.on_the_way_bg_color));
               }

               statusView.setBackground(background);
            } else if (StringUtils.equals(status, "BROADCASTED", true)) {
               Context viewContext = statusView.getContext();
               CompatUtils.setTextColorFromResource(viewContext, viewContext, R.color.broadcasted_text_color, statusView);
               Drawable background = InternalUtils.loadDrawable(viewContext, R.drawable.bg_order_status);
               if (background != null) {
                  background.setTint(ContextCompat.getColor(viewContext, R.color.broadcasted_bg_color));
               }

               statusView.setBackground(background);
               holder.setOrderStatusVisibility(item);
            }
         }

         ActivityLog activityLog = item.getActivityLog();
         String expectedDeliveryDate;
         // The assignment inside the condition reads the date only when a log exists. A missing
         // log or date becomes "", so the strings built below never contain "null".
         if (activityLog == null || (expectedDeliveryDate = activityLog.getExpectedDeliveryDate()) == null) {
            expectedDeliveryDate = "";
         }

         ActivityLog pickupLog = item.getActivityLog();
         String expectedPickupTime;
         // Same fallback for the pickup time: a missing log or time yields "".
         if (pickupLog == null || (expectedPickupTime = pickupLog.getExpectedPickupTime()) == null) {
            expectedPickupTime = "";
         }

         ActivityLog deliveryLog = item.getActivityLog();
         if (deliveryLog != null) {
            String expectedDeliveryTime = deliveryLog.getExpectedDeliveryTime();
            if (expectedDeliveryTime != null) {
               deliveryTime = expectedDeliveryTime;
            }
         }

         // Both strings take their day from the expected delivery date, and only the time part
         // differs. When every part is missing, each string is a single space, and
         // AppUtils.formatDate has to cope with that.
         String pickUpDate = expectedDeliveryDate + " " + expectedPickupTime;
         String deliveryDate = expectedDeliveryDate + " " + deliveryTime;
         // Each combined string is formatted twice: once with a display pattern and once into
         // "yyyy-MM-dd HH:mm", the form that the later convertDate and parse calls read.
         String pickupDisplay = AppUtils.formatDate(pickUpDate, "MMM dd, hh:mm aa");
         String pickupFormatted = AppUtils.formatDate(pickUpDate, "yyyy-MM-dd HH:mm");
         String deliveryDisplay = AppUtils.formatDate(deliveryDate, "MMM dd, hh:mm aa");
         String deliveryFormatted = AppUtils.formatDate(deliveryDate, "yyyy-MM-dd HH:mm");
         StringUtils.replace(StringUtils.replace(String.valueOf(pickupDisplay), "am", "AM"), "pm", "PM");
         // Lowercase am/pm markers are replaced with AM/PM, so the time suffix reads in capitals
         // whatever case formatDate produced.
         String deliveryText = StringUtils.replace(StringUtils.replace(String.valueOf(deliveryDisplay), "am", "AM"), "pm", "PM");
         // Parsing a day-only string gives midnight of that day, so the getTime comparisons below
         // compare calendar days and ignore the time. For example, two deliveries on the same day
         // at different hours parse to the same millisecond value.
         SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
         // If the converted string does not match dd/MM/yyyy, parse throws ParseException, and the
         // bind of this row stops and rethrows it.
         Date pickupDay = dayFormat.parse(AppUtils.convertDate(pickupFormatted, "dd/MM/yyyy", "yyyy-MM-dd HH:mm"));
         Date deliveryDay = dayFormat.parse(AppUtils.convertDate(deliveryFormatted, "dd/MM/yyyy", "yyyy-MM-dd HH:mm"));
         // The current time is formatted to a day and parsed back, which truncates it to midnight
         // the same way the order days are truncated, so equal days compare equal.
         Date today = dayFormat.parse(dayFormat.format(Long.valueOf(System.currentTimeMillis())));
         long todayTime = today.getTime();
         long deliveryDayTime = deliveryDay.getTime();
         TextView destinationDate = (TextView) binding.destinationDate;
         if (todayTime == deliveryDayTime) {
            deliveryText = StringUtils.replace(StringUtils.replace(AppUtils.convertDate(deliveryFormatted, "hh:mm aa", "yyyy-MM-dd HH:mm"), "am", "AM"), "pm", "PM");
            StringUtils.replace(StringUtils.replace(AppUtils.convertDate(pickupFormatted, "hh:mm aa", "yyyy-MM-dd HH:mm"), "am", "AM"), "pm", "PM");
            destinationDate.setVisibility(4);
         } else if (pickupDay.getTime() > deliveryDay.getTime()) {
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date pickupDateTime = formatter.parse(pickupFormatted);
            // one day before the pickup time
            StringUtils.replace(StringUtils.replace(AppUtils.convertDate(formatter.format(new Date(pickupDateTime.getTime() - 86400000)), "MMM dd, hh:mm a", "yyyy-MM-dd HH:mm"), "am", "AM"), "pm", "PM");
            destinationDate.setVisibility(0);
         }

         TextView destinationTime = (TextView) binding.destinationTime;
         destinationTime.setText(deliveryText);
         String deliveryDayText = String.valueOf(AppUtils.formatDate(deliveryDate, "dd MMMM"));
         // The time view ends up showing the delivery time in "hh:mm a" form, and the day goes to
         // destinationDate in "dd MMMM" form.
         destinationTime.setText(String.valueOf(AppUtils.formatDate(deliveryDate, "hh:mm a")));
         destinationDate.setText(deliveryDayText);
         // The day label is hidden with View.INVISIBLE (4), which keeps its layout space, only
         // when the delivery day is today; in every other case it is View.VISIBLE (0). For
         // example, a delivery on today's date parses to today's midnight, the values are equal
         // and the label is hidden.
         if (today.getTime() == deliveryDay.getTime()) {
            destinationDate.setVisibility(4);
         } else if (pickupDay.getTime() > deliveryDay.getTime()) {
            destinationDate.setVisibility(0);
         } else {
            destinationDate.setVisibility(0);
         }

         // The click listener is set again on each bind, so a recycled row always points at its
         // current holder and item.
         holder.itemView.setOnClickListener(new TwoValueClickListener(5, holder, item));
      } catch (Throwable thrown) {
         // rethrow never returns; the throw keyword here only satisfies the compiler's flow
         // checks.
         throw rethrow(thrown);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
      // Rows are inflated with the adapter's context, not the parent's. The second parameter is
      // the view type RecyclerView passes in, and it is not used.
      Context context = this.context;
      LayoutInflater inflater = LayoutInflater.from(context);
      // attachToRoot is false because RecyclerView attaches row views itself.
      View view = inflater.inflate(R.layout.row_driver_order, parent, false);
      // missingId is set to the id about to be looked up before each lookup. When any lookup
      // returns null, control falls out of the nesting with the id of that first missing view.
      int missingId = R.id.cl_destination_1;
      ConstraintLayout destination1Layout = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_destination_1, view);
      if (destination1Layout != null) {
         missingId = R.id.cl_destination_2;
         ConstraintLayout destination2Layout = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_destination_2, view);
         if (destination2Layout != null) {
            missingId = R.id.cl_pickup;
            ConstraintLayout pickupLayout = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_pickup, view);
            if (pickupLayout != null) {
               missingId = R.id.cl_top;
               ConstraintLayout topLayout = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_top, view);
               if (topLayout != null) {
                  // The inflated root must be a ConstraintLayout; the binding receives it twice,
                  // both as its root and as one of its layouts.
                  ConstraintLayout rootLayout = (ConstraintLayout) view;
                  missingId = R.id.iv_destination;
                  ImageView destinationIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_destination, view);
                  if (destinationIcon != null) {
                     missingId = R.id.tv_destination;
                     TextView destinationName = (TextView) AppUtils.findChildViewById(R.id.tv_destination, view);
                     if (destinationName != null) {
                        missingId = R.id.tv_destination_date;
                        TextView destinationDate = (TextView) AppUtils.findChildViewById(R.id.tv_destination_date, view);
                        if (destinationDate != null) {
                           missingId = R.id.tv_destination_location;
                           TextView destinationLocation = (TextView) AppUtils.findChildViewById(R.id.tv_destination_location, view);
                           if (destinationLocation != null) {
                              missingId = R.id.tv_destination_time;
                              TextView destinationTime = (TextView) AppUtils.findChildViewById(R.id.tv_destination_time, view);
                              if (destinationTime != null) {
                                 missingId = R.id.tv_order_id;
                                 TextView orderId = (TextView) AppUtils.findChildViewById(R.id.tv_order_id, view);
                                 if (orderId != null) {
                                    missingId = R.id.tv_order_number;
                                    TextView orderNumber = (TextView) AppUtils.findChildViewById(R.id.tv_order_number, view);
                                    if (orderNumber != null) {
                                       missingId = R.id.tv_ready_pickup_status;
                                       TextView readyPickupStatus = (TextView) AppUtils.findChildViewById(R.id.tv_ready_pickup_status, view);
                                       if (readyPickupStatus != null) {
                                          missingId = R.id.tv_status;
                                          TextView status = (TextView) AppUtils.findChildViewById(R.id.tv_status, view);
                                          if (status != null) {
                                             DriverOrderBinding binding = new DriverOrderBinding(rootLayout, destination1Layout, destination2Layout, pickupLayout, topLayout, rootLayout, destinationIcon, destinationName, destinationDate, destinationLocation, destinationTime, orderId, orderNumber, readyPickupStatus, status);
                                             // The holder gets the adapter's context, which
                                             // onBindViewHolder later reads as holder.context for
                                             // the status label.
                                             return new OrderStatusViewHolder(context, binding);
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

      // Reached only when a lookup failed. getResourceName gives the package:type/entry form, so a
      // missing status view is reported with an id ending in id/tv_status.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   // Rethrows checked exceptions (such as date parsing failures) without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast is erased at runtime, so the original Throwable is thrown as it is.
      // Callers let T infer as RuntimeException, so no throws clause is needed, and the
      // RuntimeException return type lets them write throw rethrow(...).
      throw (T) thrown;
   }
}
