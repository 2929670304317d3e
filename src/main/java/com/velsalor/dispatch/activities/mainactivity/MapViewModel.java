package com.velsalor.dispatch.activities.mainactivity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MapViewModel extends ViewModel {
   public final MutableLiveData visibleState;
   public final MutableLiveData enabledState;
   public final MutableLiveData loadingState;

   public MapViewModel() {
      Boolean initial;
      // Visible and enabled share one TRUE start value, while loading begins FALSE.
      this.visibleState = new MutableLiveData(initial = Boolean.TRUE);
      this.enabledState = new MutableLiveData(initial);
      this.loadingState = new MutableLiveData(Boolean.FALSE);
   }
}
