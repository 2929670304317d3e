package com.velsalor.messages.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.picker.ImagePickerActivity;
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
        System.clearProperty("robolectric.createActivityContexts");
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
        // A message the owner hasn't seen yet (earlier tests of this class may have read the room's others).
        assertTrue(waitFor(other::connected));
        other.emit("message", new JSONObject().put("roomId", "1").put("message", "Heading in").put("messageType", "TEXT").put("msgTrackingId", "t0"));
        settle(500);

        main.openMessageRoom(true); // what the broadcast icon opens (its tap guard is checked in MessageMainFragmentTest)
        MessageRoomActivity room = launch(MessageRoomActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView messages = view(room, "rv_message");
        assertTrue(waitFor(() -> other.connected() && chat.SocketManager.socket.connected() && messages.getAdapter().getItemCount() >= 2));
        int before = messages.getAdapter().getItemCount(); // earlier tests of this class may have talked in this room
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
        assertTrue("the dispatcher's answer shows in the room", waitFor(() -> messages.getAdapter().getItemCount() == before + 2));
    }

    /** The owner sends a picture from the gallery into the team room; the dispatcher gets it and the team tab's unread count follows. */
    @Test
    public void pictureReachesTheOtherUserAndTheUnreadCountFollows() throws Exception {
        server.setPlan("PRO");
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        other = connectDispatcher();
        BlockingQueue<Object> received = new LinkedBlockingQueue<>();
        other.on("message", a -> received.add(a[0]));
        other.connect();
        main.getBottomNavigationView().setSelectedItemId(R.id.nav_messages);
        assertTrue(waitFor(() -> view(main, "rv_message") != null && ((RecyclerView) view(main, "rv_message")).getChildCount() == 2));

        ((RecyclerView) view(main, "rv_message")).getChildAt(0).performClick();
        MessageRoomActivity room = launch(MessageRoomActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView messages = view(room, "rv_message");
        assertTrue(waitFor(() -> other.connected() && chat.SocketManager.socket.connected() && messages.getAdapter().getItemCount() >= 2));
        int before = messages.getAdapter().getItemCount(); // earlier tests of this class may have talked in this room

        // The upload icon asks camera or gallery; the gallery answers the picker, the picker answers the room.
        view(room, "iv_image_upload").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lytGalleryPick).performClick();
        Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = launch(ImagePickerActivity.class, pick);
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        File photo = new File(app().getCacheDir(), "patio.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(picker.isFinishing());
        shadowOf(room).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(300);
        assertEquals(View.VISIBLE, view(room, "cl_image_preview").getVisibility());

        view(room, "iv_send_message").performClick();
        assertTrue("the dispatcher gets the picture", waitFor(() -> !received.isEmpty()));
        Object got = received.poll();
        JSONObject picture = new JSONObject(got.toString());
        assertEquals("IMAGE", picture.getString("messageType"));
        HttpURLConnection image = (HttpURLConnection) new URL(picture.getString("message")).openConnection();
        assertTrue(image.getContentType().startsWith("image/"));
        assertTrue(image.getInputStream().readAllBytes().length > 0);
        assertEquals(View.GONE, view(room, "cl_image_preview").getVisibility());
        assertEquals(before + 1, messages.getAdapter().getItemCount());
        room.finish();

        // Back on the list: the team room was read (only Aisha's counts); the dispatcher's answer makes it unread again.
        main.getBottomNavigationView().setSelectedItemId(R.id.nav_orders);
        main.getBottomNavigationView().setSelectedItemId(R.id.nav_messages);
        assertTrue(waitFor(() -> "1".equals(((TextView) view(main, "tv_team_count")).getText().toString())));
        other.emit("message", new JSONObject().put("roomId", "1").put("message", "Looks great").put("messageType", "TEXT").put("msgTrackingId", "t2"));
        settle(1000);
        main.getBottomNavigationView().setSelectedItemId(R.id.nav_orders);
        main.getBottomNavigationView().setSelectedItemId(R.id.nav_messages);
        assertTrue(waitFor(() -> "2".equals(((TextView) view(main, "tv_team_count")).getText().toString())));
        assertEquals(2, main.getBottomNavigationView().getBadge(R.id.nav_messages).getNumber());
    }

    /** A long press on the carrier's message offers the emoji sheet; the picked reaction reaches the dispatcher, whose own one adds up. */
    @Test
    public void longPressReactsAndTheOtherUserSeesIt() throws Exception {
        server.setPlan("PRO");
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        other = connectDispatcher();
        BlockingQueue<Object> reactions = new LinkedBlockingQueue<>();
        other.on("reaction", a -> reactions.add(a[0]));
        other.connect();
        // The Messages tab loads the owner's chat profile (whose reactions are the owner's own), then the common room opens.
        main.getBottomNavigationView().setSelectedItemId(R.id.nav_messages);
        assertTrue(waitFor(() -> view(main, "rv_message") != null && ((RecyclerView) view(main, "rv_message")).getChildCount() == 2));
        main.openMessageRoom(true);
        // The reaction sheet sizes itself from the activity's display, which a device's activity has.
        System.setProperty("robolectric.createActivityContexts", "true");
        MessageRoomActivity room = launch(MessageRoomActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView messages = view(room, "rv_message");
        assertTrue(waitFor(() -> other.connected() && chat.SocketManager.socket.connected() && messages.getAdapter().getItemCount() >= 2));

        assertTrue(messages.getChildAt(1).findViewById(R.id.cardView).performLongClick());
        idle();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.list_emojis);
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 1));
        FrameLayout cell = (FrameLayout) grid.getChildAt(1); // the first favourite, under its title
        String emoji = ((TextView) cell.getChildAt(0)).getText().toString();
        cell.performClick();
        assertTrue("the dispatcher sees the reaction", waitFor(() -> !reactions.isEmpty()));
        JSONObject reacted = new JSONObject(reactions.poll().toString());
        assertEquals(2, reacted.getInt("messageId"));
        assertEquals(emoji, reacted.getJSONArray("reactions").getJSONObject(0).getString("emoji"));
        assertEquals("dispatcher_1", reacted.getJSONArray("reactions").getJSONObject(0).getString("userId"));

        other.emit("reaction", new JSONObject().put("roomId", "1").put("messageId", 2).put("emoji", emoji));
        assertTrue("both reactions show on the owner's row", waitFor(() -> {
            LinearLayout shown = messages.getChildAt(1).findViewById(R.id.ll_emojis);
            return shown.getChildCount() == 1 && (emoji + " 2").equals(((TextView) shown.getChildAt(0)).getText().toString());
        }));

        // A tap on them lists who reacted, per emoji; the owner's own row ("You") takes the owner's reaction off.
        messages.getChildAt(1).findViewById(R.id.ll_emojis).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TabLayout tabs = sheet.findViewById(R.id.tab_layout);
        assertTrue(waitFor(() -> tabs.getTabCount() == 2));
        assertEquals("All 2", tabs.getTabAt(0).getText().toString());
        assertEquals(emoji + " 2", tabs.getTabAt(1).getText().toString());
        RecyclerView page = (RecyclerView) ((ViewGroup) ((RecyclerView) ((ViewGroup) sheet.findViewById(R.id.view_pager)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertTrue(waitFor(() -> page.getChildCount() == 2));
        View own = ((TextView) page.getChildAt(0).findViewById(R.id.tv_connection_name)).getText().toString().equals("You") ? page.getChildAt(0) : page.getChildAt(1);
        assertEquals("You", ((TextView) own.findViewById(R.id.tv_connection_name)).getText().toString());
        own.performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertTrue("the other user's reaction stays", waitFor(() -> {
            LinearLayout shown = messages.getChildAt(1).findViewById(R.id.ll_emojis);
            return shown.getChildCount() == 1 && emoji.equals(((TextView) shown.getChildAt(0)).getText().toString());
        }));
    }
}
