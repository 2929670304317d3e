/*
 * Base for fragments whose resumed state drives shared order polling: onResume starts OrderSync
 * polling in this fragment's lifecycle scope, and onPause cancels the job held in the static
 * OrderSync.refreshJob. A MapFragment on a tablet is the only case that resumes without starting
 * polling. onViewCreated also launches a FlowCollectorCoroutine in the same scope, and each
 * concrete subclass must implement onQueryChanged.
 */
package app.ui2;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;
import app.prefs.ViewUtils;
import app.sync.OrderSync;

import com.velsalor.dispatch.fragments.mapfragment.MapFragment;

public abstract class BaseLocationFragment extends Fragment {
    public abstract void onQueryChanged(String str);

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // refreshJob is static, so pausing any subclass cancels the job stored there, whichever
        // fragment started it.
        Job cancellableJob = OrderSync.refreshJob;
        if (cancellableJob != null) {
            cancellableJob.cancel(null);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // On tablets the map screen does not start polling
        if (this instanceof MapFragment) {
            if (!ViewUtils.isTablet(requireContext())) {
                OrderSync orderSync = OrderSync.instance;
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
                Application application = requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                OrderSync.startPolling(lifecycleScope, application);
                // Returning here keeps the map screen from reaching the shared start call below,
                // which would start polling a second time.
                return;
            }
            return;
        }
        OrderSync orderSync2 = OrderSync.instance;
        LifecycleCoroutineScope lifecycleScope2 = LifecycleOwnerKt.getLifecycleScope(this);
        Application application2 = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application2, "getApplication(...)");
        OrderSync.startPolling(lifecycleScope2, application2);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The coroutine runs in the fragment's own lifecycle scope, so it is cancelled when the
        // fragment is destroyed, not when only its view is.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCollectorCoroutine(this, null));
    }
}
