/*
 * Feeds a RecyclerView with chat rows: position 0 is a fixed header and every later position reads
 * the messages list at that same index. getItemViewType picks a type for each position,
 * onCreateViewHolder turns that type into one of four holder classes, and onBindViewHolder matches
 * on the holder's class to pass it the message and the one before it. addMessage appends to the
 * same list the adapter reads, then, on the main thread, redraws every row and scrolls to the end.
 */
package app.chat2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SharedSevenViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.state.GlobalState
import app.ui.binding.OtherMessageRowBinding
import app.ui.compat.RowChatAiHeaderBinding
import com.velsalor.dispatch.R
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import scheduling.RowChatOtherBinding

class ChatMessageAdapter(
    private val myReferenceId: String,
    private val context: Context,
    messages: ArrayList<ChatMessage>
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Same list object as the constructor's ArrayList, exposed read-only; addMessage casts it back
     * to append, so the caller's list also sees new messages.
     */
    val messages: List<ChatMessage> = messages

    companion object {
        /**
         * Held in the companion, so one map is shared by every adapter instance in the process.
         */
        val cache = HashMap<String, Any>()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addMessage(message: ChatMessage, rv : RecyclerView) {
        (messages as ArrayList<ChatMessage>).add(message)
        // Posting to the main looper lets addMessage be called from any thread while the refresh
        // and scroll still run on the UI thread.
        Handler(Looper.getMainLooper()).post {
            notifyDataSetChanged()
            rv.scrollToPosition(messages.size - 1)
        }
        message.toString()
    }

    fun getMessageAt(position: Int): ChatMessage {
        // position 0 is the header row
        if (position == 0) return ChatMessage()
        // Indexes the list directly with the adapter position, so an index at or past
        // messages.size throws IndexOutOfBoundsException.
        return messages[position]
    }

    override fun getItemCount(): Int = messages.size

    /**
     * -1 is the header and 0 is the rich row for a missing sender or one equal to
     * GlobalState.chatAiKey. Every other sender gets 1, which falls to the else branch of
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return -1

        val msg = getMessageAt(position)
        // A message with no sender id gets type 0, the rich row.
        val id = msg.senderReferenceId ?: return 0

        return when {
            id == myReferenceId -> 1
            id == GlobalState.chatAiKey -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is TextMessageViewHolder) {
            val msg = getMessageAt(position)
            // Only the header position gets no previous message; for example, position 3 binds
            // messages[3] with messages[2], while position 1 gets the blank ChatMessage that
            // getMessageAt returns for 0.
            if (position == 0) holder.bind(msg, null)
            else holder.bind(
                msg, getMessageAt(position - 1)
            )
        } else if (holder is OutgoingMessageViewHolder) {
            val msg = getMessageAt(position)
            if (position == 0) holder.bind(msg, null)
            else holder.bind(msg, getMessageAt(position - 1))
        } else if (holder is ConstraintViewHolder) {
            getMessageAt(position)
            // The header row always shows the same string resource, whatever the message.
            holder.binding.messageText.text =
                holder.context.getString(R.string.Messages_are_generated_by_Velsalor_Copilot_Ask_anything_you_want)
        } else {
            val msg = getMessageAt(position)
            // The rich holder also gets the whole list and its own position, along with the
            // previous message.
            val data = messages

            // The only other holder onCreateViewHolder can make is RichMessageViewHolder, so this
            // cast holds for every type it produces.
            if (position == 0) (holder as RichMessageViewHolder).bind(
                msg, null, data, position
            )
            else (holder as RichMessageViewHolder).bind(msg, getMessageAt(position - 1), data, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            0 -> {
                val binding = OtherMessageRowBinding.inflate(inflater, parent)
                return RichMessageViewHolder(context, binding)
            }

            2 -> {
                val binding = RowChatOtherBinding.inflate(inflater, parent)
                return OutgoingMessageViewHolder(context, binding)
            }

            -1 -> {
                // Builds the header binding by hand; id records which lookup is running, so a
                // missing cardView or tv_message is named in the exception.
                val view = inflater.inflate(R.layout.row_chat_ai_header, parent, false)
                var id = R.id.cardView
                val cardView = view.findViewById<CardView>(R.id.cardView)
                if (cardView != null) {
                    id = R.id.tv_message
                    val tvMessage = view.findViewById<TextView>(R.id.tv_message)
                    if (tvMessage != null) {
                        return ConstraintViewHolder(
                            context, RowChatAiHeaderBinding(
                                view as ConstraintLayout, cardView, tvMessage
                            )
                        )
                    }
                }

                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }

            else -> {
                // Handles type 1 and any type without its own branch.
                val binding = SharedSevenViewBinding.c(inflater, parent)
                return TextMessageViewHolder(context, binding)
            }
        }
    }
}
