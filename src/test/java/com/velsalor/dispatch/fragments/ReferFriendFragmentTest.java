package com.velsalor.dispatch.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ReferFriendFragmentTest extends DrawerTestBase {
    @Test
    public void sendInviteTextsTheNumber() {
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        ReferFriendFragment screen = (ReferFriendFragment) fromDrawer(main, "cl_refer_friend");
        EditText phone = screen.getView().findViewById(R.id.et_phone_number);
        phone.setText("5550100");
        screen.getView().findViewById(R.id.tv_send_invite).performClick();

        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550100", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("https://play.google.com/store/apps/details?id="));
        assertEquals("", phone.getText().toString());
    }
}
