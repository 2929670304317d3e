package com.velsalor.messages.views.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;
import com.velsalor.messages.views.activities.MessageRoomActivity;

import org.junit.Test;

/** Rooms: the messages tab lists the seeded rooms with the unread count; rooms open from the list and the main screen. */
public class MessageMainFragmentTest extends AppTestBase {
    @Test
    public void messagesTabListsRoomsAndOpensThem() {
        server.setPlan("STARTER");
        assertFalse("a starter plan has no messages tab",
                signIn(OWNER, OWNER_PASSWORD).getBottomNavigationView().getMenu().findItem(R.id.nav_messages).isVisible());

        server.setPlan("PRO");
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        main.getBottomNavigationView().setSelectedItemId(R.id.nav_messages);
        assertTrue(waitFor(() -> {
            RecyclerView list = view(main, "rv_message");
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        }));
        RecyclerView rooms = view(main, "rv_message");
        settle(500);
        // Both seeded rooms end with someone else's unseen message: the team tab counts them.
        TextView teamCount = view(main, "tv_team_count");
        assertEquals("2", teamCount.getText().toString());
        assertEquals("Aisha Khan", ((TextView) rooms.getChildAt(1).findViewById(R.id.tv_connection_name)).getText().toString());

        rooms.getChildAt(1).performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("Aisha Khan", room.getStringExtra("room_name"));

        view(main, "iv_new_message").performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("new_room", false));
        settle(1100); // a second tap within a second is dropped
        view(main, "iv_message_broadcast").performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("common_room", false));
    }
}
