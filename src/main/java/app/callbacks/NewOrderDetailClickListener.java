/*
 * Click handler for the order-detail screen, with the action code picking the button: 0 goes back,
 * 1 adds an empty item row, 2 submits the order, 3 and 4 set the payment method to none or cash,
 * and any other code sets credit card. Items live in a static list on the new-order screen and
 * order fields in the activity's orderJson, and these branches change both in place. The payment
 * choices also dismiss the payment popup if it is open.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.NewOrderActivity;
import com.velsalor.dispatch.activities.NewOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.crypto2.ApiClient;
import app.ui.binding.ChatScreenBinding;
import retrofit2.Call;
import app.utils.AppUtils;
import kotlin.text.StringsKt;

public final class NewOrderDetailClickListener implements View.OnClickListener {


    public final int action;
    public final NewOrderDetailActivity activity;

    public NewOrderDetailClickListener(NewOrderDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                int i = NewOrderDetailActivity.DEFAULT_VALUE;
                List list = NewOrderActivity.orderItems;
                ChatScreenBinding chatScreenBinding = activity.binding;
                // Tip and delivery fee are copied to statics on the new-order screen before
                // closing, so that screen keeps them after this one finishes.
                NewOrderActivity.tip = ((EditText) chatScreenBinding.etTip).getText().toString();
                ChatScreenBinding chatScreenBinding2 = activity.binding;
                NewOrderActivity.deliveryFee = chatScreenBinding2.etDeliveryFee.getText().toString();
                activity.finish();
                activity.overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage);
                break;
            }
            case 1: {
                int i = NewOrderDetailActivity.DEFAULT_VALUE;
                JsonObject itemObject = new JsonObject();
                // A new row starts with an empty name, quantity 1 and unit price 0, all as
                // strings.
                itemObject.addProperty("name", "");
                itemObject.addProperty("quantity", "1");
                itemObject.addProperty("unitPrice", "0");
                NewOrderActivity.orderItems.add(itemObject);
                RecyclerView.Adapter adapter = activity.adapter;
                // The row is appended, so its index is the new size minus one; e.g. two items
                // become three and position 2 is announced.
                adapter.notifyItemInserted(NewOrderActivity.orderItems.size() - 1);
                break;
            }
            case 2: {
                int i = NewOrderDetailActivity.DEFAULT_VALUE;
                ArrayList arrayList = new ArrayList();
                int size = NewOrderActivity.orderItems.size();
                // Rows whose name is still empty are left out of the submission; the static list
                // itself is not changed.
                for (int i2 = 0; i2 < size; i2++) {
                    if (!((JsonObject) NewOrderActivity.orderItems.get(i2)).get("name").getAsString().equals("")) {
                        arrayList.add(NewOrderActivity.orderItems.get(i2));
                    }
                }
                // These three amounts are taken as typed, without parsing, and overwrite earlier
                // values in orderJson.
                JsonObject jsonObject = activity.orderJson;
                ChatScreenBinding chatScreenBinding = activity.binding;
                jsonObject.addProperty("tip", ((EditText) chatScreenBinding.etTip).getText().toString());
                JsonObject jsonObject2 = activity.orderJson;
                ChatScreenBinding chatScreenBinding2 = activity.binding;
                jsonObject2.addProperty("delivery_fee", chatScreenBinding2.etDeliveryFee.getText().toString());
                JsonObject jsonObject3 = activity.orderJson;
                ChatScreenBinding chatScreenBinding3 = activity.binding;
                jsonObject3.addProperty("total_cost", ((EditText) chatScreenBinding3.etTotalCost).getText().toString());
                // order_item is sent as one string, the list's text form with every backslash
                // removed, not as a JSON array.
                activity.orderJson.addProperty("order_item", StringsKt.replace(arrayList.toString(), "\\", "", false));
                String token = activity.bearerToken;
                JsonObject order_obj = activity.orderJson;
                // Offline, a message is shown and nothing is sent; online, the progress overlay
                // appears and the call runs asynchronously.
                if (AppUtils.isNetworkAvailable(activity)) {
                    ChatScreenBinding chatScreenBinding4 = activity.binding;
                    chatScreenBinding4.progressLayout.setVisibility(View.VISIBLE);
                    Call call = ApiClient.getService().insertOrder(token, order_obj);
                    if (call != null) {
                        // ResponseCallback with code 2 receives the insert result.
                        call.enqueue(new ResponseCallback(activity, 2));
                        break;
                    }
                } else {
                    String string = activity.getString(R.string.Internet_connection_not_available);
                    AppUtils.showMessage(activity, string);
                }
                break;
            }
            case 3: {
                int i = NewOrderDetailActivity.DEFAULT_VALUE;
                // The popup is closed whichever option was chosen; a null popup is skipped.
                PopupWindow popupWindow = activity.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                ChatScreenBinding chatScreenBinding5 = activity.binding;
                TextView textView = chatScreenBinding5.tvPaymentMethod;
                String string2 = activity.getString(R.string.N_A);
                textView.setText(string2);
                // Choosing none removes the key, so the request carries no payment_method at all.
                activity.orderJson.remove("payment_method");
                break;
            }
            case 4: {
                int i = NewOrderDetailActivity.DEFAULT_VALUE;
                PopupWindow popupWindow2 = activity.popupWindow;
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                ChatScreenBinding chatScreenBinding6 = activity.binding;
                TextView textView2 = chatScreenBinding6.tvPaymentMethod;
                String string3 = activity.getString(R.string.Cash);
                textView2.setText(string3);
                // The label shown and the value stored come from two different string resources.
                activity.orderJson.addProperty("payment_method", activity.getString(R.string.CASH));
                break;
            }
            default: {
                int i = NewOrderDetailActivity.DEFAULT_VALUE;
                PopupWindow popupWindow3 = activity.popupWindow;
                if (popupWindow3 != null) {
                    popupWindow3.dismiss();
                }
                ChatScreenBinding chatScreenBinding7 = activity.binding;
                TextView textView3 = chatScreenBinding7.tvPaymentMethod;
                String string4 = activity.getString(R.string.Credit_Card);
                textView3.setText(string4);
                // Any code not matched above lands here and selects credit card.
                activity.orderJson.addProperty("payment_method", activity.getString(R.string.CREDITCARD));
                break;
            }
        }
    }


}
