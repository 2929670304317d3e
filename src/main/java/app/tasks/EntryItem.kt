package app.tasks

/** One entry registered on an EntryHolder. */
class EntryItem
