/*
 * Click listener that sets a third-party delivery item's status to a value fixed when the listener
 * was built, then asks the view model to recompute its changed state. The item is changed in
 * place.
 */
package app.settings.callbacks;

import android.view.View;

import com.velsalor.dispatch.models.ThirdPartyDelivery;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.ThirdPartyServicesViewModel;

public final class ThirdPartyStatusClickListener implements View.OnClickListener {
    public final ThirdPartyDelivery item;
    public final ThirdPartyServicesViewModel viewModel;
    public final boolean status;

    public ThirdPartyStatusClickListener(ThirdPartyDelivery item, boolean status, ThirdPartyServicesViewModel viewModel) {
        this.item = item;
        this.status = status;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        SettingsViewModel vm = viewModel;
        boolean enabled = status;
        item.setStatus(enabled);
        // Called after the status is set, so the recomputed state already includes this click.
        vm.updateChangedState();
    }
}
