/*
 * Runs an AI chat screen where the user types or speaks a message, which is added to a shared
 * message list and then sent after a short delay. Speech recognition, vibration,
 * notification-stream muting and a media player support voice input and spoken replies. The
 * message list is static, so every instance shares it, and the first constructor call seeds it
 * with one entry. The view model is created in onCreate and the binding in onCreateView; most view
 * helpers accept a null binding, but showConnecting and showListening require one. View work is
 * posted to the main looper through helper runnables, and onPause and onDestroyView undo transient
 * state such as an empty trailing message, muting, the player and the executor.
 */
package com.velsalor.messages.chatai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.WindowMetrics;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.R;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import com.velsalor.messages.utils.WrapContentLinearLayoutManager;
import com.wang.avi.AVLoadingIndicatorView;

import app.prefs.SystemCompat;
import app.prefs.UiTaskRunnable;

import app.utils.AppUtils;
import common.AppGlobals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.chat2.ChatAiRoomTask;
import app.chat2.ChatClickListener;
import app.chat2.ChatMessageAdapter;
import app.chat2.VibrationHelper;
import app.chat2.VoiceRecognitionListener;

import app.state.GlobalState;

import observers.LiveDataObserver;

import app.chat3.ApplicationHelper;

import app.ui.binding.ChatAiRoomBinding;

import app.ui2.MapConstants;

import app.text.StringUtils;

import plans.AccountPlans;

import app.dispatch.DispatchRunnable;

import app.async.dispatch.DispatchTask;

import scheduling.ChatMessageUpdater;

public final class ChatAiRoomFragment extends Fragment {
    /**
     * Shared by all instances and kept across fragment recreation; the constructor fills it only
     * while it is null, and onPause and removePendingMessage drop a last entry whose text is null
     * or empty.
     */
    public static ArrayList<ChatMessage> chatMessages;
    /**
     * Builds a new intent on each call, for startSpeechRecognition. It asks for free-form
     * recognition in the device default locale, with partial results switched on and at most one
     * final result, plus the silence and minimum-length extras listed below.
     */
    public static Intent createSpeechIntent() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, java.util.Locale.getDefault())
                .putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 1000) // 1 second
                .putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 10000) // 10 seconds
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                .putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 5000); // 5 seconds
        AppGlobals.checkNotNullValue(intent, "putExtra(...)");
        return intent;
    }

    /**
     * The 250 ms delay puts the UiTaskRunnable behind any runnable already posted to the main
     * looper, such as the one sendUserMessage posts just before calling this.
     */
    public final void sendWithDelay(String str) {
        new Handler(Looper.getMainLooper()).postDelayed(new UiTaskRunnable(this, str), 250L);
    }

    /**
     * On the first call the screen width is measured and cached in screenWidth, where 0 means not
     * yet measured. API 30 and later use the maximum window bounds, and older versions use the
     * display metrics. The result is the full width for small, normal or undefined size classes,
     * and 35% of it for large and xlarge. For example, a 1600 px large screen gives (int)(1600 *
     * 0.35) = 560.
     */
    public final int getChatWidth() {
        int width;
        if (this.screenWidth == 0) {
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                WindowMetrics currentWindowMetrics = requireActivity().getWindowManager().getMaximumWindowMetrics();
                AppGlobals.checkNotNullValue(currentWindowMetrics, "getMaximumWindowMetrics(...)");
                Rect bounds = currentWindowMetrics.getBounds();
                AppGlobals.checkNotNullValue(bounds, "getBounds(...)");
                width = bounds.width();
            } else {
                width = getResources().getDisplayMetrics().widthPixels;
            }
            this.screenWidth = width;
        }
        Context requireContext = requireContext();
        AppGlobals.checkNotNullValue(requireContext, "requireContext(...)");
        // Masking with 15 keeps only the screen size class bits of Configuration.screenLayout.
        // Values below 3 (SCREENLAYOUT_SIZE_LARGE) count as phone-sized.
        int screenLayout = requireContext.getResources().getConfiguration().screenLayout & 15;
        if (screenLayout < 3) {
            return this.screenWidth;
        }
        return (int) (this.screenWidth * 0.35d);
    }

    /**
     * Valid only after onCreate has stored the view model; an earlier call throws through
     * AppGlobals.throwUninitialized.
     */
    public final ChatAiRoomFragmentVM getViewModel() {
        ChatAiRoomFragmentVM chatAiRoomFragmentVM = this.viewModel;
        if (chatAiRoomFragmentVM != null) {
            return chatAiRoomFragmentVM;
        }
        AppGlobals.throwUninitialized("viewModel");
        throw null;
    }

    /**
     * Switches from voice entry to typing by hiding the speech input layout and showing the text
     * input layout. It does nothing when the view has been destroyed.
     */
    public final void toggleInputLayout() {
        ChatAiRoomBinding binding = this.binding;
        ConstraintLayout constraintLayout = null;
        ConstraintLayout constraintLayout2 = binding != null ? (ConstraintLayout) binding.speechInputLayout : null;
        if (constraintLayout2 != null) {
            constraintLayout2.setVisibility(android.view.View.GONE);
        }
        ChatAiRoomBinding binding2 = this.binding;
        if (binding2 != null) {
            constraintLayout = (ConstraintLayout) binding2.textInputLayout;
        }
        if (constraintLayout != null) {
            constraintLayout.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * When GlobalState.analyticsEnabled is set, the mic icon becomes INVISIBLE (still taking
     * space) and the stop icon shows. Otherwise both icons are GONE, so the mic controls
     * disappear.
     */
    public final void updateMicIcons() {
        if (GlobalState.analyticsEnabled) {
            ChatAiRoomBinding binding = this.binding;
            ImageView imageView = null;
            ImageView imageView2 = binding != null ? (ImageView) binding.micIcon : null;
            if (imageView2 != null) {
                imageView2.setVisibility(android.view.View.INVISIBLE);
            }
            ChatAiRoomBinding binding2 = this.binding;
            if (binding2 != null) {
                imageView = (ImageView) binding2.stopIcon;
            }
            if (imageView != null) {
                imageView.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            ChatAiRoomBinding binding3 = this.binding;
            ImageView imageView3 = null;
            ImageView imageView4 = binding3 != null ? (ImageView) binding3.micIcon : null;
            if (imageView4 != null) {
                imageView4.setVisibility(android.view.View.GONE);
            }
            ChatAiRoomBinding binding4 = this.binding;
            if (binding4 != null) {
                imageView3 = (ImageView) binding4.stopIcon;
            }
            if (imageView3 != null) {
                imageView3.setVisibility(android.view.View.GONE);
            }
        }
    }

    public final boolean isChatVisible() {
        ChatAiRoomBinding binding = this.binding;
        // getVisibility() == 0 means View.VISIBLE, so this is true only when the binding exists
        // and the speech layout is on screen.
        return binding != null && binding.speechLayout != null && ((ConstraintLayout) binding.speechLayout).getVisibility() == 0;
    }

    /**
     * If ApplicationHelper reports either a lost network or lost internet, this shows a message
     * dialog with a ChatClickListener and returns false. Callers must stop when it returns false.
     */
    public final boolean checkInternetConnection() {
        if (ApplicationHelper.isNetworkLost || ApplicationHelper.isInternetLost) {
            List accountPlans = AccountPlans.plans;
            Context requireContext = requireContext();
            AppGlobals.checkNotNullValue(requireContext, "requireContext(...)");
            String string = getString(R.string.Internet_connection_not_available);
            AppGlobals.checkNotNullValue(string, "getString(...)");
            AppUtils.showMessageDialog(requireContext, string, new ChatClickListener(this, 0));
            return false;
        }
        return true;
    }

    /**
     * The "welcome" tag never auto-speaks. Any other tag is allowed when the speech layout is
     * visible or isWelcomeShown is set, and GlobalState.analyticsEnabled is also set. Because
     * isWelcomeShown starts as true, a new fragment allows it before the speech layout is shown.
     */
    public final boolean isAutoSpeakAllowed(String str) {
        if (!AppGlobals.areEqual(str, "welcome")) {
            return (isChatVisible() || this.isWelcomeShown) && GlobalState.analyticsEnabled;
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A provider scoped to this fragment hands back the same view model instance across
        // configuration changes.
        this.viewModel = (ChatAiRoomFragmentVM) new ViewModelProvider(this).get(ChatAiRoomFragmentVM.class);
    }

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, Bundle bundle) {
        AppGlobals.checkNotNullArgument(layoutInflater, "inflater");
        // onDestroyView releases the player and sets it to null, so a recreated view needs a new
        // one here.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
        }
        // The layout is inflated without a parent and not attached; the container attaches the
        // returned root.
        android.view.View inflate = layoutInflater.inflate(R.layout.fragment_chat_ai_room, null, false);
        // i holds the ID of the view currently being looked up. Each failed lookup leaves i at
        // that ID, so the exception at the end names the first missing view. For example, a layout
        // without iv_mic fails with the resource name of R.id.iv_mic.
        int i = R.id.cl_speech_to_text;
        ConstraintLayout constraintLayout = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_speech_to_text, inflate);
        if (constraintLayout != null) {
            i = R.id.cl_speech_to_text_one_time;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_speech_to_text_one_time, inflate);
            if (constraintLayout2 != null) {
                i = R.id.cl_text_input_view;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) AppUtils.findChildViewById(R.id.cl_text_input_view, inflate);
                if (constraintLayout3 != null) {
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) AppUtils.findChildViewById(R.id.constraintLayout, inflate);
                    if (constraintLayout4 != null) {
                        EditText editText = (EditText) AppUtils.findChildViewById(R.id.et_input_message, inflate);
                        if (editText != null) {
                            ImageView imageView = (ImageView) AppUtils.findChildViewById(R.id.iv_cancel, inflate);
                            if (imageView != null) {
                                ImageView imageView2 = (ImageView) AppUtils.findChildViewById(R.id.iv_mic, inflate);
                                if (imageView2 != null) {
                                    ImageView imageView3 = (ImageView) AppUtils.findChildViewById(R.id.iv_send_broadcast_img, inflate);
                                    if (imageView3 != null) {
                                        ImageView imageView4 = (ImageView) AppUtils.findChildViewById(R.id.iv_send_message, inflate);
                                        if (imageView4 != null) {
                                            ImageView imageView5 = (ImageView) AppUtils.findChildViewById(R.id.iv_stop, inflate);
                                            if (imageView5 != null) {
                                                ImageView imageView6 = (ImageView) AppUtils.findChildViewById(R.id.iv_stop_response, inflate);
                                                if (imageView6 != null) {
                                                    ImageView imageView7 = (ImageView) AppUtils.findChildViewById(R.id.iv_stop_response_speech, inflate);
                                                    if (imageView7 != null) {
                                                        ImageView imageView8 = (ImageView) AppUtils.findChildViewById(R.id.iv_time_cancel, inflate);
                                                        if (imageView8 != null) {
                                                            ImageView imageView9 = (ImageView) AppUtils.findChildViewById(R.id.iv_time_mic, inflate);
                                                            if (imageView9 != null) {
                                                                AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) AppUtils.findChildViewById(R.id.listeningView, inflate);
                                                                if (aVLoadingIndicatorView != null) {
                                                                    AVLoadingIndicatorView aVLoadingIndicatorView2 = (AVLoadingIndicatorView) AppUtils.findChildViewById(R.id.loadingView, inflate);
                                                                    if (aVLoadingIndicatorView2 != null) {
                                                                        // The root of the inflated layout is assumed to be a
                                                                        // ConstraintLayout. It is passed into the binding
                                                                        // both as the root and as a layout field.
                                                                        ConstraintLayout constraintLayout5 = (ConstraintLayout) inflate;
                                                                        RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(R.id.rv_message, inflate);
                                                                        if (recyclerView != null) {
                                                                            AVLoadingIndicatorView aVLoadingIndicatorView3 = (AVLoadingIndicatorView) AppUtils.findChildViewById(R.id.speakingView, inflate);
                                                                            if (aVLoadingIndicatorView3 != null) {
                                                                                TextView textView = (TextView) AppUtils.findChildViewById(R.id.tv_empty, inflate);
                                                                                if (textView != null) {
                                                                                    TextView textView2 = (TextView) AppUtils.findChildViewById(R.id.tv_info, inflate);
                                                                                    if (textView2 != null) {
                                                                                        TextView textView3 = (TextView) AppUtils.findChildViewById(R.id.tv_partial_speech, inflate);
                                                                                        if (textView3 != null) {
                                                                                            TextView textView4 = (TextView) AppUtils.findChildViewById(R.id.tv_slide_to_cancel, inflate);
                                                                                            if (textView4 != null) {
                                                                                                TextView textView5 = (TextView) AppUtils.findChildViewById(R.id.tv_time, inflate);
                                                                                                if (textView5 != null) {
                                                                                                    android.view.View view2 = AppUtils.findChildViewById(R.id.view2, inflate);
                                                                                                    if (view2 != null) {
                                                                                                        android.view.View view3 = AppUtils.findChildViewById(R.id.view3, inflate);
                                                                                                        if (view3 != null) {
                                                                                                            // The binding is stored only when every required
                                                                                                            // view exists. Methods that read this.binding see
                                                                                                            // null before this point and after the view is
                                                                                                            // destroyed.
                                                                                                            this.binding = new ChatAiRoomBinding(constraintLayout5, constraintLayout, constraintLayout2, constraintLayout3, editText, imageView, imageView2, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, aVLoadingIndicatorView, aVLoadingIndicatorView2, constraintLayout5, recyclerView, aVLoadingIndicatorView3, textView, textView2, textView3, textView4, textView5, view2, view3);
                                                                                                            AppGlobals.checkNotNullValue(constraintLayout5, "getRoot(...)");
                                                                                                            return constraintLayout5;
                                                                                                        } else {
                                                                                                            i = R.id.view3;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i = R.id.view2;
                                                                                                    }
                                                                                                } else {
                                                                                                    i = R.id.tv_time;
                                                                                                }
                                                                                            } else {
                                                                                                i = R.id.tv_slide_to_cancel;
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.tv_partial_speech;
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.tv_info;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.tv_empty;
                                                                                }
                                                                            } else {
                                                                                i = R.id.speakingView;
                                                                            }
                                                                        } else {
                                                                            i = R.id.rv_message;
                                                                        }
                                                                    } else {
                                                                        i = R.id.loadingView;
                                                                    }
                                                                } else {
                                                                    i = R.id.listeningView;
                                                                }
                                                            } else {
                                                                i = R.id.iv_time_mic;
                                                            }
                                                        } else {
                                                            i = R.id.iv_time_cancel;
                                                        }
                                                    } else {
                                                        i = R.id.iv_stop_response_speech;
                                                    }
                                                } else {
                                                    i = R.id.iv_stop_response;
                                                }
                                            } else {
                                                i = R.id.iv_stop;
                                            }
                                        } else {
                                            i = R.id.iv_send_message;
                                        }
                                    } else {
                                        i = R.id.iv_send_broadcast_img;
                                    }
                                } else {
                                    i = R.id.iv_mic;
                                }
                            } else {
                                i = R.id.iv_cancel;
                            }
                        } else {
                            i = R.id.et_input_message;
                        }
                    } else {
                        i = R.id.constraintLayout;
                    }
                }
            }
        } else {
            i = R.id.cl_speech_to_text;
        }
        // Reached only when one of the nested lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // The recognizer is destroyed with the fragment rather than with its view, so one
        // recognizer serves every view the fragment recreates.
        super.onDestroy();
        SpeechRecognizer speechRecognizer = this.speechRecognizer;
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The player is released together with the view, and a new one is created with the next view.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        // The executor is shut down and cleared along with the view, so any later use has to
        // create a new one.
        ExecutorService executorService = this.executor;
        if (executorService != null) {
            executorService.shutdown();
        }
        this.executor = null;
    }

    @Override
    public final void onPause() {
        // Removes a trailing message with null or empty text, so a reply slot that was never
        // filled does not remain in the shared list after the screen is left.
        ArrayList<ChatMessage> arrayList = chatMessages;
        if (arrayList != null && !arrayList.isEmpty()) {
            CharSequence message = arrayList.get(arrayList.size() - 1).getMessage();
            if (message == null || message.length() == 0) {
                arrayList.remove(arrayList.size() - 1);
            }
        }
        // Clicking the cancel button reuses that button's listener to stop any ongoing input. Any
        // exception it throws is ignored so that the remaining pause steps still run.
        try {
            ChatAiRoomBinding binding = this.binding;
            ImageView imageView = binding != null ? (ImageView) binding.cancelButton : null;
            if (imageView != null) {
                imageView.performClick();
            }
        } catch (Exception unused) {
        }
        // Clearing the wait flag lets sendUserMessage accept a new message after resume. Lifting
        // the mute undoes the mute that startSpeechRecognition applies.
        this.isWaitingForReply = false;
        setSystemMuted(false);
        super.onPause();
    }

    @Override
    public final void onViewCreated(android.view.View view, Bundle bundle) {
        AppGlobals.checkNotNullArgument(view, "view");
        super.onViewCreated(view, bundle);
        // The two tasks, modes 0 and 1, run in that order after this method returns. The
        // pendingText observer uses the view lifecycle owner, so it is removed when the view is
        // destroyed.
        new Handler(Looper.getMainLooper()).post(new ChatAiRoomTask(this, 0));
        new Handler(Looper.getMainLooper()).post(new ChatAiRoomTask(this, 1));
        getViewModel().pendingText.observe(getViewLifecycleOwner(), new LiveDataObserver(19, new androidx.collection.ChatLiveDataCallback(this, 26)));
    }

    /**
     * Mutes or unmutes stream 5, the notification stream. On API 23 and later, adjustStreamVolume
     * is called with ADJUST_MUTE (-100) or ADJUST_UNMUTE (100) and flags 0, so no volume UI
     * appears. Older versions use setStreamMute. A null audioManager makes this a no-op.
     */
    public final void setSystemMuted(boolean muted) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                AudioManager audioManager = this.audioManager;
                if (audioManager != null) {
                    audioManager.adjustStreamVolume(5, muted ? -100 : 100, 0);
                    return;
                }
                return;
            }
            AudioManager audioManager2 = this.audioManager;
            if (audioManager2 != null) {
                audioManager2.setStreamMute(5, muted);
            }
        } catch (Exception unused) {
            // Try to leave the notification stream unmuted when the change failed
            AudioManager audioManager3 = this.audioManager;
            if (audioManager3 == null) {
                return;
            }
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    audioManager3.adjustStreamVolume(5, 100, 0);
                } else {
                    audioManager3.setStreamMute(5, false);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Does nothing when the view is gone, the list is null or empty, or the last message has text.
     * Otherwise it removes that last entry and posts an adapter refresh to the main looper. If the
     * adapter was never set, it throws.
     */
    public final void removePendingMessage() {
        ArrayList<ChatMessage> arrayList;
        if (this.binding == null || (arrayList = chatMessages) == null || arrayList.isEmpty()) {
            return;
        }
        CharSequence message = arrayList.get(arrayList.size() - 1).getMessage();
        if (message != null && message.length() != 0) {
            return;
        }
        arrayList.remove(arrayList.size() - 1);
        ChatMessageAdapter chatMessageAdapter = this.chatAiBoxAdapter;
        if (chatMessageAdapter != null) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(chatMessageAdapter, 27));
        } else {
            AppGlobals.throwUninitialized("chatAiBoxAdapter");
            throw null;
        }
    }

    /**
     * Blank input after trimming, or no connection, stops here; the connection check also shows a
     * dialog. While a reply is pending, the user gets a toast instead. Otherwise the message is
     * built, posted to the main looper for display and then sent after a delay.
     */
    public final void sendUserMessage(String str) {
        if (StringUtils.trim(str).toString().length() == 0 || !checkInternetConnection()) {
            return;
        }
        if (this.isWaitingForReply) {
            List accountPlans = AccountPlans.plans;
            AppUtils.showToast(getContext(), getString(R.string.Please_wait_for_the_reply));
            return;
        }
        String baseUrl = GlobalState.baseUrl;
        ArrayList<ChatMessage> list;
        // The timestamp is in seconds and cast to int; for example, 1700000000123 ms becomes
        // 1700000000. The index is the list size before this message is added, so with only the
        // seeded entry it is 1.
        ChatMessage chatMessage = new ChatMessage(str, GlobalState.chatAiKey, "ChatAI", baseUrl, Integer.valueOf((int) (System.currentTimeMillis() / 1000L)), (list = chatMessages) != null ? Integer.valueOf(list.size()) : null, true, true, "0", null, null, "");
        ChatAiRoomBinding binding = this.binding;
        if (binding != null) {
            new Handler(Looper.getMainLooper()).post(new DispatchTask(this, chatMessage, binding, 8));
        }
        sendWithDelay(str);
    }

    /**
     * Requires a live binding, because the status text must not be null. The listening indicator
     * is shown, the loading and speaking indicators are hidden while keeping their space, and the
     * speech stop button is removed.
     */
    public final void showConnecting() {
        ChatAiRoomBinding binding = this.binding;
        ImageView imageView = null;
        TextView textView = binding != null ? binding.statusText : null;
        AppGlobals.checkNotNull(textView);
        textView.setText("Connecting");
        ChatAiRoomBinding binding2 = this.binding;
        AVLoadingIndicatorView aVLoadingIndicatorView = binding2 != null ? (AVLoadingIndicatorView) binding2.listeningIndicator : null;
        if (aVLoadingIndicatorView != null) {
            aVLoadingIndicatorView.setVisibility(android.view.View.VISIBLE);
        }
        ChatAiRoomBinding binding3 = this.binding;
        AVLoadingIndicatorView aVLoadingIndicatorView2 = binding3 != null ? (AVLoadingIndicatorView) binding3.loadingIndicator : null;
        if (aVLoadingIndicatorView2 != null) {
            aVLoadingIndicatorView2.setVisibility(android.view.View.INVISIBLE);
        }
        ChatAiRoomBinding binding4 = this.binding;
        AVLoadingIndicatorView aVLoadingIndicatorView3 = binding4 != null ? (AVLoadingIndicatorView) binding4.speakingIndicator : null;
        if (aVLoadingIndicatorView3 != null) {
            aVLoadingIndicatorView3.setVisibility(android.view.View.INVISIBLE);
        }
        ChatAiRoomBinding binding5 = this.binding;
        if (binding5 != null) {
            imageView = (ImageView) binding5.speechStopButton;
        }
        if (imageView != null) {
            imageView.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * The device vibrates first: on API 26 and later it uses the effect from SystemCompat, and on
     * older versions it uses a 100 ms pulse. Vibration is skipped when the helper or its vibrator
     * is null. The views then take the same states as in showConnecting, with the text
     * "Listening".
     */
    public final void showListening() {
        Vibrator vibrator;
        VibrationHelper vibrationHelper = this.vibrationHelper;
        if (vibrationHelper != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                VibrationEffect createLongEffect = SystemCompat.createLongEffect();
                vibrator = vibrationHelper.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(createLongEffect);
                }
            } else {
                vibrator = vibrationHelper.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(TimeUnit.MILLISECONDS.toMillis(100));
                }
            }
        }
        ChatAiRoomBinding binding = this.binding;
        ImageView imageView = null;
        TextView textView = binding != null ? binding.statusText : null;
        AppGlobals.checkNotNull(textView);
        textView.setText("Listening");
        ChatAiRoomBinding binding2 = this.binding;
        AVLoadingIndicatorView aVLoadingIndicatorView = binding2 != null ? (AVLoadingIndicatorView) binding2.listeningIndicator : null;
        if (aVLoadingIndicatorView != null) {
            aVLoadingIndicatorView.setVisibility(android.view.View.VISIBLE);
        }
        ChatAiRoomBinding binding3 = this.binding;
        AVLoadingIndicatorView aVLoadingIndicatorView2 = binding3 != null ? (AVLoadingIndicatorView) binding3.loadingIndicator : null;
        if (aVLoadingIndicatorView2 != null) {
            aVLoadingIndicatorView2.setVisibility(android.view.View.INVISIBLE);
        }
        ChatAiRoomBinding binding4 = this.binding;
        AVLoadingIndicatorView aVLoadingIndicatorView3 = binding4 != null ? (AVLoadingIndicatorView) binding4.speakingIndicator : null;
        if (aVLoadingIndicatorView3 != null) {
            aVLoadingIndicatorView3.setVisibility(android.view.View.INVISIBLE);
        }
        ChatAiRoomBinding binding5 = this.binding;
        if (binding5 != null) {
            imageView = (ImageView) binding5.speechStopButton;
        }
        if (imageView != null) {
            imageView.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * The stop-response button is hidden only when no reply is being spoken. The mic and stop
     * icons then follow the same flag rule as updateMicIcons.
     */
    public final void updateStopButtons() {
        if (!this.isSpeaking) {
            ChatAiRoomBinding binding = this.binding;
            ImageView imageView = binding != null ? (ImageView) binding.stopResponseButton : null;
            if (imageView != null) {
                imageView.setVisibility(android.view.View.INVISIBLE);
            }
        }
        if (GlobalState.analyticsEnabled) {
            ChatAiRoomBinding binding2 = this.binding;
            ImageView imageView2 = binding2 != null ? (ImageView) binding2.micIcon : null;
            if (imageView2 != null) {
                imageView2.setVisibility(android.view.View.INVISIBLE);
            }
            ChatAiRoomBinding binding3 = this.binding;
            ImageView imageView3 = binding3 != null ? (ImageView) binding3.stopIcon : null;
            if (imageView3 != null) {
                imageView3.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            ChatAiRoomBinding binding4 = this.binding;
            ImageView imageView4 = binding4 != null ? (ImageView) binding4.micIcon : null;
            if (imageView4 != null) {
                imageView4.setVisibility(android.view.View.GONE);
            }
            ChatAiRoomBinding binding5 = this.binding;
            ImageView imageView5 = binding5 != null ? (ImageView) binding5.stopIcon : null;
            if (imageView5 != null) {
                imageView5.setVisibility(android.view.View.GONE);
            }
        }
    }

    /**
     * Shows the mic icon and hides the stop and stop-response buttons whatever the flags are. This
     * returns the controls to their idle state.
     */
    public final void resetMicIcons() {
        ChatAiRoomBinding binding = this.binding;
        ImageView imageView = null;
        ImageView imageView2 = binding != null ? (ImageView) binding.micIcon : null;
        if (imageView2 != null) {
            imageView2.setVisibility(android.view.View.VISIBLE);
        }
        ChatAiRoomBinding binding2 = this.binding;
        ImageView imageView3 = binding2 != null ? (ImageView) binding2.stopIcon : null;
        if (imageView3 != null) {
            imageView3.setVisibility(android.view.View.INVISIBLE);
        }
        ChatAiRoomBinding binding3 = this.binding;
        if (binding3 != null) {
            imageView = (ImageView) binding3.stopResponseButton;
        }
        if (imageView != null) {
            imageView.setVisibility(android.view.View.INVISIBLE);
        }
    }

    /**
     * The notification stream is muted before listening starts, and onPause unmutes it. A null
     * recognizer or any failure to start ends in a short toast instead of a crash.
     */
    public final void startSpeechRecognition() {
        try {
            if (checkInternetConnection()) {
                setSystemMuted(true);
                SpeechRecognizer speechRecognizer = this.speechRecognizer;
                AppGlobals.checkNotNull(speechRecognizer);
                speechRecognizer.startListening(createSpeechIntent());
            }
        } catch (Exception unused) {
            Toast.makeText(requireContext(), getString(R.string.Sorry_Unable_to_process_please_try_again), 0).show();
        }
    }

    /**
     * Posts a ChatMessageUpdater for position i to the main looper. The update is dropped when
     * there is no view.
     */
    public final void updateMessageAt(int i, ChatMessage chatMessage) {
        ChatAiRoomBinding binding = this.binding;
        if (binding != null) {
            new Handler(Looper.getMainLooper()).post(new ChatMessageUpdater(chatMessage, this, binding, i));
        }
    }

    /**
     * Must be assigned before removePendingMessage runs; that method throws when this is unset.
     */
    public ChatMessageAdapter chatAiBoxAdapter;
    public AudioManager audioManager;
    public ChatAiRoomBinding binding;
    /**
     * Voice and reply state flags read by the view helpers. isSpeaking decides whether
     * updateStopButtons hides the stop-response button.
     */
    public boolean isListening;
    public boolean isSpeaking;
    /**
     * Starts as true, which lets isAutoSpeakAllowed pass before the speech layout is shown.
     */
    public boolean isWelcomeShown = true;
    public WrapContentLinearLayoutManager layoutManager;
    public float screenScale;
    public SpeechRecognizer speechRecognizer;
    public boolean isSpeechRunning;
    public ChatAiRoomFragmentVM viewModel;
    /**
     * While true, sendUserMessage rejects new messages with a toast. onPause clears it.
     */
    public boolean isWaitingForReply;
    public final String assistantType = "professional_assistant";
    public final MapConstants requestBuffer = new MapConstants(11);
    public boolean isSpeechCancelled;
    /**
     * Created here for the first view. onCreateView makes a new one only after onDestroyView has
     * cleared it.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public VibrationHelper vibrationHelper;

    /**
     * Seeds the shared list only once per process while it is null. Later instances reuse the list
     * and its existing messages.
     */
    public ChatAiRoomFragment() {
        if (chatMessages == null) {
            chatMessages = new ArrayList<>();
            String chatAiKey = GlobalState.chatAiKey;
            ArrayList<ChatMessage> list;
            list = chatMessages;
            // The seeded entry has the text "---", index 0 and a timestamp in seconds.
            list.add(new ChatMessage("---", chatAiKey, "ChatAI", chatAiKey, Integer.valueOf((int) (System.currentTimeMillis() / 1000.0f)), 0, true, true, "ChatAi", null, null, ""));
        }
        this.pendingText = "";
        this.speechListener = new VoiceRecognitionListener(this);
    }
    public final VoiceRecognitionListener speechListener;
    /**
     * A value of 0 means the width has not been measured yet, and getChatWidth fills it on first
     * use.
     */
    public int screenWidth;
    public String pendingText;
    public ExecutorService executor;
}
