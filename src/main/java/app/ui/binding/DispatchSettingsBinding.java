package app.ui.binding;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The dispatch settings screen. Several views are also kept under the second name other
 * callers read.
 */
public final class DispatchSettingsBinding {
    public final ConstraintLayout areaRadiusContainer;

    public final EditText areaRadiusInput;

    public final Spinner assignToSpinner;

    public final Spinner spinner;

    public final SwitchButton autoDispatchSwitch;

    public final ConstraintLayout clAllowBatchingContainer;

    public final ConstraintLayout clAreaRadiusContainer;

    public final ConstraintLayout clMaximumOrderContainer;

    public final ConstraintLayout clOrderPrepTimeContainer;

    public final EditText etAreaRadius;

    public final EditText etMaxOrder;

    public final EditText leadTimeInput;

    public final ConstraintLayout maxOrderContainer;

    public final EditText maxOrderInput;

    public final EditText maxOrdersInput;

    public final RadioGroup modeRadioGroup;

    public final Spinner prepTimeSpinner;

    public final ConstraintLayout progressContainer;

    public final RadioButton rbHigh;

    public final RadioButton rbLow;

    public final RadioButton rbMedium;

    public final Spinner spinnerPrepTime;

    public final SwitchButton switchAutoDispatch;

    public final TextView tvAreaRadiusTitle;

    public DispatchSettingsBinding(ConstraintLayout root, ConstraintLayout clAllowBatchingContainer, ConstraintLayout clAreaRadiusContainer, ConstraintLayout clAssignedToSpinnerContainer, ConstraintLayout clMaximumOrderContainer, ConstraintLayout clOrderPrepTimeContainer, ConstraintLayout clProgress, EditText etAreaRadius, EditText etDispatchTimeWindow, EditText etMaximumAssignedOrder, RadioButton rbHigh, RadioButton rbLow, RadioButton rbMedium, RadioGroup rgBatchLevel, Spinner spinnerAssignTo, Spinner spinnerOrderPrepTime, SwitchButton switchAutoDispatch, TextView tvAreaRadius) {
        this.clAllowBatchingContainer = clAllowBatchingContainer;
        this.clAreaRadiusContainer = clAreaRadiusContainer;
        this.areaRadiusContainer = clAreaRadiusContainer;
        this.clMaximumOrderContainer = clMaximumOrderContainer;
        this.maxOrderContainer = clMaximumOrderContainer;
        this.clOrderPrepTimeContainer = clOrderPrepTimeContainer;
        this.progressContainer = clProgress;
        this.etAreaRadius = etAreaRadius;
        this.areaRadiusInput = etAreaRadius;
        this.leadTimeInput = etDispatchTimeWindow;
        this.etMaxOrder = etMaximumAssignedOrder;
        this.maxOrderInput = etMaximumAssignedOrder;
        this.maxOrdersInput = etMaximumAssignedOrder;
        this.rbHigh = rbHigh;
        this.rbLow = rbLow;
        this.rbMedium = rbMedium;
        this.modeRadioGroup = rgBatchLevel;
        this.assignToSpinner = spinnerAssignTo;
        this.spinner = spinnerAssignTo;
        this.prepTimeSpinner = spinnerOrderPrepTime;
        this.spinnerPrepTime = spinnerOrderPrepTime;
        this.switchAutoDispatch = switchAutoDispatch;
        this.autoDispatchSwitch = switchAutoDispatch;
        this.tvAreaRadiusTitle = tvAreaRadius;
    }

}
