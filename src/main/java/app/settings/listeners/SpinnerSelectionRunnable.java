/*
 * Sets the third-party auto-assign spinner's position in two hops. An instance with index 0 posts
 * a copy with index 1 to a Handler on the main looper. That copy then selects the stored position
 * if the fragment's binding still exists.
 */
package app.settings.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;
import android.widget.AbsSpinner;

import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartyAutoAssignFragment;

import app.ui.binding.ThirdPartyAutoAssignBinding;

public final class SpinnerSelectionRunnable implements Runnable {
    public final int index;
    public final ThirdPartyAutoAssignFragment fragment;
    public final int position;

   public SpinnerSelectionRunnable(ThirdPartyAutoAssignFragment fragment, int position, int index) {
      this.index = index;
      this.fragment = fragment;
      this.position = position;
   }

   public final void run() {
      int position = this.position;
      switch(this.index) {
      case 0:
         Intrinsics.checkNotNullParameter(this.fragment, "this$0");
         // Posts the selection to the main thread
         Handler handler = new Handler(Looper.getMainLooper());
         // The copy keeps the same fragment and position, and runs on the main thread whenever the
         // looper reaches it.
         handler.post(new SpinnerSelectionRunnable(this.fragment, position, 1));
         break;
      default:
         Intrinsics.checkNotNullParameter(this.fragment, "this$0");
         ThirdPartyAutoAssignBinding binding = this.fragment.binding;
         // The view may be gone by the time the posted copy runs, in which case the selection is
         // skipped.
         if(binding != null) {
            AbsSpinner spinner = binding.autoAssignSpinner;
            if(spinner != null) {
               // The second argument asks AbsSpinner to animate the change.
               spinner.setSelection(position, true);
            }
         }
      }

   }
}
