package com.velsalor.dispatch.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.dispatch.activities.mainactivity.MainViewModel;
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stubs.server.PushStubState;

public class MyFirebaseMessagingServiceTest extends AppTestBase {
    private static void deliver(Intent intent) {
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void orderPushShowsNotificationAndRefreshesOrders() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        MainViewModel model = new ViewModelProvider(main).get(MainViewModel.class);
        long placed = PushStubState.placeOrder(server, "Push Customer");

        deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.n.title", "New order").putExtra("gcm.n.body", "Push Customer ordered")
                .putExtra("payload", "{\"event_type\":\"ORDER_INSERT\",\"order_id\":" + placed + "}"));

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(waitFor(() -> shadowOf(manager).size() == 1));
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("New order", shadowOf(shown).getContentTitle().toString());
        assertEquals("Push Customer ordered", shadowOf(shown).getContentText().toString());
        // Signed in: a tap opens the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The orders list is loaded again and holds the new order.
        assertTrue(waitFor(() -> {
            List<?> orders = (List<?>) model.orderState.getValue();
            return orders != null && orders.stream().anyMatch(o -> ((CurrentOrderResponseItem) o).getOrderId() == placed);
        }));
    }

    @Test
    public void newTokenIsSentToServer() {
        signIn(OWNER, OWNER_PASSWORD);
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fresh-token-13"));
        assertTrue(waitFor(() -> {
            com.google.gson.JsonObject device = PushStubState.account(server, OWNER).getAsJsonObject("device");
            return device != null && "fresh-token-13".equals(device.get("token").getAsString());
        }));
    }
}
