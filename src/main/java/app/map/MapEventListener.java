/*
 * Keeps a map screen's markers in step with the shared view-model data, and turns map and marker
 * taps into actions on the owning MapFragment. onMapLoaded rebuilds everything in one pass: driver
 * pins from customerState, then pickup and delivery pins from the fragment's filteredOrders. It
 * then removes the previous pass's cluster items, reclusters, and fits the camera. While a
 * highlighted order is set, the map gets a dark style and a dimming overlay, and only the
 * highlighted order's markers stay in full color and become larger. All state lives on the
 * fragment, including the driver marker map, the marker data list, the overlay polygon, the
 * separate pickup and delivery pins, and the tablet pending-marker references.
 */
package app.map;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.ui.IconGenerator;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.databinding.FragmentMapBinding;
import com.velsalor.dispatch.fragments.mapfragment.MapFragment;
import com.velsalor.dispatch.databinding.FragmentMapBinding;
import com.velsalor.dispatch.models.DriverResponse;
import com.velsalor.dispatch.models.ThirdPartyDelivery;
import com.velsalor.dispatch.models.currentorderresponse.ActivityLog;
import com.velsalor.dispatch.models.currentorderresponse.AssignedCarrier;
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem;
import com.velsalor.dispatch.models.currentorderresponse.Customer;
import com.velsalor.dispatch.models.currentorderresponse.Restaurant;

import app.dialogs.ResourceCache;
import app.dispatch.CallbackRunnable;
import app.main.callbacks.HighLightedOrder;
import app.prefs.ViewUtils;
import app.ui.compat.MapFragmentRunnable;
import app.utils.AppUtils;
import java.util.Arrays;
import java.util.Collections;
import app.text.NameFormatter;
import app.text.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import mapsupport.MarkerData;
import mapsupport.MarkerRenderer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import android.graphics.BlendModeColorFilter;

/**
 * One instance per fragment serves three Maps callbacks. The marker-click part only takes effect
 * once onMapLoaded has registered an instance as the map's marker click listener.
 */
public final class MapEventListener implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Every field that is read or written below belongs to this fragment, so several instances
     * built around the same fragment share all of their state.
     */
    public final MapFragment fragment;

    public MapEventListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    /**
     * A tap on empty map hides the bottom sheet, because 5 is BottomSheetBehavior.STATE_HIDDEN. It
     * then asks the fragment to close its info window with "0". This happens even when no sheet
     * exists, since only the sheet call is null-guarded.
     */
    @Override
    public final void onMapClick(LatLng latLng) {
        MapFragment mapFragment = this.fragment;
        BottomSheetBehavior bottomSheetBehavior = mapFragment.bottomSheet;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(5);
        }
        mapFragment.closeInfoWindow("0");
    }

    /**
     * Runs once per map load and redraws all markers. The steps run in a fixed order. First it
     * snapshots and clears the old state and sets the style and overlay. Next come driver pins,
     * then order pins. Stale cluster items are removed only after the new ones exist, and the
     * camera fit comes last so that it sees the final marker set.
     */
    @Override
    public final void onMapLoaded() {
        MapFragment mapFragment = this.fragment;
        GoogleMap googleMap = mapFragment.googleMap;
        if (googleMap != null) {
            // Installs a new listener around the same fragment for marker taps. GoogleMap keeps a
            // single marker click listener, so each load replaces the one set before.
            googleMap.setOnMarkerClickListener(new MapEventListener(mapFragment));
        }
        HashMap<Long, DriverMarker> hashMap = mapFragment.driverMarkers;
        // The copies are taken before clearing. copyMap lets the driver loop find each carrier's
        // previous on-map marker after driverMarkers has been emptied. oldMarkerSpecs lets the
        // cleanup at the end remove the previous pass's cluster items from the cluster manager.
        LinkedHashMap copyMap = new LinkedHashMap(hashMap);
        ArrayList<MarkerData> arrayList = mapFragment.markerDataList;
        ArrayList<MarkerData> oldMarkerSpecs = new ArrayList<>(arrayList);
        arrayList.clear();
        hashMap.clear();
        // Without a highlighted order, any overlay is removed and the no_lable style is used. With
        // a highlighted order, the overlay and dark_layer style are added only if no overlay
        // exists yet, so repeated loads during the same highlight leave the existing polygon and
        // style untouched.
        if (mapFragment.highlightedOrder == null) {
            Polygon polygon = mapFragment.polygon;
            if (polygon != null) {
                polygon.remove();
                mapFragment.polygon = null;
            }
            GoogleMap googleMap2 = mapFragment.googleMap;
            if (googleMap2 != null) {
                googleMap2.setMapStyle(MapStyleOptions.loadRawResourceStyle(mapFragment.requireContext(), R.raw.no_lable));
            }
        } else if (mapFragment.polygon == null) {
            // Dims the whole map while an order is highlighted
            int color = ContextCompat.getColor(mapFragment.requireContext(), R.color.polygon_overlay);
            GoogleMap googleMap3 = mapFragment.googleMap;
            // The ring of points runs around latitudes ±85 and longitudes near ±180, covering the
            // visible world. It is filled with polygon_overlay and given zIndex 100, so it draws
            // over overlays with a lower zIndex. The result is stored in fragment.polygon, which
            // later loads use to tell whether the overlay is already present.
            Polygon addPolygon = googleMap3 != null ? googleMap3.addPolygon(new PolygonOptions().addAll(Arrays.asList(new LatLng[]{new LatLng(85.0d, 90.0d), new LatLng(85.0d, 0.1d), new LatLng(85.0d, -90.0d), new LatLng(85.0d, -179.9d), new LatLng(0.0d, -179.9d), new LatLng(-85.0d, -179.9d), new LatLng(-85.0d, -90.0d), new LatLng(-85.0d, 0.1d), new LatLng(-85.0d, 90.0d), new LatLng(-85.0d, 179.9d), new LatLng(0.0d, 179.9d), new LatLng(85.0d, 179.9d)})).fillColor(color).zIndex(100.0f)) : null;
            mapFragment.polygon = addPolygon;
            GoogleMap googleMap4 = mapFragment.googleMap;
            if (googleMap4 != null) {
                googleMap4.setMapStyle(MapStyleOptions.loadRawResourceStyle(mapFragment.requireContext(), R.raw.dark_layer));
            }
        }
        // The driver section, including the delayed refresh scheduled at its end, runs only when
        // customerState holds a non-empty list. Each element is read as a JsonObject with
        // latitude, longitude, carrierId, isThirdParty, time and, for third parties, orderId and
        // driverName.
        List currentLocations = (List) mapFragment.getMainViewModel().customerState.getValue();
        String separator = mapFragment.separator;
        if (currentLocations != null && currentLocations.size() > 0) {
            List<JsonObject> locations = (List<JsonObject>) mapFragment.getMainViewModel().customerState.getValue();
            if (locations == null) {
                locations = Collections.emptyList();
            }
            for (JsonObject jsonObject : locations) {
                double latitude = jsonObject.get("latitude").getAsDouble();
                double longitude = jsonObject.get("longitude").getAsDouble();
                LatLng latLng = new LatLng(latitude, longitude);
                // A location is dropped when either coordinate equals -99 or is exactly 0. For
                // example, (0.0, 12.5) and (48.1, -99.0) are both skipped, and no marker is built
                // for them.
                if (latLng.latitude == -99.0d) {
                    continue;
                }
                if (latLng.longitude == -99.0d || latLng.latitude == 0.0d || latLng.longitude == 0.0d) {
                    continue;
                }
                // alertState is read as a map from carrier id to DriverResponse. A carrier found
                // there is treated as one of the fleet's own drivers. Otherwise the third-party
                // branch is tried, and everything else falls through to the defaults.
                long carrierId = jsonObject.get("carrierId").getAsLong();
                HashMap driverMap = (HashMap) mapFragment.getMainViewModel().alertState.getValue();
                String name;
                String initials;
                String photo;
                boolean onShift;
                String orderId;
                boolean isThirdParty;
                String phone;
                // Each successful branch fills all seven values and breaks out of the block.
                // Reaching the end of the block means neither branch succeeded, and the defaults
                // are applied.
                resolveDriver:
                {
                    // If the map contains the key but maps it to null, the block falls through to
                    // the defaults, so onShift becomes false and no pin is drawn for that carrier.
                    if (driverMap != null && driverMap.containsKey(carrierId)) {
                        HashMap drivers = (HashMap) mapFragment.getMainViewModel().alertState.getValue();
                        if (drivers != null) {
                            DriverResponse driverResponse = (DriverResponse) drivers.get(carrierId);
                            if (driverResponse != null) {
                                name = driverResponse.getName();
                                if (name == null) {
                                    name = "";
                                }
                                // The initials are picked by case. A name with two or more
                                // space-separated words uses NameFormatter.take(1, …) on the first
                                // and second words and joins the results. A single word longer
                                // than one character uses take(2, name). Otherwise, including the
                                // empty string, take(1, name) is used. For example, "Ana Lopez"
                                // takes from "Ana" and "Lopez", while "Ana" takes 2 from "Ana".
                                List split = StringUtils.split(name, new String[]{" "});
                                if (split.size() > 1) {
                                    initials = NameFormatter.take(1, (String) split.get(0)).concat(NameFormatter.take(1, (String) split.get(1)));
                                } else if (name.length() > 1) {
                                    initials = NameFormatter.take(2, name);
                                } else {
                                    initials = NameFormatter.take(1, name);
                                }
                                // An empty or missing photo or phone becomes "". These values end
                                // up inside the marker snippet, so they are never the text "null".
                                String carrierPhoto = driverResponse.getCarrierPhoto();
                                if (carrierPhoto != null && carrierPhoto.length() != 0) {
                                    photo = driverResponse.getCarrierPhoto();
                                } else {
                                    photo = "";
                                }
                                String phoneNumber = driverResponse.getPhoneNumber();
                                phone = phoneNumber != null && phoneNumber.length() != 0 ? driverResponse.getPhoneNumber() : "";
                                onShift = driverResponse.isOnShift();
                                isThirdParty = false;
                                // Own drivers carry orderId "0" and isThirdParty false. onShift
                                // comes straight from the driver record, and an off-shift driver
                                // is skipped further down.
                                orderId = "0";
                                break resolveDriver;
                            }
                        }
                    } else if (!jsonObject.get("isThirdParty").isJsonNull() && jsonObject.get("isThirdParty").getAsString().equals("true")) {
                        JsonElement orderElement = jsonObject.get("orderId");
                        if (orderElement != null && !orderElement.isJsonNull()) {
                            HashMap thirdPartyOrders = (HashMap) mapFragment.getMainViewModel().statusState.getValue();
                            if (thirdPartyOrders != null && thirdPartyOrders.containsKey(orderElement.getAsLong())) {
                                orderId = jsonObject.get("orderId").getAsString();
                                // A JSON-null driverName leaves both the name and the initials
                                // empty. Otherwise the initials follow the same word rules used
                                // for own drivers.
                                JsonElement driverName = jsonObject.get("driverName");
                                if (!driverName.isJsonNull()) {
                                    String asString = driverName.getAsString();
                                    List split = StringUtils.split(asString, new String[]{" "});
                                    if (split.size() > 1) {
                                        initials = NameFormatter.take(1, (String) split.get(0)).concat(NameFormatter.take(1, (String) split.get(1)));
                                    } else if (driverName.getAsString().length() > 1) {
                                        initials = NameFormatter.take(2, driverName.getAsString());
                                    } else {
                                        initials = NameFormatter.take(1, driverName.getAsString());
                                    }
                                    name = driverName.getAsString();
                                } else {
                                    name = "";
                                    initials = "";
                                }
                                // The logo comes from the fragment's thirdPartyDeliveries entry
                                // whose carrier, as a string, equals carrierId's string value.
                                // With no carrierId, or no matching entry, photo stays "".
                                JsonElement carrierElement = jsonObject.get("carrierId");
                                if (carrierElement != null && !carrierElement.isJsonNull()) {
                                    ArrayList<ThirdPartyDelivery> deliveries = mapFragment.thirdPartyDeliveries;
                                    Iterator<ThirdPartyDelivery> it = deliveries.iterator();
                                    int index = 0;
                                    // Linear search for the first match. index ends at -1 when the
                                    // iterator runs out, so the lookup below is skipped.
                                    while (true) {
                                        if (!it.hasNext()) {
                                            index = -1;
                                            break;
                                        } else if (Intrinsics.areEqual(String.valueOf(it.next().getCarrier()), carrierElement.getAsString())) {
                                            break;
                                        } else {
                                            index++;
                                        }
                                    }
                                    String icon = index > -1 ? deliveries.get(index).getIcon() : null;
                                    photo = icon != null ? icon : "";
                                } else {
                                    photo = "";
                                }
                                phone = "";
                                isThirdParty = true;
                                // Third-party drivers are always treated as on shift and have an
                                // empty phone, so each one that resolves gets a pin.
                                onShift = true;
                                break resolveDriver;
                            }
                        }
                    }
                    // The defaults leave onShift false, which means the carrier is skipped
                    // entirely. No view is inflated and nothing is added for it.
                    name = "";
                    initials = "";
                    photo = "";
                    phone = "";
                    orderId = "0";
                    isThirdParty = false;
                    onShift = false;
                }
                // Only on-shift carriers get a marker. The pin layout is inflated without a parent
                // so that IconGenerator can render it to a bitmap.
                if (onShift) {
                    View inflate = mapFragment.getActivityInflater().inflate(R.layout.marker_pin_driver_small, null, false);
                    // missingId is advanced before each lookup, so the exception below names
                    // whichever of the four required child views was not found first.
                    int missingId = R.id.iv_third_party_logo;
                    RoundedImageView roundedImageView = (RoundedImageView) AppUtils.findChildViewById(R.id.iv_third_party_logo, inflate);
                    if (roundedImageView != null) {
                        missingId = R.id.markerIcon;
                        ImageView imageView = (ImageView) AppUtils.findChildViewById(R.id.markerIcon, inflate);
                        if (imageView != null) {
                            missingId = R.id.markerIconBg;
                            FrameLayout frameLayout = (FrameLayout) AppUtils.findChildViewById(R.id.markerIconBg, inflate);
                            if (frameLayout != null) {
                                missingId = androidx.legacy.v4.R.id.time;
                                TextView textView = (TextView) AppUtils.findChildViewById(androidx.legacy.v4.R.id.time, inflate);
                                if (textView != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    textView.setText(initials);
                                    // A third-party pin shows its logo in place of the initials,
                                    // but only when ResourceCache already holds a non-null,
                                    // non-recycled bitmap for the photo key. Otherwise the
                                    // initials stay visible.
                                    if (isThirdParty) {
                                        HashMap cache = ResourceCache.cache;
                                        if (cache.containsKey(photo) && cache.get(photo) != null && !((Bitmap) cache.get(photo)).isRecycled()) {
                                            textView.setVisibility(8);
                                            roundedImageView.setVisibility(0);
                                            roundedImageView.setImageBitmap((Bitmap) cache.get(photo));
                                        }
                                    }
                                    Date now = Calendar.getInstance().getTime();
                                    long elapsed;
                                    // Third-party locations get an elapsed time of 0 and so never
                                    // show the not-connected pin. For own drivers, elapsed is the
                                    // current time minus the location's time value, both in
                                    // milliseconds.
                                    if (isThirdParty) {
                                        elapsed = 0L;
                                    } else {
                                        elapsed = now.getTime() - jsonObject.get("time").getAsLong();
                                    }
                                    // No location update for more than three minutes
                                    if (elapsed > 180000L) {
                                        imageView.setImageResource(R.drawable.bg_pin_driver_not_connected);
                                    } else if (!jsonObject.get("carrierId").isJsonNull()) {
                                        // The code looks for the first current order assigned to
                                        // this carrier whose isScheduled is exactly FALSE. A null
                                        // isScheduled does not match. A match gives
                                        // bg_pin_driver_offline, and no match, no order list or a
                                        // JSON-null carrierId gives bg_pin_driver_online.
                                        List orders = (List) mapFragment.getMainViewModel().orderState.getValue();
                                        if (orders != null) {
                                            CurrentOrderResponseItem activeOrder = null;
                                            for (Object next : orders) {
                                                CurrentOrderResponseItem currentOrderResponseItem = (CurrentOrderResponseItem) next;
                                                AssignedCarrier assignedCarrier = currentOrderResponseItem.getAssignedCarrier();
                                                if (assignedCarrier != null) {
                                                    Long id = assignedCarrier.getId();
                                                    long assignedCarrierId = jsonObject.get("carrierId").getAsLong();
                                                    if (id != null && id.longValue() == assignedCarrierId && Intrinsics.areEqual(currentOrderResponseItem.isScheduled(), Boolean.FALSE)) {
                                                        activeOrder = currentOrderResponseItem;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (activeOrder != null) {
                                                imageView.setImageResource(R.drawable.bg_pin_driver_offline);
                                            } else {
                                                imageView.setImageResource(R.drawable.bg_pin_driver_online);
                                            }
                                        } else {
                                            imageView.setImageResource(R.drawable.bg_pin_driver_online);
                                        }
                                    } else {
                                        imageView.setImageResource(R.drawable.bg_pin_driver_online);
                                    }
                                    // The shadow background is set only when nothing is
                                    // highlighted. With a highlight, every pin keeps its layout
                                    // background.
                                    if (mapFragment.highlightedOrder == null) {
                                        frameLayout.setBackground(mapFragment.getMarkerBackground(ContextCompat.getColor(mapFragment.requireContext(), R.color.marker_shadow_color_driver), frameLayout));
                                    }
                                    HighLightedOrder selectedOrder = mapFragment.highlightedOrder;
                                    String clickState;
                                    float f;
                                    // The highlighted order's driver gets zIndex 5 and clickState
                                    // "longClick". Every other driver during a highlight is grayed
                                    // out with dimmed text at zIndex 2, and with no highlight all
                                    // drivers sit at zIndex 2 with an empty clickState.
                                    if (selectedOrder != null) {
                                        if (selectedOrder.driverId == carrierId) {
                                            f = 5.0f;
                                            clickState = "longClick";
                                        } else {
                                            imageView.setImageResource(R.drawable.bg_pin_driver_offline_gray);
                                            textView.setTextColor(ContextCompat.getColor(mapFragment.requireContext(), R.color.marker_dim_text_color));
                                            clickState = "";
                                            f = 2.0f;
                                        }
                                    } else {
                                        clickState = "";
                                        f = 2.0f;
                                    }
                                    JsonElement carrierElement = jsonObject.get("carrierId");
                                    // The snippet packs ten fields joined by "/#?": "driver",
                                    // initials, carrierId as JSON text, elapsed, phone, name,
                                    // photo, isThirdParty, orderId and clickState. carrierElement
                                    // is concatenated through its JSON form, so a numeric id
                                    // appears as plain digits.
                                    String snippet = "driver/#?" + initials + "/#?" + carrierElement + "/#?" + elapsed + "/#?" + phone + "/#?"
                                            + name + "/#?" + photo + "/#?" + isThirdParty + "/#?" + orderId + "/#?" + clickState;
                                    // The shared fragment IconGenerator renders the inflated
                                    // layout with no frame background. The highlighted order's
                                    // driver gets its bitmap passed through fragment.scaleBitmap,
                                    // and the other drivers use it as rendered.
                                    IconGenerator iconGenerator = mapFragment.iconGenerator;
                                    iconGenerator.setContentView(constraintLayout);
                                    IconGenerator iconGenerator2 = mapFragment.iconGenerator;
                                    iconGenerator2.setBackground(null);
                                    HighLightedOrder highlightedOrder = mapFragment.highlightedOrder;
                                    Bitmap makeIcon;
                                    if (highlightedOrder != null && highlightedOrder.driverId == carrierId) {
                                        IconGenerator iconGenerator3 = mapFragment.iconGenerator;
                                        Bitmap icon = iconGenerator3.makeIcon();
                                        makeIcon = mapFragment.scaleBitmap(icon);
                                    } else {
                                        IconGenerator iconGenerator3 = mapFragment.iconGenerator;
                                        makeIcon = iconGenerator3.makeIcon();
                                    }
                                    IconGenerator iconGenerator3 = mapFragment.iconGenerator;
                                    iconGenerator3.makeIcon();
                                    // The MarkerData built here is the record for this pin in
                                    // markerDataList. It is also the target handed to the move
                                    // animation and the tablet pending-marker check.
                                    MarkerData markerItem = new MarkerData(constraintLayout, latLng, "Driver", snippet, f);
                                    // The previous marker comes from the snapshot, not from the
                                    // live map, because driverMarkers was cleared at the start of
                                    // the load.
                                    DriverMarker driverMarker = (DriverMarker) copyMap.get(carrierElement.getAsLong());
                                    Marker marker;
                                    LatLng position;
                                    if (driverMarker != null && (marker = driverMarker.marker) != null) {
                                        position = marker.getPosition();
                                    } else {
                                        position = null;
                                    }
                                    float distanceBetween;
                                    // Location.distanceBetween writes the distance in meters into
                                    // fArr[0]. When there is no previous marker, the distance is 0
                                    // and position is null.
                                    if (position != null) {
                                        float[] fArr = new float[1];
                                        Location.distanceBetween(position.latitude, position.longitude, latLng.latitude, latLng.longitude, fArr);
                                        distanceBetween = fArr[0];
                                    } else {
                                        distanceBetween = 0.0f;
                                    }
                                    // A carrier with a previous marker that moved more than 10 m
                                    // reuses that marker. It updates the icon, snippet and zIndex,
                                    // then animates the marker. Otherwise a new marker is added.
                                    // For example, a move of 7 m, or a first sighting, takes the
                                    // else branch, and any old marker stays in copyMap.
                                    if (position != null && distanceBetween > 10.0f) {
                                        DriverMarker driverMarker2 = (DriverMarker) copyMap.get(carrierElement.getAsLong());
                                        if (driverMarker2 != null) {
                                            Marker marker2 = driverMarker2.marker;
                                            if (marker2 != null) {
                                                marker2.setIcon(BitmapDescriptorFactory.fromBitmap(makeIcon));
                                                marker2.setSnippet(snippet);
                                                marker2.setZIndex(f);
                                            }
                                        }
                                        // Removing the entry from copyMap keeps the reused marker
                                        // out of the leftover set that is posted after the loop.
                                        // Putting it back into driverMarkers records it as current
                                        // again.
                                        copyMap.remove(Long.valueOf(carrierElement.getAsLong()));
                                        if (driverMarker2 != null) {
                                            hashMap.put(carrierElement.getAsLong(), driverMarker2);
                                            // The bitmap is recycled right after
                                            // BitmapDescriptorFactory.fromBitmap has consumed it,
                                            // so makeIcon must not be used again after this point.
                                            mapFragment.recycleBitmap(makeIcon);
                                            Marker marker3 = driverMarker2.marker;
                                            LatLng position2 = marker3 != null ? marker3.getPosition() : null;
                                            // Moves the existing marker to the new position
                                            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                                            // A 2000 ms linear animator from 0 to 1 drives the
                                            // update listener, which receives the marker, its old
                                            // and new positions, the marker data and the fragment.
                                            ofFloat.setDuration(2000L);
                                            ofFloat.setInterpolator(new LinearInterpolator());
                                            ofFloat.addUpdateListener(new com.google.android.material.appbar.MarkerMoveUpdateListener(marker3, position2, latLng, markerItem, mapFragment, 1));
                                            ofFloat.start();
                                        }
                                    } else {
                                        // The new marker is anchored at the bitmap's center. If
                                        // the map is null, no marker is created and the carrier is
                                        // not stored in driverMarkers, although its MarkerData is
                                        // still added to the list below.
                                        GoogleMap googleMap5 = mapFragment.googleMap;
                                        Marker addMarker;
                                        if (googleMap5 != null) {
                                            addMarker = googleMap5.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(makeIcon)).anchor(0.5f, 0.5f).snippet(snippet).zIndex(f));
                                        } else {
                                            addMarker = null;
                                        }
                                        if (addMarker != null) {
                                            Long markerKey = carrierElement.getAsLong();
                                            int width = makeIcon.getWidth();
                                            int height = makeIcon.getHeight();
                                            // The stored DriverMarker keeps the icon's pixel width
                                            // and height, which are read before the bitmap is
                                            // recycled on the next line.
                                            hashMap.put(markerKey, new DriverMarker(width, height, addMarker));
                                            mapFragment.recycleBitmap(makeIcon);
                                            // On tablets, if the pending driver marker's key,
                                            // split by the fragment's separator, has field 2 equal
                                            // to this carrierId's JSON text, it is pointed at the
                                            // fresh MarkerData so later restoration uses the
                                            // current pin.
                                            if (ViewUtils.isTablet(mapFragment.requireContext())) {
                                                MarkerData driverSpec = mapFragment.pendingDriverMarker;
                                                if (driverSpec != null) {
                                                    if (Intrinsics.areEqual((String) StringUtils.split(driverSpec.key, new String[]{separator}).get(2), jsonObject.get("carrierId").toString())) {
                                                        mapFragment.pendingDriverMarker = markerItem;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Driver pins go straight onto the map and are not added to
                                    // the cluster manager. They are still listed here, so the next
                                    // load's cleanup will pass them to removeItem.
                                    arrayList.add(markerItem);
                                    continue;
                                }
                            }
                        }
                    }
                    // Reached only when one of the four child views is absent from the inflated
                    // layout. The exception message names the resource recorded in missingId.
                    String resourceName = inflate.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
            // Clearing the old handler's callbacks before creating a new one leaves at most one
            // delayed MapFragmentRunnable pending. It fires 5000 ms after the most recent load
            // that had driver locations.
            Handler handler = mapFragment.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            Looper mainLooper = Looper.getMainLooper();
            mapFragment.handler = new Handler(mainLooper);
            mapFragment.handler.postDelayed(new MapFragmentRunnable(mapFragment, 13), 5000L);
        }
        Looper mainLooper2 = Looper.getMainLooper();
        // copyMap now holds every previous driver marker that was not reused this pass, including
        // markers within 10 m whose carrier got a new marker. These leftovers are handed to a
        // runnable posted to the main thread.
        new Handler(mainLooper2).post(new CallbackRunnable(25, mapFragment, copyMap));
        // The separate highlighted pickup and delivery pins from the last load are removed from
        // the map before new ones may be created below.
        Marker marker4 = mapFragment.pickupPin;
        if (marker4 != null) {
            marker4.remove();
        }
        Marker marker5 = mapFragment.deliveryPin;
        if (marker5 != null) {
            marker5.remove();
        }
        ArrayList<CurrentOrderResponseItem> arrayList3 = mapFragment.filteredOrders;
        // Orders are merged by exact coordinate equality. Restaurant latitude and longitude define
        // a pickup group, and customer latitude and longitude define a delivery group.
        // Intrinsics.areEqual treats two null coordinates as equal, so orders with missing
        // restaurant data share one group.
        if (arrayList3.size() > 0) {
            // One pickup pin per restaurant location, one delivery pin per customer location
            ArrayList<CurrentOrderResponseItem> arrayList4 = new ArrayList<>();
            ArrayList<CurrentOrderResponseItem> arrayList5 = new ArrayList<>();
            orders:
            for (CurrentOrderResponseItem currentOrderResponseItem2 : arrayList3) {
                // The scan has no break, so the last matching index wins. Because arrayList4 holds
                // one entry per location, at most one entry can match.
                boolean found = false;
                int foundIndex = 0;
                if (arrayList4.size() > 0) {
                    int index = 0;
                    for (CurrentOrderResponseItem other : arrayList4) {
                        Restaurant otherRestaurant = other.getRestaurant();
                        Double otherLatitude = otherRestaurant != null ? otherRestaurant.getLatitude() : null;
                        Restaurant restaurant = currentOrderResponseItem2.getRestaurant();
                        if (Intrinsics.areEqual(otherLatitude, restaurant != null ? restaurant.getLatitude() : null)) {
                            Restaurant otherRestaurant2 = other.getRestaurant();
                            Double otherLongitude = otherRestaurant2 != null ? otherRestaurant2.getLongitude() : null;
                            Restaurant restaurant2 = currentOrderResponseItem2.getRestaurant();
                            if (Intrinsics.areEqual(otherLongitude, restaurant2 != null ? restaurant2.getLongitude() : null)) {
                                foundIndex = index;
                                found = true;
                            }
                        }
                        index++;
                    }
                }
                // The new order replaces the group's entry and carries the running count. For
                // example, three orders at one restaurant end as the third order with count 3.
                // setCount changes the order objects in filteredOrders themselves.
                if (found) {
                    currentOrderResponseItem2.setCount(arrayList4.get(foundIndex).getCount() + 1);
                    arrayList4.set(foundIndex, currentOrderResponseItem2);
                } else {
                    currentOrderResponseItem2.setCount(1);
                    arrayList4.add(currentOrderResponseItem2);
                }
                // Unlike pickups, deliveries keep the first order seen at a customer location.
                // Later orders at the same location are skipped by continuing the outer loop, and
                // they are not counted.
                if (!arrayList5.isEmpty()) {
                    for (CurrentOrderResponseItem currentOrderResponseItem3 : arrayList5) {
                        Customer otherCustomer = currentOrderResponseItem3.getCustomer();
                        Double otherLatitude = otherCustomer != null ? otherCustomer.getLatitude() : null;
                        Customer customer = currentOrderResponseItem2.getCustomer();
                        if (Intrinsics.areEqual(otherLatitude, customer != null ? customer.getLatitude() : null)) {
                            Customer otherCustomer2 = currentOrderResponseItem3.getCustomer();
                            Double otherLongitude = otherCustomer2 != null ? otherCustomer2.getLongitude() : null;
                            Customer customer2 = currentOrderResponseItem2.getCustomer();
                            if (Intrinsics.areEqual(otherLongitude, customer2 != null ? customer2.getLongitude() : null)) {
                                continue orders;
                            }
                        }
                    }
                }
                arrayList5.add(currentOrderResponseItem2);
            }
            for (CurrentOrderResponseItem currentOrderResponseItem4 : arrayList4) {
                Restaurant restaurant = currentOrderResponseItem4.getRestaurant();
                Double restaurantLatitude;
                double doubleValue;
                // A missing restaurant or coordinate becomes -99, and the check below then skips
                // the pickup. Unlike driver and delivery pins, a 0 coordinate is not skipped here.
                if (restaurant != null && (restaurantLatitude = restaurant.getLatitude()) != null) {
                    doubleValue = restaurantLatitude;
                } else {
                    doubleValue = -99.0d;
                }
                Restaurant restaurant2 = currentOrderResponseItem4.getRestaurant();
                Double restaurantLongitude;
                double doubleValue2;
                if (restaurant2 != null && (restaurantLongitude = restaurant2.getLongitude()) != null) {
                    doubleValue2 = restaurantLongitude;
                } else {
                    doubleValue2 = -99.0d;
                }
                LatLng latLng2 = new LatLng(doubleValue, doubleValue2);
                if (doubleValue == -99.0d || doubleValue2 == -99.0d) {
                    continue;
                }
                // count is the number of orders that share this restaurant location, as set during
                // grouping. It is shown as the pin's text.
                int count = currentOrderResponseItem4.getCount();
                View inflate2 = mapFragment.getActivityInflater().inflate(R.layout.marker_pin_pickup_small, null, false);
                int missingId = R.id.markerIcon;
                ImageView imageView2 = (ImageView) AppUtils.findChildViewById(R.id.markerIcon, inflate2);
                if (imageView2 != null) {
                    missingId = R.id.markerIconBg;
                    FrameLayout frameLayout2 = (FrameLayout) AppUtils.findChildViewById(R.id.markerIconBg, inflate2);
                    if (frameLayout2 != null) {
                        missingId = androidx.legacy.v4.R.id.time;
                        TextView textView2 = (TextView) AppUtils.findChildViewById(androidx.legacy.v4.R.id.time, inflate2);
                        if (textView2 != null) {
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate2;
                            HighLightedOrder selectedOrder = mapFragment.highlightedOrder;
                            float f2;
                            String clickState;
                            highlight:
                            {
                                // The pickup matching the highlighted order's pickupLatLng, with
                                // longitude and then latitude compared as boxed doubles, gets the
                                // black pin, zIndex 3 and "longClick". Any other pickup during a
                                // highlight falls through to gray with dimmed text. Without a
                                // highlight, zIndex is 0 and clickState is empty.
                                if (selectedOrder != null) {
                                    LatLng pickupLatLng = selectedOrder.pickupLatLng;
                                    if (Intrinsics.areEqual(pickupLatLng != null ? Double.valueOf(pickupLatLng.longitude) : null, doubleValue2)) {
                                        HighLightedOrder currentOrder = mapFragment.highlightedOrder;
                                        LatLng currentPickup;
                                        Double currentLatitude;
                                        if (currentOrder != null && (currentPickup = currentOrder.pickupLatLng) != null) {
                                            currentLatitude = currentPickup.latitude;
                                        } else {
                                            currentLatitude = null;
                                        }
                                        if (Intrinsics.areEqual(currentLatitude, doubleValue)) {
                                            imageView2.setImageResource(R.drawable.bg_pin_pickup_black);
                                            f2 = 3.0f;
                                            clickState = "longClick";
                                            break highlight;
                                        }
                                    }
                                    imageView2.setImageResource(R.drawable.bg_pin_pickup_gray);
                                    textView2.setTextColor(ContextCompat.getColor(mapFragment.requireContext(), R.color.marker_dim_text_color));
                                }
                                clickState = "";
                                f2 = 0.0f;
                            }
                            textView2.setText(String.valueOf(count));
                            if (mapFragment.highlightedOrder == null) {
                                frameLayout2.setBackground(mapFragment.getMarkerBackground(ContextCompat.getColor(mapFragment.requireContext(), R.color.marker_shadow_color_pickup), frameLayout2));
                            }
                            // The same snippet built here is rebuilt for the separate highlighted
                            // marker below, so both carry identical text.
                            String buildPickupKey = mapFragment.buildPickupSnippet(currentOrderResponseItem4, count, clickState);
                            MarkerData markerItem2 = new MarkerData(constraintLayout2, latLng2, "Pickup", buildPickupKey, f2);
                            HighLightedOrder highlightedOrder = mapFragment.highlightedOrder;
                            LatLng highlightedPickup;
                            Double highlightedLatitude;
                            if (highlightedOrder != null && (highlightedPickup = highlightedOrder.pickupLatLng) != null) {
                                highlightedLatitude = highlightedPickup.latitude;
                            } else {
                                highlightedLatitude = null;
                            }
                            addToMap:
                            {
                                // The highlighted pickup is drawn as its own scaled marker stored
                                // in fragment.pickupPin, and it is not added to the cluster
                                // manager. Every other pickup goes into the cluster manager.
                                if (Intrinsics.areEqual(highlightedLatitude, latLng2.latitude)) {
                                    HighLightedOrder highlightedOrder2 = mapFragment.highlightedOrder;
                                    LatLng highlightedPickup2;
                                    Double highlightedLongitude;
                                    if (highlightedOrder2 != null && (highlightedPickup2 = highlightedOrder2.pickupLatLng) != null) {
                                        highlightedLongitude = highlightedPickup2.longitude;
                                    } else {
                                        highlightedLongitude = null;
                                    }
                                    if (Intrinsics.areEqual(highlightedLongitude, latLng2.longitude)) {
                                        // The highlighted pickup gets its own marker outside the clusters
                                        Context requireContext = mapFragment.requireContext();
                                        IconGenerator iconGenerator4 = new IconGenerator(requireContext);
                                        iconGenerator4.setContentView(constraintLayout2);
                                        iconGenerator4.setBackground(null);
                                        Bitmap pickupIcon = iconGenerator4.makeIcon();
                                        // A fresh IconGenerator is used here instead of the
                                        // fragment's shared one. The scaled bitmap is recycled
                                        // once the marker options have consumed it.
                                        Bitmap scaleBitmap = mapFragment.scaleBitmap(pickupIcon);
                                        GoogleMap googleMap6 = mapFragment.googleMap;
                                        Marker addMarker2 = googleMap6 != null ? googleMap6.addMarker(new MarkerOptions().position(new LatLng(doubleValue, doubleValue2)).icon(BitmapDescriptorFactory.fromBitmap(scaleBitmap)).snippet(mapFragment.buildPickupSnippet(currentOrderResponseItem4, count, clickState)).zIndex(f2)) : null;
                                        mapFragment.recycleBitmap(scaleBitmap);
                                        mapFragment.pickupPin = addMarker2;
                                        break addToMap;
                                    }
                                }
                                MarkerRenderer clusterHolder = mapFragment.markerRenderer;
                                if (clusterHolder != null) {
                                    ClusterManager clusterManager = clusterHolder.clusterManager;
                                    if (clusterManager != null) {
                                        clusterManager.addItem(markerItem2);
                                    }
                                }
                            }
                            // Every pickup, whether clustered or separate, is recorded in
                            // markerDataList for the next load's cleanup.
                            arrayList.add(markerItem2);
                            // The tablet pending pickup is matched on field 4 of its key against
                            // this order's id, and it is then replaced by the new MarkerData.
                            if (ViewUtils.isTablet(mapFragment.requireContext())) {
                                MarkerData pickupSpec = mapFragment.pendingPickupMarker;
                                if (pickupSpec != null) {
                                    if (Intrinsics.areEqual((String) StringUtils.split(pickupSpec.key, new String[]{separator}).get(4), String.valueOf(currentOrderResponseItem4.getOrderId()))) {
                                        mapFragment.pendingPickupMarker = markerItem2;
                                    }
                                }
                            }
                            continue;
                        }
                    }
                }
                // Only reached when a required child view is missing from marker_pin_pickup_small.
                // The message names the view that failed to resolve.
                String resourceName = inflate2.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // One delivery pin per distinct customer location. It uses the same missing-view
            // checks and the same clustering or separate-pin split as the pickups.
            for (CurrentOrderResponseItem currentOrderResponseItem5 : arrayList5) {
                Customer customer = currentOrderResponseItem5.getCustomer();
                Double customerLatitude;
                double doubleValue3;
                if (customer != null && (customerLatitude = customer.getLatitude()) != null) {
                    doubleValue3 = customerLatitude;
                } else {
                    doubleValue3 = -99.0d;
                }
                Customer customer2 = currentOrderResponseItem5.getCustomer();
                Double customerLongitude;
                double doubleValue4;
                if (customer2 != null && (customerLongitude = customer2.getLongitude()) != null) {
                    doubleValue4 = customerLongitude;
                } else {
                    doubleValue4 = -99.0d;
                }
                // A delivery is skipped when either coordinate is -99, meaning missing, or exactly
                // 0.
                if (doubleValue4 == -99.0d || doubleValue4 == 0.0d || doubleValue3 == -99.0d || doubleValue3 == 0.0d) {
                    continue;
                }
                LatLng latLng3 = new LatLng(doubleValue3, doubleValue4);
                View inflate3 = mapFragment.getActivityInflater().inflate(R.layout.marker_pin_delivery_small, null, false);
                int missingId = R.id.markerIcon;
                ImageView imageView3 = (ImageView) AppUtils.findChildViewById(R.id.markerIcon, inflate3);
                if (imageView3 != null) {
                    missingId = R.id.markerIconBg;
                    FrameLayout frameLayout3 = (FrameLayout) AppUtils.findChildViewById(R.id.markerIconBg, inflate3);
                    if (frameLayout3 != null) {
                        missingId = androidx.legacy.v4.R.id.time;
                        TextView textView3 = (TextView) AppUtils.findChildViewById(androidx.legacy.v4.R.id.time, inflate3);
                        if (textView3 != null) {
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) inflate3;
                            // The pin color comes from MainViewModel's cache, keyed by the
                            // assigned driver's id as a string. map_marker_first_color is used
                            // when there is no carrier, no id, or no cached color.
                            AssignedCarrier assignedCarrier2 = currentOrderResponseItem5.getAssignedCarrier();
                            Number num;
                            if (assignedCarrier2 != null) {
                                Long id2 = assignedCarrier2.getId();
                                if (id2 != null) {
                                    long driverId = id2.longValue();
                                    num = (Integer) mapFragment.getMainViewModel().cache.get(String.valueOf(driverId));
                                    if (num == null) {
                                        num = ContextCompat.getColor(mapFragment.requireContext(), R.color.map_marker_first_color);
                                    }
                                } else {
                                    num = ContextCompat.getColor(mapFragment.requireContext(), R.color.map_marker_first_color);
                                }
                            } else {
                                num = ContextCompat.getColor(mapFragment.requireContext(), R.color.map_marker_first_color);
                            }
                            int intValue = num.intValue();
                            Drawable drawable = imageView3.getDrawable();
                            // The color is applied with SRC_ATOP to the image view's current
                            // drawable. API 29 and later use BlendModeColorFilter, and older
                            // versions use the PorterDuff overload.
                            if (Build.VERSION.SDK_INT >= 29) {
                                drawable.setColorFilter(new BlendModeColorFilter(intValue, BlendMode.SRC_ATOP));
                            } else {
                                drawable.setColorFilter(intValue, PorterDuff.Mode.SRC_ATOP);
                            }
                            // With the delivery_time_pin setting, the pin shows the expected
                            // delivery time. Otherwise it shows a shortened order number.
                            if (Intrinsics.areEqual(mapFragment.deliveryTimePin, "delivery_time_pin")) {
                                ActivityLog activityLog = currentOrderResponseItem5.getActivityLog();
                                String expectedDeliveryDate;
                                if (activityLog == null || (expectedDeliveryDate = activityLog.getExpectedDeliveryDate()) == null) {
                                    expectedDeliveryDate = "";
                                }
                                ActivityLog activityLog2 = currentOrderResponseItem5.getActivityLog();
                                String expectedDeliveryTime;
                                if (activityLog2 == null || (expectedDeliveryTime = activityLog2.getExpectedDeliveryTime()) == null) {
                                    expectedDeliveryTime = "";
                                }
                                // The date and time are joined with a space to match the
                                // "yyyy-MM-dd HH:mm" pattern. A missing date or time leaves a
                                // partial string that fails to parse, and the exception is
                                // swallowed.
                                String dateTime = expectedDeliveryDate + " " + expectedDeliveryTime;
                                String formattedTime = null;
                                try {
                                    // Expected delivery time is given in UTC and shown in local time
                                    DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    Date parse = simpleDateFormat.parse(dateTime);
                                    // Output is the hour and minutes, a line break, then the AM/PM
                                    // marker, in the device's time zone. For example, 14:05 UTC on
                                    // a UTC+2 device becomes "4:05", a line break, then "PM".
                                    DateFormat simpleDateFormat2 = new SimpleDateFormat("h:mm\naa", Locale.US);
                                    simpleDateFormat2.setTimeZone(TimeZone.getDefault());
                                    formattedTime = simpleDateFormat2.format(parse);
                                } catch (Exception unused) {
                                }
                                // The replacements turn any lowercase am/pm marker into uppercase
                                // before the text is set.
                                textView3.setText(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(String.valueOf(formattedTime), "am", "AM"), "pm", "PM"), "AM", "AM"), "PM", "PM"));
                            } else {
                                // Order numbers longer than four characters are cut to four
                                // characters plus "..". For example, "123456" becomes "1234..",
                                // while "1234" is shown unchanged.
                                String orderNumber = currentOrderResponseItem5.getOrderNumber();
                                if (orderNumber == null) {
                                    orderNumber = "";
                                }
                                if (orderNumber.length() > 4) {
                                    String substring = orderNumber.substring(0, 4);
                                    orderNumber = substring.concat("..");
                                }
                                textView3.setText(orderNumber);
                            }
                            // Unassigned orders switch to the plain bg_pin_delivery image with
                            // white text. The highlight check below can override this again.
                            if (Intrinsics.areEqual(currentOrderResponseItem5.getOrderStatus(), "NOT_ASSIGNED")) {
                                imageView3.setImageResource(R.drawable.bg_pin_delivery);
                                textView3.setTextColor(ContextCompat.getColor(mapFragment.requireContext(), R.color.primary_white));
                            }
                            // The delivery matching the highlighted order's deliveryLatLng gets
                            // the black pin, white text, zIndex 4 and "longClick". Any other
                            // delivery during a highlight is gray with dimmed text at zIndex 1.
                            // With no highlight, zIndex stays 1.
                            HighLightedOrder selectedOrder = mapFragment.highlightedOrder;
                            float f3 = 1.0f;
                            String clickState;
                            if (selectedOrder != null) {
                                LatLng deliveryLatLng = selectedOrder.deliveryLatLng;
                                if (Intrinsics.areEqual(deliveryLatLng != null ? Double.valueOf(deliveryLatLng.longitude) : null, doubleValue4)) {
                                    HighLightedOrder currentOrder = mapFragment.highlightedOrder;
                                    LatLng currentDelivery;
                                    Double currentLatitude;
                                    if (currentOrder != null && (currentDelivery = currentOrder.deliveryLatLng) != null) {
                                        currentLatitude = currentDelivery.latitude;
                                    } else {
                                        currentLatitude = null;
                                    }
                                    if (Intrinsics.areEqual(currentLatitude, doubleValue3)) {
                                        imageView3.setImageResource(R.drawable.bg_pin_delivery_black);
                                        textView3.setTextColor(ContextCompat.getColor(mapFragment.requireContext(), R.color.primary_white));
                                        f3 = 4.0f;
                                        clickState = "longClick";
                                    } else {
                                        imageView3.setImageResource(R.drawable.bg_pin_delivery_gray);
                                        textView3.setTextColor(ContextCompat.getColor(mapFragment.requireContext(), R.color.marker_dim_text_color));
                                        clickState = "";
                                    }
                                } else {
                                    imageView3.setImageResource(R.drawable.bg_pin_delivery_gray);
                                    textView3.setTextColor(ContextCompat.getColor(mapFragment.requireContext(), R.color.marker_dim_text_color));
                                    clickState = "";
                                }
                            } else {
                                clickState = "";
                            }
                            // The shadow background is set only when no order is highlighted, just
                            // as for the other pin kinds.
                            int color2 = ContextCompat.getColor(mapFragment.requireContext(), R.color.marker_shadow_color_delivery);
                            if (mapFragment.highlightedOrder == null) {
                                frameLayout3.setBackground(mapFragment.getMarkerBackground(color2, frameLayout3));
                            }
                            String buildDestinationKey = mapFragment.buildCustomerSnippet(currentOrderResponseItem5, clickState);
                            MarkerData markerItem3 = new MarkerData(constraintLayout3, latLng3, "Delivery", buildDestinationKey, f3);
                            HighLightedOrder highlightedOrder = mapFragment.highlightedOrder;
                            LatLng highlightedDelivery;
                            Double highlightedLatitude;
                            if (highlightedOrder != null && (highlightedDelivery = highlightedOrder.deliveryLatLng) != null) {
                                highlightedLatitude = highlightedDelivery.latitude;
                            } else {
                                highlightedLatitude = null;
                            }
                            addToMap:
                            {
                                // The highlighted delivery becomes a separate, center-anchored
                                // scaled marker stored in fragment.deliveryPin. Every other
                                // delivery is handed to the cluster manager.
                                if (Intrinsics.areEqual(highlightedLatitude, latLng3.latitude)) {
                                    HighLightedOrder highlightedOrder2 = mapFragment.highlightedOrder;
                                    LatLng highlightedDelivery2;
                                    Double highlightedLongitude;
                                    if (highlightedOrder2 != null && (highlightedDelivery2 = highlightedOrder2.deliveryLatLng) != null) {
                                        highlightedLongitude = highlightedDelivery2.longitude;
                                    } else {
                                        highlightedLongitude = null;
                                    }
                                    if (Intrinsics.areEqual(highlightedLongitude, latLng3.longitude)) {
                                        // The highlighted delivery gets its own marker outside the clusters
                                        Context requireContext2 = mapFragment.requireContext();
                                        IconGenerator iconGenerator5 = new IconGenerator(requireContext2);
                                        iconGenerator5.setContentView(constraintLayout3);
                                        iconGenerator5.setBackground(null);
                                        Bitmap deliveryIcon = iconGenerator5.makeIcon();
                                        Bitmap scaleBitmap2 = mapFragment.scaleBitmap(deliveryIcon);
                                        GoogleMap googleMap7 = mapFragment.googleMap;
                                        mapFragment.deliveryPin = googleMap7 != null ? googleMap7.addMarker(new MarkerOptions().position(latLng3).icon(BitmapDescriptorFactory.fromBitmap(scaleBitmap2)).anchor(0.5f, 0.5f).snippet(mapFragment.buildCustomerSnippet(currentOrderResponseItem5, clickState)).zIndex(f3)) : null;
                                        mapFragment.recycleBitmap(scaleBitmap2);
                                        break addToMap;
                                    }
                                }
                                MarkerRenderer clusterHolder = mapFragment.markerRenderer;
                                if (clusterHolder != null) {
                                    ClusterManager clusterManager = clusterHolder.clusterManager;
                                    if (clusterManager != null) {
                                        clusterManager.addItem(markerItem3);
                                    }
                                }
                            }
                            // Every delivery is listed for the next load's cleanup. On tablets,
                            // the pending customer marker is matched on field 7 of its key against
                            // this order's id.
                            arrayList.add(markerItem3);
                            if (ViewUtils.isTablet(mapFragment.requireContext())) {
                                MarkerData customerSpec = mapFragment.pendingCustomerMarker;
                                if (customerSpec != null) {
                                    if (Intrinsics.areEqual((String) StringUtils.split(customerSpec.key, new String[]{separator}).get(7), String.valueOf(currentOrderResponseItem5.getOrderId()))) {
                                        mapFragment.pendingCustomerMarker = markerItem3;
                                    }
                                }
                            }
                            continue;
                        }
                    }
                }
                // Only reached when marker_pin_delivery_small lacks one of its required child
                // views.
                String resourceName = inflate3.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Stale items are removed only after all new items have been added, then cluster()
        // re-renders once. Nothing in this step runs when markerRenderer is null.
        MarkerRenderer clusterHolder = mapFragment.markerRenderer;
        if (clusterHolder != null) {
            for (MarkerData oldItem : oldMarkerSpecs) {
                ClusterManager clusterManager = clusterHolder.clusterManager;
                if (clusterManager != null) {
                    clusterManager.removeItem(oldItem);
                }
            }
            oldMarkerSpecs.clear();
            ClusterManager clusterManager = clusterHolder.clusterManager;
            if (clusterManager != null) {
                clusterManager.cluster();
            }
        }
        // Once the markers are rebuilt, the progress overlay is hidden (8 is View.GONE) and the
        // refresh button is enabled again.
        FragmentMapBinding binding = mapFragment.binding;
        View loadingView;
        if (binding != null) {
            loadingView = binding.clProgress;
        } else {
            loadingView = null;
        }
        if (loadingView != null) {
            loadingView.setVisibility(8);
        }
        FragmentMapBinding binding2 = mapFragment.binding;
        View actionButton;
        if (binding2 != null) {
            actionButton = binding2.mapRefresh;
        } else {
            actionButton = null;
        }
        if (actionButton != null) {
            actionButton.setEnabled(true);
        }
        // The static isInitialState flag gates restoring a pending selection. The pending
        // references were updated in the loops above, so they point at this load's MarkerData.
        if (MapFragment.isInitialState) {
            mapFragment.restorePendingMarker();
        }
        // The camera fit runs last, after every marker and cluster item for this load exists.
        mapFragment.fitCameraToMarkers();
    }

    /**
     * Taps do nothing while markerRenderer is null. The method always returns true, which consumes
     * the event, so the map's default centering and info-window behavior never run.
     */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        MapFragment mapFragment = this.fragment;
        if (mapFragment.markerRenderer != null) {
            LatLng position = marker.getPosition();
            String title = marker.getTitle();
            String markerTitle = title == null ? "" : title;
            String snippet = marker.getSnippet();
            String markerSnippet = snippet == null ? "" : snippet;
            float zIndex = marker.getZIndex();
            // A MarkerData is rebuilt from the tapped marker's position, title, snippet and
            // zIndex, with no view, so selection works from the marker's own stored text.
            MarkerData markerItem = new MarkerData(null, position, markerTitle, markerSnippet, zIndex);
            if (markerItem.key.length() == 0) {
                // Markers without a key are clusters: zoom in one level
                GoogleMap googleMap = mapFragment.googleMap;
                CameraPosition cameraPosition;
                float f;
                // The cluster zoom is the current zoom plus one, for example 12.5 becoming 13.5.
                // It falls back to a fixed 10 when the map or camera position is unavailable.
                if (googleMap != null && (cameraPosition = googleMap.getCameraPosition()) != null) {
                    f = cameraPosition.zoom + 1.0f;
                } else {
                    f = 10.0f;
                }
                CameraUpdate newLatLngZoom = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), f);
                mapFragment.updateCamera(newLatLngZoom);
            } else if (ViewUtils.isTablet(mapFragment.requireContext())) {
                if (mapFragment.selectedMarkerData == null) {
                    mapFragment.selectMarker(markerItem);
                } else {
                    mapFragment.closeInfoWindow("0");
                    mapFragment.selectMarker(markerItem);
                }
            } else {
                mapFragment.selectMarker(markerItem);
            }
        }
        return true;
    }

}
