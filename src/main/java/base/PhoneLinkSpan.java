package base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable phone number in a text: a tap opens the dialer with the number filled in.
 */
public final class PhoneLinkSpan extends ClickableSpan {
    public final String phoneNumber;
    public final Context context;

    public PhoneLinkSpan(String phoneNumber, Context context) {
        this.phoneNumber = phoneNumber;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        try {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        } catch (ActivityNotFoundException e) {
            // No dialer on this device.
        }
    }
}
