/*
 * Runs one of several UI steps for the chat fragment, chosen by the taskId fixed at construction.
 * Code 0 does the one-time setup: vibrator helper, listeners, adapter, speech recognizer and audio
 * manager. It then schedules code 2 after 500 ms and, while the mic tooltip flag is unset, code 3
 * after 1000 ms. The other codes are single steps posted from elsewhere: MicTouchListener posts 4
 * and AudioQueuePlayer posts 5 and 7. Any code without its own branch falls through to the
 * speaking-status branch.
 */
package app.chat2

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.speech.SpeechRecognizer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.holders.ShimmerHolder
import app.observers.GlobalLayoutListener
import app.state.GlobalState
import app.prefs.UiTaskRunnable
import app.tooltip.TooltipBuilder
import app.tooltip.TooltipConfig
import app.util.setScreenName
import app.callbacks.MultiTextWatcher
import com.velsalor.dispatch.R
import com.velsalor.messages.chatai.ChatAiRoomFragment
import com.velsalor.messages.utils.WrapContentLinearLayoutManager
import kotlin.jvm.internal.Ref

class ChatAiRoomTask(val fragment: ChatAiRoomFragment, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                with(fragment) {
                    // requireContext throws IllegalStateException if the fragment is detached, so
                    // this step must run while it is attached.
                    val context = requireContext()
                    val vibrationHelper = VibrationHelper()
                    try {
                        // From API 31 (S) the default vibrator comes from VibratorManager; older
                        // versions use the deprecated VIBRATOR_SERVICE. A failure is only printed,
                        // and the helper is stored without a vibrator.
                        vibrationHelper.vibrator =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                val vibratorManager =
                                    context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                                vibratorManager.defaultVibrator
                            } else {
                                @Suppress("DEPRECATION")
                                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    this.vibrationHelper = vibrationHelper
                    binding?.backButton?.setOnClickListener(
                        ChatClickListener(
                            this, 5
                        )
                    )
                    binding?.inputField?.addTextChangedListener(
                        MultiTextWatcher(this, 5)
                    )
                    binding?.rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener(
                        GlobalLayoutListener(this, 1)
                    )
                    binding?.backButton?.visibility = View.GONE
                    if (this.context != null) {
                        setScreenName(this.context, getString(R.string.Velsalor_AI))
                    }
                    // The adapter, the layout manager and the delayed code-2 step are set up only
                    // while the fragment still has a context. A null chatMessages list gives the
                    // adapter an empty list.
                    this.context?.let {
                        layoutManager = WrapContentLinearLayoutManager()
                        chatAiBoxAdapter =
                            ChatMessageAdapter(GlobalState.baseUrl, it, ChatAiRoomFragment.chatMessages ?: ArrayList())
                        binding?.chatList?.adapter = chatAiBoxAdapter
                        binding?.chatList?.layoutManager = layoutManager
                        binding?.chatList?.itemAnimator = null
                        Handler(Looper.getMainLooper()).postDelayed(
                            ChatAiRoomTask(
                                this, 2
                            ), 500
                        )
                    }
                    // Creation errors are swallowed, so speechRecognizer may stay null and later
                    // calls through ?. then do nothing.
                    try {
                        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext())
                        speechRecognizer?.setRecognitionListener(speechListener)
                    } catch (e: Exception) {
                    }
                    // These holders outlive single touch events. MicTouchListener writes the press
                    // time and the pending hold runnable on ACTION_DOWN and reads or clears them
                    // on ACTION_UP.
                    val pressedTime = Ref.LongRef()
                    val micHoldHandler = Handler(Looper.getMainLooper())
                    val micHoldRunnable = Ref.ObjectRef<UiTaskRunnable?>()
                    binding?.micButton?.setOnTouchListener(
                        MicTouchListener(
                            this, pressedTime, micHoldRunnable, micHoldHandler
                        )
                    )
                    val prefs =
                        requireContext().getSharedPreferences("isMicTooltipShown", Context.MODE_PRIVATE)
                    val isShown = prefs.getBoolean("isMicTooltipShown", false)
                    // The flag is written before the tooltip is scheduled, and only when
                    // analyticsEnabled is true. With analytics off, no tooltip is shown and the
                    // check repeats on every setup.
                    if (!isShown) {
                        if (GlobalState.analyticsEnabled) {
                            val editor = requireContext().getSharedPreferences(
                                "isMicTooltipShown",
                                Context.MODE_PRIVATE
                            ).edit()
                            editor.putBoolean("isMicTooltipShown", true)
                            editor.apply()
                            Handler(Looper.getMainLooper()).postDelayed(
                                ChatAiRoomTask(
                                    this, 3
                                ), 1000
                            )
                        }
                    }

                    // Retry and speak start hidden. ChatClickListener codes 1 to 4 are attached to
                    // retry, speak, info and stop in that order.
                    binding?.retryButton?.visibility = View.GONE
                    binding?.retryButton?.setOnClickListener(
                        ChatClickListener(
                            this, 1
                        )
                    )
                    binding?.speakButton?.visibility = View.GONE
                    binding?.speakButton?.setOnClickListener(
                        ChatClickListener(
                            this, 2
                        )
                    )
                    binding?.infoButton?.setOnClickListener(
                        ChatClickListener(
                            this, 3
                        )
                    )
                    binding?.stopButton?.setOnClickListener(
                        ChatClickListener(
                            this, 4
                        )
                    )
                    audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                }
            }

            1 -> {
                with(fragment) {
                    // A null binding means the view is gone, so the hosting activity is finished
                    // instead of touching views.
                    if (binding == null) activity?.finish()
                }
            }

            2 -> {
                val chatMessages = ChatAiRoomFragment.chatMessages
                with(fragment) {
                    // Exactly one message passes "welcome" to sendWithDelay. Otherwise the last
                    // message decides: if its sender is chatAiKey the list scrolls to it, else its
                    // text goes to sendWithDelay. Example: with 4 messages and the last one from
                    // the user, sendWithDelay gets messages[3].message; a null text sends nothing.
                    if (chatMessages!!.size == 1) sendWithDelay("welcome")
		            else chatMessages[chatMessages.size - 1].message.let {
                        if (chatMessages[chatMessages.size - 1].senderReferenceId == GlobalState.chatAiKey) binding?.chatList?.scrollToPosition(
                            chatMessages.size - 1
                        )
                        else {
                            it?.let { it1 -> sendWithDelay(it1) }
                        }
                    }
                }
            }

            3 -> {
                with(fragment) {
                    try {
                        // Inflating with a null parent applies no container layout params. Any
                        // exception here, including from binding!!, is swallowed and no tooltip
                        // appears.
                        val toolTipView = layoutInflater.inflate(R.layout.tool_tip, null, false)
                            ?: throw NullPointerException("rootView")
                        val toolTipBinding = ShimmerHolder(toolTipView as ConstraintLayout, 12)

                        val builder = TooltipBuilder(requireContext())
                        builder.anchorView = binding!!.micButton // The view to anchor to
                        builder.position = 1
                        builder.tooltipView = toolTipBinding.root as ConstraintLayout
                        builder.containerView = binding!!.rootLayout
                        builder.offset = 30

                        val color = ContextCompat.getColor(requireContext(), R.color.theme) // Get theme color
                        // The color is resolved once, and the provider lambda returns that
                        // captured value.
                        builder.colorProvider = { color }
                        val tooltipConfig = TooltipConfig().apply {
                            arrowWidth = 4
                            duration = 250
                            isCancelable = false
                        }
                        builder.config = tooltipConfig

                        builder.showOnce = true
                        builder.build()
                    } catch (e: Exception) {
                    }
                }
            }

            4 -> {
                with(fragment) {
                    binding?.recordingLayout?.visibility = View.GONE
                    // Hides the recording overlay and asks the recognizer to stop. Results then go
                    // to the speechListener set in code 0.
                    speechRecognizer?.stopListening()
                }
            }

            5 -> {
                with(fragment) {
                    // Clicking the speak button runs ChatClickListener code 2 from setup, but only
                    // while the chat is visible.
                    if (isChatVisible()) binding?.speakButton?.performClick()
                }
            }

            6 -> {
                with(fragment) {
                    if (isChatVisible()) {
                        // Recognition starts and then the player is stopped and reset, so playback
                        // does not continue while listening. When the chat is hidden, only the
                        // stop buttons are updated.
                        startSpeechRecognition()
                        showListening()
                        mediaPlayer.stop()
                        mediaPlayer.reset()
                    } else updateStopButtons()
                }
            }

            else -> {
                // Reached by code 7 from AudioQueuePlayer and by any other unmatched code. An
                // IllegalStateException here is ignored.
                try {
                    with(fragment) {
                        binding?.statusText?.text = "Speaking"
                        binding?.connectingLoader?.visibility = View.INVISIBLE
                        binding?.listeningLoader?.visibility = View.VISIBLE
                        binding?.speakingLoader?.visibility = View.INVISIBLE
                    }
                } catch (e: IllegalStateException) {
                }
            }
        }
    }
}
