package com.velsalor.dispatch.fragments;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import stubs.server.StubState;

public class ScratchW6Test extends AppTestBase {
    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void scratch() {
        ShadowLog.stream = System.out;
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        System.out.println("PREF cc=" + app().getSharedPreferences("countryCode", 0).getAll());
        OrderDetailFragment d = OrderDetailFragmentTest.open(main, "HSK-5001");
        System.out.println("PREF cc=" + app().getSharedPreferences("countryCode", 0).getAll() + " " + OrderDetailFragmentTest.text(d, R.id.tv_destination_number));
    }
}
