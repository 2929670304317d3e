package app.ui2;

import kotlin.comparisons.ComparisonsKt;
import app.crypto2.ApiClient;

import com.velsalor.dispatch.fragments.DriversFragment;
import com.velsalor.dispatch.models.DriverResponse;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders drivers by their order count. Both kinds currently compute the same ordering.
 */
public final class DriverAssignCountComparator implements Comparator {
    public final int kind;
    public final DriversFragment fragment;

    public DriverAssignCountComparator(DriversFragment driversFragment, int kind) {
        this.kind = kind;
        this.fragment = driversFragment;
    }

    // Compares drivers by the count the view model keeps per driver id
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int kind = this.kind;
        DriversFragment driversFragment = this.fragment;
        switch (kind) {
            case 0:
                DriverResponse driverResponse = (DriverResponse) first;
                ApiClient apiClient = DriversFragment.companion;
                // The map is read again on every comparison, and its keys are driver ids as
                // strings: id 42 looks up "42".
                Map counts = (Map) driversFragment.getViewModel().summaryState.getValue();
                Integer firstCount = counts != null ? (Integer) counts.get(String.valueOf(driverResponse.getId())) : null;
                DriverResponse driverResponse2 = (DriverResponse) second;
                Map counts2 = (Map) driversFragment.getViewModel().summaryState.getValue();
                // A null map or an id without an entry gives a null count. That null is passed to
                // compareValues as is and is not treated as zero.
                return ComparisonsKt.compareValues(firstCount, counts2 != null ? (Integer) counts2.get(String.valueOf(driverResponse2.getId())) : null);
            default:
                DriverResponse driverResponse3 = (DriverResponse) first;
                ApiClient apiClient2 = DriversFragment.companion;
                Map counts3 = (Map) driversFragment.getViewModel().summaryState.getValue();
                Integer firstCount2 = counts3 != null ? (Integer) counts3.get(String.valueOf(driverResponse3.getId())) : null;
                DriverResponse driverResponse4 = (DriverResponse) second;
                Map counts4 = (Map) driversFragment.getViewModel().summaryState.getValue();
                return ComparisonsKt.compareValues(firstCount2, counts4 != null ? (Integer) counts4.get(String.valueOf(driverResponse4.getId())) : null);
        }
    }
}
