package app.ui.binding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The map's filter menu: rows and check icons for assigned, unassigned and scheduled orders,
 * order ids and traffic.
 */
public final class MapMenuBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout clOrderId;

    public final ImageView ivAssigned;

    public final ImageView ivOrderId;

    public final ImageView ivSchedule;

    public final ImageView ivTraffic;

    public final ImageView ivUnassigned;

    public MapMenuBinding(ConstraintLayout root, ConstraintLayout clAssigned, ConstraintLayout clOrderId, ConstraintLayout clSchedule, ConstraintLayout clTraffic, ConstraintLayout clUnassigned, ImageView ivAssigned, ImageView ivOrderId, ImageView ivSchedule, ImageView ivTraffic, ImageView ivUnassinged) {
        this.root = root;
        this.clOrderId = clOrderId;
        this.ivAssigned = ivAssigned;
        this.ivOrderId = ivOrderId;
        this.ivSchedule = ivSchedule;
        this.ivTraffic = ivTraffic;
        this.ivUnassigned = ivUnassinged;
    }

}
