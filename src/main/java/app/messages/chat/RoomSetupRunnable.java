/*
 * Runs one of several room-screen jobs against a MessageRoomFragment, chosen by kind. Kind 0 wires
 * up the room: it publishes listeners and a ReactionHandler through ApplicationHelper statics,
 * attaches click and text listeners, and hides the empty view. For the driver app it may also hide
 * the carrier banner. It then connects the message list to its adapter and layout manager. The
 * other kinds handle later states: finish the activity when the binding is gone, or hide the
 * loading indicator, with a failure toast for unknown kinds.
 */
package app.messages.chat;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalor.dispatch.R;
import com.velsalor.messages.data.models.roomhistory.RoomHistory;
import com.velsalor.messages.utils.WrapContentLinearLayoutManager;
import com.velsalor.messages.views.fragment.MessageRoomFragment;
import com.wang.avi.AVLoadingIndicatorView;

import app.utils.AppUtils;
import plans.AccountPlans;
import app.callbacks.MultiTextWatcher;
import app.chat.ChatMessageAdapter;
import app.chat3.ApplicationHelper;
import app.settings.listeners.FragmentActionListener;
import app.state.GlobalState;
import app.text.StringUtils;
import app.ui.binding.FragmentMessageRoomBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

// Kind 0 - Fragment - sets up the room views and listeners
// Kind 1 - Fragment - finish activity if no binding
// Kind 2 - Fragment - hides the loading indicator
// Other kinds - Fragment - hides the loading indicator and reports a failed send
public final class RoomSetupRunnable implements Runnable {

    /**
     * Values 0 to 2 choose a named job; any other value runs the send-failure path.
     */
    public final int kind;
    public final MessageRoomFragment fragment;

    public RoomSetupRunnable(MessageRoomFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MessageRoomFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                String currentRoomId = MessageRoomFragment.currentRoomId;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Created once and cached on the fragment, so repeated setup reuses the same
                // listener as ApplicationHelper.activeListener.
                FragmentActionListener fragmentActionListener = fragment.pendingAction;
                if (fragmentActionListener == null) {
                    fragmentActionListener = new FragmentActionListener(fragment, 0);
                    fragment.pendingAction = fragmentActionListener;
                }
                ApplicationHelper.activeListener = fragmentActionListener;
                FragmentMessageRoomBinding binding = fragment.binding;
                ImageView ivAttachment = binding != null ? (ImageView) binding.attachButton : null;
                if (ivAttachment != null) {
                    ivAttachment.setOnClickListener(new RoomClickListener(fragment, 0));
                }
                FragmentMessageRoomBinding binding2 = fragment.binding;
                EditText etInput = binding2 != null ? (EditText) binding2.etInputMessage : null;
                if (etInput != null) {
                    etInput.addTextChangedListener(new MultiTextWatcher(fragment, 6));
                }
                RoomHistory history = fragment.roomHistory;
                // The empty view is hidden only when history exists with at least one message;
                // otherwise its visibility is left unchanged.
                if (history != null && !history.getChatMessages().isEmpty()) {
                    FragmentMessageRoomBinding binding3 = fragment.binding;
                    View emptyView = binding3 != null ? binding3.emptyView : null;
                    if (emptyView != null) {
                        emptyView.setVisibility(8);
                    }
                }
                // Banner handling applies only when GlobalState.appTag is "driver". A room id
                // equal to GlobalState.apiVersion always hides the banner. Any other room hides it
                // only if locationEnabled is set and the cached-users test below passes.
                if (Intrinsics.areEqual(GlobalState.appTag, "driver")) {
                    RoomHistory roomHistory = fragment.roomHistory;
                    if (!Intrinsics.areEqual(roomHistory != null ? roomHistory.getRoomId() : null, GlobalState.apiVersion)) {
                        RoomHistory roomHistory2 = fragment.roomHistory;
                        if (GlobalState.locationEnabled && roomHistory2 != null) {
                            String roomId = roomHistory2.getRoomId();
                            // The banner is hidden only when every cached user of the room matches "carrier"
                            boolean allCarriers = false;
                            if (roomId != null) {
                                try {
                                    // Trace: users ["carrier1", "carrier2"] keep matches true and
                                    // hide the banner, while ["carrier1", "x"] stop at "x" with
                                    // false. An empty list also leaves matches true. No cached
                                    // list, a null room id, or an exception such as a non-String
                                    // entry leaves allCarriers false.
                                    List users = (List) GlobalState.cacheByKey.get(roomId);
                                    if (users != null) {
                                        Iterator it = users.iterator();
                                        boolean matches = true;
                                        while (it.hasNext()) {
                                            if (!StringUtils.startsWith((String) it.next(), "carrier", false)) {
                                                matches = false;
                                                break;
                                            }
                                        }
                                        allCarriers = matches;
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            if (allCarriers) {
                                FragmentMessageRoomBinding binding5 = fragment.binding;
                                View carrierBanner2 = binding5 != null ? binding5.carrierBanner : null;
                                if (carrierBanner2 != null) {
                                    carrierBanner2.setVisibility(8);
                                }
                            }
                        }
                    } else {
                        FragmentMessageRoomBinding binding6 = fragment.binding;
                        View carrierBanner3 = binding6 != null ? binding6.carrierBanner : null;
                        if (carrierBanner3 != null) {
                            carrierBanner3.setVisibility(8);
                        }
                    }
                }

                FragmentMessageRoomBinding binding7 = fragment.binding;
                ImageView ivBack = binding7 != null ? (ImageView) binding7.backButton : null;
                if (ivBack != null) {
                    ivBack.setOnClickListener(new RoomClickListener(fragment, 1));
                }
                // The screen title comes from roomName and needs an attached context.
                if (fragment.getContext() != null && fragment.roomName != null) {
                    Context context = fragment.getContext();
                    String roomName = fragment.roomName;
                    Intrinsics.checkNotNull(roomName);
                    AppUtils.setScreenTitle(context, roomName);
                }
                // Both messageBoxAdapter and layoutManager must be initialized whenever context
                // and roomHistory are present; a missing one throws instead of being skipped.
                if (fragment.getContext() != null && fragment.roomHistory != null) {
                    FragmentMessageRoomBinding binding8 = fragment.binding;
                    RecyclerView recyclerView = binding8 != null ? (RecyclerView) binding8.messageList : null;
                    if (recyclerView != null) {
                        ChatMessageAdapter adapter = fragment.messageBoxAdapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("messageBoxAdapter");
                            throw null;
                        }
                        recyclerView.setAdapter(adapter);
                    }
                    FragmentMessageRoomBinding binding9 = fragment.binding;
                    RecyclerView recyclerView2 = binding9 != null ? (RecyclerView) binding9.messageList : null;
                    if (recyclerView2 != null) {
                        WrapContentLinearLayoutManager layoutManager = fragment.layoutManager;
                        if (layoutManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                            throw null;
                        }
                        recyclerView2.setLayoutManager(layoutManager);
                    }
                }
                // After this runs, ApplicationHelper.roomListener and reactionHandler refer to
                // this fragment until something else replaces them.
                ApplicationHelper.roomListener = new FragmentActionListener(fragment, 1);
                ApplicationHelper.reactionHandler = new ReactionHandler(fragment);
                return;
            }
            case 1: {
                String currentRoomId2 = MessageRoomFragment.currentRoomId;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Finishes the hosting activity only when the fragment has no binding and is
                // attached to an activity; otherwise nothing happens.
                if (fragment.binding == null) {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return;
            }
            case 2: {
                String currentRoomId3 = MessageRoomFragment.currentRoomId;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentMessageRoomBinding binding10 = fragment.binding;
                // 8 is View.GONE; nothing happens if the binding or the indicator is absent.
                AVLoadingIndicatorView avLoadingIndicatorView = binding10 != null ? (AVLoadingIndicatorView) binding10.loadingIndicator : null;
                if (avLoadingIndicatorView != null) {
                    avLoadingIndicatorView.setVisibility(8);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentMessageRoomBinding binding11 = fragment.binding;
                AVLoadingIndicatorView avLoadingIndicatorView2 = binding11 != null ? (AVLoadingIndicatorView) binding11.loadingIndicator : null;
                if (avLoadingIndicatorView2 != null) {
                    avLoadingIndicatorView2.setVisibility(8);
                }
                List plans = AccountPlans.plans;
                // fragment.getString needs an attached context and throws without one, unlike the
                // null-checked views above.
                AppUtils.showToast(fragment.getContext(), fragment.getString(R.string.Failed_to_send_message_Try_again));
                return;
            }
        }
    }
}
