package com.velsalor.messages.utils

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list layout for the chat lists. Their messages arrive from the socket while the list is
 * laying out, so a layout pass that meets a list changed under it is dropped (the next pass draws
 * the new list) instead of crashing the screen.
 */
class WrapContentLinearLayoutManager(context: Context? = null) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapContentLLM", "list changed during layout", e)
        }
    }
}
