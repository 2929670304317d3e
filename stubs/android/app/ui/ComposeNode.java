// Stand-in for Compose runtime's CompositionImpl (shrunk into app.ui): the read observer
// (CallbackAction kind 3) records each state object the composition reads.
package app.ui;

import java.util.HashSet;

public final class ComposeNode {
    /** The state objects read since the composition last applied its changes. */
    public final HashSet<Object> observations = new HashSet<>();

    public void recordReadOf(Object value) {
        synchronized (observations) {
            observations.add(value);
        }
    }
}
