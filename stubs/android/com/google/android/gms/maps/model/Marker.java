// Stand-in for the Maps SDK's Marker (play-services-maps, which no registry reached here serves):
// a marker on the stand-in GoogleMap, which draws it and hit-tests taps against it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class Marker {
    private final Runnable onChange;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float zIndex;
    private boolean visible = true;
    private boolean infoWindowShown;
    private boolean removed;
    public final float anchorU;
    public final float anchorV;

    /** Made by GoogleMap.addMarker; onChange redraws the map. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.onChange = onChange;
        position = options.position;
        icon = options.icon;
        title = options.title;
        snippet = options.snippet;
        zIndex = options.zIndex;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        onChange.run();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        onChange.run();
    }

    /** The icon's bitmap, or null for a marker without an icon. */
    public Bitmap getIconBitmap() {
        return icon != null ? icon.bitmap : null;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        onChange.run();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        infoWindowShown = false;
        onChange.run();
    }
}
