/*
 * Turns clicks from several chat-room controls into actions, picking the behaviour by the action
 * code given at construction. Code 0 reconnects, 1 stops playback and the pending reply, and 2
 * does the same and then listens again. Codes 3 and 4 leave listening mode and close the panel,
 * and any other code sends the typed message. Every branch works only on the fragment's fields and
 * binding. Cases 3 and 4 null-check each view and skip the missing ones, while the default case
 * throws if the binding is gone.
 */
package app.chat2;

import android.app.Activity;
import android.app.Application;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat3.ApplicationHelper;
import app.ui.binding.ChatAiRoomBinding;
import com.velsalor.messages.chatai.ChatAiRoomFragment;

import java.util.ArrayList;

public final class ChatClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 each have their own case, and every other value,
     * negative ones included, sends the message.
     */
    public final int action;
    /**
     * Fragment whose flags, player, recognizer and views every branch reads or changes.
     */
    public final ChatAiRoomFragment fragment;

    public ChatClickListener(ChatAiRoomFragment chatFragment, int action) {
        this.action = action;
        this.fragment = chatFragment;

    }

    @Override
    public final void onClick(View view) {
        ChatAiRoomFragment chatFragment = this.fragment;
        switch (action) {
            case 0:
                ArrayList list = ChatAiRoomFragment.chatMessages;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // getActivity returns null while the fragment is not attached, and then the click
                // does nothing. Otherwise reconnect is given the Application taken from that
                // activity.
                Activity activity = chatFragment.getActivity();
                if (activity != null) {
                    Application application = activity.getApplication();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                    ApplicationHelper.reconnect(application);
                }
                return;

            case 1:
                ArrayList list2 = ChatAiRoomFragment.chatMessages;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // The speaking flag is cleared before the audio stops. stop followed by reset
                // returns the MediaPlayer to its idle state, ready for a new source. A player that
                // is not playing is left untouched.
                chatFragment.isSpeaking = false;
                if (chatFragment.mediaPlayer.isPlaying()) {
                    chatFragment.mediaPlayer.stop();
                    chatFragment.mediaPlayer.reset();
                }

                // The running and waiting flags are set before updateStopButtons is called, so it
                // runs with the new values. The pending message is removed last.
                chatFragment.getViewModel().isRunning = true;
                chatFragment.isWaitingForReply = false;
                chatFragment.updateStopButtons();
                chatFragment.removePendingMessage();
                return;

            case 2:
                ArrayList list3 = ChatAiRoomFragment.chatMessages;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Same stop sequence as case 1, but instead of redrawing the stop buttons it
                // starts speech recognition again and shows the listening state.
                chatFragment.isSpeaking = false;
                if (chatFragment.mediaPlayer.isPlaying()) {
                    chatFragment.mediaPlayer.stop();
                    chatFragment.mediaPlayer.reset();
                }

                chatFragment.getViewModel().isRunning = true;
                chatFragment.isWaitingForReply = false;
                chatFragment.startSpeechRecognition();
                chatFragment.showListening();
                chatFragment.removePendingMessage();
                return;

            case 3:
                ArrayList list4 = ChatAiRoomFragment.chatMessages;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Leaves voice mode. It shows the connecting state, sets the listening bar to GONE
                // (8) and the message layout to VISIBLE (0).
                chatFragment.showConnecting();
                ChatAiRoomBinding binding = chatFragment.binding;

                ConstraintLayout bottomListening = null;
                if (binding != null) {
                    bottomListening = (ConstraintLayout) binding.bottomListening;
                }

                if (bottomListening != null) {
                    bottomListening.setVisibility(8);
                }
                ChatAiRoomBinding binding4 = chatFragment.binding;

                ConstraintLayout messageAiLayout = null;
                if (binding4 != null) {
                    messageAiLayout = (ConstraintLayout) binding4.messageAiLayout;
                }

                if (messageAiLayout != null) {
                    messageAiLayout.setVisibility(0);
                }
                // The recognizer is stopped only if the fragment has one; a null recognizer is
                // skipped.
                SpeechRecognizer migth = chatFragment.speechRecognizer;
                if (migth != null) {
                    migth.stopListening();
                }

                ChatAiRoomBinding binding52 = chatFragment.binding;

                ConstraintLayout bottomListening2 = null;
                if (binding52 != null) {
                    bottomListening2 = (ConstraintLayout) binding52.bottomListening;
                }

                if (bottomListening2 != null) {
                    bottomListening2.setVisibility(8);
                }
                // Unmutes the system sound and gives haptic feedback. A missing vibration helper
                // just skips the buzz.
                chatFragment.setSystemMuted(false);
                VibrationHelper vibrationHelper = chatFragment.vibrationHelper;
                if (vibrationHelper != null) {
                    vibrationHelper.vibrate();
                }
                ChatAiRoomBinding binding6 = chatFragment.binding;

                ImageView imageView222 = null;
                if (binding6 != null) {
                    imageView222 = (ImageView) binding6.imageViewClose;
                }

                // Simulates a tap on the close icon: performClick runs that view's own click
                // handler right away, inside this call.
                if (imageView222 != null) {
                    imageView222.performClick();
                }
                return;

            case 4:
                ArrayList list5 = ChatAiRoomFragment.chatMessages;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Toggles the input layout first. It then runs the same stop, hide, unmute,
                // vibrate and close steps as case 3, without showConnecting and without touching
                // the message layout.
                chatFragment.toggleInputLayout();
                SpeechRecognizer migth2 = chatFragment.speechRecognizer;
                if (migth2 != null) {
                    migth2.stopListening();
                }

                ChatAiRoomBinding binding8 = chatFragment.binding;
                ConstraintLayout bottomListening3 = null;
                if (binding8 != null) {
                    bottomListening3 = (ConstraintLayout) binding8.bottomListening;
                }

                if (bottomListening3 != null) {
                    bottomListening3.setVisibility(8);
                }
                chatFragment.setSystemMuted(false);
                VibrationHelper vibrationHelper3 = chatFragment.vibrationHelper;
                if (vibrationHelper3 != null) {
                    vibrationHelper3.vibrate();
                }
                ChatAiRoomBinding binding2 = chatFragment.binding;

                ImageView imageView = null;
                if (binding2 != null) {
                    imageView = (ImageView) binding2.imageViewClose;
                }

                if (imageView != null) {
                    imageView.performClick();
                }
                return;

            default:
                ArrayList list6 = ChatAiRoomFragment.chatMessages;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Any other action code sends the typed text, passed as typed, an empty string
                // included. checkNotNull throws a NullPointerException if the binding no longer
                // exists.
                ChatAiRoomBinding binding3 = chatFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
                chatFragment.sendUserMessage(binding3.editTextMessage.getText().toString());
                return;
        }
    }
}
