/*
 * Routes chat, refresh and settings-setup callbacks to one of several fragment types, chosen by
 * the integer kind passed in with the fragment. Each method switches on kind, casts fragment to
 * the type that branch expects, and then reads that fragment's fields or calls its methods. The
 * same kind means different screens in different methods: kind 0 is a message room in
 * onChatMessage but the message list screen in handleChatMessage and showMessageOnUi, order detail
 * in onRefresh and dispatch settings in setupFragmentViews. View work moves to the main thread
 * through runOnUiThread or a main-looper Handler, and message-list updates go to new single-thread
 * executors.
 */
package app.settings.listeners;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.SharedFourViewBinding;

import com.bumptech.glide.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kyleduo.switchbutton.SwitchButton;
import com.velsalor.dispatch.fragments.OrderDetailFragment;
import com.velsalor.dispatch.fragments.OrdersFragment;
import com.velsalor.dispatch.fragments.mapfragment.MapFragment;
import com.velsalor.dispatch.settings.CommonDispatchSettingsVM;
import com.velsalor.dispatch.settings.SettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.fragments.DispatchSettingsFragment;
import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartyAutoAssignFragment;
import com.velsalor.dispatch.settings.ui.main.viewmodels.DispatchSettingsViewModel;
import com.velsalor.dispatch.settings.ui.main.viewmodels.ThirdPartyAutoAssignViewModel;
import com.velsalor.messages.data.models.roomhistory.ChatMessage;
import com.velsalor.messages.data.models.roomhistory.RoomHistory;
import com.velsalor.messages.views.fragment.MessageMainFragment;
import com.velsalor.messages.views.fragment.MessageRoomFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executors;

import app.chat.ChatMessageAdapter;
import app.chat.RoomHistoryAdapter;
import app.chat3.ChatMessageListener;
import app.chat.callbacks.ChatSyncListener;
import app.chat.callbacks.ChatUiListener;
import app.dispatch.DispatchRunnable;
import observers.LiveDataObserver;
import app.messages.chat.MessageRunnable;
import app.messages.chat.RoomSetupRunnable;
import app.prefs.UiTaskRunnable;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.Intrinsics;
import app.state.GlobalState;
import app.sync.OrderSync;
import ui.adapters.AssignToSpinnerAdapter;
import ui.adapters.ToggleSpinnerAdapter;
import app.ui.binding.DispatchSettingsBinding;
import app.ui.binding.ThirdPartyAutoAssignBinding;
import callbacks.ActionCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import app.ui2.SpinnerSelectionListener;
import app.settings.callbacks.ThirdPartyAutoAssignHolder;

/**
 * Shared callback implementation; {@code kind} selects which fragment type {@code fragment} holds
 * and how each callback behaves.
 */
public final class FragmentActionListener implements
        OnRefreshListener,
        ChatSyncListener,
        ChatUiListener,
        ChatMessageListener,
        ActionCallback {

    /**
     * Selects the branch in every method, but its meaning differs by method. An instance only
     * works through the methods whose branch for this value casts to the type of fragment it
     * holds. Any other call that reaches a cast fails with a ClassCastException.
     */
    public final int kind;
    /**
     * Final and held as the base Fragment type, so the listener stays bound to this one fragment
     * and each branch casts it as needed.
     */
    public final Fragment fragment;

    /**
     * Nothing here checks that kind suits the fragment's type; a mismatch only shows when a
     * callback runs.
     */
    public FragmentActionListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * For kinds 0 and 1 the message is added to a MessageRoomFragment directly; any other kind
     * hands it to a MessageMainFragment on the UI thread. The null check on message comes before
     * any cast, so a null message is rejected the same way for every kind.
     */
    @Override
    public void onChatMessage(ChatMessage message) {
        switch (kind) {
            // Kinds 0 and 1 take the same path, and addMessage runs on whichever thread delivered
            // the callback, with no switch to the UI thread.
            case 0: {
                Intrinsics.checkNotNullParameter(message, "message");
                MessageRoomFragment messageRoomFragment = (MessageRoomFragment) fragment;
                String str = MessageRoomFragment.currentRoomId;
                messageRoomFragment.addMessage(message);
            }
            break;
            case 1: {
                Intrinsics.checkNotNullParameter(message, "message");
                MessageRoomFragment messageRoomFragment = (MessageRoomFragment) fragment;
                String str = MessageRoomFragment.currentRoomId;
                messageRoomFragment.addMessage(message);
            }
            break;
            default: {
                Intrinsics.checkNotNullParameter(message, "message");
                MessageMainFragment messageMainFragment = (MessageMainFragment) fragment;
                Activity activity = messageMainFragment.getActivity();
                // getActivity returns null once the fragment is detached, and the message is then
                // dropped, not queued.
                if (activity != null) {
                    activity.runOnUiThread(new MessageRunnable(messageMainFragment, message, 0));
                }
            }
            break;
        }
    }

    /**
     * Only kind 0 reacts; every other kind ignores the end of a chat.
     */
    @Override
    public void onChatEnded() {
        switch (kind) {
            case 0:
                // Posting to a Handler on the main looper runs the room setup on the UI thread
                // whatever thread called. It runs later as its own message, not inline.
                new Handler(Looper.getMainLooper()).post(new RoomSetupRunnable((MessageRoomFragment) fragment, 3));
                break;
            // Any kind other than 0 returns without touching the fragment, so no cast happens
            // here.
            default:
                break;
        }
    }

    /**
     * Kind 0 passes the matching room's message list and the new message to UiTaskRunnable on the
     * list screen. Any other kind passes the message's seen flag and the open room's adapter to
     * SeenReceiptRunnable. Each path creates a new single-thread executor, so the work runs off
     * the calling thread and this method returns before it finishes.
     */
    public void handleChatMessage(ChatMessage chatMessage) {
        switch (kind) {
            case 0: {
                // With no adapter the message is skipped without error.
                MessageMainFragment messageMainFragment = (MessageMainFragment) fragment;
                RoomHistoryAdapter roomHistoryAdapter = messageMainFragment.getAdapter();
                if (roomHistoryAdapter != null) {
                    ArrayList<RoomHistory> arrayList = roomHistoryAdapter.getAllHistories();
                    try {
                        // GlobalState.driversByKey is looked up by the message's room id here; a
                        // room id missing from the map skips the update.
                        LinkedHashMap linkedHashMap = GlobalState.driversByKey;
                        if (linkedHashMap.containsKey(chatMessage.getRoomId())) {
                            RoomHistory roomHistory = (RoomHistory) linkedHashMap.get(chatMessage.getRoomId());
                            Intrinsics.checkNotNullParameter(arrayList, "<this>");
                            // indexOf compares with equals, so the RoomHistory from the global map
                            // must equal an entry in the adapter's list. A result of -1 means the
                            // room is not in the list, and nothing happens.
                            int index = arrayList.indexOf(roomHistory);
                            if (index != -1) {
                                Object obj = arrayList.get(index);
                                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                                List<ChatMessage> list = ((RoomHistory) obj).getChatMessages();
                                // Any exception in this block is swallowed by the empty catch
                                // below, including a failed cast of the map value or a failure to
                                // start the task, so a bad entry silently skips the update.
                                Executors.newSingleThreadExecutor().execute(new UiTaskRunnable(6, list, chatMessage));
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
            }
            break;
            // Any kind other than 0 treats the fragment as the open room.
            default: {
                MessageRoomFragment messageRoomFragment = (MessageRoomFragment) fragment;
                ChatMessageAdapter messageBoxAdapter = messageRoomFragment.messageBoxAdapter;
                // messageBoxAdapter must be set before a message arrives; otherwise this throws
                // UninitializedPropertyAccessException instead of skipping.
                if (messageBoxAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageBoxAdapter");
                    throw null;
                }
                // A message without an id fails this not-null check and throws before the seen
                // update is queued.
                Integer messageId = chatMessage.getMessageId();
                Intrinsics.checkNotNull(messageId);
                messageId.intValue();
                boolean seen = chatMessage.getSeen();
                // The seen flag is read now, on the calling thread, and the task gets that value
                // rather than the message itself.
                Executors.newSingleThreadExecutor().execute(new com.google.android.material.internal.SeenReceiptRunnable(seen, messageBoxAdapter));
            }
            break;
        }
    }

    /**
     * Handles a SwipeRefreshLayout refresh. Kind 0 reloads one order, kind 1 restarts order
     * polling for the list, and any other kind resets the map screen and then restarts polling.
     */
    @Override
    public void onRefresh() {
        switch (kind) {
            case 0: {
                OrderDetailFragment orderDetailFragment = (OrderDetailFragment) fragment;
                BaseBundle arguments = orderDetailFragment.getArguments();
                if (arguments != null) {
                    // The order id comes from the fragment arguments under the key orderId; if the
                    // key is absent, the default 0 is loaded.
                    long orderId = arguments.getLong("orderId", 0L);
                    orderDetailFragment.loadOrderDetails(orderId);
                    // reloadOnBack is set only after a reload has started, and only when arguments
                    // exist; with null arguments this branch does nothing at all.
                    orderDetailFragment.reloadOnBack = true;
                }
            }
            break;
            case 1: {
                // Polling restarts only while OrdersFragment.initialState reports enabled;
                // otherwise this branch does nothing.
                if (OrdersFragment.initialState.isEnabled()) {
                    OrdersFragment ordersFragment = (OrdersFragment) fragment;
                    // The attach check comes before requireActivity, which throws
                    // IllegalStateException once the fragment is detached.
                    if (ordersFragment.getActivity() != null && ordersFragment.isAdded()) {
                        OrderSync orderSync = OrderSync.INSTANCE;
                        LifecycleOwner viewLifecycleOwner = ordersFragment.getViewLifecycleOwner();
                        Application application = ordersFragment.requireActivity().getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                        // The scope comes from the fragment's view lifecycle, so it ends when the
                        // view is destroyed. The application is passed as the context, not the
                        // activity.
                        orderSync.startPolling(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), application);
                    }
                }
            }
            break;
            default: {
                // The map fragment must be attached when this runs, because requireActivity below
                // throws IllegalStateException otherwise.
                MapFragment mapFragment = (MapFragment) fragment;
                BottomSheetBehavior bottomSheetBehavior = mapFragment.getBottomSheetBehavior();
                if (bottomSheetBehavior != null) {
                    // State 5 is BottomSheetBehavior's hidden state, so any open sheet is closed.
                    // A null behavior skips only this step.
                    bottomSheetBehavior.setState(5);
                }
                mapFragment.closeInfoWindow("1");
                // Polling restarts after the sheet is hidden and the info window closed, through
                // the same OrderSync instance that kind 1 uses.
                OrderSync orderSync2 = OrderSync.INSTANCE;
                LifecycleOwner viewLifecycleOwner2 = mapFragment.getViewLifecycleOwner();
                Application application2 = mapFragment.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application2, "getApplication(...)");
                orderSync2.startPolling(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2), application2);
            }
            break;
        }
    }

    /**
     * Both branches move to the UI thread through the host activity. A detached fragment has no
     * activity, and the message is dropped.
     */
    public void showMessageOnUi(ChatMessage chatMessage) {
        MessageRoomFragment messageRoomFragment;
        switch (kind) {
            case 0:
                // Kind 0 passes 1 as MessageRunnable's last argument, where the default branch of
                // onChatMessage passes 0 for the same screen type.
                MessageMainFragment messageMainFragment = (MessageMainFragment) fragment;
                Activity activity = messageMainFragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new MessageRunnable(messageMainFragment, chatMessage, 1));
                }
                break;
            default:
                messageRoomFragment = (MessageRoomFragment) fragment;
                Activity activity2 = messageRoomFragment.getActivity();
                if (activity2 != null) {
                    activity2.runOnUiThread(new UiTaskRunnable(14, chatMessage, messageRoomFragment));
                }
                break;
        }
    }

    /**
     * Attaches adapters and listeners to a settings screen's views. Kind 0 builds the dispatch
     * settings form and any other kind builds the third-party auto-assign form. Most view lookups
     * read the binding again and skip the step when the binding or view is null, but reaching a
     * viewModel read while it is unset throws UninitializedPropertyAccessException.
     */
    public void setupFragmentViews() {
        switch (kind) {
            case 0: {
                DispatchSettingsFragment dispatchSettingsFragment = (DispatchSettingsFragment) fragment;
                int i = DispatchSettingsFragment.DEFAULT_INDEX;
                Context context = dispatchSettingsFragment.getContext();
                // Everything up to populateViews is skipped when the fragment has no context. The
                // unsaved-changes observer below is still registered if an activity is present.
                if (context != null) {
                    // Each sub-step fetches the context again and skips on its own if that context
                    // is null.
                    Context context2 = dispatchSettingsFragment.getContext();
                    if (context2 != null) {
                        CommonDispatchSettingsVM commonDispatchSettingsVM = dispatchSettingsFragment.viewModel;
                        if (commonDispatchSettingsVM == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // The two branches call buildAssignToOptions the same way and differ only
                        // in this flag: false here, true on the third-party screen.
                        ArrayList assignToOptions = commonDispatchSettingsVM.buildAssignToOptions(context2, false);
                        DispatchSettingsBinding dispatchSettingsBinding = dispatchSettingsFragment.binding;
                        // The binding is null-checked separately for each view, so a cleared
                        // binding skips each step rather than ending the method.
                        Spinner spinner2 = dispatchSettingsBinding != null ? dispatchSettingsBinding.assignToSpinner : null;
                        if (spinner2 != null) {
                            spinner2.setAdapter(new AssignToSpinnerAdapter(context2, assignToOptions));
                        }
                        DispatchSettingsBinding dispatchSettingsBinding2 = dispatchSettingsFragment.binding;
                        Spinner spinner3 = dispatchSettingsBinding2 != null ? dispatchSettingsBinding2.assignToSpinner : null;
                        if (spinner3 != null) {
                            // The selection listener gets the same list instance that backs the
                            // adapter, so both work from one list.
                            spinner3.setOnItemSelectedListener(new SpinnerSelectionListener(1, assignToOptions, dispatchSettingsFragment));
                        }
                    }
                    DispatchSettingsBinding dispatchSettingsBinding3 = dispatchSettingsFragment.binding;
                    SwitchButton switchButton = dispatchSettingsBinding3 != null ? dispatchSettingsBinding3.autoDispatchSwitch : null;
                    if (switchButton != null) {
                        // SettingsSwitchListener kind 2 serves this screen's switch, and kind 3
                        // serves the third-party screen's switch.
                        switchButton.setOnCheckedChangeListener(new com.google.android.material.chip.SettingsSwitchListener(dispatchSettingsFragment, 2));
                    }
                    Context context3 = dispatchSettingsFragment.getContext();
                    if (context3 != null) {
                        DispatchSettingsBinding dispatchSettingsBinding4 = dispatchSettingsFragment.binding;
                        SwitchButton switchButton2 = dispatchSettingsBinding4 != null ? dispatchSettingsBinding4.autoDispatchSwitch : null;
                        if (switchButton2 != null) {
                            // The checked tag is fixed at 0, the first index, while the notChecked
                            // tag below holds the last index of the assign-to list.
                            switchButton2.setTag(R.id.checked, 0);
                        }
                        DispatchSettingsBinding dispatchSettingsBinding5 = dispatchSettingsFragment.binding;
                        SwitchButton switchButton3 = dispatchSettingsBinding5 != null ? dispatchSettingsBinding5.autoDispatchSwitch : null;
                        if (switchButton3 != null) {
                            CommonDispatchSettingsVM commonDispatchSettingsVM2 = dispatchSettingsFragment.viewModel;
                            if (commonDispatchSettingsVM2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // buildAssignToOptions is called again here only for its size. With
                            // four options the tag is 3; with an empty list it would be -1.
                            switchButton3.setTag(com.velsalor.dispatch.R.id.notChecked, Integer.valueOf(commonDispatchSettingsVM2.buildAssignToOptions(context3, false).size() - 1));
                        }
                    }
                    Context context4 = dispatchSettingsFragment.getContext();
                    if (context4 != null) {
                        DispatchSettingsViewModel dispatchSettingsViewModel = dispatchSettingsFragment.viewModel;
                        if (dispatchSettingsViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        app.settings.options.PrepTimeOptions prepTimeOptions = dispatchSettingsViewModel.prepTimeOptions;
                        // The options live on the view model and are filled only while labels is
                        // empty, so running setup again reuses them instead of appending
                        // duplicates.
                        if (prepTimeOptions.labels.isEmpty()) {
                            String string = context4.getString(com.velsalor.dispatch.R.string.minutes);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            // For start 5, end 45 and step 5 the last element is 45, so the loop
                            // adds 5, 10, up to 45 minutes. That makes nine entries, each label
                            // being the number, a space and the localized minutes word.
                            int lastMinutes = ProgressionUtilKt.getProgressionLastElement(5, 45, 5);
                            for (int minutes = 5; minutes <= lastMinutes; minutes += 5) {
                                prepTimeOptions.labels.add(minutes + " " + string);
                                prepTimeOptions.values.add(Integer.valueOf(minutes));
                            }
                            // A tenth entry with value 60 uses the localized hour word. labels and
                            // values are appended in step, so index i of one matches index i of
                            // the other.
                            prepTimeOptions.labels.add("1 " + context4.getString(com.velsalor.dispatch.R.string.Hour));
                            prepTimeOptions.values.add(60);
                        }
                        DispatchSettingsBinding dispatchSettingsBinding6 = dispatchSettingsFragment.binding;
                        Spinner spinner4 = dispatchSettingsBinding6 != null ? dispatchSettingsBinding6.prepTimeSpinner : null;
                        if (spinner4 != null) {
                            // The spinner shows only labels; the minutes for a chosen position are
                            // at the same index in values.
                            spinner4.setAdapter(new ToggleSpinnerAdapter(context4, prepTimeOptions.labels));
                        }
                        DispatchSettingsBinding dispatchSettingsBinding7 = dispatchSettingsFragment.binding;
                        Spinner spinner = dispatchSettingsBinding7 != null ? dispatchSettingsBinding7.prepTimeSpinner : null;
                        if (spinner != null) {
                            spinner.setOnItemSelectedListener(new SettingsItemSelectedListener(dispatchSettingsFragment, 2));
                        }
                    }
                    // The three inputs share SettingsTextWatcher: kind 0 for area radius, 2 for
                    // max orders and 1 for lead time. These numbers must match its switch.
                    // addTextChangedListener adds a watcher and never replaces one, so each setup
                    // run adds one more watcher to each field.
                    DispatchSettingsBinding dispatchSettingsBinding8 = dispatchSettingsFragment.binding;
                    TextView editText = dispatchSettingsBinding8 != null ? dispatchSettingsBinding8.areaRadiusInput : null;
                    if (editText != null) {
                        editText.addTextChangedListener(new SettingsTextWatcher(dispatchSettingsFragment, 0));
                    }
                    DispatchSettingsBinding dispatchSettingsBinding9 = dispatchSettingsFragment.binding;
                    TextView editText2 = dispatchSettingsBinding9 != null ? dispatchSettingsBinding9.maxOrdersInput : null;
                    if (editText2 != null) {
                        editText2.addTextChangedListener(new SettingsTextWatcher(dispatchSettingsFragment, 2));
                    }
                    DispatchSettingsBinding dispatchSettingsBinding10 = dispatchSettingsFragment.binding;
                    TextView editText3 = dispatchSettingsBinding10 != null ? dispatchSettingsBinding10.leadTimeInput : null;
                    if (editText3 != null) {
                        editText3.addTextChangedListener(new SettingsTextWatcher(dispatchSettingsFragment, 1));
                    }
                    DispatchSettingsBinding dispatchSettingsBinding11 = dispatchSettingsFragment.binding;
                    RadioGroup radioGroup = dispatchSettingsBinding11 != null ? dispatchSettingsBinding11.modeRadioGroup : null;
                    if (radioGroup != null) {
                        radioGroup.setOnCheckedChangeListener(new SettingsRadioListener(dispatchSettingsFragment, 1));
                    }
                    DispatchSettingsBinding dispatchSettingsBinding12 = dispatchSettingsFragment.binding;
                    // populateViews runs after every listener is attached and gets the context
                    // fetched at the top. If it sets text on the inputs, the watchers added above
                    // fire for that text.
                    if (dispatchSettingsBinding12 != null) {
                        DispatchSettingsViewModel dispatchSettingsViewModel2 = dispatchSettingsFragment.viewModel;
                        if (dispatchSettingsViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        dispatchSettingsViewModel2.populateViews(context, dispatchSettingsBinding12);
                    }
                }
                // The observer is tied to the activity's lifecycle, not the fragment view's, and
                // each call registers a new one. With no activity this step is skipped.
                FragmentActivity activity = dispatchSettingsFragment.getActivity();
                if (activity != null) {
                    SettingsViewModel settingsViewModel = dispatchSettingsFragment.viewModel;
                    if (settingsViewModel != null) {
                        // A missing viewModel throws here even when the context block above was
                        // skipped.
                        settingsViewModel.hasUnsavedChanges.observe(activity, new LiveDataObserver(10, new ToggleActionCallback(activity, 2)));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
            }
            break;
            default: {
                // Any other kind is the third-party auto-assign screen. Unlike the dispatch
                // branch, some steps here need a binding: the not-null checks below throw when a
                // context exists but binding is null.
                ThirdPartyAutoAssignFragment thirdPartyAutoAssignFragment = (ThirdPartyAutoAssignFragment) fragment;
                int i = ThirdPartyAutoAssignFragment.defaultState;
                Context context5 = thirdPartyAutoAssignFragment.getContext();
                if (context5 != null) {
                    ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding = thirdPartyAutoAssignFragment.binding;
                    if (thirdPartyAutoAssignBinding != null) {
                        CommonDispatchSettingsVM commonDispatchSettingsVM3 = thirdPartyAutoAssignFragment.viewModel;
                        if (commonDispatchSettingsVM3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // true selects the third-party set of assign-to choices. The adapter is
                        // set here, but the spinner's selection listener is attached further down,
                        // after the switch listeners.
                        ArrayList assignToOptions2 = commonDispatchSettingsVM3.buildAssignToOptions(context5, true);
                        thirdPartyAutoAssignBinding.assignToSpinner.setAdapter(new AssignToSpinnerAdapter(context5, assignToOptions2));
                    }
                }
                Context context6 = thirdPartyAutoAssignFragment.getContext();
                if (context6 != null) {
                    ThirdPartyAutoAssignViewModel thirdPartyAutoAssignViewModel = thirdPartyAutoAssignFragment.viewModel;
                    if (thirdPartyAutoAssignViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    app.settings.options.WaitingTimeOptions waitingTimeOptions = thirdPartyAutoAssignViewModel.waitingTimeOptions;
                    // Built once per view model, as with prep times. The as-soon-as label is
                    // inserted at index 0 and value 0 is appended, so on a first build both lists
                    // start with that entry.
                    if (waitingTimeOptions.labels.isEmpty()) {
                        String string2 = context6.getString(com.velsalor.dispatch.R.string.minutes_after_the_order_comes);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        waitingTimeOptions.labels.add(0, context6.getString(com.velsalor.dispatch.R.string.As_soon_as_the_order_comes));
                        waitingTimeOptions.values.add(0);
                        // For 5 to 40 in steps of 5 the last element is 40, so eight more entries
                        // follow, nine in all with the 0 entry.
                        int lastMinutes2 = ProgressionUtilKt.getProgressionLastElement(5, 40, 5);
                        for (int minutes = 5; minutes <= lastMinutes2; minutes += 5) {
                            waitingTimeOptions.labels.add(minutes + " " + string2);
                            waitingTimeOptions.values.add(Integer.valueOf(minutes));
                        }
                    }
                    ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding2 = thirdPartyAutoAssignFragment.binding;
                    // The binding must be non-null here: checkNotNull throws NullPointerException
                    // when it is null, whereas most other lookups in this branch skip quietly.
                    Intrinsics.checkNotNull(thirdPartyAutoAssignBinding2);
                    thirdPartyAutoAssignBinding2.waitingTimeSpinner.setAdapter(new ToggleSpinnerAdapter(context6, waitingTimeOptions.labels));
                }
                Context context7 = thirdPartyAutoAssignFragment.getContext();
                if (context7 != null) {
                    ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding3 = thirdPartyAutoAssignFragment.binding;
                    Intrinsics.checkNotNull(thirdPartyAutoAssignBinding3);
                    // Same tag scheme as the dispatch switch: checked is 0, and notChecked is the
                    // last index of the third-party assign-to list.
                    thirdPartyAutoAssignBinding3.autoAssignSwitch.setTag(R.id.checked, 0);
                    ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding4 = thirdPartyAutoAssignFragment.binding;
                    Intrinsics.checkNotNull(thirdPartyAutoAssignBinding4);
                    CommonDispatchSettingsVM commonDispatchSettingsVM4 = thirdPartyAutoAssignFragment.viewModel;
                    if (commonDispatchSettingsVM4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    thirdPartyAutoAssignBinding4.autoAssignSwitch.setTag(com.velsalor.dispatch.R.id.notChecked, Integer.valueOf(commonDispatchSettingsVM4.buildAssignToOptions(context7, true).size() - 1));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding5 = thirdPartyAutoAssignFragment.binding;
                SwitchButton switchButton4 = thirdPartyAutoAssignBinding5 != null ? thirdPartyAutoAssignBinding5.autoAssignSwitch : null;
                if (switchButton4 != null) {
                    // An OnTouchListener sees each touch before the switch's own handling and can
                    // consume it before any checked change happens.
                    switchButton4.setOnTouchListener(new ThirdPartyAutoAssignTouchListener());
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding6 = thirdPartyAutoAssignFragment.binding;
                SwitchButton switchButton5 = thirdPartyAutoAssignBinding6 != null ? thirdPartyAutoAssignBinding6.autoAssignSwitch : null;
                if (switchButton5 != null) {
                    switchButton5.setOnCheckedChangeListener(new com.google.android.material.chip.SettingsSwitchListener(thirdPartyAutoAssignFragment, 3));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding7 = thirdPartyAutoAssignFragment.binding;
                Spinner spinner5 = thirdPartyAutoAssignBinding7 != null ? thirdPartyAutoAssignBinding7.assignToSpinner : null;
                if (spinner5 != null) {
                    // ThirdPartyAutoAssignItemSelectedListener kind 0 serves assignToSpinner, and
                    // kind 1 serves waitingTimeSpinner.
                    spinner5.setOnItemSelectedListener(new ThirdPartyAutoAssignItemSelectedListener(thirdPartyAutoAssignFragment, 0));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding8 = thirdPartyAutoAssignFragment.binding;
                View decrementButton = thirdPartyAutoAssignBinding8 != null ? thirdPartyAutoAssignBinding8.decrementButton : null;
                if (decrementButton != null) {
                    // Each ThirdPartyAutoAssignClickListener kind from 0 to 14 is used exactly
                    // once in this branch. Kinds 7 and 8 go to the decrement and increment
                    // buttons, 9 to 14 to the six tips options, and 0 to 6 to the seven logic
                    // options.
                    decrementButton.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 7));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding9 = thirdPartyAutoAssignFragment.binding;
                View incrementButton = thirdPartyAutoAssignBinding9 != null ? thirdPartyAutoAssignBinding9.incrementButton : null;
                if (incrementButton != null) {
                    incrementButton.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 8));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding10 = thirdPartyAutoAssignFragment.binding;
                Spinner spinner6 = thirdPartyAutoAssignBinding10 != null ? thirdPartyAutoAssignBinding10.waitingTimeSpinner : null;
                if (spinner6 != null) {
                    spinner6.setOnItemSelectedListener(new ThirdPartyAutoAssignItemSelectedListener(thirdPartyAutoAssignFragment, 1));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding11 = thirdPartyAutoAssignFragment.binding;
                android.support.v4.media.SharedSevenViewBinding menuBinding = thirdPartyAutoAssignBinding11 != null ? thirdPartyAutoAssignBinding11.menuBinding : null;
                // These binding views are cast to EditText, so a view of another type there would
                // throw ClassCastException. AutoAssignTextWatcher kinds 0 to 4 are each used once,
                // for one field each.
                EditText editText4 = menuBinding != null ? (EditText) menuBinding.g : null;
                if (editText4 != null) {
                    editText4.addTextChangedListener(new AutoAssignTextWatcher(thirdPartyAutoAssignFragment, 0));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding12 = thirdPartyAutoAssignFragment.binding;
                android.support.v4.media.SharedSevenViewBinding menuBinding2 = thirdPartyAutoAssignBinding12 != null ? thirdPartyAutoAssignBinding12.menuBinding : null;
                EditText editText5 = menuBinding2 != null ? (EditText) menuBinding2.f : null;
                if (editText5 != null) {
                    editText5.addTextChangedListener(new AutoAssignTextWatcher(thirdPartyAutoAssignFragment, 1));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding13 = thirdPartyAutoAssignFragment.binding;
                SharedFourViewBinding logicBinding = thirdPartyAutoAssignBinding13 != null ? thirdPartyAutoAssignBinding13.logicBinding : null;
                EditText editText6 = logicBinding != null ? (EditText) logicBinding.e : null;
                if (editText6 != null) {
                    editText6.addTextChangedListener(new AutoAssignTextWatcher(thirdPartyAutoAssignFragment, 2));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding14 = thirdPartyAutoAssignFragment.binding;
                TextView editText7 = thirdPartyAutoAssignBinding14 != null ? thirdPartyAutoAssignBinding14.driverTipsText : null;
                if (editText7 != null) {
                    editText7.addTextChangedListener(new AutoAssignTextWatcher(thirdPartyAutoAssignFragment, 3));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding15 = thirdPartyAutoAssignFragment.binding;
                TextView editText8 = thirdPartyAutoAssignBinding15 != null ? thirdPartyAutoAssignBinding15.waitingNoteText : null;
                if (editText8 != null) {
                    editText8.addTextChangedListener(new AutoAssignTextWatcher(thirdPartyAutoAssignFragment, 4));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding16 = thirdPartyAutoAssignFragment.binding;
                View textView = thirdPartyAutoAssignBinding16 != null ? thirdPartyAutoAssignBinding16.tipsOptionOne : null;
                if (textView != null) {
                    textView.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 9));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding17 = thirdPartyAutoAssignFragment.binding;
                View textView2 = thirdPartyAutoAssignBinding17 != null ? thirdPartyAutoAssignBinding17.tipsOptionTwo : null;
                if (textView2 != null) {
                    textView2.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 10));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding18 = thirdPartyAutoAssignFragment.binding;
                View textView3 = thirdPartyAutoAssignBinding18 != null ? thirdPartyAutoAssignBinding18.tipsOptionThree : null;
                if (textView3 != null) {
                    textView3.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 11));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding19 = thirdPartyAutoAssignFragment.binding;
                View textView4 = thirdPartyAutoAssignBinding19 != null ? thirdPartyAutoAssignBinding19.tipsOptionFour : null;
                if (textView4 != null) {
                    textView4.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 12));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding20 = thirdPartyAutoAssignFragment.binding;
                View textView5 = thirdPartyAutoAssignBinding20 != null ? thirdPartyAutoAssignBinding20.tipsOptionFive : null;
                if (textView5 != null) {
                    textView5.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 13));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding21 = thirdPartyAutoAssignFragment.binding;
                View textView6 = thirdPartyAutoAssignBinding21 != null ? thirdPartyAutoAssignBinding21.tipsOptionSix : null;
                if (textView6 != null) {
                    textView6.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 14));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding22 = thirdPartyAutoAssignFragment.binding;
                View textView7 = thirdPartyAutoAssignBinding22 != null ? thirdPartyAutoAssignBinding22.logicOptionOne : null;
                if (textView7 != null) {
                    textView7.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 0));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding23 = thirdPartyAutoAssignFragment.binding;
                View textView8 = thirdPartyAutoAssignBinding23 != null ? thirdPartyAutoAssignBinding23.logicOptionTwo : null;
                if (textView8 != null) {
                    textView8.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 1));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding24 = thirdPartyAutoAssignFragment.binding;
                View textView9 = thirdPartyAutoAssignBinding24 != null ? thirdPartyAutoAssignBinding24.logicOptionThree : null;
                if (textView9 != null) {
                    textView9.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 2));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding25 = thirdPartyAutoAssignFragment.binding;
                View textView10 = thirdPartyAutoAssignBinding25 != null ? thirdPartyAutoAssignBinding25.logicOptionFour : null;
                if (textView10 != null) {
                    textView10.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 3));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding26 = thirdPartyAutoAssignFragment.binding;
                View textView11 = thirdPartyAutoAssignBinding26 != null ? thirdPartyAutoAssignBinding26.logicOptionFive : null;
                if (textView11 != null) {
                    textView11.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 4));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding27 = thirdPartyAutoAssignFragment.binding;
                View textView12 = thirdPartyAutoAssignBinding27 != null ? thirdPartyAutoAssignBinding27.logicOptionSix : null;
                if (textView12 != null) {
                    textView12.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 5));
                }
                ThirdPartyAutoAssignBinding thirdPartyAutoAssignBinding28 = thirdPartyAutoAssignFragment.binding;
                View textView13 = thirdPartyAutoAssignBinding28 != null ? thirdPartyAutoAssignBinding28.logicOptionSeven : null;
                if (textView13 != null) {
                    textView13.setOnClickListener(new ThirdPartyAutoAssignClickListener(thirdPartyAutoAssignFragment, 6));
                }
                ThirdPartyAutoAssignViewModel thirdPartyAutoAssignViewModel2 = thirdPartyAutoAssignFragment.viewModel;
                if (thirdPartyAutoAssignViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The holder is stored on the view model before bindForm runs, so anything
                // bindForm reaches through that holder already points at this fragment.
                thirdPartyAutoAssignViewModel2.binding = new ThirdPartyAutoAssignHolder(thirdPartyAutoAssignFragment);
                Context formContext = thirdPartyAutoAssignFragment.getContext();
                // bindForm needs a context. A detached fragment fails this check with
                // NullPointerException instead of being skipped like the steps above.
                Intrinsics.checkNotNull(formContext);
                thirdPartyAutoAssignViewModel2.bindForm(formContext, thirdPartyAutoAssignFragment.binding);
                // The DispatchRunnable runs on the UI thread 600 ms after bindForm returns. No
                // Handler is kept, so the post still runs if the fragment's view is gone by then.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(thirdPartyAutoAssignFragment, 26), 600L);
            }
            break;
        }
    }

}
