package app.ui.binding;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The dispatch settings screen.
 */
public final class DispatchSettingsBinding {
    public final ConstraintLayout clAllowBatchingContainer;

    public final ConstraintLayout clAreaRadiusContainer;

    public final ConstraintLayout clMaximumOrderContainer;

    public final ConstraintLayout clOrderPrepTimeContainer;

    public final EditText etAreaRadius;

    public final RadioButton rbHigh;

    public final RadioButton rbLow;

    public final RadioButton rbMedium;

    public final SwitchButton switchAutoDispatch;

    public DispatchSettingsBinding(ConstraintLayout root, ConstraintLayout clAllowBatchingContainer, ConstraintLayout clAreaRadiusContainer, ConstraintLayout clAssignedToSpinnerContainer, ConstraintLayout clMaximumOrderContainer, ConstraintLayout clOrderPrepTimeContainer, ConstraintLayout clProgress, EditText etAreaRadius, EditText etDispatchTimeWindow, EditText etMaximumAssignedOrder, RadioButton rbHigh, RadioButton rbLow, RadioButton rbMedium, RadioGroup rgBatchLevel, Spinner spinnerAssignTo, Spinner spinnerOrderPrepTime, SwitchButton switchAutoDispatch, TextView tvAreaRadius) {
        this.clAllowBatchingContainer = clAllowBatchingContainer;
        this.clAreaRadiusContainer = clAreaRadiusContainer;
        this.clMaximumOrderContainer = clMaximumOrderContainer;
        this.clOrderPrepTimeContainer = clOrderPrepTimeContainer;
        this.etAreaRadius = etAreaRadius;
        this.rbHigh = rbHigh;
        this.rbLow = rbLow;
        this.rbMedium = rbMedium;
        this.switchAutoDispatch = switchAutoDispatch;
    }

}
