package app.ui

import androidx.recyclerview.widget.RecyclerView

/** Runs when the add-account sheet closes: the account rows are redrawn. */
class DialogCancelListener(val holder: RecyclerView.ViewHolder, val kind: Int) : () -> Unit {
    override fun invoke() {
        holder.bindingAdapter?.notifyDataSetChanged()
    }
}
