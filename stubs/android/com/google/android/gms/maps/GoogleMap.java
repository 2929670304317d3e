// Stand-in for the Maps SDK's GoogleMap (play-services-maps, which no registry reached here
// serves). It keeps the markers, shapes, camera, style and listeners the app sets, draws the
// markers and shapes on the SupportMapFragment's plain view (no tiles), and reports taps, drags
// and camera moves to the listeners the way the SDK does: on the main thread, after the change.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final Runnable redraw;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), Projection.MIN_ZOOM, 0f, 0f);
    private MapStyleOptions style;
    private boolean trafficEnabled;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMarkerClickListener markerClickListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowLongClickListener infoWindowLongClickListener;
    private OnMarkerDragListener markerDragListener;
    private float downX;
    private float downY;
    private boolean dragging;

    GoogleMap(View view) {
        this.view = view;
        this.redraw = view::postInvalidate;
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        synchronized (markers) {
            markers.add(marker);
        }
        redraw.run();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, redraw);
        synchronized (polygons) {
            polygons.add(polygon);
        }
        redraw.run();
        return polygon;
    }

    /** Removes every marker and shape. */
    public void clear() {
        for (Marker marker : markers()) {
            marker.remove();
        }
        synchronized (polygons) {
            for (Polygon polygon : polygons) {
                polygon.remove();
            }
            polygons.clear();
        }
    }

    /** The markers still on the map, highest z-index last. */
    private List<Marker> markers() {
        List<Marker> shown = new ArrayList<>();
        synchronized (markers) {
            markers.removeIf(Marker::isRemoved);
            shown.addAll(markers);
        }
        shown.sort(Comparator.comparingDouble(Marker::getZIndex));
        return shown;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), density());
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.move.apply(this));
        view.post(this::cameraIdle);
    }

    /** Moves at once; the idle callback follows as it does after the SDK's animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void setCamera(CameraPosition position) {
        camera = position;
        redraw.run();
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    private void cameraIdle() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    /** Keeps the style; this plain view does not draw map features it could restyle. */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The callback runs once, after the map view has been laid out and drawn. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null) {
            view.post(() -> {
                if (mapLoadedCallback == callback) {
                    mapLoadedCallback = null;
                    callback.onMapLoaded();
                }
            });
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        infoWindowLongClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    /** Draws shapes, then visible markers by z-index, each icon placed by its anchor. */
    void draw(Canvas canvas) {
        canvas.drawColor(Color.rgb(232, 234, 237));
        Projection projection = getProjection();
        List<Polygon> shapes;
        synchronized (polygons) {
            polygons.removeIf(Polygon::isRemoved);
            shapes = new ArrayList<>(polygons);
        }
        shapes.sort(Comparator.comparingDouble(p -> p.zIndex));
        for (Polygon polygon : shapes) {
            Path path = new Path();
            for (LatLng point : polygon.points) {
                double[] xy = projection.toScreen(point, false);
                if (path.isEmpty()) {
                    path.moveTo((float) xy[0], (float) xy[1]);
                } else {
                    path.lineTo((float) xy[0], (float) xy[1]);
                }
            }
            path.close();
            paint.setColor(polygon.fillColor);
            canvas.drawPath(path, paint);
        }
        for (Marker marker : markers()) {
            if (!marker.isVisible()) continue;
            double[] xy = projection.toScreen(marker.getPosition(), true);
            Bitmap icon = marker.getIconBitmap();
            if (icon == null || icon.isRecycled()) {
                paint.setColor(Color.rgb(234, 67, 53));
                canvas.drawCircle((float) xy[0], (float) xy[1], 8 * density(), paint);
            } else {
                canvas.drawBitmap(icon, (float) (xy[0] - marker.anchorU * icon.getWidth()),
                        (float) (xy[1] - marker.anchorV * icon.getHeight()), null);
            }
        }
    }

    /** A tap goes to the topmost marker under it, else to the map; a drag pans the camera. */
    boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    return true;
                }
                dragging = true;
                downX = event.getX();
                downY = event.getY();
                LatLng target = getProjection().fromScreenLocation(new Point((int) (width() / 2f - dx), (int) (height() / 2f - dy)));
                setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    cameraIdle();
                } else {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        Projection projection = getProjection();
        List<Marker> shown = markers();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Marker marker = shown.get(i);
            Bitmap icon = marker.getIconBitmap();
            if (!marker.isVisible() || icon == null) continue;
            double[] xy = projection.toScreen(marker.getPosition(), true);
            double left = xy[0] - marker.anchorU * icon.getWidth();
            double top = xy[1] - marker.anchorV * icon.getHeight();
            if (x >= left && x <= left + icon.getWidth() && y >= top && y <= top + icon.getHeight()) {
                // Without a listener, or when it does not consume the click, the SDK centres the
                // marker and opens its info window.
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                    moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }
}
