/*
 * Feeds a spinner with assign-to options, showing each option's getLogic text and treating the
 * list's final entry as a blank, unselectable row. getView and getDropDownView both go through
 * bindView, so the closed spinner and its drop-down render alike, and isEnabled repeats bindView's
 * last-row test so the blank row can't be picked. Options whose getEnable is false stay visible
 * but are dimmed and reported as disabled.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.settings.ui.models.AssignToOption;

import common.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public final class AssignToSpinnerAdapter extends ArrayAdapter<AssignToOption> {

    /**
     * The same list passed to the ArrayAdapter superclass; its size decides which position is the
     * blank last row.
     */
    public final List<AssignToOption> items;

    public static final int FIRST_INDEX = 0;

    public AssignToSpinnerAdapter(Context context, ArrayList<AssignToOption> arrayList) {
        super(context, R.layout.spinner_layout, arrayList);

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

        // Positions past the list are skipped, and a disabled option returns false here before the
        // last-row test.
        if (position < items.size()) {
            AssignToOption assignTo2 = getItem(position);
            if (assignTo2 != null) {
                if (!assignTo2.getEnable()) {
                    return false;
                }
            }
        }

        // With four options, position 3 is the blank row and is never enabled; an empty list gives
        // -1, which no position matches.
        if (position == items.size() - 1) {
            return false;
        }
        return super.isEnabled(position);

    }

    public final View bindView(int position, View convertView, ViewGroup parent) {

        // The blank row is inflated anew rather than reusing convertView, so a recycled text row
        // is not shown in its place.
        if (position == items.size() - 1) {
            View blankView = LayoutInflater.from(getContext())
                    .inflate(R.layout.spinner_layout_blank, parent, false);
            AppGlobals.checkNotNullValue(blankView, "inflate(...)");
            return blankView;
        }

        View view;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_layout, parent, false);
        } else {
            view = convertView;
        }

        TextView spinnerTv = null;
        if (view != null) {
            spinnerTv = view.findViewById(R.id.spinner_text);
        }

        if (position < items.size()) {
            AssignToOption assignTo2 = getItem(position);
            if (assignTo2 != null) {
                String text = assignTo2.getLogic();
                if (spinnerTv != null) {
                    spinnerTv.setText(text);
                }
                // Alpha and click state are set on both branches because a recycled convertView
                // may still carry a disabled row's dimming and listener.
                if (!assignTo2.getEnable()) {
                    if (spinnerTv != null) {
                        spinnerTv.setAlpha(0.7f);
                    }
                    if (spinnerTv != null) {
                        spinnerTv.setOnClickListener(new com.google.android.material.datepicker.OneValueClickListener(this, 14));
                    }
                } else if (spinnerTv != null) {
                    spinnerTv.setAlpha(1f);
                    spinnerTv.setOnClickListener(null);
                    spinnerTv.setClickable(false);
                }
            }
        }

        AppGlobals.checkNotNull(view);
        return view;
    }
}
