/*
 * Single-method callback that hands over a selected value as a string.
 */
package app.dialogs;

public interface SelectionListener {
    void onValueSelected(String value);
}
