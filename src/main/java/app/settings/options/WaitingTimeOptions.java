package app.settings.options;

import java.util.ArrayList;

/**
 * The waiting-time choices of the third-party auto-assign spinner: how many minutes after the
 * order comes it goes to a third party (0 is "as soon as the order comes"). labels[i] is shown for
 * values[i], the number the API keeps in autoDispatch.thirdPartyWaitingTimeInMinutes.
 */
public final class WaitingTimeOptions {
    public final ArrayList<String> labels = new ArrayList<>();
    public final ArrayList<Integer> values = new ArrayList<>();
}
