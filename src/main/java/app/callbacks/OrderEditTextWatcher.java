/*
 * Keeps two copies of each edit in step. One is the entry in activity.updatedFields, which the
 * save button sends. The other is the matching field of the loaded order in activity.orderDetails.
 * Every keystroke fires onTextChanged, so both copies get the whole current text, not just the
 * change. When the order, or its customer, restaurant or cost info, is null, only updatedFields
 * changes.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.velsalor.dispatch.activities.OrderEditActivity;
import com.velsalor.dispatch.models.currentorderdetailsresponse.CostInfo;
import com.velsalor.dispatch.models.currentorderdetailsresponse.CurrentOrderDetailsResponse;
import com.velsalor.dispatch.models.currentorderdetailsresponse.Customer;
import com.velsalor.dispatch.models.currentorderdetailsresponse.Restaurant;

/**
 * Mirrors an edited text field into the pending update and the loaded order;
 * the field number selects which value is edited.
 */
public final class OrderEditTextWatcher implements TextWatcher {
    public final OrderEditActivity activity;
    /**
     * 0 customer phone, 1 restaurant phone, 2 customer name, 3 restaurant name, 4 delivery
     * instruction, 5 delivery fee, 6 discount, 7 tip, any other value total cost.
     */
    public final int field;

    public OrderEditTextWatcher(OrderEditActivity activity, int field) {
        this.field = field;
        this.activity = activity;
    }

    /**
     * Empty, as is beforeTextChanged; all work happens in onTextChanged, which already sees the
     * full new text.
     */
    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int field = this.field;
        OrderEditActivity activity = this.activity;
        switch (field) {
            case 0: {
                // updatedFields is written before the null checks, so the edit is recorded even
                // when no order is loaded. String.valueOf turns a null sequence into the text
                // "null".
                activity.updatedFields.addProperty("customerPhoneNumber", String.valueOf(charSequence));
                Customer customer = null;
                CurrentOrderDetailsResponse orderDetails = activity.orderDetails;
                if (orderDetails != null) {
                    customer = orderDetails.getCustomer();
                }
                if (customer == null) {
                    return;
                }
                // Keeps the loaded order showing the edited phone number, whether or not it is
                // ever saved.
                customer.setPhoneNumber(String.valueOf(charSequence));
                return;
            }
            case 1: {
                // Same pattern as field 0, applied to the restaurant instead of the customer.
                activity.updatedFields.addProperty("restaurantPhoneNumber", String.valueOf(charSequence));
                Restaurant restaurant = null;
                CurrentOrderDetailsResponse orderDetails = activity.orderDetails;
                if (orderDetails != null) {
                    restaurant = orderDetails.getRestaurant();
                }
                if (restaurant == null) {
                    return;
                }
                restaurant.setPhoneNumber(String.valueOf(charSequence));
                return;
            }
            case 2: {
                // The customer name follows the same path as the customer phone number.
                activity.updatedFields.addProperty("customerName", String.valueOf(charSequence));
                Customer customer = null;
                CurrentOrderDetailsResponse orderDetails = activity.orderDetails;
                if (orderDetails != null) {
                    customer = orderDetails.getCustomer();
                }
                if (customer == null) {
                    return;
                }
                customer.setName(String.valueOf(charSequence));
                return;
            }
            case 3: {
                activity.updatedFields.addProperty("restaurantName", String.valueOf(charSequence));
                Restaurant restaurant = null;
                CurrentOrderDetailsResponse orderDetails = activity.orderDetails;
                if (orderDetails != null) {
                    restaurant = orderDetails.getRestaurant();
                }
                if (restaurant == null) {
                    return;
                }
                restaurant.setName(String.valueOf(charSequence));
                return;
            }
            case 4: {
                // The instruction sits on the order itself, so only the order needs a null check.
                activity.updatedFields.addProperty("deliveryInstruction", String.valueOf(charSequence));
                CurrentOrderDetailsResponse orderDetails = activity.orderDetails;
                if (orderDetails != null) {
                    orderDetails.setDeliveryInstruction(String.valueOf(charSequence));
                    return;
                }
                return;
            }
            case 5: {
                // Amounts go into updatedFields as the raw typed text. The cost info gets the
                // value that parseAmount makes from that same text.
                activity.updatedFields.addProperty("deliveryFee", String.valueOf(charSequence));
                CostInfo costInfo = null;
                CurrentOrderDetailsResponse orderDetails = activity.orderDetails;
                if (orderDetails != null) {
                    costInfo = orderDetails.getCostInfo();
                }
                if (costInfo == null) {
                    return;
                }
                costInfo.setDeliveryFee(OrderEditActivity.parseAmount(activity, String.valueOf(charSequence)));
                return;
            }
            case 6: {
                // Same handling as the delivery fee, for the discount.
                activity.updatedFields.addProperty("discountAmount", String.valueOf(charSequence));
                CostInfo costInfo = null;
                CurrentOrderDetailsResponse orderDetails = activity.orderDetails;
                if (orderDetails != null) {
                    costInfo = orderDetails.getCostInfo();
                }
                if (costInfo == null) {
                    return;
                }
                costInfo.setDiscountAmount(OrderEditActivity.parseAmount(activity, String.valueOf(charSequence)));
                return;
            }
            case 7: {
                // Same handling as the delivery fee, for the tip.
                activity.updatedFields.addProperty("tip", String.valueOf(charSequence));
                CostInfo costInfo = null;
                CurrentOrderDetailsResponse orderDetails = activity.orderDetails;
                if (orderDetails != null) {
                    costInfo = orderDetails.getCostInfo();
                }
                if (costInfo == null) {
                    return;
                }
                costInfo.setTip(OrderEditActivity.parseAmount(activity, String.valueOf(charSequence)));
                return;
            }
            default: {
                // Any field number above 7, or below 0, lands here and edits the total cost.
                activity.updatedFields.addProperty("totalCost", String.valueOf(charSequence));
                CostInfo costInfo = null;
                CurrentOrderDetailsResponse orderDetails = activity.orderDetails;
                if (orderDetails != null) {
                    costInfo = orderDetails.getCostInfo();
                }
                if (costInfo == null) {
                    return;
                }
                costInfo.setTotalCost(OrderEditActivity.parseAmount(activity, String.valueOf(charSequence)));
                return;
            }
        }
    }
}
