/*
 * Feeds a spinner with currencies, each row showing the currency label beside a flag image loaded
 * with Glide from the app's assets folder. getView and getDropDownView both delegate to bindView,
 * which reuses convertView when given and fills the text and flag for that position.
 */
package ui.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.currency.Currency2;

import com.bumptech.glide.Glide;
import com.velsalor.dispatch.R;

import common.AppGlobals;

import java.util.List;
import java.util.Locale;

public final class CurrencySpinnerAdapter extends ArrayAdapter<Currency2> {


    public final List<Currency2> items;
    /**
     * Set true in the constructor and final, so isEnabled always defers to ArrayAdapter.
     */
    public final boolean enabled;

    public CurrencySpinnerAdapter(Context context, List<Currency2> arrayList) {
        super(context, R.layout.currency_spinner_layout, arrayList);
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
        String flagUrl;

        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.currency_spinner_layout, parent, false);
        } else {
            view = convertView;
        }

        TextView textView;
        if (view != null) {
            textView = view.findViewById(R.id.spinner_text);
        } else {
            textView = null;
        }

        ImageView iv_flag;
        if (view != null) {
            iv_flag = view.findViewById(R.id.iv_flag);
        } else {

            iv_flag = null;
        }

        // Only positions inside the list are filled; a null item leaves the view as inflated or
        // recycled.
        if (position < items.size()) {
            Currency2 obj = getItem(position);
            if (obj != null) {
                if (textView != null) {
                    textView.setText(obj.label);
                }
                String code;
                code = obj.code;
                // The code must be non-null; the check fails before any lowercasing.
                AppGlobals.checkNotNullValue(code, "getCode(...)");
                Locale locale = Locale.ROOT;
                String lowerCase = code.toLowerCase(locale);
                AppGlobals.checkNotNullValue(lowerCase, "toLowerCase(...)");
                // The lowercased code picks the asset name: "USD" loads usd.png, while "try" is
                // the one code mapped to try_a.png.
                if (AppGlobals.areEqual(lowerCase, "try")) {
                    flagUrl = "try_a.png";
                } else {
                    String lowerCase2 = code.toLowerCase(locale);
                    AppGlobals.checkNotNullValue(lowerCase2, "toLowerCase(...)");
                    flagUrl = lowerCase2 + ".png";
                }

                if (iv_flag != null) {
                    // An exception thrown while starting the load is ignored, so the row is still
                    // returned with its text filled.
                    try {
                        Glide.with(getContext()).load(Uri.parse("file:///android_asset/" + flagUrl)).into(iv_flag);
                    } catch (Exception e) {
                    }
                }
            }
        }
        AppGlobals.checkNotNull(view);
        return view;
    }
}
