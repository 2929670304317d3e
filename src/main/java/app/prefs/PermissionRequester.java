package app.prefs;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.compat.ItemBinding;

import collections.Arrays2;
import permission.SpecialPermissions;
import request.ChainLink;
import request.FragmentLoadCoroutine;
import request.MacFactory;
import request.MapViewModel2;
import request.ModeRequestTask;
import request.RefreshRunnable;
import request.RequestTask;
import app.utils.AppUtils;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class PermissionRequester {
    /**
     * POST_NOTIFICATIONS is only requested from API 33 on. Below that the array is empty, and
     * requestPermissions returns true for it at once.
     */
    public static final String[] postNotificationPermissions =
            Build.VERSION.SDK_INT >= 33 ?
                    new String[]{"android.permission.POST_NOTIFICATIONS"}
                    : new String[0];

    /**
     * Returns true only when every permission is already granted. Otherwise it starts the request
     * flow for the whole array, not only the missing ones, and returns false without waiting for a
     * result.
     */
    public static boolean requestPermissions(final FragmentActivity activity, String[] permissions) {
        final int length = permissions.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            String str = permissions[i];
            boolean z = AppUtils.isPermissionGranted(activity, str);
            if (!z) {
                ItemBinding builder = new ItemBinding(activity);
                final List permissionList = Arrays2.toList(permissions);
                final LinkedHashSet permissionsToRequest = new LinkedHashSet();
                final LinkedHashSet linkedHashSet = new LinkedHashSet();
                int sdkInt = Build.VERSION.SDK_INT;
                FragmentActivity hostActivity = (FragmentActivity) builder.primary;
                // The target SDK is read from builder.primary when set, otherwise from the
                // Fragment in builder.secondary.
                int targetSdkVersion =
                        hostActivity != null ?
                                hostActivity.getApplicationInfo().targetSdkVersion
                                : ((Fragment) builder.secondary).requireContext().getApplicationInfo().targetSdkVersion;
                Iterator it = permissionList.iterator();
                while (it.hasNext()) {
                    String next = (String) it.next();
                    // Names in SpecialPermissions.all become specialPermissions and all others
                    // become normalPermissions. LinkedHashSet keeps the given order and drops
                    // duplicates.
                    if (SpecialPermissions.all.contains(next)) {
                        permissionsToRequest.add(next);
                    } else {
                        linkedHashSet.add(next);
                    }
                }
                // On API 29, or on API 30 when targeting below 30, background location is handled
                // as a normal permission instead of a special one.
                if (permissionsToRequest.contains("android.permission.ACCESS_BACKGROUND_LOCATION") && (sdkInt == 29 || (sdkInt == 30 && targetSdkVersion < 30))) {
                    permissionsToRequest.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                    linkedHashSet.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                }
                // POST_NOTIFICATIONS becomes normal only when both device and target SDK are 33 or
                // higher. Otherwise it stays special.
                if (permissionsToRequest.contains("android.permission.POST_NOTIFICATIONS") && sdkInt >= 33 && targetSdkVersion >= 33) {
                    permissionsToRequest.remove("android.permission.POST_NOTIFICATIONS");
                    linkedHashSet.add("android.permission.POST_NOTIFICATIONS");
                }
                final MacFactory macFactory = new MacFactory();
                // -1 marks these options and the saved orientation as unset.
                macFactory.primaryOption = -1;
                macFactory.secondaryOption = -1;
                macFactory.originalOrientation = -1;
                macFactory.grantedPermissions = new LinkedHashSet();
                macFactory.deniedPermissions = new LinkedHashSet();
                macFactory.permanentDeniedPermissions = new LinkedHashSet();
                macFactory.forwardPermissions = new LinkedHashSet();
                macFactory.tempDeniedPermissions = new LinkedHashSet();
                macFactory.tempPermanentDeniedPermissions = new LinkedHashSet();
                FragmentActivity ownerActivity = (FragmentActivity) builder.primary;
                if (ownerActivity != null) {
                    macFactory.activity = ownerActivity;
                }
                Fragment dashboardFragment;
                if (ownerActivity == null && (dashboardFragment = (Fragment) builder.secondary) != null) {
                    FragmentActivity requireActivity = dashboardFragment.requireActivity();
                    macFactory.activity = requireActivity;
                }
                macFactory.fragment = (Fragment) builder.secondary;
                macFactory.normalPermissions = linkedHashSet;
                macFactory.specialPermissions = permissionsToRequest;
                macFactory.explainCallback = new PermissionRationale(activity);
                macFactory.detailedExplainCallback = new PermissionRationale(activity);
                macFactory.forwardCallback = new PermissionRationale(activity);
                // Except on API 26, the current requested orientation is kept in
                // originalOrientation and the screen is locked. Portrait (1) maps to 7,
                // SENSOR_PORTRAIT, and landscape (2) maps to 6, SENSOR_LANDSCAPE.
                if (Build.VERSION.SDK_INT != 26) {
                    macFactory.originalOrientation = macFactory.getActivity().getRequestedOrientation();
                    int orientation = macFactory.getActivity().getResources().getConfiguration().orientation;
                    if (orientation == 1) {
                        macFactory.getActivity().setRequestedOrientation(7);
                    } else if (orientation == 2) {
                        macFactory.getActivity().setRequestedOrientation(6);
                    }
                }
                // Every task shares macFactory. Only chain.primary is started here.
                ItemBinding chain = new ItemBinding(23);
                chain.append(new ModeRequestTask(macFactory, 0));
                chain.append(new RequestTask(macFactory));
                chain.append(new ModeRequestTask(macFactory, 2));
                chain.append(new ModeRequestTask(macFactory, 3));
                chain.append(new RefreshRunnable(macFactory));
                chain.append(new MapViewModel2(macFactory));
                chain.append(new ModeRequestTask(macFactory, 1));
                chain.append(new FragmentLoadCoroutine(macFactory));
                ChainLink head = (ChainLink) chain.primary;
                // With no head task nothing is started, yet false is still returned.
                if (head == null) {
                    return false;
                }
                head.request();
                return false;
            }
            i++;
        }
        return true;
    }
}
