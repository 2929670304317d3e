package app.filters

/** Receives a map filter switched in the map menu: "assigned", "unassigned" or "scheduled", and its new state. */
interface FilterSelectionCallback : (String, Boolean) -> Unit
