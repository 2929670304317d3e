package com.obsavo.interactiveinfowindow;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Shows one InfoWindow at a time in the container e over the map d, keeps it centred above its
 * point while the camera moves, and passes taps on the map outside it to j.
 */
public final class InfoWindowManager implements OnMapReadyCallback, View.OnLayoutChangeListener {
    private final FragmentManager fragmentManager;
    public GoogleMap d;
    public ViewGroup e;
    public GoogleMap.OnMapClickListener j;
    private InfoWindow current;

    public InfoWindowManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        d = map;
        map.setOnMapClickListener(point -> {
            if (j != null) {
                j.onMapClick(point);
            }
        });
        map.setOnCameraMoveListener(this::place);
    }

    /**
     * Shows the window, hiding the one shown before. Throws IllegalStateException once the
     * fragments' state has been saved.
     */
    public void g(InfoWindow window) {
        if (current != null && current != window) {
            c(e, current, false);
        }
        if (e == null) {
            return;
        }
        fragmentManager.beginTransaction().replace(e.getId(), window.c).commitNow();
        current = window;
        window.d = InfoWindow.SHOWN;
        e.setAlpha(1f);
        place();
    }

    /** Hides the window; animated fades the container out before the fragment is removed. */
    public void c(View container, InfoWindow window, boolean animated) {
        if (window.d == InfoWindow.HIDDEN) {
            return;
        }
        window.d = InfoWindow.HIDDEN;
        if (current == window) {
            current = null;
        }
        Runnable remove = () -> {
            if (window.c.isAdded() && !fragmentManager.isDestroyed()) {
                fragmentManager.beginTransaction().remove(window.c).commitNowAllowingStateLoss();
            }
        };
        if (animated && container != null) {
            container.animate().alpha(0f).withEndAction(remove);
        } else {
            remove.run();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        place();
    }

    private void place() {
        InfoWindow window = current;
        ViewGroup container = e;
        if (window == null || container == null || d == null) {
            return;
        }
        Point point = d.getProjection().toScreenLocation(window.a);
        container.setX(point.x - container.getWidth() / 2f);
        container.setY(point.y - container.getHeight() - window.b.g);
    }
}
