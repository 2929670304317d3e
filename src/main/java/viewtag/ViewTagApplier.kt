package viewtag

/** The two view tag keys a tagging pass uses; -1 turns that pass off. */
class ViewTagApplier(val timestampKey: Int, val clearKey: Int)
