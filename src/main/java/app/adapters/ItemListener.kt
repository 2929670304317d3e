package app.adapters

import com.velsalor.emojipicker.domain.model.EmojiItem

/** Told which emoji a tapped row of the picker's grid shows. */
interface ItemListener {
    fun onItemClick(item: EmojiItem)
}
