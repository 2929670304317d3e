/*
 * Feeds a spinner with plain strings, treating the first entry as a dimmed, unselectable prompt.
 * getView and getDropDownView both call bindView, which reuses convertView, sets the text and
 * picks the alpha by position.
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

import java.util.List;

public final class StringSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * The same list handed to ArrayAdapter, which bindView reads through getItem.
     */
    public final List<String> items;

    public StringSpinnerAdapter(Context context, List<String> arrayList) {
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
        // Position 0 is never enabled and every other position always is, without consulting
        // ArrayAdapter.
        if (position == 0) {
            return false;
        }
        return true;
    }

    public final View bindView(int position, View convertView, ViewGroup parent) {
        View inflate;
        if (convertView == null) {
            inflate = LayoutInflater.from(getContext()).inflate(R.layout.spinner_layout, parent, false);
        } else {
            inflate = convertView;
        }
        TextView textView;
        if (inflate != null) {
            textView = inflate.findViewById(R.id.spinner_text);
        } else {
            textView = null;
        }
        String str = (String) getItem(position);
        if (str != null && textView != null) {
            textView.setText(str);
        }
        // Both branches set alpha because a recycled view may carry the prompt's 0.5 dimming into
        // a normal row, where it must be reset to 1.
        if (position == 0) {
            if (textView != null) {
                textView.setAlpha(0.5f);
            }
        } else if (textView != null) {
            textView.setAlpha(1.0f);
        }

        View view = inflate;
        AppGlobals.checkNotNull(view);
        return view;
    }
}
