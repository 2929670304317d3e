/*
 * Shows a chat thread in a RecyclerView, picking one of four row layouts for each message from its
 * sender and type, and binding each row together with the message before it. getItemViewType maps
 * each message to a number from 0 to 3, onCreateViewHolder turns that number into the matching
 * holder, and onBindViewHolder gives the holder the current message and the previous one (null for
 * the first row). appendMessage and setMessages change the shared chatMessages list directly and
 * then post a task to the main looper. They cast that list to ArrayList, so the list passed to the
 * constructor must be a mutable java.util.ArrayList at runtime.
 */
package app.chat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SharedSevenViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.async.dispatch.DispatchTask
import app.messages.chat.ReactionHandler
import app.prefs.UiTaskRunnable
import app.ui.binding.DriversFragmentBinding
import app.ui.binding.OtherMessageRowBinding
import app.ui2.MapConstants
import app.utils.AppUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.velsalor.dispatch.R
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import scheduling.RowChatOtherBinding

/** ChatMessageAdapter — recycler adapter for chat message bubbles. */
class ChatMessageAdapter(
    val myReferenceId: String,
    val context: Context,
    @JvmField val chatMessages: List<ChatMessage>,
    val imageReactionListener: ReactionHandler?,
    val textReactionListener: ReactionHandler?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns the list the adapter reads and mutates, not a copy, so changes made through it skip
     * the main-thread task that appendMessage and setMessages post.
     */
    fun getChatMessages() = chatMessages

    companion object {
        @JvmField
        val imageHelper = MapConstants(19, 0)

        @JvmField
        val viewTypeCache: HashMap<Any?, Any?> = HashMap<Any?, Any?>()

        @JvmField
        var lastTypeIndex: Int = -1
    }

    /**
     * Adds the message to the end of the list at once, on the calling thread. The cast throws
     * ClassCastException before anything is added if chatMessages is not an ArrayList at runtime.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun appendMessage(message: ChatMessage, recyclerView: RecyclerView) {
        (chatMessages as ArrayList<ChatMessage>).add(message)
        // The posted UiTaskRunnable runs later on the main thread with this adapter and the
        // recycler view. It sees the list after this add and after any other change made before it
        // runs.
        Handler(Looper.getMainLooper()).post(UiTaskRunnable(7, this, recyclerView))
    }

    /**
     * Replaces the whole list in place. Because clear runs before addAll, passing the adapter's
     * own list (for example the result of getChatMessages) empties it, and nothing is copied back.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setMessages(chatMessages: List<ChatMessage>, recyclerView: RecyclerView) {
        (this.chatMessages as ArrayList<ChatMessage>).clear()
        this.chatMessages.addAll(chatMessages)
        // The posted DispatchTask gets the argument list rather than the adapter's own list, and
        // it runs on the main looper after this method returns.
        Handler(Looper.getMainLooper()).post(DispatchTask(this, recyclerView, chatMessages, 9))
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 until getItemCount().
     */
    fun getMessage(position: Int): ChatMessage {
        return chatMessages[position]
    }

    /** getItemCount: Returns the total number of items in the data set held by the adapter. */
    override fun getItemCount(): Int {
        return chatMessages.size
    }

    /** Returns the view type of the item at position. */
    override fun getItemViewType(position: Int): Int {
        // The sender id decides the direction: it equals myReferenceId for the user's own
        // messages.
        val chatDirection: String? = getMessage(position).senderReferenceId

        // A message with no sender becomes type 0 before its messageType is checked, even when it
        // is an IMAGE.
        if (chatDirection == null) {
            return 0
        }
        if (getMessage(position).messageType == "IMAGE") {
            // Image messages get 2 when they are the user's own and 3 otherwise. For example,
            // messageType "IMAGE" sent by myReferenceId gives 2.
            return if (chatDirection == myReferenceId) 2 else 3
        }

        // Every other messageType, including null, ends here: 1 for the user's own messages, 0 for
        // everyone else's.
        return if (chatDirection == myReferenceId) 1 else 0
    }

    /**
     * Each branch passes the previous message so the holder can compare neighbouring rows.
     * Position 0 has no previous message, so null is passed instead of reading index -1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding text messages
        if (holder is TextMessageViewHolder) {
            if (position == 0) {
                holder.bindTextMessage(getMessage(position), null)
            } else {
                val currentMessage: ChatMessage = getMessage(position)
                val previousMessage: ChatMessage = getMessage(position - 1)

                holder.bindTextMessage(currentMessage, previousMessage)
            }
        } else if (holder is MediaMessageViewHolder) {  // Binding media messages
            if (position == 0) {
                holder.bindMediaMessage(getMessage(position), null)
            } else {
                val currentMessage: ChatMessage = getMessage(position)
                val previousMessage: ChatMessage = getMessage(position - 1)

                holder.bindMediaMessage(currentMessage, previousMessage)
            }
        } else if (holder is IncomingMessageViewHolder) {  // Binding incoming messages
            if (position == 0) {
                holder.bindIncomingMessage(
                    getMessage(position), null, this.chatMessages, position)
            } else {
                val currentMessage: ChatMessage = getMessage(position)
                val previousMessage: ChatMessage = getMessage(position - 1)

                holder.bindIncomingMessage(
                    currentMessage, previousMessage, this.chatMessages, position)
            }
        } else {  // Binding other messages
            if (position == 0) {
                (holder as OtherMessageViewHolder).bindOtherMessage(
                    getMessage(position), null, this.chatMessages, position)
            } else {
                val currentMessage: ChatMessage = getMessage(position)
                val previousMessage: ChatMessage = getMessage(position - 1)

                (holder as OtherMessageViewHolder).bindOtherMessage(
                    currentMessage, previousMessage, this.chatMessages, position)
            }
        }
    }

    /**
     * Turns the number from getItemViewType into a holder. Type 1, and any number not listed,
     * falls to the else branch. All four holders get the same two reaction listeners, either of
     * which may be null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 0: non-image messages from other senders, and any message without a sender.
            0 -> OtherMessageViewHolder(
                context, OtherMessageRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent),
                imageReactionListener, textReactionListener)
            // Type 2: the user's own image messages.
            2 -> MediaMessageViewHolder(
                context, RowChatOtherBinding.inflate(
                    LayoutInflater.from(parent.context), parent),
                imageReactionListener, textReactionListener)
            // Type 3: images from other senders. Its binding is built by hand by finding each
            // child view.
            3 -> {
                // attachToRoot is false because RecyclerView adds the row to its parent itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_single_message_image_other, parent, false)
                // Looks up each required view; missingId names the first one that is absent
                var missingId = R.id.cardView
                val cardView = AppUtils.findChildViewById(R.id.cardView, view) as ConstraintLayout?
                if (cardView != null) {
                    missingId = R.id.cl_iv_place_holder
                    val placeHolderLayout =
                        AppUtils.findChildViewById(R.id.cl_iv_place_holder, view) as ConstraintLayout?
                    if (placeHolderLayout != null) {
                        missingId = R.id.cl_online_status
                        val onlineStatusLayout =
                            AppUtils.findChildViewById(R.id.cl_online_status, view) as ConstraintLayout?
                        if (onlineStatusLayout != null) {
                            missingId = R.id.cl_progress
                            val progressLayout =
                                AppUtils.findChildViewById(R.id.cl_progress, view) as ConstraintLayout?
                            if (progressLayout != null) {
                                missingId = R.id.iv_image
                                val messageImage =
                                    AppUtils.findChildViewById(R.id.iv_image, view) as RoundedImageView?
                                if (messageImage != null) {
                                    missingId = R.id.iv_receiver
                                    val receiverImage =
                                        AppUtils.findChildViewById(R.id.iv_receiver, view) as RoundedImageView?
                                    if (receiverImage != null) {
                                        missingId = R.id.ll_emojis
                                        val emojisLayout =
                                            AppUtils.findChildViewById(R.id.ll_emojis, view) as LinearLayout?
                                        if (emojisLayout != null) {
                                            missingId = R.id.tv_connection_name
                                            val connectionNameText =
                                                AppUtils.findChildViewById(R.id.tv_connection_name, view) as TextView?
                                            if (connectionNameText != null) {
                                                missingId = R.id.tvDate
                                                val dateText =
                                                    AppUtils.findChildViewById(R.id.tvDate, view) as TextView?
                                                if (dateText != null) {
                                                    missingId = R.id.tv_receiver_iv_place_holder
                                                    val placeHolderText = AppUtils.findChildViewById(
                                                        R.id.tv_receiver_iv_place_holder, view) as TextView?
                                                    if (placeHolderText != null) {
                                                        missingId = R.id.tv_time_inline
                                                        val inlineTimeText = AppUtils.findChildViewById(
                                                            R.id.tv_time_inline, view) as TextView?
                                                        if (inlineTimeText != null) {
                                                            missingId = R.id.view_guide
                                                            val guideText = AppUtils.findChildViewById(
                                                                R.id.view_guide, view) as TextView?
                                                            if (guideText != null) {
                                                                // Reached only when all twelve lookups succeed. The
                                                                // cast of the root throws ClassCastException if the
                                                                // layout's root is not a ConstraintLayout.
                                                                val binding = DriversFragmentBinding(
                                                                    view as ConstraintLayout, cardView,
                                                                    placeHolderLayout, onlineStatusLayout,
                                                                    progressLayout, messageImage, receiverImage,
                                                                    emojisLayout, connectionNameText, dateText,
                                                                    placeHolderText, inlineTimeText, guideText)
                                                                return IncomingMessageViewHolder(
                                                                    context, binding,
                                                                    imageReactionListener, textReactionListener)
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
                // getResourceName gives the full package:type/entry name of the first absent view,
                // so the exception message names that view.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                // Type 1 (the user's own text) and any unexpected number get a
                // TextMessageViewHolder.
                TextMessageViewHolder(
                    context, SharedSevenViewBinding.c(
                        LayoutInflater.from(parent.context), parent),
                    imageReactionListener, textReactionListener)
            }
        }
    }

}
