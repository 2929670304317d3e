package com.google.android.material.appbar;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.velsalor.dispatch.fragments.mapfragment.MapFragment;

/**
 * Map animation step (case 1): moves a driver's marker from its old position (from) towards its new
 * position (to) along a straight line as the animation runs.
 */
public final class MarkerMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Marker marker;
    public final LatLng from;
    public final LatLng to;

    public MarkerMoveUpdateListener(Marker marker, LatLng from, LatLng to, Object item, MapFragment fragment, int kind) {
        this.marker = marker;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t = animation.getAnimatedFraction();
        marker.setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * t, from.longitude + (to.longitude - from.longitude) * t));
    }
}
