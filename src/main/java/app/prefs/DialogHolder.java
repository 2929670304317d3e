/*
 * Mutable slot for a Dialog that DialogButtonListener reads when clicked.
 */
package app.prefs;

import android.app.Dialog;

public final class DialogHolder {
    public Dialog dialog;
}
