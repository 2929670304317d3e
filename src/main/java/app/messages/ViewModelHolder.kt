package app.messages

/** A screen's view model waiting for the answer of a chat request (see app.viewmodels.ViewModelTarget). */
interface ViewModelHolder
