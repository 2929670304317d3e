package app.settings.options;

import java.util.ArrayList;

/**
 * The order prep-time choices of the dispatch settings spinner. labels and values are parallel:
 * position i shows labels[i] and stands for values[i] minutes, the number the API keeps in
 * autoDispatch.prepTimeInMinutes. Filled once per view model when the screen is first built.
 */
public final class PrepTimeOptions {
    public final ArrayList<String> labels = new ArrayList<>();
    public final ArrayList<Integer> values = new ArrayList<>();
}
