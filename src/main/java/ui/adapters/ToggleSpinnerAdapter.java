/*
 * Feeds a spinner with plain strings in a single text layout, with every row selectable. getView
 * and getDropDownView share bindView, which reuses convertView when given and writes the string at
 * that position into its text view.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velsalor.dispatch.R;

import common.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public final class ToggleSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * The list handed to ArrayAdapter; its size bounds which positions bindView fills.
     */
    public final List<String> items;
    /**
     * Set true in the constructor and final, so isEnabled always falls through to ArrayAdapter's
     * answer.
     */
    public final boolean enabled;

    public ToggleSpinnerAdapter(Context context, ArrayList<String> arrayList) {
        super(context, R.layout.spinner_layout, arrayList);
        this.enabled = true;
        AppGlobals.checkNotNullArgument(arrayList, "list");
        this.items = arrayList;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        AppGlobals.checkNotNullArgument(viewGroup, "parent");
        return bindView(i, view, viewGroup);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        AppGlobals.checkNotNullArgument(viewGroup, "parent");
        return bindView(i, view, viewGroup);
    }

    @Override
    public final boolean isEnabled(int position) {
        if (!this.enabled) {
            return false;
        }
        return super.isEnabled(position);
    }

    public final View bindView(int position, View convertView, ViewGroup parent) {

        View view;
        // A null convertView means there is no view to recycle, so a fresh spinner_layout is
        // inflated for parent without attaching it.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_layout, parent, false);
        } else {
            view = convertView;
        }
        TextView textView;
        if (view != null) {
            textView = view.findViewById(R.id.spinner_text);
        } else {
            textView = null;
        }
        // Positions past the list, and null entries, leave the view's text untouched.
        if (position < items.size()) {
            String str = (String) getItem(position);
            if (str != null && textView != null) {
                textView.setText(str);
            }
        }

        AppGlobals.checkNotNull(view);
        return view;
    }
}
