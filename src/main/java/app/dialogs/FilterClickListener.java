/*
 * Click handler for the three filter rows of the map menu. The mode picks the assigned, unassigned
 * or scheduled check icon, toggles its selected state, redraws it through
 * MapMenuView.updateCheckIcon, and reports the filter key and new state to the callback.
 * MapMenuView creates one instance per row, with modes 0, 1 and 2.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;

import app.filters.FilterSelectionCallback;
import app.ui.binding.MapMenuBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class FilterClickListener implements View.OnClickListener {
    /**
     * The callback is kept as a two-argument function that takes the filter key string and the new
     * selected state.
     */
    public final Function2 onFilterSelectionChanged;
    public final MapMenuView owner;
    /**
     * 0 selects the assigned row, 1 the unassigned row, and any other value the scheduled row.
     */
    public final int mode;

    public FilterClickListener(MapMenuView owner, FilterSelectionCallback f, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.onFilterSelectionChanged = f;
    }

    @Override
    public final void onClick(View view) {
        Function2 callback = this.onFilterSelectionChanged;
        MapMenuView owner = this.owner;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$onFilterSelectionChanged");
                MapMenuBinding binding = owner.binding;
                ImageView icon = binding.ivAssigned;
                // The icon is toggled first, then redrawn and reported, so the drawn image and the
                // callback both see the new state.
                icon.setSelected(!icon.isSelected());
                ImageView updated = binding.ivAssigned;
                MapMenuView.updateCheckIcon(updated);
                callback.invoke("assigned", updated.isSelected());
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$onFilterSelectionChanged");
                MapMenuBinding binding = owner.binding;
                ImageView icon = binding.ivUnassigned;
                icon.setSelected(!icon.isSelected());
                ImageView updated = binding.ivUnassigned;
                MapMenuView.updateCheckIcon(updated);
                callback.invoke("unassigned", updated.isSelected());
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$onFilterSelectionChanged");
                MapMenuBinding binding = owner.binding;
                ImageView icon = binding.ivSchedule;
                icon.setSelected(!icon.isSelected());
                ImageView updated = binding.ivSchedule;
                MapMenuView.updateCheckIcon(updated);
                // The default branch is reached by mode 2, which MapMenuView gives to the schedule
                // row.
                callback.invoke("scheduled", updated.isSelected());
                return;
            }
        }
    }
}
