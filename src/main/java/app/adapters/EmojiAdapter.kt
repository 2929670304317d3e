package app.adapters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.emoji.EmojiItem2
import app.emoji.EmojiViewType
import app.emoji2.EmojiPickerFragment
import app.holder.ListItemHolder
import app.holder.TextItemHolder
import app.ui.compat.ItemBinding
import com.velsalor.emojipicker.domain.model.Emoji
import com.velsalor.emojipicker.domain.model.Title

/**
 * The picker's grid: the fragment's emojis list, category titles (a full row) and emojis (one
 * cell each); a tapped emoji goes to the fragment as ItemListener.
 */
internal class EmojiAdapter(val fragment: EmojiPickerFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private fun item(position: Int) = (fragment.emojis as List<*>?)?.get(position)

    override fun getItemCount() = (fragment.emojis as List<*>?)?.size ?: 0

    override fun getItemViewType(position: Int) =
        ((item(position) as? EmojiItem2)?.type ?: EmojiViewType.UNKNOWN).ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        if (viewType == EmojiViewType.TITLE.ordinal) {
            val title = TextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(24, 16, 24, 8)
            }
            return TextItemHolder(ItemBinding(title))
        }
        val cell = FrameLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(TextView(context).apply { textSize = 26f; gravity = Gravity.CENTER; setPadding(0, 12, 0, 12) },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return ListItemHolder(ItemBinding(cell), fragment)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = item(position)) {
            is Title -> (holder.itemView as TextView).text = item.category.label
            is Emoji -> {
                ((holder.itemView as FrameLayout).getChildAt(0) as TextView).text = item.emojiItem.emoji
                holder.itemView.setOnClickListener { (holder as ListItemHolder).listener.onItemClick(item.emojiItem) }
            }
        }
    }
}
