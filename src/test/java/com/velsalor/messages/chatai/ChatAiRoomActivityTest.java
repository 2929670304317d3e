package com.velsalor.messages.chatai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Ask the AI: the question shows, the stub's answer to it arrives; a blank question is not sent; starter plans have no AI. */
public class ChatAiRoomActivityTest extends AppTestBase {

    /** The main screen of an earlier test class is gone with its server: its chat socket goes as MainActivity.onDestroy drops it. */
    @Before
    public void dropEarlierChat() {
        if (chat.SocketManager.socket != null) {
            chat.SocketManager.socket.off();
            chat.SocketManager.socket.disconnect();
            chat.SocketManager.socket = null;
        }
        app.chat3.ApplicationHelper.isInternetLost = false;
    }
    private static List<String> texts(View v, List<String> into) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) into.add(((TextView) v).getText().toString().trim());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), into);
        return into;
    }

    @Test
    public void questionIsAnsweredAndBlankRefused() {
        server.setPlan("STARTER");
        assertEquals(View.GONE, view(signIn(OWNER, OWNER_PASSWORD), "iv_chat_ai").getVisibility());

        server.setPlan("PRO");
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        view(main, "iv_chat_ai").performClick();
        ChatAiRoomActivity ai = launch(ChatAiRoomActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = view(ai, "rv_message");
        // The screen greets with the answer to "welcome".
        assertTrue(waitFor(() -> texts(list, new ArrayList<>()).stream().anyMatch(t -> t.startsWith("You asked: \"welcome\""))));
        int before = list.getAdapter().getItemCount();

        type(ai, "et_input_message", "How many orders are waiting?");
        view(ai, "iv_send_message").performClick();
        assertTrue(waitFor(() -> texts(list, new ArrayList<>()).stream().anyMatch(t -> t.contains("active orders"))));
        List<String> shown = texts(list, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("How many orders are waiting?"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("You asked: \"How many orders are waiting?\". There are 4 active orders, 2 of them waiting for a driver.")));
        int answered = list.getAdapter().getItemCount();
        assertEquals(before + 2, answered);

        type(ai, "et_input_message", "   ");
        view(ai, "iv_send_message").performClick();
        settle(1000);
        assertEquals(answered, list.getAdapter().getItemCount());
    }
}
