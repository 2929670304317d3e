/*
 * Static one-line wrappers over platform calls. They clear or set the colour space and config
 * fields of BitmapFactory.Options, clip a canvas outside a rectangle, and fetch or create a
 * notification channel under one fixed id. d creates that channel at importance 4, the platform's
 * high level. These calls need newer platform API levels, so callers must check first.
 */
package com.billy.android.swipe;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;

public abstract class d_2 {
    public static void C(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void D(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static NotificationChannel b(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel d(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static void q(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void r(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void s(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }
}
