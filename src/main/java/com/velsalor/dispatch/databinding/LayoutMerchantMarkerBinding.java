package com.velsalor.dispatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velsalor.dispatch.R;

public final class LayoutMerchantMarkerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    public final FrameLayout markerIconBg;

    private LayoutMerchantMarkerBinding(FrameLayout rootView, FrameLayout markerIconBg) {
        this.rootView = rootView;
        this.markerIconBg = markerIconBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutMerchantMarkerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_merchant_marker, null, false));
    }

    public static LayoutMerchantMarkerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.marker_icon_bg;
            FrameLayout markerIconBg = ViewBindings.findChildViewById(rootView, id);
            if (markerIconBg == null) {
                break missingId;
            }
            return new LayoutMerchantMarkerBinding((FrameLayout) rootView, markerIconBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
