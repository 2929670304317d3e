package app.prefs;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.velsalor.dispatch.R;

import java.util.ArrayList;
import java.util.List;

import request.ReviewListCallbacks;

/**
 * Supplies the texts for permission dialogs. Both methods hand the prompt and the permission list
 * to pvt.requester together with pvt.chain.
 */
public final class PermissionRationale {

    public final FragmentActivity activity;

    public PermissionRationale(FragmentActivity activity) {
        this.activity = activity;
    }

    public final void showPermissionRationale(
            final ReviewListCallbacks pvt,
            List<String> permissions) {
        Context context = this.activity;
        String string =
                context.getString(R.string.Core_fundamental_are_based_on_these_permissions);
        String string2 = context.getString(R.string.Ok);
        String string3 = context.getString(R.string.Cancel);
        // The flag is true here and false in showSettingsRationale. Apart from that, the two calls
        // differ only in message and list.
        pvt.requester.showDialog(pvt.chain, true, permissions, string, string2, string3);
    }

    public final void showSettingsRationale(final ReviewListCallbacks pvt, ArrayList<String> arrayList) {
        Context context = this.activity;
        String string = context.getString(R.string.You_need_to_allow_necessary_permissions_in_Settings_manually);
        String string2 = context.getString(R.string.Ok);
        String string3 = context.getString(R.string.Cancel);
        pvt.requester.showDialog(pvt.chain, false, arrayList, string, string2, string3);
    }

}
