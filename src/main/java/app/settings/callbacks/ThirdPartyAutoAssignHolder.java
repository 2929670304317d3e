/*
 * Holds a reference to the third-party auto-assign fragment and has no behaviour of its own.
 */
package app.settings.callbacks;

import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartyAutoAssignFragment;

public final class ThirdPartyAutoAssignHolder {
    public final ThirdPartyAutoAssignFragment fragment;

    public ThirdPartyAutoAssignHolder(ThirdPartyAutoAssignFragment fragment) {
        this.fragment = fragment;
    }
}
