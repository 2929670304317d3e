/*
 * Shows one chat room. onCreate picks the room from the launching Intent, either the shared
 * announcements room keyed by GlobalState.apiVersion or a RoomHistory decoded from JSON, records
 * its id in the static currentRoomId, and builds the message adapter and layout manager.
 * onCreateView binds the layout and throws if a child view is missing. onViewCreated sets the
 * empty-state hints, may start a view-model load, and posts two setup runnables to the main
 * thread. updateSendButton and hideSendButton animate the send icon through listener objects,
 * ensureInternetConnection shows a dialog when offline, and onDestroyView drops the binding and
 * resets currentRoomId to "0".
 */
package com.velsalor.messages.views.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ChatLiveDataCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.async.dispatch.DispatchTask
import app.chat.ChatMessageAdapter
import app.messages.chat.ReactionHandler
import app.messages.chat.PreviewAnimatorListener
import app.messages.chat.RoomClickListener
import app.messages.chat.RoomSetupRunnable
import app.messages.chat.VisibilityAnimatorListener
import app.prefs.UiTaskRunnable
import app.settings.listeners.FragmentActionListener
import app.chat3.ApplicationHelper
import app.state.GlobalState
import app.ui.binding.FragmentMessageRoomBinding
import app.utils.AppUtils
import observers.LiveDataObserver
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.velsalor.dispatch.R
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import com.velsalor.messages.data.models.roomhistory.RoomHistory
import com.velsalor.messages.utils.WrapContentLinearLayoutManager
import com.velsalor.messages.viewmodels.MessageRoomFragmentVM
import com.wang.avi.AVLoadingIndicatorView

@SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
class MessageRoomFragment : Fragment() {

    lateinit var viewModel: MessageRoomFragmentVM
    @JvmField var binding: FragmentMessageRoomBinding?= null
    /**
     * Null when the Intent had no room_history and common_room was false; the roomHistory checks
     * in onViewCreated then do nothing.
     */
    @JvmField var roomHistory: RoomHistory?= null
    /**
     * Taken from room_name, or set to the Announcements string for the common room; stays null if
     * neither applies.
     */
    @JvmField var roomName: String?= null
    lateinit var messageBoxAdapter: ChatMessageAdapter
    /**
     * Created together with messageBoxAdapter in onCreate, so it stays null whenever roomHistory
     * is null.
     */
    @JvmField var layoutManager: WrapContentLinearLayoutManager ?= null
    /**
     * Read once: onViewCreated clears it, so a later view of this instance takes the other branch.
     */
    var preSelectedId: String ?= null

    /**
     * Built along with the fragment and handed to ApplicationHelper.newMessageListener in
     * onCreate; MessageMainFragment.onDestroyView sets that static field back to null.
     */
    val newMessageListener= FragmentActionListener(this, 1)
    @JvmField var pendingAction : FragmentActionListener?= null

    companion object {

        /**
         * Static id of the room being shown, read across instances; it is "0" before any onCreate
         * and after each onDestroyView.
         */
        @JvmField var currentRoomId = "0"

    }

    override fun onResume() {
        super.onResume()

        activity?.let {
            // Comparing with != true also covers a null socket, so a missing socket triggers
            // connect just like a disconnected one.
            if(chat.SocketManager.socket?.connected() != true) {
                ApplicationHelper.connect(it.application)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[MessageRoomFragmentVM::class.java]

        ApplicationHelper.newMessageListener = newMessageListener

        activity?.let {

            // The common room uses GlobalState.apiVersion as its room id, and falls back to a new
            // empty RoomHistory when driversByKey has no entry for it.
            if(it.intent.getBooleanExtra("common_room", false)) {
                roomHistory = GlobalState.driversByKey[GlobalState.apiVersion]
                    ?: RoomHistory(
                        roomId = GlobalState.apiVersion,
                        roomName = "",
                        chatMessages = arrayListOf()
                    )

                roomName = getString(R.string.Announcements)
            } else {

                // Gson throws JsonSyntaxException on malformed JSON; a missing extra leaves
                // roomHistory null.
                it.intent.getStringExtra("room_history")
                    ?.let {room ->
                        roomHistory= Gson().fromJson(room, RoomHistory::class.java)
                    }

                it.intent.getStringExtra("room_name")
                    ?.let {room ->
                        roomName = room
                    }

            }

            // Falls back to apiVersion when no room was resolved, so the currentRoomId check in
            // onViewCreated's else branch treats that case like the common room.
            currentRoomId = roomHistory?.roomId ?: GlobalState.apiVersion

            preSelectedId= it.intent.getStringExtra("pre_selected_id")
        }

        // messageBoxAdapter and layoutManager exist only when roomHistory is non-null.
        roomHistory?.let {

            // requireContext throws if the fragment is not attached; the image and text reactions
            // each get their own ReactionHandler instance.
            messageBoxAdapter = ChatMessageAdapter(
                myReferenceId = GlobalState.baseUrl,
                context = requireContext(),
                chatMessages = it.chatMessages,
                imageReactionListener = ReactionHandler(this),
                textReactionListener = ReactionHandler(this)
            )

            layoutManager= WrapContentLinearLayoutManager(context)

            // stackFromEnd fills the list from the bottom, so a short conversation sits at the
            // bottom of the RecyclerView.
            layoutManager!!.stackFromEnd= true

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_message_room, null, false)

        // Each lookup remembers its id so a missing child view can be reported by name
        var missingId = R.id.cl_image_preview
        val clImagePreview = AppUtils.findChildViewById(R.id.cl_image_preview, view) as ConstraintLayout?
        if (clImagePreview != null) {
            missingId = R.id.cl_text_input_view
            val clTextInputView = AppUtils.findChildViewById(R.id.cl_text_input_view, view) as ConstraintLayout?
            if (clTextInputView != null) {
                missingId = R.id.constraintLayout
                val constraintLayout = AppUtils.findChildViewById(R.id.constraintLayout, view) as ConstraintLayout?
                if (constraintLayout != null) {
                    missingId = R.id.et_input_message
                    val etInputMessage = AppUtils.findChildViewById(R.id.et_input_message, view) as EditText?
                    if (etInputMessage != null) {
                        missingId = R.id.iv_close_image_preview
                        val ivCloseImagePreview = AppUtils.findChildViewById(R.id.iv_close_image_preview, view) as ImageView?
                        if (ivCloseImagePreview != null) {
                            missingId = R.id.iv_image_preview
                            val ivImagePreview = AppUtils.findChildViewById(R.id.iv_image_preview, view) as RoundedImageView?
                            if (ivImagePreview != null) {
                                missingId = R.id.iv_image_upload
                                val ivImageUpload = AppUtils.findChildViewById(R.id.iv_image_upload, view) as ImageView?
                                if (ivImageUpload != null) {
                                    missingId = R.id.iv_send_broadcast_img
                                    val ivSendBroadcastImg = AppUtils.findChildViewById(R.id.iv_send_broadcast_img, view) as ImageView?
                                    if (ivSendBroadcastImg != null) {
                                        missingId = R.id.iv_send_message
                                        val ivSendMessage = AppUtils.findChildViewById(R.id.iv_send_message, view) as ImageView?
                                        if (ivSendMessage != null) {
                                            missingId = R.id.loadingView
                                            val loadingView = AppUtils.findChildViewById(R.id.loadingView, view) as AVLoadingIndicatorView?
                                            if (loadingView != null) {
                                                missingId = R.id.rv_message
                                                val rvMessage = AppUtils.findChildViewById(R.id.rv_message, view) as RecyclerView?
                                                if (rvMessage != null) {
                                                    missingId = R.id.tv_empty
                                                    val tvEmpty = AppUtils.findChildViewById(R.id.tv_empty, view) as TextView?
                                                    if (tvEmpty != null) {
                                                        val newBinding = FragmentMessageRoomBinding(
                                                            view as ConstraintLayout, clImagePreview, clTextInputView,
                                                            constraintLayout, etInputMessage, ivCloseImagePreview,
                                                            ivImagePreview, ivImageUpload, ivSendBroadcastImg,
                                                            ivSendMessage, loadingView, rvMessage, tvEmpty
                                                        )
                                                        binding = newBinding
                                                        // Stored before returning so that onViewCreated can
                                                        // reach the views.
                                                        return newBinding.root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the first id in lookup order that was not found; e.g. if every view up
        // to loadingView exists but rv_message does not, the message names rv_message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        binding = null
        // Reset together with the view rather than in onDestroy.
        currentRoomId = "0"
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(preSelectedId != null) {

            // A preselected entry hides the empty text before loading.
            binding
                ?.tvEmpty
                ?.visibility = View.GONE

            // Cleared so that a later view of this same instance skips this load.
            preSelectedId = null

            // The messages observer is registered only when driversByKey is empty, but load() runs
            // in either case.
            if (GlobalState.driversByKey.isEmpty()) {
                viewModel.messages.observe(
                    viewLifecycleOwner,
                    LiveDataObserver(21, ChatLiveDataCallback(this, 29))
                )
            }

            viewModel.load()

        }
        else {
            // For a room other than the common room, an empty message list shows the empty text;
            // the common room never gets it here.
            if(currentRoomId != GlobalState.apiVersion) {
                if(roomHistory?.chatMessages?.isEmpty() == true) {
                    binding
                        ?.tvEmpty
                        ?.visibility = View.VISIBLE
                }
            }
        }

        if(roomHistory != null) {
            // Example: the common room with zero messages shows the broadcast image; an ordinary
            // room with zero messages shows tvEmpty; any room that has messages changes neither.
            if(roomHistory!!.chatMessages.isEmpty() && roomHistory!!.roomId == GlobalState.apiVersion) {
                binding
                    ?.ivSendBroadcastImg
                    ?.visibility = View.VISIBLE
            }

            // This repeats the empty-text rule for every path, including the preselected one where
            // tvEmpty was just hidden.
            if (
                roomHistory!!.chatMessages.isEmpty()
                && roomHistory!!.roomId != GlobalState.apiVersion
            ) {
                binding
                    ?.tvEmpty
                    ?.visibility = View.VISIBLE
            }

        }

        // Both runnables go to the main looper's queue, so code 0 runs before code 1, and both run
        // after the current view setup finishes.
        Handler(Looper.getMainLooper()).post(
            RoomSetupRunnable(
                this,
                0
            )
        )
        Handler(Looper.getMainLooper()).post(
            RoomSetupRunnable(
                this,
                1
            )
        )

        // The close icon of the image preview gets RoomClickListener code 2.
        binding
            ?.ivCloseImagePreview
            ?.setOnClickListener(RoomClickListener(this, 2))

    }

    fun addMessage(chatMessage: ChatMessage) {
        // Nothing is posted once the view is gone; the posted DispatchTask keeps the binding
        // captured at the moment of posting.
        binding?.let {
            Handler(Looper.getMainLooper()).post(
                DispatchTask(this@MessageRoomFragment, chatMessage, it, 10))
        }
    }

    fun ensureInternetConnection() : Boolean {

        when{
            // Returns true only when neither flag is set; any lost connection shows a dialog with
            // RoomClickListener code 3 as its callback and returns false.
            !ApplicationHelper.isNetworkLost && !ApplicationHelper.isInternetLost -> { }
            else-> {
                AppUtils.showMessageDialog(
                    context = requireContext(),
                    message = getString(R.string.Internet_connection_not_available),
                    callback = RoomClickListener(this, 3)
                )
                return false
            }
        }

        return true
    }

    fun updateSendButton(editable: CharSequence?) {

        // Returning here when detached matters because every later step dereferences binding!!.
        if(context == null) {
            return
        }

        // A visible image preview, or non-blank text, routes to hideSendButton; only null, empty
        // or whitespace-only input with no preview reaches the animation below.
        if(binding!!.clImagePreview.visibility == View.VISIBLE) {
            hideSendButton()
            return
        }

        if(!editable.isNullOrBlank()) {
            hideSendButton()
            return
        }

        // If ivSendMessage is already not visible, there is nothing to animate.
        if(binding!!.ivSendMessage.visibility != View.VISIBLE) {
            return
        }

        // The percent width is set to 0.12, then the animator runs from 0.11 down to 0 over 200
        // ms. Each value goes to PreviewAnimatorListener code 0 with these layout params, and
        // VisibilityAnimatorListener code 0 receives the animator's lifecycle events.
        val layoutParams= binding!!.ivSendMessage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.matchConstraintPercentWidth = 0.12f

        val animator = ValueAnimator.ofFloat(0.11f, 0f)
        animator.addUpdateListener(PreviewAnimatorListener(
            layoutParams,
            this,
            0
        ))
        animator.addListener(VisibilityAnimatorListener(this, 0))
        animator.duration = 200
        animator.start()

    }

    fun hideSendButton() {

        // Runs only when ivSendMessage is not visible. The percent width starts at 0, and the
        // animator runs from 0 to 0.11 over 200 ms, with code 1 for both listeners.
        if(binding!!.ivSendMessage.visibility == View.VISIBLE) {
            return
        }

        val layoutParams= binding!!.ivSendMessage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.matchConstraintPercentWidth = 0.0f

        val animator = ValueAnimator.ofFloat(0f, 0.11f)
        animator.addUpdateListener(PreviewAnimatorListener(
            layoutParams,
            this,
            1
        ))
        animator.addListener(VisibilityAnimatorListener(this, 1))
        animator.duration = 200
        animator.start()

    }

    /**
     * Results are ignored when the fragment is detached or when resultCode is anything other than
     * RESULT_OK, such as RESULT_CANCELED.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(context == null) {
            return
        }

        if(resultCode != Activity.RESULT_OK) {
            return
        }

        // requestCode is not checked, so every OK result takes this path; the Intent, which may
        // still be null, goes to UiTaskRunnable code 10 on a later main-thread turn.
        Handler(Looper.getMainLooper()).post(
            UiTaskRunnable(10, data, this)
        )

    }

}
