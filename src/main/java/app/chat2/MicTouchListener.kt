/*
 * Drives the mic press gesture. A tap under 600 ms starts speech recognition directly, while a
 * longer hold hands off to a delayed UiTaskRunnable and lets the user drag a view. RECORD_AUDIO
 * permission is checked on every event, and the press time and pending runnable live in refs
 * shared across events.
 */
package app.chat2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import app.prefs.UiTaskRunnable
import com.velsalor.messages.chatai.ChatAiRoomFragment
import kotlin.jvm.internal.Ref

class MicTouchListener(val fragment: ChatAiRoomFragment, val pressedTime: Ref.LongRef, val runnable: Ref.ObjectRef<UiTaskRunnable?>, val handler: Handler) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        with(fragment) {
            with(handler) {
                // Without permission, each event only requests it with code 1021 and is still
                // consumed by the final return true.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    1021
                )
                else when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        pressedTime.element = System.currentTimeMillis()
                        runnable.element =
                            UiTaskRunnable(5, fragment, event)
                        // The hold runnable fires only if ACTION_UP does not cancel it within 600
                        // ms.
                        postDelayed(runnable.element as UiTaskRunnable, 600)
                    }

                    MotionEvent.ACTION_UP -> {
                        // Example: pressed at 1000 and released at 1400 gives 1600 > 1400, a tap.
                        // Released at 1700, it counts as a hold.
                        if (pressedTime.element + 600 > System.currentTimeMillis()) {
                            binding?.recordingLayout?.visibility = View.VISIBLE
                            binding?.cancelLayout?.visibility = View.GONE
                            showConnecting()
                            startSpeechRecognition()
                            runnable.element?.let {
                                removeCallbacks(it); runnable.element = null
                            }
                        } else {
                            binding?.micButton?.performHapticFeedback(1)
                            // True when the finger lifts in the right 30% of the chat width, e.g.
                            // above 700 for width 1000.
                            isWelcomeShown =
                                event.rawX > (fragment.getChatWidth() - (fragment.getChatWidth() * 0.3))
                            Handler(Looper.getMainLooper()).postDelayed(
                                ChatAiRoomTask(fragment,4), 600
                            )
                            toggleInputLayout()
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Moves in the first 600 ms are consumed with no drag effect.
                        if (pressedTime.element + 600 > System.currentTimeMillis()) return true
                        // With r = (rawX + 100) / width, cancel alpha is 3(1 - r) and send alpha
                        // is 1 - 3(1 - r). For width 1000 and rawX 800, r = 0.9 gives 0.3 and 0.7.
                        binding?.slideCancelIcon?.alpha =
                            0f + (3f) * (1f - (((event.rawX + 100) / fragment.getChatWidth())))
                        binding?.slideSendIcon?.alpha =
                            1f - (3f) * (1f - (((event.rawX + 100) / fragment.getChatWidth())))
                        // In the rightmost 15% the move is left unconsumed.
                        when (event.rawX > (fragment.getChatWidth() - fragment.getChatWidth() * 0.15)) {
                            true -> {
                                return false
                            }

                            false -> {
                                // screenScale holds the previous rawX, so the drag view moves by
                                // the delta since the last move. Passing below 70% of the width
                                // gives one haptic and sets isSpeechRunning.
                                val dstX = event.rawX - screenScale
                                binding?.dragView!!.x = binding!!.dragView.x + dstX
                                if (event.rawX < (fragment.getChatWidth() - (fragment.getChatWidth() * 0.3)) && !isSpeechRunning) {
                                    binding!!.dragView.performHapticFeedback(1)
                                    isSpeechRunning = true
                                }
                                screenScale = event.rawX
                                return true
                            }
                        }
                    }

                    else -> return false
                }
                return true
            }
        }
    }
}
