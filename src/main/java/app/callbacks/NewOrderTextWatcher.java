/*
 * Watcher that, after every edit, copies the field's text into the new-order screen's static order
 * total; the before and during callbacks do nothing.
 */
package app.callbacks;

import android.text.TextWatcher;

import com.velsalor.dispatch.activities.NewOrderActivity;

import java.util.List;

public final class NewOrderTextWatcher implements TextWatcher {


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(android.text.Editable editable) {
        if (!editable.equals("")) {
            List list = NewOrderActivity.orderItems;
            String obj = editable.toString();
            NewOrderActivity.orderTotal = obj;
        }
    }

}
