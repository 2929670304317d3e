package app.map

/** Receives a map setting changed in the map menu: the pin label (a String) or traffic (a Boolean). */
interface MapSettingCallback : (Any?) -> Unit
