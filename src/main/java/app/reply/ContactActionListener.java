/*
 * Click handler for the buttons of a ReviewReplyBottomSheet. The action tag chooses the contact
 * route, using the phone, email or order id the sheet exposes. Routes start an Android intent from
 * the sheet's context (dial, SMS, WhatsApp link or email chooser) or open a
 * ReviewResponseBottomSheet. Every branch that completes normally ends by dismissing the sheet.
 */
package app.reply;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velsalor.dispatch.R;

import app.prefs.ReviewResponseBottomSheet;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ToastHelper;

public final class ContactActionListener implements View.OnClickListener {
    /**
     * Tag values: 0 only closes, 1 dials, 2 opens SMS, 3 opens WhatsApp, 4 sends email, and any
     * other value opens the review response sheet.
     */
    public final int action;
    public final ReviewReplyBottomSheet sheet;

    public ContactActionListener(ReviewReplyBottomSheet reviewReplyBottomSheet, int action) {
        this.action = action;
        this.sheet = reviewReplyBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ReviewReplyBottomSheet reviewReplyBottomSheet = this.sheet;
        // This starts as true and is cleared only in the default branch, when the order id is
        // non-null and non-empty.
        boolean orderMissing = true;
        switch (action) {
            case 0:
                // This throws if the constructor was given a null sheet.
                Intrinsics.checkNotNullParameter(reviewReplyBottomSheet, "this$0");
                reviewReplyBottomSheet.dismiss();
                return;
            case 1: {
                Intrinsics.checkNotNullParameter(reviewReplyBottomSheet, "this$0");
                String phone = reviewReplyBottomSheet.getPhone();
                try {
                    Intent intent = new Intent("android.intent.action.DIAL");
                    // ACTION_DIAL opens the dialler with the number filled in; it does not place
                    // the call.
                    intent.setData(Uri.parse("tel:" + phone));
                    Context context = reviewReplyBottomSheet.getContext();
                    // A sheet with no context skips the intent silently, but the sheet is still
                    // dismissed.
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Two getContext calls are made: one is the toast target, and the other
                    // resolves the message text, which becomes null when there is no context.
                    Context context = reviewReplyBottomSheet.getContext();
                    Context messageContext = reviewReplyBottomSheet.getContext();
                    ToastHelper.showToast(0, messageContext != null ? messageContext.getString(R.string.Something_went_wrong) : null, context, new Handler(Looper.getMainLooper()));
                }
                reviewReplyBottomSheet.dismiss();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(reviewReplyBottomSheet, "this$0");
                String phone = reviewReplyBottomSheet.getPhone();
                try {
                    // fromParts builds an sms: URI with the phone number as its scheme-specific
                    // part and encodes it as needed.
                    Uri uri = Uri.fromParts("sms", phone, null);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    Context context = reviewReplyBottomSheet.getContext();
                    if (context != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    Context context = reviewReplyBottomSheet.getContext();
                    Context messageContext = reviewReplyBottomSheet.getContext();
                    ToastHelper.showToast(0, messageContext != null ? messageContext.getString(R.string.Something_went_wrong) : null, context, new Handler(Looper.getMainLooper()));
                }
                reviewReplyBottomSheet.dismiss();
                return;
            }
            case 3:
                Intrinsics.checkNotNullParameter(reviewReplyBottomSheet, "this$0");
                String phone = reviewReplyBottomSheet.getPhone();
                // The link is built before the try, so the installed path and the fallback open
                // the same URL.
                String whatsappUrl = "https://api.whatsapp.com/send?phone=" + phone;
                try {
                    // Throws NameNotFoundException when WhatsApp is not installed
                    Context context = reviewReplyBottomSheet.getContext();
                    if (context != null) {
                        PackageManager packageManager = context.getPackageManager();
                        if (packageManager != null) {
                            packageManager.getPackageInfo("com.whatsapp", 1);
                        }
                    }
                    Context launchContext = reviewReplyBottomSheet.getContext();
                    if (launchContext != null) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(whatsappUrl));
                        launchContext.startActivity(intent);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Context context = reviewReplyBottomSheet.getContext();
                    if (context != null) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(whatsappUrl)));
                    }
                }
                reviewReplyBottomSheet.dismiss();
                return;
            case 4: {
                Intrinsics.checkNotNullParameter(reviewReplyBottomSheet, "this$0");
                // EXTRA_EMAIL takes a String array of recipients, so the single address is wrapped
                // in an array. A null email becomes a null element.
                String[] recipients = {reviewReplyBottomSheet.getEmail()};
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.EMAIL", recipients);
                    // The message/rfc822 type narrows the chooser toward email apps.
                    intent.setType("message/rfc822");
                    Context context = reviewReplyBottomSheet.getContext();
                    if (context != null) {
                        context.startActivity(Intent.createChooser(intent, "Send Mail Using :"));
                    }
                } catch (Exception e) {
                    Context context = reviewReplyBottomSheet.getContext();
                    Context messageContext = reviewReplyBottomSheet.getContext();
                    ToastHelper.showToast(0, messageContext != null ? messageContext.getString(R.string.Something_went_wrong) : null, context, new Handler(Looper.getMainLooper()));
                }
                reviewReplyBottomSheet.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(reviewReplyBottomSheet, "this$0");
                String orderId = reviewReplyBottomSheet.getOrderId();
                // A null id and an empty id are both treated as missing.
                if (orderId != null && orderId.length() != 0) {
                    orderMissing = false;
                }
                if (orderMissing) {
                    Context context = reviewReplyBottomSheet.getContext();
                    ToastHelper.showToast(0, context != null ? context.getString(R.string.Something_went_wrong_Order_number_is_missing) : null, reviewReplyBottomSheet.getContext(), new Handler(Looper.getMainLooper()));
                } else {
                    // requireActivity throws if the sheet is not attached. Otherwise the new sheet
                    // is shown under the tag review_response_bottom_sheet before this sheet is
                    // dismissed.
                    new ReviewResponseBottomSheet(orderId).show(reviewReplyBottomSheet.requireActivity().getSupportFragmentManager(), "review_response_bottom_sheet");
                }
                reviewReplyBottomSheet.dismiss();
                return;
            }
        }
    }
}
