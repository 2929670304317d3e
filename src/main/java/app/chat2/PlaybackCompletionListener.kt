/*
 * On each playback completion, advances the IntRef index. After 500 ms on the main looper, it runs
 * a code-4 UiTaskRunnable that wraps a code-3 one built on that same index.
 */
package app.chat2

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import app.prefs.UiTaskRunnable
import com.velsalor.messages.chatai.ChatAiRoomFragment
import kotlin.jvm.internal.Ref

class PlaybackCompletionListener(val fragment: ChatAiRoomFragment, val index: Ref.IntRef) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        with(index) {
            element++
            val playNext = UiTaskRunnable(3, fragment, index)
            Handler(Looper.getMainLooper()).postDelayed(
                UiTaskRunnable(4, fragment, playNext), 500)
        }
    }
}
