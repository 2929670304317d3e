/*
 * Runs a polling loop that starts the next queued audio clip once its download entry exists, and
 * posts UI steps to the main looper. Playback uses the fragment's shared mediaPlayer, and the
 * IntRef index picks the queue entry that is due. The loop ends after starting one clip or after
 * giving up on an empty queue.
 */
package app.chat2

import android.os.Handler
import android.os.Looper
import com.velsalor.dispatch.R
import com.velsalor.messages.chatai.ChatAiRoomFragment
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * Polls until stopped and does nothing while not speaking.
 */
class AudioQueuePlayer(val fragment: ChatAiRoomFragment, val startTime: Long, val index: Ref.IntRef) : Runnable {
    override fun run() {
        with(fragment) {
            with(index) {
                with(fragment.viewModel) {
                    // The loop spins without sleeping while isRunning is false. Apart from that
                    // flag turning true, it ends only at the two breaks below.
                    while (!isRunning) {
                        if (isSpeaking) {
                            when {
                                queue.isEmpty() -> {
                                    // Example: with startTime 10000, an empty queue is abandoned
                                    // once the clock passes 70000. Task 5 then clicks the speak
                                    // button if the chat is visible.
                                    if (startTime + 60000 < System.currentTimeMillis()) {
                                        Handler(Looper.getMainLooper()).post(
                                            ChatAiRoomTask(fragment,5)
                                        )
                                        break
                                    }
                                }

                                element < queue.size -> {
                                    val audioFile = queue[element]
                                    // An entry not yet in downloads keeps the loop polling the
                                    // same index. A false flag or a missing file plays the silence
                                    // resource, so the slot still gets a playback.
                                    if (downloads.containsKey(audioFile)) {
                                        mediaPlayer.reset()
                                        if (downloads[audioFile] == true && File(audioFile).exists()) mediaPlayer.setDataSource(audioFile)
                                        else {
                                            val afd = resources.openRawResourceFd(R.raw.silence)
                                                mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                                                afd.close()
                                        }
                                        mediaPlayer.prepare()
                                        mediaPlayer.start()
                                        downloads.remove(audioFile)
                                        if (isChatVisible()) Handler(Looper.getMainLooper()).post(
                                            ChatAiRoomTask(fragment,7)
                                        )
                                        break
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
