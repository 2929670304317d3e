/*
 * Holds three observable on/off flags, one each for assigned, unassigned and scheduled orders,
 * which a holder of this view model can read and set.
 */
package com.velsalor.dispatch.activities.mainactivity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MapViewModel extends ViewModel {
   public final MutableLiveData<Boolean> showAssigned;
   public final MutableLiveData<Boolean> showUnassigned;
   public final MutableLiveData<Boolean> showScheduled;

   public MapViewModel() {
      Boolean initial;
      // Assigned and unassigned orders start shown, scheduled ones hidden.
      this.showAssigned = new MutableLiveData<>(initial = Boolean.TRUE);
      // initial was set to TRUE in the line above, so unassigned starts the same as assigned, and
      // changing that line changes both.
      this.showUnassigned = new MutableLiveData<>(initial);
      this.showScheduled = new MutableLiveData<>(Boolean.FALSE);
   }
}
