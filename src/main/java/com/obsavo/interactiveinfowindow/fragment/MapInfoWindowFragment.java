package com.obsavo.interactiveinfowindow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.obsavo.interactiveinfowindow.InfoWindowManager;
import com.obsavo.interactiveinfowindow.customview.DisallowInterceptLayout;
import com.velsalor.dispatch.R;

/**
 * A map (the SupportMapFragment R.id.mapFragment) with a container over it, in which h, the
 * InfoWindowManager, shows the windows.
 */
public class MapInfoWindowFragment extends Fragment {
    public InfoWindowManager h;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h = new InfoWindowManager(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.map_info_window, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisallowInterceptLayout windowContainer = view.findViewById(R.id.info_window_container);
        // Scrolling inside a window must not be taken over by the map's parents.
        windowContainer.setDisallowParentIntercept(true);
        windowContainer.addOnLayoutChangeListener(h);
        h.e = windowContainer;
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(h);
    }
}
