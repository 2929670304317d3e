/*
 * Holds one MainActivity reference in a final field set at construction.
 */
package app.main.callbacks;

import com.velsalor.dispatch.activities.mainactivity.MainActivity;

public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
