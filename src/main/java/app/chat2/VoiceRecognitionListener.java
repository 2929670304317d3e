/*
 * Receives speech-recognizer callbacks for the chat fragment and turns them into screen and
 * message actions. Recognised text collects in the fragment's pendingText: it is cleared when
 * speech begins, replaced by each partial result and by the final result, and sent with
 * sendUserMessage when non-empty. The end of speech switches the screen to a waiting state with a
 * short vibration. A no-match error restarts listening while the chat is visible.
 */
package app.chat2;

import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.RecognitionListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.prefs.SystemCompat;
import app.ui.binding.ChatAiRoomBinding;
import com.velsalor.dispatch.R;
import com.velsalor.messages.chatai.ChatAiRoomFragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public final class VoiceRecognitionListener implements RecognitionListener {
    /**
     * Fragment whose fields and binding every callback updates; the listener keeps no state of its
     * own.
     */
    public final ChatAiRoomFragment fragment;
    public VoiceRecognitionListener(ChatAiRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBeginningOfSpeech() {
        // Clears text from the previous utterance, so a final result with no text does not send it
        // again.
        fragment.pendingText = "";
    }

    /**
     * No-op: raw audio buffers are not used.
     */
    @Override
    public final void onBufferReceived(byte[] bs) {

    }

    @Override
    public final void onEndOfSpeech() {
        ChatAiRoomFragment chatAiRoomFragment = this.fragment;
        // Skipped entirely when the fragment has no vibration helper.
        VibrationHelper vibrationHelper = chatAiRoomFragment.vibrationHelper;
        if (vibrationHelper != null) {
            // Short buzz pattern marks the end of speech
            int sdkInt = Build.VERSION.SDK_INT;
            Vibrator vibrator = vibrationHelper.vibrator;
            // API 26 and above vibrate with a VibrationEffect; older releases use the long[]
            // overload, where a repeat of -1 plays the pattern once. In both, the array alternates
            // off and on times in milliseconds: no delay, then four 10 ms pulses 20 ms apart. A
            // null vibrator skips the buzz.
            if (sdkInt >= 26) {
                VibrationEffect effect = SystemCompat.createWaveformEffect(new long[]{0L, 10L, 20L, 10L, 20L, 10L, 20L, 10L});
                if (vibrator != null) {
                    vibrator.vibrate(effect);
                }
            } else {
                long[] pattern = {0L, 10L, 20L, 10L, 20L, 10L, 20L, 10L};
                if (vibrator != null) {
                    vibrator.vibrate(pattern, -1);
                }
            }
        }
        ChatAiRoomBinding binding3 = chatAiRoomFragment.binding;
        TextView textViewTitle = null;
        if (binding3 != null) {
            textViewTitle = binding3.textViewTitle;
        }
        // checkNotNull throws a NullPointerException if the binding is gone, so this callback
        // needs the view to exist.
        kotlin.jvm.internal.Intrinsics.checkNotNull(textViewTitle);
        textViewTitle.setText("Waiting for reply");

        // Switches the indicators: listening is set to INVISIBLE (4), which keeps its space,
        // waiting is shown, speaking is set to INVISIBLE, and the stop button is shown. Each step
        // is skipped when the binding is missing.
        ChatAiRoomBinding binding4 = chatAiRoomFragment.binding;
        AVLoadingIndicatorView avLoadingIndicatorView = null;
        if (binding4 != null) {
            avLoadingIndicatorView = (AVLoadingIndicatorView) binding4.listeningIndicator;
        }
        if (avLoadingIndicatorView != null) {
            avLoadingIndicatorView.setVisibility(4);
        }

        ChatAiRoomBinding binding5 = chatAiRoomFragment.binding;
        AVLoadingIndicatorView avLoadingIndicatorView2 = null;
        if (binding5 != null) {
            avLoadingIndicatorView2 = (AVLoadingIndicatorView) binding5.waitingIndicator;
        }
        if (avLoadingIndicatorView2 != null) {
            avLoadingIndicatorView2.setVisibility(0);
        }

        ChatAiRoomBinding binding6 = chatAiRoomFragment.binding;
        AVLoadingIndicatorView avLoadingIndicatorView3 = null;
        if (binding6 != null) {
            avLoadingIndicatorView3 = (AVLoadingIndicatorView) binding6.speakingIndicator;
        }
        if (avLoadingIndicatorView3 != null) {
            avLoadingIndicatorView3.setVisibility(4);
        }

        ChatAiRoomBinding binding7 = chatAiRoomFragment.binding;
        ImageView imageView11 = null;
        if (binding7 != null) {
            imageView11 = (ImageView) binding7.imageViewStop;
        }
        if (imageView11 != null) {
            imageView11.setVisibility(0);
        }
    }

    @Override
    public final void onError(int i) {
        ChatAiRoomFragment chatAiRoomFragment = this.fragment;
        // 7 is SpeechRecognizer.ERROR_NO_MATCH, 5 is ERROR_CLIENT
        if (i != 7 && i != 5) {
            ArrayList list = ChatAiRoomFragment.chatMessages;
            // Any error other than the two named above shows a short toast. ERROR_CLIENT neither
            // shows a toast nor restarts listening.
            Toast.makeText(chatAiRoomFragment.requireContext(), chatAiRoomFragment.getString(R.string.Sorry_Unable_to_process_please_try_again), 0).show();
        }
        // For ERROR_NO_MATCH, listening restarts at once while the chat is visible; when the chat
        // is hidden nothing more happens.
        if (i == 7) {
            ArrayList list2 = ChatAiRoomFragment.chatMessages;
            if (chatAiRoomFragment.isChatVisible()) {
                chatAiRoomFragment.startSpeechRecognition();
                chatAiRoomFragment.showListening();
            }
        }
    }

    /**
     * No-op: recognizer events are not handled.
     */
    @Override
    public final void onEvent(int i, Bundle bundle) {

    }

    @Override
    public final void onPartialResults(Bundle bundle) {
        ArrayList<String> arrayList = null;
        if (bundle != null) {
            // results_recognition is the key the speech recognizer uses for its list of
            // hypotheses; entry 0 is the best one.
            arrayList = bundle.getStringArrayList("results_recognition");
        }
        if (arrayList != null && !arrayList.isEmpty()) {
            String str = arrayList.get(0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "get(...)");
            String str2 = str;
            ChatAiRoomFragment chatAiRoomFragment = this.fragment;
            // Each partial result replaces pendingText instead of adding to it, so the latest
            // hypothesis wins.
            chatAiRoomFragment.pendingText = str2;
            ChatAiRoomBinding binding3 = chatAiRoomFragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
            binding3.textViewPartialResult.setText(chatAiRoomFragment.pendingText);
            // This callback only shows the view and never hides it; onResults hides it. An empty
            // hypothesis updates the text but leaves the visibility as it was.
            if (chatAiRoomFragment.pendingText.length() > 0 && chatAiRoomFragment.isChatVisible()) {
                ChatAiRoomBinding binding4 = chatAiRoomFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding4);
                binding4.textViewPartialResult.setVisibility(0);
            }
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle bundle) {
        ArrayList list = ChatAiRoomFragment.chatMessages;
        // Shows the listening state once the recognizer is ready for audio.
        fragment.showListening();
    }

    @Override
    public final void onResults(Bundle bundle) {
        ChatAiRoomFragment chatAiRoomFragment = this.fragment;
        ArrayList<String> arrayList = null;
        if (bundle != null) {
            arrayList = bundle.getStringArrayList("results_recognition");
        }
        // A missing or empty result list keeps the last partial text, so it is still sent. For
        // example, a partial "hello" followed by empty final results sends "hello".
        if (arrayList != null && !arrayList.isEmpty() && arrayList.get(0) != null) {
            chatAiRoomFragment.pendingText = arrayList.get(0);
        }
        ChatAiRoomBinding binding3 = chatAiRoomFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
        // The partial view is cleared and hidden before deciding whether to send. Both steps throw
        // if the binding is gone.
        binding3.textViewPartialResult.setText("");
        ChatAiRoomBinding binding4 = chatAiRoomFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding4);
        binding4.textViewPartialResult.setVisibility(8);
        if (chatAiRoomFragment.pendingText.length() > 0) {
            // Sends only when the chat is visible or the welcome has been shown. With the chat
            // hidden and no welcome shown, it returns without sending and pendingText keeps its
            // text.
            if (!chatAiRoomFragment.isChatVisible() && !chatAiRoomFragment.isWelcomeShown) {
                return;
            }
            chatAiRoomFragment.sendUserMessage(chatAiRoomFragment.pendingText);
            // The system sound is unmuted after the message is handed to sendUserMessage.
            chatAiRoomFragment.setSystemMuted(false);
        }
    }

    /**
     * No-op: input level changes are not shown.
     */
    @Override
    public final void onRmsChanged(float f) {

    }
}
