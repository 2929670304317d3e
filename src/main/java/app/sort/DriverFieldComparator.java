package app.sort;

import com.velsalor.dispatch.models.DriverResponse;

import java.util.Comparator;

/**
 * Orders drivers for the driver lists; the sorts are stable, so a later pass keeps the order of an
 * earlier one among equal drivers. Modes 9 and 10: fewest assigned orders first. 11 ("Back in
 * store first"): drivers at the store, then the soonest back. 13: on-shift drivers first. 16: by
 * name. Other modes (12, 15): in the order the drivers entered the store.
 */
public final class DriverFieldComparator implements Comparator<DriverResponse> {
    public final int mode;

    public DriverFieldComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(DriverResponse first, DriverResponse second) {
        switch (mode) {
            case 9:
            case 10:
                return Integer.compare(first.getNumberOfAssignedOrdersLocal(), second.getNumberOfAssignedOrdersLocal());
            case 11:
                if (first.getAtStore() != second.getAtStore()) {
                    return first.getAtStore() ? -1 : 1;
                }
                return Integer.compare(first.getReturnTimeInMinute(), second.getReturnTimeInMinute());
            case 13:
                return Boolean.compare(second.isOnShift(), first.isOnShift());
            case 16:
                return String.CASE_INSENSITIVE_ORDER.compare(
                        first.getName() != null ? first.getName() : "", second.getName() != null ? second.getName() : "");
            default:
                return Long.compare(first.getEnteringTime(), second.getEnteringTime());
        }
    }
}
