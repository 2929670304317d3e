/*
 * Handles the two driver menu actions wired up in DriverViewHolder. Mode 0 dials the phone number
 * of the driver in the holder's current row and then closes the popup. Any other mode shows the
 * holder's menu layout as a popup anchored to the clicked view. The popup that the second action
 * creates is stored in holder.menuPopup, and the first action dismisses it from there.
 */
package app.orders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.models.DriverResponse;

import common.AppGlobals;
import app.prefs.ViewUtils;
import app.ui.ToastHelper;
import app.ui.binding.TextItemBinding;

public final class DriverMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final DriverViewHolder holder;

    public DriverMenuClickListener(DriverViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        Context context2;
        Context context3;
        final String str;
        final View v = view;
        int i = this.mode;
        final DriverViewHolder holder = this.holder;
        switch (i) {
            case 0:
                AppGlobals.checkNotNullArgument(holder, "this$0");
                // The driver is looked up by the holder's current binding-adapter position in
                // holder.drivers, so that list must match the adapter's data.
                str = ((DriverResponse)holder.drivers.get(holder.getBindingAdapterPosition())).getPhoneNumber();
                try {
                    Intent intent = new Intent("android.intent.action.DIAL");
                    StringBuilder sb = new StringBuilder("tel:");
                    // The intent data is "tel:" plus the raw number; a null number is appended as
                    // the text null.
                    sb.append(str);
                    intent.setData(Uri.parse(sb.toString()));
                    AppGlobals.checkNotNull(context = holder.context);
                    context.startActivity(intent);
                }
                catch (Exception e) {
                    // If starting the dialer throws, a toast is posted through a main-looper
                    // Handler; without a context its message is null.
                    if (holder.context != null) {
                        context2 = holder.context;
                        ToastHelper.showToast(0, context2.getString(R.string.Dialer_app_not_found_or_Invalid_Phone_Number), holder.context, new Handler(Looper.getMainLooper()));
                    }
                    else {
                        ToastHelper.showToast(0, null, holder.context, new Handler(Looper.getMainLooper()));
                    }
                }
                // The popup closes whether or not the dialer started, and only if the menu was
                // opened earlier.
                if (holder.menuPopup != null) {
                    holder.menuPopup.dismiss();
                }
                break;
            default:
                AppGlobals.checkNotNullArgument(holder, "this$0");
                context3 = holder.context;
                AppGlobals.checkNotNull(context3);
                TextItemBinding menuBinding = holder.menuBinding;
                AppGlobals.checkNotNull(menuBinding);
                ConstraintLayout root = menuBinding.rootView;
                AppGlobals.checkNotNullValue(root, "getRoot(...)");
                // The returned popup is kept in the holder so the call action can dismiss it.
                holder.menuPopup = ViewUtils.showPopupAnchored(context3, root, v, 0.2f, 0.5f);
                break;
        }
    }
}
