package app.settings.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.velsalor.dispatch.settings.ui.main.fragments.DispatchSettingsFragment;

import app.ui.binding.DispatchSettingsBinding;

/**
 * A choice in the dispatch settings' prep-time spinner is stored on the view model. kind names the
 * spinner; the prep-time spinner (2) is the only one asked for.
 */
public final class SettingsItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final int kind;
    public final DispatchSettingsFragment fragment;

    public SettingsItemSelectedListener(DispatchSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DispatchSettingsBinding binding = fragment.binding;
        if (binding != null) {
            fragment.viewModel.savePrepTime(binding);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
