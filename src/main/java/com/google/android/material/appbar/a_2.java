package com.google.android.material.appbar;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.velsalor.dispatch.fragments.mapfragment.MapFragment;

/**
 * Map animation step (case 1): moves a driver's marker from its old position b towards its new
 * position c along a straight line as the animation runs.
 */
public final class a_2 implements ValueAnimator.AnimatorUpdateListener {
    public final Marker a;
    public final LatLng b;
    public final LatLng c;

    public a_2(Marker marker, LatLng from, LatLng to, Object item, MapFragment fragment, int kind) {
        this.a = marker;
        this.b = from;
        this.c = to;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t = animation.getAnimatedFraction();
        a.setPosition(new LatLng(b.latitude + (c.latitude - b.latitude) * t, b.longitude + (c.longitude - b.longitude) * t));
    }
}
