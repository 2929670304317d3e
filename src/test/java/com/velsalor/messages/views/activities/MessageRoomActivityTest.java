package com.velsalor.messages.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;

/** Room chat in the common room: the owner's text reaches the dispatcher (a second socket.io client), whose answer shows. */
public class MessageRoomActivityTest extends AppTestBase {
    private Socket other;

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

    @After
    public void closeOther() {
        if (other != null) other.close();
    }

    /** The second seeded user, signed in over the stub's login and connected to its chat socket. */
    private static Socket connectDispatcher() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "dispatcher/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write("{\"email\":\"dispatch@harborkitchen.example\",\"password\":\"harbor-desk-2\"}".getBytes(StandardCharsets.UTF_8));
        }
        String token = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("accessToken");
        return IO.socket(URI.create(System.getProperty("dispatch.chat")), IO.Options.builder().setAuth(Map.of("token", token)).build());
    }

    @Test
    public void textGoesBothWaysAndIsMarkedSeen() throws Exception {
        server.setPlan("PRO");
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        other = connectDispatcher();
        BlockingQueue<Object> received = new LinkedBlockingQueue<>(), seen = new LinkedBlockingQueue<>();
        other.on("message", a -> received.add(a[0]));
        other.on("seen", a -> seen.add(a[0]));
        other.connect();

        main.openMessageRoom(true); // what the broadcast icon opens (its tap guard is checked in MessageMainFragmentTest)
        MessageRoomActivity room = launch(MessageRoomActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView messages = view(room, "rv_message");
        assertTrue(waitFor(() -> other.connected() && chat.SocketManager.socket.connected() && messages.getAdapter().getItemCount() == 2));
        // Opening the room marks the others' messages seen, and the other user is told.
        assertNotNull(seen.poll(5, TimeUnit.SECONDS));

        type(room, "et_input_message", "Patio closes at nine");
        view(room, "iv_send_message").performClick();
        settle(1000);
        Object got = received.poll(5, TimeUnit.SECONDS);
        assertNotNull("the dispatcher gets the owner's message", got);
        assertEquals("Patio closes at nine", new JSONObject(got.toString()).getString("message"));
        assertEquals("dispatcher_1", new JSONObject(got.toString()).getString("senderReferenceId"));
        assertEquals("", ((TextView) view(room, "et_input_message")).getText().toString());

        other.emit("message", new JSONObject().put("roomId", "1").put("message", "Copy that").put("messageType", "TEXT").put("msgTrackingId", "t1"));
        assertTrue("the dispatcher's answer shows in the room", waitFor(() -> messages.getAdapter().getItemCount() == 4));
    }
}
