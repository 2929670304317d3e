package state;

import com.velsalor.dispatch.settings.ui.models.AssignToOption;

import java.util.ArrayList;

/**
 * The assign-to choices of the auto-dispatch spinner, built once per view model. indexes[i] is the
 * assignment-logic code the API expects for the spinner position i, and options[i] the entry
 * shown there.
 */
public final class AssignOptionsState {
    public final ArrayList<Integer> indexes = new ArrayList<>();
    public final ArrayList<AssignToOption> options = new ArrayList<>();
}
