/*
 * Shows third-party service entries held as Gson JsonObjects, each with a name, pickup time and
 * duration, fee and active status. updateList refills the shared list from a JsonArray and
 * triggers a full rebind. onCreateViewHolder inflates row_third_party, checks that each required
 * child view exists and wraps them in a CallDialogBinding inside a CarrierViewHolder.
 * onBindViewHolder fills the row, shows a warning text when the JSON lacks a field or holds the
 * wrong type, and wires click listeners that receive the entry, the holder and the
 * DriverListConfigHolder.
 */
package app.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.dispatch.R;

import java.util.ArrayList;
import java.util.List;

import app.utils.AppUtils;
import app.dialogs.DialogClickListener;
import app.dispatch.network.AppState;
import app.prefs.PrefsHelper;
import app.prefs.ViewUtils;
import app.ui.binding.CallDialogBinding;
import app.ui2.DriverListConfigHolder;

public final class ThirdPartyAdapter extends RecyclerView.Adapter {
   /**
    * Context handed to every CarrierViewHolder created by this adapter.
    */
   public final Context context;
   public List cachedItems;
   public final PrefsHelper currencyHelper;
   /**
    * Passed to each row's DialogClickListener, so every row reports through this one object.
    */
   public final DriverListConfigHolder listener;
   /**
    * Shared list read by position. updateList changes it in place, so the caller's reference stays
    * current.
    */
   public final ArrayList thirdPartyList;

   public ThirdPartyAdapter(FragmentActivity context, ArrayList thirdPartyList, DriverListConfigHolder listener) {
      super();
      this.context = context;
      new ArrayList<>();
      this.thirdPartyList = thirdPartyList;
      this.currencyHelper = new PrefsHelper();
      this.listener = listener;
   }

   /** Replaces the entries with the fresh estimates; the list stays the same shared instance. */
   public final void updateList(JsonArray items) {
      // The list is cleared and refilled in place rather than replaced. An empty array leaves zero
      // rows. Elements are added as they are, so an element that is not a JSON object fails the
      // cast when its row is bound.
      this.thirdPartyList.clear();
      for (JsonElement item : items) {
         this.thirdPartyList.add(item);
      }
      // A full refresh is used because any or all positions may have changed.
      notifyDataSetChanged();
   }

   @Override
   public final int getItemCount() {
      return this.thirdPartyList.size();
   }

   @Override
   public final int getItemViewType(int position) {
      // Each position gets its own view type, so RecyclerView reuses a holder only for the same
      // position. onCreateViewHolder ignores the type and builds the same layout every time.
      return position;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      CarrierViewHolder holder = (CarrierViewHolder) viewHolder;
      // This cast sits outside the try, so a non-object element throws instead of showing the
      // warning row.
      JsonObject thirdParty = (JsonObject) this.thirdPartyList.get(position);
      Context holderContext = holder.context;
      CallDialogBinding binding = holder.binding;

      try {
         TextView pickupNumber = binding.pickupNumber;
         TextView customerLabel = binding.customerLabel;
         View pickupIcon = binding.pickupIcon;
         TextView customerNumber = binding.customerNumber;
         // If the entry has no "name", JsonObject.get returns null and getAsString throws
         // NullPointerException, which the catch below turns into the warning row.
         pickupNumber.setText(thirdParty.get("name").getAsString());
         holder.bindCarrier(binding, thirdParty);
         // The visibilities and enabled state are reset before the early return below, so every
         // bind starts the row from the same state.
         binding.driverLabel.setVisibility(4);
         customerNumber.setVisibility(0);
         pickupIcon.setVisibility(0);
         customerLabel.setVisibility(0);
         binding.driverLayout.setEnabled(true);
         // When showNoServiceIfDown returns true, the bind ends here and skips the click
         // listeners, fee visibility and status label set after the try.
         if (holder.showNoServiceIfDown(binding, thirdParty)) {
            return;
         }

         JsonElement pickupTime = thirdParty.get("pickupTime");
         String pickupTimeText = pickupTime.getAsString();
         ((TextView) pickupIcon).setText(CarrierViewHolder.formatTime(pickupTimeText));
         JsonElement pickupDuration = thirdParty.get("pickupDuration");
         String mins = holderContext.getString(R.string.mins);
         // The pickup duration is an int wrapped in brackets with the localized minutes word; for
         // example, a duration of 15 gives "( 15 " + mins + " )".
         customerLabel.setText("( " + pickupDuration.getAsInt() + " " + mins + " )");
         // The fee is prefixed with the "currency" preference and formatted by
         // ViewUtils.formatTwoDecimals.
         customerNumber.setText(PrefsHelper.getStringPref(holderContext, "currency") + ViewUtils.formatTwoDecimals(thirdParty.get("fee").getAsDouble()));
      } catch (Exception e) {
         // Any exception in the steps above lands here. The warning shows the entry's own
         // "errorMessage" when it has one, or "" otherwise.
         String errorMessage = "";
         if (!thirdParty.isJsonNull() && thirdParty.has("errorMessage")) {
            errorMessage = thirdParty.get("errorMessage").getAsString();
         }

         TextView noServiceView = binding.driverLabel;
         holder.setWarningText(noServiceView, errorMessage);
         // After the warning text is set, CarrierViewHolder.resetLayout resets the row's layout.
         CarrierViewHolder.resetLayout(binding);
      }

      // These listeners are set for every row that did not return early, warning rows included.
      binding.driverLayout.setOnClickListener(new DialogClickListener(thirdParty, this.listener, holder, 4));
      com.google.android.material.datepicker.OneValueClickListener clickListener = new com.google.android.material.datepicker.OneValueClickListener(holder, 7);
      binding.customerLayout.setOnClickListener(clickListener);
      View customerNumber = binding.customerNumber;
      // When AppState.hasLocation is true, the fee view is hidden with GONE (8), overriding the
      // VISIBLE set during the bind; otherwise it stays visible.
      if (AppState.hasLocation) {
         customerNumber.setVisibility(8);
      } else {
         customerNumber.setVisibility(0);
      }

      // The "status" key must be present: a missing key makes get return null and throws here,
      // outside the try. A JSON null or false value shows Not_active and hides driverLabel with
      // GONE.
      if (!thirdParty.get("status").isJsonNull() && thirdParty.get("status").getAsBoolean()) {
         ((TextView) binding.driverCallIcon).setText(holderContext.getString(R.string.Active));
      } else {
         binding.driverLabel.setVisibility(8);
         ((TextView) binding.driverCallIcon).setText(holderContext.getString(R.string.Not_active));
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
      // Rows are inflated with the parent's context, and attachToRoot is false because
      // RecyclerView attaches rows itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_third_party, parent, false);
      ConstraintLayout rootLayout = (ConstraintLayout) view;
      // missingId tracks the id being looked up, so a failed lookup leaves the first missing
      // view's id for the exception below.
      int missingId = R.id.cl_third_party_container;
      ConstraintLayout containerLayout = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_third_party_container, view);
      if (containerLayout != null) {
         missingId = R.id.cl_title;
         ConstraintLayout titleLayout = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_title, view);
         if (titleLayout != null) {
            missingId = R.id.ll_time;
            LinearLayout timeLayout = (LinearLayout) AppUtils.findChildViewById(R.id.ll_time, view);
            if (timeLayout != null) {
               missingId = R.id.riv_logo;
               RoundedImageView logo = (RoundedImageView) AppUtils.findChildViewById(R.id.riv_logo, view);
               if (logo != null) {
                  missingId = R.id.tv_duration;
                  TextView duration = (TextView) AppUtils.findChildViewById(R.id.tv_duration, view);
                  if (duration != null) {
                     missingId = R.id.tv_fee;
                     TextView fee = (TextView) AppUtils.findChildViewById(R.id.tv_fee, view);
                     if (fee != null) {
                        missingId = R.id.tv_no_service;
                        TextView noService = (TextView) AppUtils.findChildViewById(R.id.tv_no_service, view);
                        if (noService != null) {
                           missingId = R.id.tv_pick_up_time_title;
                           TextView pickUpTimeTitle = (TextView) AppUtils.findChildViewById(R.id.tv_pick_up_time_title, view);
                           if (pickUpTimeTitle != null) {
                              missingId = R.id.tv_price_title;
                              // These two title views are only checked for presence; they are not
                              // stored in the binding.
                              if ((TextView) AppUtils.findChildViewById(R.id.tv_price_title, view) != null) {
                                 missingId = R.id.tv_service_title;
                                 if ((TextView) AppUtils.findChildViewById(R.id.tv_service_title, view) != null) {
                                    missingId = R.id.tv_third_party;
                                    TextView thirdParty = (TextView) AppUtils.findChildViewById(R.id.tv_third_party, view);
                                    if (thirdParty != null) {
                                       missingId = R.id.tv_third_party_name;
                                       TextView thirdPartyName = (TextView) AppUtils.findChildViewById(R.id.tv_third_party_name, view);
                                       if (thirdPartyName != null) {
                                          missingId = R.id.tv_third_party_status;
                                          TextView thirdPartyStatus = (TextView) AppUtils.findChildViewById(R.id.tv_third_party_status, view);
                                          if (thirdPartyStatus != null) {
                                             missingId = R.id.tv_time;
                                             TextView time = (TextView) AppUtils.findChildViewById(R.id.tv_time, view);
                                             if (time != null) {
                                                // The root layout is passed twice, both as the
                                                // binding's root and as one of its layouts.
                                                CallDialogBinding binding = new CallDialogBinding(rootLayout, rootLayout, containerLayout, titleLayout, timeLayout, logo, duration, fee, noService, pickUpTimeTitle, thirdParty, thirdPartyName, thirdPartyStatus, time);
                                                Context context = this.context;
                                                return new CarrierViewHolder(binding, context);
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

      // Reached only when a lookup returned null; the message names that view's resource entry.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }
}
