package app.observers

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.velsalor.messages.chatai.ChatAiRoomFragment

/**
 * Layout watcher of the AI chat screen (kind 1): when the visible part of the window shrinks, the
 * keyboard has opened, and the message list scrolls to its newest message so it stays in view.
 */
class GlobalLayoutListener(val fragment: ChatAiRoomFragment, val kind: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {

    private var visibleHeight = 0

    override fun onGlobalLayout() {
        val root = fragment.view ?: return
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val height = frame.height()
        if (visibleHeight != 0 && height < visibleHeight) {
            val count = fragment.chatAiBoxAdapter?.itemCount ?: 0
            if (count > 0) fragment.layoutManager?.scrollToPosition(count - 1)
        }
        visibleHeight = height
    }
}
