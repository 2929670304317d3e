/*
 * Runs one of sixteen small chat and UI tasks chosen by taskType. Each branch casts the untyped
 * firstArg and secondArg to the types it needs, so a mismatched pair throws ClassCastException.
 * Any taskType outside 0 to 15 goes to the radial time picker's hold-to-select step. Because the
 * class is a Runnable, callers can hand it to a Handler or an executor to defer it to another
 * thread or frame. Branch 2 sends a ChatAI question, fills the reply in later, and may start
 * speech playback. Branch 3 steps through the view model's audio queue and downloads map to play
 * the next clip.
 */
package app.prefs

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.api.roomHistoryContainerService
import app.chat.ChatMessageAdapter
import app.chat.IncomingMessageViewHolder
import app.chat2.AuthTokenCallback
import app.chat2.ChatAiRoomTask
import app.chat2.PlaybackCompletionListener
import app.chat2.AudioQueuePlayer
import app.chat2.ChatMessageAdapter as ChatAiMessageAdapter
import app.chat2.SendRequestCoroutine
import app.chat3.ApplicationHelper
import app.state.GlobalState
import app.ui.binding.FragmentMessageRoomBinding
import app.ui2.MapConstants
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.velsalor.dispatch.R
import com.velsalor.emojipicker.domain.model.EmojiItem
import com.velsalor.messages.chatai.ChatAiRoomFragment
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import com.velsalor.messages.data.models.roomhistory.RoomHistory
import com.velsalor.messages.views.fragment.MessageMainFragment
import com.velsalor.messages.views.fragment.MessageRoomFragment
import com.velsalor.messages.views.fragment.UserSelectionFragment
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import java.io.File
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import observers.LiveDataObserver
import app.ui.RoomObserver

class UiTaskRunnable(
    val taskType: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {

    /**
     * The question becomes firstArg and the fragment becomes secondArg, which is the order branch
     * 2 casts them in.
     */
    constructor(fragment: ChatAiRoomFragment, question: String) : this(2, question, fragment)

    override fun run() {
        when (taskType) {
            // Shows an error toast. A null or empty message, or a null context, shows nothing.
            0 -> {
                val message = firstArg as String?
                val context = secondArg as Context?
                if (!message.isNullOrEmpty() && context != null) {
                    // The match ignores case, so "Unable to resolve host ..." is replaced by the
                    // localized no-internet text. Any other message is shown as is.
                    val displayMessage = if (message.contains("unable to resolve host", true)) {
                        context.getString(R.string.Internet_connection_not_available)
                    } else {
                        message
                    }
                    Toast.makeText(context, displayMessage, Toast.LENGTH_SHORT).show()
                }
            }
            // Expects the new message to be already appended to adapter.messages. With 5 messages,
            // position 4 is inserted and scrolled to.
            1 -> {
                val adapter = firstArg as ChatAiMessageAdapter
                val recyclerView = secondArg as RecyclerView?
                val messages = adapter.messages
                adapter.notifyItemInserted(messages.size - 1)
                recyclerView?.scrollToPosition(messages.size - 1)
            }
            2 -> {
                val question = firstArg as String
                val fragment = secondArg as ChatAiRoomFragment
                val messages = ChatAiRoomFragment.chatMessages
                // The placeholder takes the next free index, which is the current count, or 0 when
                // the list is null. RoomObserver later receives the same index so it can fill in
                // that slot.
                val nextId = (messages?.size ?: 0)
                val roomId = GlobalState.chatAiKey
                // The placeholder has an empty body and a creation time in seconds from
                // currentTimeMillis / 1000.
                val placeholderMessage = ChatMessage(
                    "",
                    roomId,
                    "ChatAI",
                    roomId,
                    (System.currentTimeMillis() / 1000f).toInt(),
                    nextId,
                    true,
                    true,
                    roomId
                )
                fragment.updateMessageAt(nextId, placeholderMessage)
                fragment.isWaitingForReply = true
                fragment.binding?.let {
                    it.micIcon?.visibility = View.VISIBLE
                    it.stopIcon?.visibility = View.INVISIBLE
                    it.sendIcon?.visibility = View.INVISIBLE
                }
                fragment.isSpeaking = false
                // After shutdown the old executor accepts no new playback tasks. A fresh
                // single-thread executor is created only when auto-speak is allowed for this
                // question.
                fragment.executor?.shutdown()
                if (fragment.isAutoSpeakAllowed(question)) {
                    fragment.executor = Executors.newSingleThreadExecutor()
                }
                if (fragment.activity != null) {
                    val viewModel = fragment.viewModel
                    val application = fragment.activity?.application
                    val autoSpeak = fragment.isAutoSpeakAllowed(question)
                    val mode = fragment.assistantType
                    val result = MutableLiveData<String?>()
                    if (application != null) {
                        // Resets the view model and cancels the previous request job, so an
                        // earlier question's answer and audio do not run alongside this one.
                        viewModel.isRunning = false
                        viewModel.clearAudioCache(application)
                        viewModel.job?.cancel()
                        val tokenString = Ref.ObjectRef<String>()
                        tokenString.element = "Bearer ${MapConstants.getToken(application)}"
                        // A token whose JWT payload has expired is refreshed before the request is sent
                        var expired = false
                        try {
                            // Because "Bearer " sits inside the first dot-separated segment, the
                            // payload is still index 1. For example, "Bearer aaa.bbb.ccc" splits
                            // into "Bearer aaa", "bbb" and "ccc". A token without exactly three
                            // segments, or one that fails to decode, leaves expired false and is
                            // sent unchanged.
                            val split = tokenString.element.split(".").toTypedArray()
                            if (split.size == 3) {
                                // The JWT payload is base64url. Its exp is in seconds, so it is
                                // compared with the current time divided by 1000.
                                val decoded = Base64.decode(split[1], Base64.URL_SAFE)
                                val payload = JSONObject(String(decoded, Charsets.UTF_8))
                                if (payload.getLong("exp") < System.currentTimeMillis() / 1000) {
                                    expired = true
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        if (expired) {
                            // The refresh call is enqueued asynchronously. Its callback receives
                            // the same question, mode, auto-speak flag, result holder and token
                            // holder that the direct request would use.
                            roomHistoryContainerService.refreshToken(tokenString.element).enqueue(
                                AuthTokenCallback(
                                    result,
                                    tokenString,
                                    application,
                                    viewModel,
                                    question,
                                    mode,
                                    autoSpeak
                                )
                            )
                        } else {
                            // The request runs on the IO dispatcher. Its job is stored on the view
                            // model so the next question can cancel it.
                            viewModel.job = MainScope().launch(
                                Dispatchers.IO,
                                block = SendRequestCoroutine(
                                    viewModel,
                                    tokenString.element,
                                    question,
                                    mode,
                                    application,
                                    autoSpeak,
                                    result,
                                    null
                                ) as suspend CoroutineScope.() -> Unit
                            )
                        }
                    }
                    // The observer is tied to the fragment's view lifecycle. It gets the
                    // placeholder and its index so the reply can replace that entry.
                    result.observe(
                        fragment.viewLifecycleOwner,
                        LiveDataObserver(19, RoomObserver(nextId, fragment, placeholderMessage))
                    )
                }
                if (fragment.isAutoSpeakAllowed(question)) {
                    fragment.isSpeaking = true
                    // The index is shared by the completion listener and AudioQueuePlayer, so both
                    // step through the same queue position. Each question gets a new MediaPlayer.
                    val indexRef = Ref.IntRef()
                    val startCounter = System.currentTimeMillis()
                    fragment.mediaPlayer = MediaPlayer()
                    fragment.mediaPlayer.setOnCompletionListener(
                        PlaybackCompletionListener(fragment, indexRef)
                    )
                    val playerRunnable = AudioQueuePlayer(fragment, startCounter, indexRef)
                    fragment.executor?.execute(playerRunnable)
                }
                fragment.isWelcomeShown = false
            }
            // Loops while the view model is not running. From the shared index, it looks for the
            // first queued file that has an entry in downloads.
            3 -> {
                val fragment = firstArg as ChatAiRoomFragment
                val indexRef = secondArg as Ref.IntRef
                while (!fragment.viewModel.isRunning) {
                    if (indexRef.element < fragment.viewModel.queue.size) {
                        val filename = fragment.viewModel.queue[indexRef.element] as String
                        // Files with no downloads entry are skipped by advancing the index.
                        if (fragment.viewModel.downloads.containsKey(filename)) {
                            fragment.mediaPlayer.reset()
                            // A failed or missing download plays the bundled silence clip instead,
                            // so queue order is kept. The descriptor is closed right after
                            // setDataSource.
                            if (java.lang.Boolean.TRUE == fragment.viewModel.downloads[filename] &&
                                File(filename).exists()
                            ) {
                                fragment.mediaPlayer.setDataSource(filename)
                            } else {
                                val afd = fragment.resources.openRawResourceFd(R.raw.silence)
                                fragment.mediaPlayer.setDataSource(
                                    afd.fileDescriptor,
                                    afd.startOffset,
                                    afd.length
                                )
                                afd.close()
                            }
                            fragment.mediaPlayer.prepare()
                            fragment.mediaPlayer.start()
                            // The index is not advanced after playback starts. Removing the entry
                            // makes the next pass skip this file. For example, with queue [a, b]
                            // and downloads {a: true}, a plays. The next pass skips a and b,
                            // reaches the end with downloads empty, and finishes.
                            fragment.viewModel.downloads.remove(filename)
                            break
                        }
                        indexRef.element++
                    } else {
                        // While downloads still has entries at the end of the queue, the loop
                        // keeps spinning and waits for more. When downloads is empty, it clears
                        // the queue and posts ChatAiRoomTask 6 to the main thread.
                        if (fragment.viewModel.downloads.isNotEmpty()) continue
                        fragment.isSpeaking = false
                        fragment.viewModel.queue.clear()
                        Handler(Looper.getMainLooper()).post(
                            ChatAiRoomTask(fragment, 6)
                        )
                        break
                    }
                }
            }
            // A null executor does nothing. Exceptions from execute, such as rejection by a
            // shut-down executor, are swallowed.
            4 -> {
                val fragment = firstArg as ChatAiRoomFragment
                val runnable = secondArg as Runnable
                try {
                    fragment.executor?.execute(runnable)
                } catch (ignored: Exception) {
                }
            }
            // Runs only when the chat is hidden. It switches from the record layout to the input
            // layout, starts speech recognition, and stores the touch's raw x. It then places the
            // overlay at chatWidth / 2.95, for example about 366 for a width of 1080.
            5 -> {
                val fragment = firstArg as ChatAiRoomFragment
                val event = secondArg as MotionEvent
                if (!fragment.isChatVisible) {
                    fragment.binding?.inputLayout?.visibility = View.VISIBLE
                    fragment.binding?.recordLayout?.visibility = View.GONE
                    fragment.binding?.button?.alpha = 1f
                    fragment.binding?.micIcon?.alpha = 1f
                    fragment.binding?.stopIcon?.alpha =
                        0f // set to 0f
                    fragment.startSpeechRecognition()
                    fragment.screenScale = event.rawX
                    fragment.isSpeechRunning = false
                    val screenWidth = fragment.chatWidth
                    fragment.binding?.overlay!!.x =
                        screenWidth /
                                2.95f
                }
            }
            // Marks as seen every message whose id equals the clicked one. Two null ids also count
            // as equal.
            6 -> {
                val newMessages = firstArg as List<ChatMessage>
                val clickedMsg = secondArg as ChatMessage
                for (msg in newMessages) {
                    if (msg.messageId == clickedMsg.messageId) {
                        msg.seen = true
                    }
                }
            }
            // Rebinds the previous last-type item with a Unit payload, then inserts and scrolls to
            // the new last position. With 6 messages, that position is 5.
            7 -> {
                val adapter = firstArg as ChatMessageAdapter
                val recyclerView = secondArg as RecyclerView?
                adapter.notifyItemChanged(ChatMessageAdapter.lastTypeIndex, Unit)
                val lastPos = adapter.chatMessages.size - 1
                adapter.notifyItemInserted(lastPos)
                recyclerView?.scrollToPosition(adapter.chatMessages.size - 1)
            }
            // Loads the message text as an image source into ivImage. Glide caches both the
            // original and the transformed image on disk. The application context keeps the
            // request independent of the activity.
            8 -> {
                val holder = firstArg as IncomingMessageViewHolder
                val message = secondArg as ChatMessage
                Glide.with(holder.context.applicationContext)
                    .load(message.message)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.binding.ivImage)
            }
            // requireContext throws if the fragment is not attached.
            9 -> {
                val un_select = firstArg as View
                val homeFragment = secondArg as MessageMainFragment
                un_select.background = ContextCompat.getDrawable(
                    homeFragment.requireContext(),
                    R.drawable.bg_tab_item
                )
            }
            // A missing intent or URI throws at the !! below and leaves the screen unchanged.
            // Otherwise the picked image is previewed and the text input is hidden, cleared and
            // disabled. The URI is kept in the avatar's tag.
            10 -> {
                val data = firstArg as Intent?
                val roomFragment = secondArg as MessageRoomFragment
                try {
                    val imageUri = data?.data!!
                    val bindingr = roomFragment.binding
                    bindingr?.clImagePreview?.visibility = View.VISIBLE
                    bindingr?.avatar?.setImageURI(imageUri)
                    bindingr?.messageInput?.visibility = View.GONE
                    bindingr?.messageInput?.setText("")
                    bindingr?.messageInput?.isEnabled = false
                    bindingr?.avatar?.tag = imageUri
                    roomFragment.updateSendButton("")
                } catch (ignored: Exception) {
                }
            }
            // Only hides the empty label when the room has messages. It never shows it; branch 12
            // does that for an empty history.
            11 -> {
                val messageRoomFragment = firstArg as MessageRoomFragment
                val bindingm = secondArg as FragmentMessageRoomBinding
                if (messageRoomFragment.roomHistory != null && !messageRoomFragment.roomHistory!!.chatMessages.isEmpty()) {
                    bindingm.tvEmpty.visibility = View.GONE
                }
            }
            12 -> {
                val roomHistory = firstArg as RoomHistory
                val messageRoomFragment = secondArg as MessageRoomFragment
                if (roomHistory.chatMessages.isEmpty()) {
                    messageRoomFragment.binding?.tvEmpty?.visibility =
                        View.VISIBLE
                }
            }
            // A null message id is sent as 0.
            13 -> {
                val emojiItem = firstArg as EmojiItem
                val message = secondArg as ChatMessage
                ApplicationHelper.sendReaction(message.messageId ?: 0, emojiItem.emoji)
            }
            // A message for the open room is appended unless its id matches the current last
            // message. For example, with the last id 42, an incoming 42 is dropped and 43 is
            // appended. An empty list always appends. The empty label is hidden even for another
            // room, unless roomHistory is null, which throws and is swallowed.
            14 -> {
                val chatMessage = firstArg as ChatMessage
                val roomFragment = secondArg as MessageRoomFragment
                try {
                    if (chatMessage.roomId == roomFragment.roomHistory!!.roomId) {
                        if (!(!roomFragment.roomHistory!!.chatMessages.isEmpty() &&
                                    chatMessage.messageId == roomFragment.roomHistory!!.chatMessages[roomFragment.roomHistory!!.chatMessages.size - 1].messageId)
                        ) {
                            roomFragment.messageBoxAdapter.appendMessage(chatMessage, roomFragment.binding!!.recyclerView)
                        }
                    }
                    roomFragment.binding?.tvEmpty?.visibility = View.GONE
                } catch (ignored: Exception) {
                }
            }
            // The selection is cleared before the room is opened.
            15 -> {
                val userSelectionFragment = firstArg as UserSelectionFragment
                val roomHistory = secondArg as RoomHistory
                userSelectionFragment.selectionViewModel().clearSelection()
                userSelectionFragment.openRoom(roomHistory)
            }
            else -> selectHeldValue(firstArg as RadialPickerLayout, secondArg as Array<Boolean>)
        }
    }
}

/**
 * The press-and-hold step of RadialPickerLayout's touch handling (the runnable its onTouch posts on
 * a press): selects the value under the finger. The library keeps it as a private lambda method.
 */
private fun selectHeldValue(layout: RadialPickerLayout, isInnerCircle: Array<Boolean>) {
    // The private method is found by its exact name with a Boolean array parameter. If the library
    // has no such method, NoSuchMethodException leaves run uncaught.
    RadialPickerLayout::class.java.getDeclaredMethod("lambda\$onTouch\$4", Array<Boolean>::class.java)
        .apply { isAccessible = true }.invoke(layout, isInnerCircle)
}
