/*
 * RecyclerView holder for an order row card, paired with a popup menu binding. The constructor
 * keeps the row binding, context, fragment and PrefsHelper. It gets the menu binding by passing a
 * LayoutInflater to SharedSevenViewBinding.b and attaches a click listener to the row's menu icon.
 * It then sets four of the menu's TextViews to GONE. Last, it parses the settings JSON saved in
 * preferences to set deliveryOnly. The static hideItems hides the ready-pickup status text on a
 * row and one menu TextView.
 */
package app.orderhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v4.media.SharedSevenViewBinding;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.PrefsHelper;
import app.ui.binding.OrderRowBinding;

import com.google.gson.Gson;
import com.velsalor.dispatch.models.BusinessType;
import com.velsalor.dispatch.models.SettingsResponse;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final OrderRowBinding binding;
    public final Context context;
    /**
     * True only when the stored settings parse and their business type reports delivery-only. It
     * is false when the data is missing or parsing fails.
     */
    public boolean deliveryOnly;
    public final Fragment fragmentManager;
    public final SharedSevenViewBinding menuBinding;
    public PopupWindow menuWindow;
    public final PrefsHelper sessionManager;

    public MenuViewHolder(OrderRowBinding orderRowBinding, Context context, Fragment fragmentManager, PrefsHelper prefsHelper) {
        // The card view becomes this holder's item view.
        super(orderRowBinding.cardView);
        // Only context and sessionManager are checked. The row binding is already dereferenced in
        // the super call, and fragmentManager may be null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prefsHelper, "sessionManager");
        this.binding = orderRowBinding;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.sessionManager = prefsHelper;
        // Must be set before the listener and visibility calls below use it.
        this.menuBinding = SharedSevenViewBinding.b(LayoutInflater.from(context));
        orderRowBinding.menuIcon.setOnClickListener(new com.google.android.material.datepicker.OneValueClickListener(this, 13));
        SharedSevenViewBinding menuBinding = this.menuBinding;
        // Each nested check throws UninitializedPropertyAccessException if the menu binding is
        // null. The field is reread before each of the four TextViews is hidden.
        if (menuBinding != null) {
            ((TextView) menuBinding.f).setVisibility(8);
            SharedSevenViewBinding menuBinding2 = this.menuBinding;
            if (menuBinding2 != null) {
                ((TextView) menuBinding2.d).setVisibility(8);
                SharedSevenViewBinding menuBinding3 = this.menuBinding;
                if (menuBinding3 != null) {
                    ((TextView) menuBinding3.i).setVisibility(8);
                    SharedSevenViewBinding menuBinding4 = this.menuBinding;
                    if (menuBinding4 != null) {
                        ((TextView) menuBinding4.e).setVisibility(8);
                        // Starts false so deliveryOnly stays false when the business type or its
                        // flag is null.
                        boolean z = false;
                        try {
                            // A missing or malformed settingsJson value makes this or the next
                            // line throw. The catch then returns with deliveryOnly still false.
                            SettingsResponse settingsResponse = new Gson().fromJson(PrefsHelper.getStringPref(context, "settingsJson"), SettingsResponse.class);
                            BusinessType businessType = settingsResponse.getBusinessType();
                            if (businessType != null) {
                                Boolean isDeliveryOnly = businessType.isDeliveryOnly();
                                if (isDeliveryOnly != null) {
                                    z = isDeliveryOnly.booleanValue();
                                }
                            }
                            this.deliveryOnly = z;
                            Boolean hideThirdPartyTrackingLink = settingsResponse.getHideThirdPartyTrackingLink();
                            if (hideThirdPartyTrackingLink != null) {
                                hideThirdPartyTrackingLink.booleanValue();
                                return;
                            }
                            return;
                        } catch (Exception unused) {
                            return;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuBinding");
        throw null;
    }

    /**
     * Static so any row and menu binding pair can be passed. Both views are set to 8, View.GONE.
     */
    public static void hideItems(OrderRowBinding orderRowBinding, SharedSevenViewBinding menuBinding) {
        orderRowBinding.readyPickupStatusText.setVisibility(8);
        ((TextView) menuBinding.f).setVisibility(8);
    }
}
