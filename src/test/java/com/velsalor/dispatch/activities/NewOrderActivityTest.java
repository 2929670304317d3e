package com.velsalor.dispatch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import stubs.server.StubState;

public class NewOrderActivityTest extends AppTestBase {
    @Test
    public void createsOrder() {
        ShadowLog.stream = System.out;
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        view(main, "iv_add_order").performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        System.out.println("STARTED " + started);
        NewOrderActivity screen = launch(NewOrderActivity.class, started);
        type(screen, "et_order_number", "HSK-7001");
        type(screen, "et_phone_number", "7001");
        view(screen, "iv_search").performClick();
        RecyclerView results = view(screen, "rv_search_phone");
        assertTrue(waitFor(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() > 0));
        results.getChildAt(0).findViewById(screen.getResources().getIdentifier("ll_search", "id", screen.getPackageName())).performClick();
        System.out.println("NAME " + ((TextView) view(screen, "et_name")).getText() + " / " + ((TextView) view(screen, "et_phone_number")).getText() + " / " + ((TextView) view(screen, "tv_address")).getText());
        type(screen, "et_pick_up_name", "Harbor Street Kitchen");
        type(screen, "et_phone_number_pick_up", "5035550100");
        view(screen, "tv_address_pick_up").performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        System.out.println("PICK " + pick);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("places.name", "Harbor Street Kitchen").putExtra("places.address", "410 NW Harbor St, Portland, OR"));
        System.out.println("PADDR " + ((TextView) view(screen, "tv_address_pick_up")).getText() + " times " + ((TextView) view(screen, "tv_pick_up_time")).getText() + " / " + ((TextView) view(screen, "tv_delivery_time")).getText());
        type(screen, "et_order_total", "25.00");
        view(screen, "tv_detail").performClick();
        Intent detailIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        System.out.println("DETAIL " + detailIntent + " " + detailIntent.getStringExtra("orderJsonObject"));
        NewOrderDetailActivity detail = launch(NewOrderDetailActivity.class, detailIntent);
        RecyclerView items = view(detail, "rv_items");
        System.out.println("ITEMS " + items.getChildCount());
        ((android.widget.EditText) items.getChildAt(0).findViewById(detail.getResources().getIdentifier("et_item_name", "id", detail.getPackageName()))).setText("Fish tacos");
        items.getChildAt(0).findViewById(detail.getResources().getIdentifier("tv_plus", "id", detail.getPackageName())).performClick();
        type(detail, "et_delivery_fee", "3.50");
        type(detail, "et_tips", "2.00");
        view(detail, "tv_confirm_order").performClick();
        assertTrue(waitFor(detail::isFinishing));
        for (JsonObject o : StubState.orders(server)) System.out.println("ORDER " + o);
    }
}
