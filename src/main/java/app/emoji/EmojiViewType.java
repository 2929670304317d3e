/*
 * View kinds for emoji list entries, plus one shared MapConstants value built from 5 and 0.
 */
package app.emoji;

import app.ui2.MapConstants;

public enum EmojiViewType {
    TITLE,
    EMOJI,
    UNKNOWN;
    
    public static final MapConstants SPAN_CONFIG = new MapConstants(5, 0);
}
