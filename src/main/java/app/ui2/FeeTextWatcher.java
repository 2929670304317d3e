/*
 * Recomputes a displayed total each time the amount field in the third-party detail dialog
 * changes. The total is the entered amount plus the fee of the service at position in the
 * fragment's services list. It is shown with the stored currency prefix through
 * ViewUtils.formatTwoDecimals. Only afterTextChanged does any work.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;

import app.prefs.PrefsHelper;
import app.prefs.ViewUtils;
import com.velsalor.dispatch.databinding.DialogThirdPartyDetailBinding;
import kotlin.text.StringsKt;

public final class FeeTextWatcher implements TextWatcher {
    public final ThirdPartyFragment fragment;
    public final int position;
    public final DialogThirdPartyDetailBinding holder;

    public FeeTextWatcher(ThirdPartyFragment fragment, int position, DialogThirdPartyDetailBinding holder) {
        this.fragment = fragment;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // A null or blank field is treated as "0.0", so only the fee is shown.
        String value = (s == null || StringsKt.isBlank(s)) ? "0.0" : s.toString();
        ThirdPartyFragment fragment = this.fragment;
        JsonElement fee = fragment.services.get(position).get("fee");
        // When the service has no fee or a JSON null fee, feeText is left as it was.
        if (fee != null && !fee.isJsonNull()) {
            TextView feeText = (TextView) holder.feeText;
            // Throws if the fragment's preferences are null, even though the currency is read
            // through PrefsHelper.
            Intrinsics.checkNotNull(fragment.preferences);
            FragmentActivity activity = fragment.requireActivity();
            String currency = PrefsHelper.getStringPref(activity, "currency");
            double feeValue = fee.getAsDouble();
            // total = entered amount (comma accepted as decimal separator) + service fee
            double amount;
            try {
                // For example, "12,5" becomes "12.5". With a fee of 2.0, formatTwoDecimals
                // receives 14.5.
                amount = Double.parseDouble(StringsKt.replace(value, ",", ".", false));
            } catch (NumberFormatException e) {
                // Unparsable input, such as "1.2.3", counts as 0, so only the fee is shown.
                amount = 0.0;
            }
            feeText.setText(currency + ViewUtils.formatTwoDecimals(feeValue + amount));
        }
    }
}
