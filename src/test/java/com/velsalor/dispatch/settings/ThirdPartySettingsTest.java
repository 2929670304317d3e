package com.velsalor.dispatch.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.settings.ui.main.fragments.AssignmentRuleFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartySettingsMainFragment;

import org.junit.Test;

public class ThirdPartySettingsTest extends SettingsTestBase {

    private SettingsActivity openTab(int tab) {
        SettingsActivity settings = openScreen("ll_third_party_delivery_settings_main");
        ((ViewPager2) main(settings).binding.viewPager).setCurrentItem(tab, false);
        settle(1500);
        return settings;
    }

    private static ThirdPartySettingsMainFragment main(SettingsActivity settings) {
        return (ThirdPartySettingsMainFragment) current(settings);
    }

    /** The switch of the n-th service row (row 0 is the list's title). */
    private static CompoundButton service(SettingsActivity settings, int n) {
        LinearLayout list = (LinearLayout) main(settings).servicesFragment.binding.thirdPartyServicesLayout;
        return list.getChildAt(n + 1).findViewById(R.id.switch_third_party);
    }

    @Test
    public void serviceChangesAreSavedAndReadBack() {
        openSettingsFromDrawer();
        SettingsActivity settings = openTab(0);
        assertEquals("DoorDash", ((TextView) ((View) service(settings, 0).getParent()).findViewById(R.id.tv_third_party_name)).getText().toString());
        assertTrue(service(settings, 0).isChecked());
        service(settings, 0).performClick();
        save(settings);
        // The auto-assign tab, saved next, sends the settings with that change.
        ((ViewPager2) main(settings).binding.viewPager).setCurrentItem(1, false);
        settle(600);
        save(settings);

        assertFalse(stubSettings().getAsJsonArray("thirdPartyDelivery").get(0).getAsJsonObject().get("status").getAsBoolean());
        assertTrue(stubSettings().getAsJsonArray("thirdPartyDelivery").get(1).getAsJsonObject().get("status").getAsBoolean());

        leave(settings);
        settings = openTab(0);
        assertFalse(service(settings, 0).isChecked());
        assertTrue(service(settings, 1).isChecked());
    }

    @Test
    public void autoAssignWaitingTimeIsSavedAndReadBack() {
        openSettingsFromDrawer();
        SettingsActivity settings = openTab(1);
        // Third-party dispatch on, with the lowest-cost driver, then when to hand orders over.
        view(settings, "switch_third_party_dispatch").performClick();
        settle(300);
        ((Spinner) view(settings, "spinner_third_party_driver_selection")).setSelection(1);
        settle(300);
        view(settings, "iv_assign_order_when_edit").performClick();
        Spinner when = view(settings, "spinner_assign_order_when");
        assertEquals("10 minutes after the order comes", when.getSelectedItem());
        when.setSelection(4);
        settle(300);
        view(settings, "tv_assign_order_when_button").performClick();
        settle(1500);

        JsonObject dispatch = stubSettings().getAsJsonObject("autoDispatch");
        assertEquals(20, dispatch.get("thirdPartyWaitingTimeInMinutes").getAsInt());
        assertEquals(6, dispatch.get("hybridThirdPartyLogic").getAsInt());

        leave(settings);
        settings = openTab(1);
        assertEquals("20 minutes after the order comes", ((Spinner) view(settings, "spinner_assign_order_when")).getSelectedItem());
        assertEquals("20 minutes after the order comes", ((TextView) view(settings, "tv_assign_order_when_value")).getText().toString());
        assertEquals(settings.getString(R.string.Lowest_cost), ((TextView) view(settings, "tv_third_party_driver_selection_value")).getText().toString());
    }

    @Test
    public void waitingTimeOutsideTheOptionsStillLoadsTheForm() {
        // Saved elsewhere as 7 minutes; the app offers 0 and 5 to 40 in steps of 5.
        stubSettings().getAsJsonObject("autoDispatch").addProperty("thirdPartyWaitingTimeInMinutes", 7);
        openSettingsFromDrawer();
        SettingsActivity settings = openTab(1);
        assertEquals(0, ((Spinner) view(settings, "spinner_assign_order_when")).getSelectedItemPosition());
        assertEquals("Max assigned orders: 3", ((TextView) view(settings, "tv_maximum_assign_orders_value")).getText().toString());
    }

    @Test
    public void hybridRuleIsCreatedAndListed() {
        openSettingsFromDrawer();
        SettingsActivity settings = openTab(1);
        view(settings, "tv_add_new_rule_button").performClick();
        settle(600);
        AssignmentRuleFragment rule = (AssignmentRuleFragment) current(settings);
        type(settings, "et_rule_name", "Big orders");
        Spinner ifSpinner = view(settings, "spinner_choose_if");
        ifSpinner.setSelection(rule.ruleTypes.indexOf(settings.getString(R.string.Order_value)));
        settle(300);
        ((Spinner) view(settings, "spinner_choose_is")).setSelection(1);
        type(settings, "et_choose_is_extra", "50");
        ((Spinner) view(settings, "spinner_send_order_to")).setSelection(2);
        view(settings, "tv_create_rule_button").performClick();
        settle(1500);

        JsonObject saved = stubSettings().getAsJsonObject("autoDispatch").getAsJsonArray("hybridRules").get(0).getAsJsonObject();
        assertEquals("Big orders", saved.get("ruleName").getAsString());
        assertEquals("ORDER_VALUE", saved.get("ruleId").getAsString());
        assertEquals("GREATER_THAN", saved.get("comparisonParameter").getAsString());
        assertEquals("THIRD_PARTY", saved.get("sendTo").getAsString());

        leave(settings);
        settings = openTab(1);
        RecyclerView rules = view(settings, "recyclerView");
        assertEquals(1, rules.getAdapter().getItemCount());
    }
}
