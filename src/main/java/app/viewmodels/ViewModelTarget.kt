package app.viewmodels

import androidx.lifecycle.AndroidViewModel
import app.messages.ViewModelHolder

/**
 * The view model a room history answer goes to: id 0 for the message list screen's
 * MessageMainFragmentVM, any other id for a MessageRoomFragmentVM.
 */
class ViewModelTarget(@JvmField val viewModel: AndroidViewModel, @JvmField val id: Int) : ViewModelHolder
