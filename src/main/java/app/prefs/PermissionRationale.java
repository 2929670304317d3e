/*
 * Builds PermissionX dialogs from the app's string resources: each pairs one fixed message with Ok
 * and Cancel labels and passes the permission list PermissionX supplied straight back to the
 * scope.
 */
package app.prefs;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.velsalor.dispatch.R;

import java.util.List;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

/**
 * Supplies the texts for permission dialogs: PermissionX calls onExplainReason for permissions the
 * user denied and onForwardToSettings for those denied for good.
 */
public final class PermissionRationale implements ExplainReasonCallback, ForwardToSettingsCallback {

    /**
     * Used only as a Context for string lookups.
     */
    public final FragmentActivity activity;

    public PermissionRationale(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onExplainReason(ExplainScope scope, List<String> permissions) {
        Context context = this.activity;
        String string =
                context.getString(R.string.Core_fundamental_are_based_on_these_permissions);
        String string2 = context.getString(R.string.Ok);
        String string3 = context.getString(R.string.Cancel);
        // The list goes back unchanged, so the dialog covers exactly the permissions PermissionX
        // reported; Ok and Cancel become the positive and negative button texts.
        scope.showRequestReasonDialog(permissions, string, string2, string3);
    }

    @Override
    public final void onForwardToSettings(ForwardScope scope, List<String> arrayList) {
        Context context = this.activity;
        String string = context.getString(R.string.You_need_to_allow_necessary_permissions_in_Settings_manually);
        String string2 = context.getString(R.string.Ok);
        String string3 = context.getString(R.string.Cancel);
        // Same message-and-buttons pattern, with text sending the user to Settings for permissions
        // that can no longer be asked for in the app.
        scope.showForwardToSettingsDialog(arrayList, string, string2, string3);
    }

}
