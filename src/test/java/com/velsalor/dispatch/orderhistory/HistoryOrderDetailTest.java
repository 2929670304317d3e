package com.velsalor.dispatch.orderhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.junit.Test;

import app.ui.binding.DateFilterBinding;
import app.ui.binding.OrderDetailBinding;

public class HistoryOrderDetailTest extends OrderHistoryTestBase {

    static HistoryOrderDetailFragment openDetail(MainActivity main, androidx.recyclerview.widget.RecyclerView list, String orderNumber) {
        row(list, orderNumber).performClick();
        waitFor(() -> shown(main) instanceof HistoryOrderDetailFragment && ((HistoryOrderDetailFragment) shown(main)).getOrderDetail() != null);
        return (HistoryOrderDetailFragment) shown(main);
    }

    @Test
    public void completedOrderShowsItemsCostsPaymentProofCarrierAndActivityLog() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        CompletedOrdersFragment completed = openCompletedOrders(main);
        HistoryOrderDetailFragment detail = openDetail(main, completed.binding.recyclerView, "HSK-4980");
        OrderDetailBinding b = detail.getBinding();
        DateFilterBinding log = detail.getPresenter().binding;

        assertEquals("HSK-4980", b.orderNumberValueText.getText().toString());
        assertEquals(2, b.orderDetailRecycler.getAdapter().getItemCount());
        assertEquals("4 Items", b.orderDetailText.getText().toString());
        assertEquals("$30.00", b.itemsTotalValueText.getText().toString());
        assertEquals("Leave at the side door", b.deliveryInstructionText.getText().toString());
        assertEquals("$2.76", b.taxValueText.getText().toString());
        assertEquals("$5.49", b.deliveryFeeValueText.getText().toString());
        assertEquals("$2.00", b.discountValueText.getText().toString());
        assertEquals("$3.00", b.tipValueText.getText().toString());
        assertEquals("$34.25", b.totalValueText.getText().toString());
        assertEquals("CREDIT CARD", b.paymentMethodValueText.getText().toString());
        assertEquals("Aisha Khan", b.tvDriverNameValue.getText().toString().trim());
        assertEquals("Mia Ross", b.customerNameText.getText().toString());

        // Activity log: each time of the stub's log, and the time from start to delivery.
        String na = main.getString(R.string.N_A);
        for (View time : new View[]{log.tvPlaced, log.tvAccepted, log.tvPickup, log.tvDelivery})
            assertNotEquals(na, ((android.widget.TextView) time).getText().toString());
        assertEquals("27 minutes", log.tvCompleted.getText().toString());
        assertEquals(View.GONE, log.tvFailed.getVisibility());
        // Proof of delivery: the photos and where it was delivered.
        assertEquals(View.VISIBLE, log.ivProofOfDelivery.getVisibility());
        assertEquals(View.GONE, log.tvNoProofOfDelivery.getVisibility());
        assertEquals("45.5166, -122.6301", log.tvDeliveryLocation.getText().toString());
        // No refund request is offered: the order never went to a delivery partner and the plan has no refunds.
        assertEquals(View.GONE, b.secondaryMenuImage.getVisibility());
        // Each call icon opens the dialer on its own party's number.
        b.restaurantCallButton.performClick();
        assertEquals("tel:+15035550100", shadowOf(main).getNextStartedActivity().getDataString());
        b.customerCallButton.performClick();
        assertEquals("tel:+15035557020", shadowOf(main).getNextStartedActivity().getDataString());

        // Back leads to the list again.
        main.onBackPressed();
        waitFor(() -> shown(main) == completed);
        assertEquals(completed, shown(main));
    }

    @Test
    public void failedOrderShowsItsFailureAndNoProof() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        FailedOrdersFragment failed = FailedOrdersTest.openFailedOrders(main);
        HistoryOrderDetailFragment detail = openDetail(main, failed.binding.recyclerView, "HSK-4991");
        DateFilterBinding log = detail.getPresenter().binding;

        assertEquals("$27.00", detail.getBinding().totalValueText.getText().toString());
        assertEquals(View.VISIBLE, log.tvFailed.getVisibility());
        assertEquals("Customer not reachable", log.tvDeliveryNote.getText().toString());
        assertEquals(View.VISIBLE, log.tvNoProofOfDelivery.getVisibility());
        assertEquals(main.getString(R.string.N_A), log.tvDelivery.getText().toString());
    }
}
