/*
 * Handles clicks in a chat room screen, with `i` choosing the action: 0 sends, 1 opens the image
 * picker, 2 clears the image preview and 3 reconnects. Sending takes the image path when the
 * preview is visible and holds a Uri tag. That path starts an upload in the view model, observes
 * its LiveData with a `CallbackAction`, caches the decoded image under a fresh tracking id and
 * adds the message to the fragment at once. The text path builds a JSON payload and sends it
 * through `ApplicationHelper`, with a loading indicator that is hidden after 60 seconds at most.
 */
package app.messages.chat

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velsalor.dispatch.R
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import com.velsalor.messages.views.fragment.MessageRoomFragment
import app.state.GlobalState
import app.ui.CallbackAction
import observers.LiveDataObserver
import app.chat.ChatMessageAdapter
import app.settings.listeners.FragmentActionListener
import app.chat3.ApplicationHelper
import app.callbacks.DialogCancelListener
import app.picker.ImagePickerBuilder
import app.picker.ImageSource
import app.picker.PickerChooser
import app.picker.PickerCancelListener
import app.picker.PickerOptionListener
import app.picker.DismissListener
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * Values of `i` outside 0–3 make the click do nothing.
 */
class RoomClickListener(private val fragment: MessageRoomFragment, val i: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (i) {
            2 -> {
                // Hides the preview, drops its image and brings back the text input, then
                // refreshes the send button with empty text.
                fragment.binding?.clImagePreview?.visibility = View.GONE
                fragment.binding?.imagePreview?.setImageDrawable(null)
                fragment.binding?.messageInput?.isEnabled = true
                fragment.binding?.messageInput?.visibility = View.VISIBLE

                fragment.updateSendButton("")
            }

            0 -> {
                // Nothing is sent when no image is previewed and the text is blank after trimming,
                // e.g. "   ".
                if ((fragment.binding!!.clImagePreview.visibility != View.VISIBLE) &&
                    fragment.binding!!.messageInput.text.toString().trim().isEmpty()
                ) {
                    return
                }
                if (!fragment.ensureInternetConnection()) {
                    return
                }
                if (fragment.binding!!.clImagePreview.visibility == View.VISIBLE) {
                    // A missing or non-Uri tag makes the cast throw, which becomes null, and then
                    // no image is sent.
                    val selectedImageUri = try {
                        fragment.binding!!.imagePreview.tag as Uri
                    } catch (e: Exception) {
                        null
                    }

                    if (null != selectedImageUri) {
                        fragment.binding?.sendButton?.performClick()
                        // With no room history nothing is built or uploaded.
                        val room = fragment.roomHistory
                        room?.let { it ->
                            val sendingMessage = ChatMessage().apply {
                                messageType = "IMAGE"
                                message = selectedImageUri.toString()
                                roomId = it.roomId
                                senderReferenceId = GlobalState.baseUrl
                                // Seconds since the epoch, e.g. 12,345 ms becomes 12.
                                sendAt = (System.currentTimeMillis() / 1000).toInt()
                                // A random id also keys the cached drawable below, which ties the
                                // local preview to this message.
                                msgTrackingId = UUID.randomUUID().toString()
                            }
                            val viewModel = fragment.viewModel
                            val liveData = MutableLiveData<Any?>()
                            // The upload posts its outcome into `liveData`. LiveData hands its
                            // latest value to an observer that attaches later, so observing after
                            // launch loses no result.
                            viewModel.viewModelScope.launch {
                                viewModel.uploadImage(selectedImageUri, liveData)
                            }
                            val callback = CallbackAction(
                                14,
                                it,
                                sendingMessage
                            )
                            // Bound to the view lifecycle, so results arriving after the view is
                            // destroyed are not delivered.
                            liveData.observe(fragment.viewLifecycleOwner, LiveDataObserver(21, callback))

                            fragment.activity?.let { activity ->
                                val drawable = Drawable.createFromStream(
                                    activity.contentResolver.openInputStream(selectedImageUri),
                                    selectedImageUri.toString()
                                )

                                // If decoding yields no drawable, nothing is cached for this
                                // tracking id.
                                drawable?.let { d ->
                                    ChatMessageAdapter.imageHelper.getTempImages()[sendingMessage.msgTrackingId.toString()] = d
                                }
                            }
                            // Added locally right away, without waiting for the upload result.
                            fragment.addMessage(sendingMessage)
                        }
                    }
                } else {
                    // Text path: with no room history the click does nothing.
                    val room = fragment.roomHistory
                    if (null != room) {
                        val msgTrackingId = UUID.randomUUID().toString()
                        val params = JSONObject()
                        try {
                            params.put("message", fragment.binding!!.messageInput.text.toString())
                            params.put("roomId", room.roomId)
                            params.put("messageType", "TEXT")
                            params.put("roomName", room.roomName)
                            params.put("msgTrackingId", msgTrackingId)
                        } catch (e: JSONException) {
                        }

                        // The indicator is hidden unconditionally after 60000 ms, whatever
                        // `FragmentActionListener` receives. The safe calls avoid a crash if the
                        // view is gone by then.
                        fragment.binding!!.loadingIndicator.visibility = View.VISIBLE
                        ApplicationHelper.sendMessage(
                            params,
                            FragmentActionListener(fragment, 1)
                        )
                        fragment.binding?.loadingIndicator?.postDelayed({
                            fragment.binding?.loadingIndicator?.visibility = View.GONE
                        }, 60000)
                    }
                }
            }
            3 -> {
                // Reconnects with the application object, and does nothing if the fragment has no
                // activity.
                fragment.activity?.let { activity ->
                    ApplicationHelper.reconnect(activity.application)
                }
            }
            1 -> {
                // `also` passes the connectivity result through, so the picker opens only when
                // connected.
                fragment.ensureInternetConnection().also { isConnected ->
                    if (isConnected) {
                        val picker = ImagePickerBuilder(fragment).apply {
                            maxWidth = 1290
                            maxHeight = 1290
                            // 50 * 1024 gives a minimum of 51200.
                            minimumImageSize = 50 * 1024L
                        }
                        // When both sources are allowed, the user first picks one in a dialog;
                        // otherwise the picker starts directly with request code 2404.
                        if (picker.imageSource == ImageSource.BOTH) {
                            // Let the user choose between camera and gallery
                            val chooser = PickerChooser(picker)
                            val activity = picker.activity
                            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_app, null)
                            val dialogBuilder = AlertDialog.Builder(activity)
                            dialogBuilder.setTitle(R.string.title_choose_image_provider)
                            dialogBuilder.setView(dialogView)
                            dialogBuilder.setOnCancelListener(DialogCancelListener(chooser, 1))
                            dialogBuilder.setNegativeButton(R.string.action_cancel, PickerCancelListener(chooser))
                            dialogBuilder.setOnDismissListener(DismissListener(null, 1))
                            // The shown dialog goes to each option listener. The camera layout
                            // passes 0 and the gallery layout passes 1, and `!!` throws if the
                            // layout lacks either id.
                            val dialog = dialogBuilder.show()
                            dialogView.findViewById<View>(R.id.lytCameraPick)!!
                                .setOnClickListener(PickerOptionListener(chooser, dialog, 0))
                            dialogView.findViewById<View>(R.id.lytGalleryPick)!!
                                .setOnClickListener(PickerOptionListener(chooser, dialog, 1))
                        } else {
                            picker.start(2404)
                        }
                    }
                }
            }
        }
    }
}
