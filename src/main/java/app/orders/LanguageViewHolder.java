/*
 * Holds one language row's binding together with the shared language list and the settings
 * listener. It installs a click listener on the holder's item view when the holder is created, so
 * taps are handled here rather than in the adapter.
 */
package app.orders;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.activityhelpers.LanguageHelper;

import java.util.List;

import app.ui2.LanguageSettingsHolder;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final androidx.appcompat.widget.SharedFiveViewBinding binding;
    public final List<LanguageHelper.Language> languageList;
    public final LanguageSettingsHolder listener;
    public static final int DEFAULT = 0;
    
    public LanguageViewHolder(androidx.appcompat.widget.SharedFiveViewBinding binding, List<LanguageHelper.Language> languageList,
            LanguageSettingsHolder listener) {
        super(binding.f());
        this.binding = binding;
        this.languageList = languageList;
        this.listener = listener;
        // Set once per holder rather than on each bind, so the same listener object serves
        // whatever entry the holder later shows.
        binding.f().setOnClickListener(new com.google.android.material.datepicker.OneValueClickListener(this, 6));
    }
}
