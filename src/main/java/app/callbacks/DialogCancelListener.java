/*
 * Cancel callback whose action code picks the target: code 0 treats data as the new-order activity
 * and clears its stored time picker dialog reference, and any other code does nothing.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.velsalor.dispatch.activities.NewOrderActivity;

import java.util.List;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int action;
    public final Object data;

    public DialogCancelListener(Object data, int action) {
        this.action = action;
        this.data = data;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Object obj = data;
        switch (action) {
            case 0: {
                NewOrderActivity newOrderActivity = (NewOrderActivity) obj;
                List list = NewOrderActivity.orderItems;
                newOrderActivity.timePickerDialog = null;
                break;
            }
            default:
                break;
        }
    }

}
