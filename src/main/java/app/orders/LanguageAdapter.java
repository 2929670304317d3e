/*
 * Lists the available languages, one row each with a name, a subtitle and a check mark shown only
 * on the selected entry. Rows are inflated and verified in onCreateViewHolder. Each holder gets
 * the same list and listener so it can handle taps itself, while onBindViewHolder only copies the
 * entry's text and selection into the row.
 */
package app.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activityhelpers.LanguageHelper;

import java.util.ArrayList;
import java.util.List;

import app.ui2.LanguageSettingsHolder;
import app.utils.AppUtils;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder> {
    /**
     * Held by reference and shared with every holder, so the adapter and its holders read the same
     * entries and selection flags.
     */
    public final List<LanguageHelper.Language> languages;
    public final LanguageSettingsHolder listener;
    
    public LanguageAdapter(ArrayList<LanguageHelper.Language> languages, LanguageSettingsHolder listener) {
        super();
        this.languages = languages;
        this.listener = listener;
    }
    
    @Override
    public int getItemCount() {
        return languages.size();
    }
    
    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_language, parent, false);
        // Holds the id currently being checked, so the exception below names the first view the
        // layout lacks.
        int missingId = R.id.constraintLayout3;
        ConstraintLayout layout = (ConstraintLayout) AppUtils.findChildViewById(R.id.constraintLayout3, view);
        if (layout != null) {
            missingId = R.id.iv_checked;
            ImageView checkedIcon = (ImageView) AppUtils.findChildViewById(R.id.iv_checked, view);
            if (checkedIcon != null) {
                missingId = R.id.tvName;
                TextView nameText = (TextView) AppUtils.findChildViewById(R.id.tvName, view);
                if (nameText != null) {
                    missingId = R.id.tvSub;
                    TextView subText = (TextView) AppUtils.findChildViewById(R.id.tvSub, view);
                    if (subText != null) {
                        missingId = R.id.view5;
                        View divider = AppUtils.findChildViewById(R.id.view5, view);
                        if (divider != null) {
                            // All five views exist, so they are bundled with the root view into
                            // one binding kept by the holder.
                            androidx.appcompat.widget.SharedFiveViewBinding binding = new androidx.appcompat.widget.SharedFiveViewBinding((ConstraintLayout) view,
                                    layout, checkedIcon, nameText, subText, divider, 7);
                            return new LanguageViewHolder(binding, languages, listener);
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null; for example, when the divider view is absent,
        // the message names that id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageHelper.Language language = languages.get(position);
        androidx.appcompat.widget.SharedFiveViewBinding binding = holder.binding;
        ((TextView) binding.e).setText(language.getName());
        ((TextView) binding.f).setText(language.getSub());
        // Both branches set visibility (0 is VISIBLE, 8 is GONE), which a reused row needs.
        // Without the else, a check mark left visible from a selected language would remain on an
        // unselected one.
        if (language.isSelected()) {
            ((ImageView) binding.d).setVisibility(0);
        } else {
            ((ImageView) binding.d).setVisibility(8);
        }
    }
    
    @Override
    public int getItemViewType(int i) {
        // Position doubles as view type, so holders are reused only at the same position number.
        return i;
    }
}
