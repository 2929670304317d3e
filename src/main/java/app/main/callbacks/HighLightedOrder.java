/*
 * Immutable record of one order's id, its delivery and pickup coordinates, and a driver id.
 * Equality, hashing and the text form use all four fields, so two instances match only when every
 * field matches.
 */
package app.main.callbacks;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public final class HighLightedOrder {
    public final long orderId;
    public final LatLng deliveryLatLng;
    public final LatLng pickupLatLng;
    public final long driverId;

    public HighLightedOrder(long orderId, LatLng deliveryLatLng, LatLng pickupLatLng, long driverId) {
        this.orderId = orderId;
        this.deliveryLatLng = deliveryLatLng;
        this.pickupLatLng = pickupLatLng;
        this.driverId = driverId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HighLightedOrder)) {
            return false;
        }
        HighLightedOrder highLightedOrder = (HighLightedOrder) obj;
        // The numeric ids are compared directly and the two coordinates through Objects.equals,
        // which also counts two null coordinates as equal; the first difference found returns
        // false.
        if (this.orderId != highLightedOrder.orderId) {
            return false;
        }
        if (!Objects.equals(this.deliveryLatLng, highLightedOrder.deliveryLatLng)) {
            return false;
        }
        if (!Objects.equals(this.pickupLatLng, highLightedOrder.pickupLatLng)) {
            return false;
        }
        return this.driverId == highLightedOrder.driverId;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, as ((orderId hash · 31 +
        // delivery hash) · 31 + pickup hash) · 31, and the next line adds the driverId hash; equal
        // objects therefore get equal hashes.
        int iHashCode = ((((Long.hashCode(this.orderId) * 31) + this.deliveryLatLng.hashCode()) * 31) + this.pickupLatLng.hashCode()) * 31;
        return iHashCode + Long.hashCode(this.driverId);
    }

    @Override
    public String toString() {
        return "HighLightedOrder(orderId=" + this.orderId + ", deliveryLatLng=" + this.deliveryLatLng + ", pickupLatLng=" + this.pickupLatLng + ", driverId=" + this.driverId + ')';
    }
}
