// Stand-in for the Maps SDK's SupportMapFragment (play-services-maps, which no registry reached
// here serves): a fragment whose plain view holds the stand-in GoogleMap. getMapAsync hands the
// map over on the main thread once the view exists.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    public void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        if (ready == null) {
            pending.add(callback);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext());
        map = view.map;
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : callbacks) {
            getMapAsync(callback);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        map = null;
        super.onDestroyView();
    }

    static final class MapView extends View {
        final GoogleMap map = new GoogleMap(this);

        MapView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return map.onTouch(event);
        }
    }
}
