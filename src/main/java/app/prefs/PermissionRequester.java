/*
 * Checks a set of runtime permissions and, if any is missing, starts a PermissionX request for the
 * whole set with PermissionRationale dialogs. The return value says only whether all were already
 * granted. request is called with a null callback, so the outcome of a started request is not
 * reported here.
 */
package app.prefs;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.utils.AppUtils;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

public final class PermissionRequester {
    /**
     * Empty below API 33, so requestPermissions on it returns true at once on older devices.
     */
    public static final String[] postNotificationPermissions =
            Build.VERSION.SDK_INT >= 33 ?
                    new String[]{"android.permission.POST_NOTIFICATIONS"}
                    : new String[0];

    /**
     * True only when every permission is granted, including for an empty array; false means a
     * request was started. Example: with the first of two granted and the second not, the loop
     * stops at index 1, requests both and returns false.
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
                // PermissionX sorts the permissions into normal and special ones and runs its
                // request chain; PermissionRationale supplies the rationale and settings dialogs.
                PermissionBuilder builder = PermissionX.init(activity).permissions(permissions);
                builder.explainReasonCallback = new PermissionRationale(activity);
                builder.forwardToSettingsCallback = new PermissionRationale(activity);
                builder.request(null);
                return false;
            }
            i++;
        }
        return true;
    }
}
