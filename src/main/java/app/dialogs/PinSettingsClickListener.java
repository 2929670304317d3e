/*
 * Click handler for two map-menu settings rows. Mode 0 toggles the order-id row's selected state,
 * redraws ivOrderId and reports "order_id_pin" when the row is now selected or "delivery_time_pin"
 * otherwise. Any other mode toggles the traffic icon and reports its new state.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;

import app.map.MapSettingCallback;
import app.ui.binding.MapMenuBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class PinSettingsClickListener implements View.OnClickListener {
    /**
     * A one-argument function that gets a pin-label key in mode 0 and a boolean in the traffic
     * mode.
     */
    public final Function1 callback;
    public final MapMenuView owner;
    public final int mode;

    public PinSettingsClickListener(MapMenuView owner, MapSettingCallback f, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.callback = f;
    }

    @Override
    public final void onClick(View view) {
        Function1 callback = this.callback;
        MapMenuView owner = this.owner;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$onPinSettingsChanged");
                MapMenuBinding binding = owner.binding;
                View orderIdRow = binding.clOrderId;
                orderIdRow.setSelected(!orderIdRow.isSelected());
                MapMenuView.updateCheckIcon(binding.ivOrderId);
                // The key follows the row's selected state, read after the toggle. Clicks
                // therefore alternate between the two keys, starting from order_id_pin.
                if (binding.clOrderId.isSelected()) {
                    callback.invoke("order_id_pin");
                } else {
                    callback.invoke("delivery_time_pin");
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$onShowTrafficChanged");
                MapMenuBinding binding = owner.binding;
                ImageView icon = binding.ivTraffic;
                // The icon is toggled before the redraw and the callback, so both use the new
                // state.
                icon.setSelected(!icon.isSelected());
                ImageView updated = binding.ivTraffic;
                MapMenuView.updateCheckIcon(updated);
                callback.invoke(updated.isSelected());
                return;
            }
        }
    }
}
