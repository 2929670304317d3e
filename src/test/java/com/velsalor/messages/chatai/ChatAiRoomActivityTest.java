package com.velsalor.messages.chatai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.AppTestBase;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Ask the AI: the question shows, the stub's answer to it arrives; a blank question is not sent; starter plans have no AI; by voice, the answer is read aloud. */
public class ChatAiRoomActivityTest extends AppTestBase {

    /** The main screen of an earlier test class is gone with its server: its chat socket goes as MainActivity.onDestroy drops it. */
    @Before
    public void dropEarlierChat() throws Exception {
        // As in a fresh process, view models get this test's Application (the library's factory keeps the first one it was made for).
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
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
        // A typed question brings the send button out.
        assertEquals(View.VISIBLE, view(ai, "iv_send_message").getVisibility());
        view(ai, "iv_send_message").performClick();
        assertTrue(waitFor(() -> texts(list, new ArrayList<>()).stream().anyMatch(t -> t.contains("active orders"))));
        List<String> shown = texts(list, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("How many orders are waiting?"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("You asked: \"How many orders are waiting?\". There are 4 active orders, 2 of them waiting for a driver.")));
        int answered = list.getAdapter().getItemCount();
        assertEquals(before + 2, answered);
        // The question is stamped with the second it was sent.
        long sentAt = ChatAiRoomFragment.chatMessages.stream().filter(m -> "How many orders are waiting?".equals(m.getMessage()))
                .findFirst().get().getSendAt().longValue();
        assertTrue(sentAt + " s", Math.abs(System.currentTimeMillis() / 1000L - sentAt) < 5);

        type(ai, "et_input_message", "   ");
        view(ai, "iv_send_message").performClick();
        settle(1000);
        assertEquals(answered, list.getAdapter().getItemCount());
    }

    private static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void spokenQuestionIsAnsweredAloud() throws Exception {
        server.setPlan("PRO");
        // The player plays a clip for as long as its WAV header says; the clips it is given are noted.
        File audio = new File(app().getCacheDir(), "audio");
        List<String> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (File f : audio.listFiles()) if (source.equals(DataSource.toDataSource(f.getPath()))) try {
                ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(f.toPath())).order(ByteOrder.LITTLE_ENDIAN);
                played.add(f.getName());
                return new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        MainActivity main = signIn(OWNER, OWNER_PASSWORD);
        view(main, "iv_chat_ai").performClick();
        ChatAiRoomActivity ai = launch(ChatAiRoomActivity.class, shadowOf(main).getNextStartedActivity());
        settle(1000);

        // The first touch asks for the microphone; the user allows it and touches again: the recognizer listens.
        touch(view(ai, "iv_mic"));
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(ai).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(ai.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        touch(view(ai, "iv_mic"));
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertNotNull(recognizer.getLastRecognizerIntent());
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("How many orders are waiting?")));
        recognizer.triggerOnReadyForSpeech(new Bundle());
        recognizer.triggerOnPartialResults(heard);
        recognizer.triggerOnEndOfSpeech();
        recognizer.triggerOnResults(heard);

        RecyclerView list = view(ai, "rv_message");
        assertTrue(waitFor(() -> texts(list, new ArrayList<>()).stream().anyMatch(t -> t.contains("2 of them waiting for a driver."))));
        assertTrue(texts(list, new ArrayList<>()).contains("How many orders are waiting?"));
        // Each sentence of the answer is fetched as speech and played in turn; then the screen listens again.
        assertTrue(waitFor(() -> "Speaking".contentEquals(((TextView) view(ai, "tv_info")).getText())));
        assertTrue(played.toString(), waitFor(() -> played.size() == 2));
        assertTrue(waitFor(() -> "Listening".contentEquals(((TextView) view(ai, "tv_info")).getText())));
        assertEquals(List.of("tts-0.mp3", "tts-1.mp3"), played);
        // The stop button ends listening: the speech panel closes.
        assertEquals(View.VISIBLE, view(ai, "cl_speech_to_text").getVisibility());
        view(ai, "iv_stop").performClick();
        idle();
        assertEquals(View.GONE, view(ai, "cl_speech_to_text").getVisibility());
    }
}
