/*
 * Lists chat rooms in a RecyclerView. Every room is kept in allHistories, and only the rooms that
 * match the current tab are shown, through filteredHistories. filter rebuilds that subset from
 * allHistories and notifies a full change, and init builds it once for the default tab.
 * addMessageToRoom appends an incoming message to its room's history and moves the room to index
 * 1, unless the room's id equals GlobalState.apiVersion. It falls back to the fragment's
 * view-model refresh when it cannot do this, and it always ends by running the current filter
 * again. Each row shows the room's last message, bold styling when that message is unseen and from
 * someone else, a name with avatar, and the message's date.
 */
package app.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.state.GlobalState
import app.ui.binding.DriversFragmentBinding
import app.ui2.MapConstants
import app.utils.AppUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.velsalor.dispatch.R
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import com.velsalor.messages.data.models.roomhistory.RoomHistory
import com.velsalor.messages.data.models.user.RoomParticipant
import com.velsalor.messages.views.fragment.MessageMainFragment

/** RoomHistoryAdapter — recycler adapter for conversation list.
 *  TAB_1 lists rooms whose name has no "_order_"; any other filter lists the order rooms. */
class RoomHistoryAdapter(
    val context: Context,
    val allHistories: ArrayList<RoomHistory>,
    fragment: MessageMainFragment
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable and mutable, so the refresh call goes through safe calls and does nothing once this
     * is null or has no viewModel.
     */
    var fragment: MessageMainFragment? = fragment
    /**
     * The rows actually shown: getItemCount and onBindViewHolder use positions in this list, not
     * in allHistories.
     */
    val filteredHistories = ArrayList<RoomHistory>()
    /**
     * Any value other than TAB_1 selects the order rooms.
     */
    var currentFilter: String = TAB_1

    companion object {
        const val TAB_1 = "TAB_1"
    }

    /**
     * currentFilter has just been set to TAB_1 when this runs, so only the first loop executes
     * here. It uses the same rule as filter().
     */
    init {
        // Default filter: TAB_1
        if (currentFilter == TAB_1) {
            for (history in allHistories) {
                val roomName = history.roomName
                // For example, a null name, "" or "general" stays in TAB_1, while "room_order_5"
                // goes to the other tab. The two conditions are exact opposites, so each room
                // lands in exactly one of the two lists.
                if (roomName == null || roomName.isEmpty() || !roomName.contains("_order_")) {
                    filteredHistories.add(history)
                }
            }
        } else {
            for (history in allHistories) {
                val roomName = history.roomName
                if (roomName != null && !roomName.isEmpty() && roomName.contains("_order_")) {
                    filteredHistories.add(history)
                }
            }
        }
    }

    /**
     * The message is added through a cast, so each RoomHistory's chatMessages must be a runtime
     * ArrayList.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addMessageToRoom(message: ChatMessage) {
        val allHistoriesList: ArrayList<RoomHistory> = allHistories

        // Falls through to a refresh when the room is unknown or the update fails
        run update@{
            try {
                // The room is looked up in GlobalState.driversByKey by roomId and then found in
                // allHistories by equality through indexOf. A missing key, or an index of -1,
                // skips ahead to the refresh below.
                if (GlobalState.driversByKey.containsKey(message.roomId)) {
                    // A stored value of another type throws ClassCastException, and the catch
                    // turns that into a refresh.
                    val roomHistory: RoomHistory? = GlobalState.driversByKey[message.roomId] as RoomHistory?
                    val roomHistoryIndex: Int = allHistoriesList.indexOf(roomHistory)

                    if (roomHistoryIndex != -1) {
                        val roomHistoryToUpdate: RoomHistory = allHistoriesList[roomHistoryIndex]

                        // Only the last stored message is compared. A repeat of the newest message
                        // is ignored, but a copy of an older message would still be appended.
                        if (roomHistoryToUpdate.chatMessages.size > 0) {
                            val finalMessageX: ChatMessage = roomHistoryToUpdate.chatMessages[
                                    roomHistoryToUpdate.chatMessages.size - 1]
                            val roomHistoryPreviousMsgId = finalMessageX.messageId
                            val newMsgId = message.messageId

                            if (roomHistoryPreviousMsgId != newMsgId) {
                                (roomHistoryToUpdate.chatMessages as ArrayList<ChatMessage>).add(message)
                            }
                        } else {
                            (roomHistoryToUpdate.chatMessages as ArrayList<ChatMessage>).add(message)
                        }

                        // The room whose id equals GlobalState.apiVersion keeps its place and is
                        // only redrawn. Every other room is taken out and put back at index 1.
                        if (roomHistoryToUpdate.roomId == GlobalState.apiVersion) {
                            notifyItemChanged(roomHistoryIndex)
                        } else {
                            allHistoriesList.removeAt(roomHistoryIndex)
                            notifyItemRemoved(roomHistoryIndex)
                            // Inserting at index 1 needs at least one other room left after the
                            // removal. With a single room, add(1, ...) throws
                            // IndexOutOfBoundsException, which is caught and leads to a refresh.
                            allHistoriesList.add(1, roomHistoryToUpdate)
                            notifyItemInserted(1)
                        }
                        // Leaves the run block so that a successful update skips the refresh.
                        return@update
                    }
                }
            } catch (e: Exception) {
            }
            // Reached for an unknown room, for a room missing from allHistories, or for any
            // exception thrown during the update.
            fragment?.viewModel?.refresh()
        }

        // Runs on every path. It rebuilds filteredHistories from the updated allHistories and
        // notifies a full change.
        filter(currentFilter)
    }

    /**
     * Rebuilds filteredHistories from scratch with the same rule as init, stores the new tab and
     * redraws every row. Any filterType other than TAB_1 is treated as the order tab.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun filter(filterType: String) {
        filteredHistories.clear()
        if (filterType == TAB_1) {
            for (history in allHistories) {
                val roomName = history.roomName
                if (roomName == null || roomName.isEmpty() || !roomName.contains("_order_")) {
                    filteredHistories.add(history)
                }
            }
        } else {
            for (history in allHistories) {
                val roomName = history.roomName
                if (roomName != null && !roomName.isEmpty() && roomName.contains("_order_")) {
                    filteredHistories.add(history)
                }
            }
        }
        currentFilter = filterType
        notifyDataSetChanged()
    }

    /**  getItemCount: Returns the total number of items in the data set held by the adapter. */
    override fun getItemCount(): Int {
        // Counts only the filtered rows.
        return filteredHistories.size
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates RoomHistoryViewHolder, so this check holds for
        // holders made here.
        if (holder is RoomHistoryViewHolder) {
            val roomHistory: RoomHistory = filteredHistories.get(position)
            holder.room = roomHistory

            // Reads the last message without checking the size, so a room with an empty
            // chatMessages list throws IndexOutOfBoundsException here.
            val lastMessage: ChatMessage = roomHistory.chatMessages[
                            roomHistory.chatMessages.size - 1]

            // For image messages the text view is hidden, but it keeps whatever text a recycled
            // row left in it.
            if (lastMessage.messageType == "IMAGE") {
                holder.binding.imageView.visibility = View.VISIBLE
                holder.binding.lastMessageText.visibility = View.GONE
            } else {
                holder.binding.lastMessageText.text = lastMessage.message
                holder.binding.imageView.visibility = View.GONE
                holder.binding.lastMessageText.visibility = View.VISIBLE
            }

            // GlobalState.baseUrl is compared with the sender id to tell the user's own messages
            // from others. Kotlin == treats two nulls as equal, so when both are null the message
            // counts as the user's own.
            val myReferenceId: String? = GlobalState.baseUrl
            val chatDirection: String? = lastMessage.senderReferenceId
            val seenStatus: Boolean = lastMessage.seen

            // When the user sent the last message, the row uses normal weight and regular colours,
            // whatever the seen flag says.
            if (chatDirection == myReferenceId) {
                holder.binding.connectionNameText.setTypeface(null, Typeface.NORMAL)
                holder.binding.nameText.setTypeface(null, Typeface.NORMAL)
                holder.binding.lastMessageText.setTypeface(null, Typeface.NORMAL)

                holder.binding.nameText.setTextColor(
                    ContextCompat.getColor(holder.context, R.color.main_text)
                )
                holder.binding.connectionNameText.setTextColor(
                    ContextCompat.getColor(holder.context, R.color.date_color)
                )

            } else {
                // Another sender's unseen message makes the names and the last message bold and
                // the names black.
                if (!seenStatus) {
                    holder.binding.connectionNameText.setTypeface(null, Typeface.BOLD)
                    holder.binding.nameText.setTypeface(null, Typeface.BOLD)
                    holder.binding.lastMessageText.setTypeface(null, Typeface.BOLD)

                    holder.binding.nameText.setTextColor(
                        ContextCompat.getColor(holder.context, R.color.black)
                    )
                    holder.binding.connectionNameText.setTextColor(
                        ContextCompat.getColor(holder.context, R.color.black)
                    )
                } else {
                    // Every branch sets all three typefaces and both name colours, so a recycled
                    // row does not keep the bold look of a previous room.
                    holder.binding.connectionNameText.setTypeface(null, Typeface.NORMAL)
                    holder.binding.nameText.setTypeface(null, Typeface.NORMAL)
                    holder.binding.lastMessageText.setTypeface(null, Typeface.NORMAL)

                    holder.binding.nameText.setTextColor(
                        ContextCompat.getColor(holder.context, R.color.main_text)
                    )
                    holder.binding.connectionNameText.setTextColor(
                        ContextCompat.getColor(holder.context, R.color.date_color)
                    )
                }
            }

            // Room Name
            val roomId: String? = roomHistory.roomId
            // The room with this id gets its own title string and avatar.
            val roomIdDriver = GlobalState.chatAiKey

            // The room whose id equals GlobalState.apiVersion gets the Announcements title and a
            // blank avatar.
            if (roomId == GlobalState.apiVersion) {
                if (GlobalState.appTag == "dispatch") {
                    holder.binding.nameText.text =
                        holder.context.getString(R.string.Announcements)
                } else {
                    holder.binding.nameText.text =
                        holder.context.getString(R.string.Announcements)
                }
                MapConstants.bindAvatar(holder.itemView, null, null, false)
            } else if (roomId == roomIdDriver) {
                // The avatar gets a null image, roomIdDriver and true, in the same positions the
                // participant branch uses for the name and the online flag.
                holder.binding.nameText.text = holder.context.getString(R.string.Velsalor_AI)
                MapConstants.bindAvatar(holder.itemView, null, roomIdDriver, true)
            } else {
                val roomId: String? = roomHistory.roomId
                // Participants come from GlobalState.syncCache, keyed by room id.
                val participantsMap = GlobalState.syncCache

                // If the entry is missing, the participant is null or the name is null, the name
                // and the avatar keep the blank values set here.
                holder.binding.nameText.text = ""
                // Clears the avatar first so a recycled row does not keep the previous room's
                // picture when no participant is found.
                MapConstants.bindAvatar(holder.itemView, null, null, false)
                if (participantsMap.containsKey(roomId)) {
                    val participant: RoomParticipant? = participantsMap[roomId] as RoomParticipant?
                    if (participant != null) {
                        val name = participant.name
                        if (name != null) {
                            // The name shown on screen is trimmed, but bindAvatar gets the
                            // untrimmed name.
                            holder.binding.nameText.text = name.trim()

                            MapConstants.bindAvatar(
                                holder.itemView, participant.imageUrl, participant.name, participant.online)
                        }
                    }
                }
            }

            // Date of the last message
            val itemView = holder.itemView
            // sendAt is scaled by 1000 to milliseconds. It is widened with toLong before the
            // multiply because any value above 2,147,483 would overflow Int once multiplied.
            val sendAtForChatMessage: Int? = roomHistory.chatMessages[
                    roomHistory.chatMessages.size - 1].sendAt

            // onCreateViewHolder already requires R.id.tv_date, so the !! holds for rows it
            // created.
            val tvDate: TextView = itemView.findViewById<TextView>(R.id.tv_date)!!
            // When sendAt is null, the date view keeps any text left from the row's previous use.
            if (sendAtForChatMessage != null) {
                // Today's messages show a 12-hour time with an AM/PM marker. Older messages show
                // day/month/two-digit year.
                if (AppUtils.isToday(sendAtForChatMessage.toLong() * 1000)) {
                    tvDate.text = AppUtils.formatDate(
                        sendAtForChatMessage.toLong() * 1000, "hh:mm a")
                } else {
                    tvDate.text = AppUtils.formatDate(sendAtForChatMessage.toLong() * 1000, "dd/MM/yy")
                }
            }
        }
    }

    /**
     * viewType is ignored because getItemViewType is not overridden here, so every row uses this
     * one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_single_message_layout, parent, false)
        // Looks up each required view; missingId names the first one that is absent
        var missingId = R.id.cb_select
        val selectImage = AppUtils.findChildViewById(R.id.cb_select, view) as ImageView?
        if (selectImage != null) {
            missingId = R.id.cl_iv_place_holder
            val placeHolderLayout = AppUtils.findChildViewById(R.id.cl_iv_place_holder, view) as ConstraintLayout?
            if (placeHolderLayout != null) {
                // Throws ClassCastException if the inflated layout's root is not a
                // ConstraintLayout.
                val rootLayout = view as ConstraintLayout
                missingId = R.id.cl_online_status
                val onlineStatusLayout = AppUtils.findChildViewById(R.id.cl_online_status, view) as ConstraintLayout?
                if (onlineStatusLayout != null) {
                    missingId = R.id.iv_car
                    val carImage = AppUtils.findChildViewById(R.id.iv_car, view) as ImageView?
                    if (carImage != null) {
                        missingId = R.id.iv_image
                        val messageImage = AppUtils.findChildViewById(R.id.iv_image, view) as ImageView?
                        if (messageImage != null) {
                            missingId = R.id.iv_receiver
                            val receiverImage = AppUtils.findChildViewById(R.id.iv_receiver, view) as RoundedImageView?
                            if (receiverImage != null) {
                                missingId = R.id.ll_driver
                                val driverLayout = AppUtils.findChildViewById(R.id.ll_driver, view) as ConstraintLayout?
                                if (driverLayout != null) {
                                    missingId = R.id.tv_connection_name
                                    val connectionNameText =
                                        AppUtils.findChildViewById(R.id.tv_connection_name, view) as TextView?
                                    if (connectionNameText != null) {
                                        missingId = R.id.tv_date
                                        val dateText = AppUtils.findChildViewById(R.id.tv_date, view) as TextView?
                                        if (dateText != null) {
                                            missingId = R.id.tv_last_msg
                                            val lastMessageText =
                                                AppUtils.findChildViewById(R.id.tv_last_msg, view) as TextView?
                                            if (lastMessageText != null) {
                                                missingId = R.id.tv_receiver_iv_place_holder
                                                val placeHolderText = AppUtils.findChildViewById(
                                                    R.id.tv_receiver_iv_place_holder, view) as TextView?
                                                if (placeHolderText != null) {
                                                    // Reached only after all eleven child lookups
                                                    // succeed. rootLayout fills two slots of the
                                                    // binding.
                                                    val binding = DriversFragmentBinding(
                                                        rootLayout, selectImage, placeHolderLayout, rootLayout,
                                                        onlineStatusLayout, carImage, messageImage, receiverImage,
                                                        driverLayout, connectionNameText, dateText, lastMessageText,
                                                        placeHolderText)
                                                    // The holder gets this adapter along with the
                                                    // context and the binding.
                                                    return RoomHistoryViewHolder(this, context, binding)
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
        // getResourceName returns the full package:type/entry name of the first view that was
        // absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
