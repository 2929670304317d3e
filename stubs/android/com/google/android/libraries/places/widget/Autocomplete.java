// Stand-in for the Places SDK's Autocomplete (com.google.android.libraries.places), which no
// registry reached here serves: builds the intent for AutocompleteActivity and reads its answer.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    static final String EXTRA_COUNTRY = "places.country";
    static final String EXTRA_NAME = "places.name";
    static final String EXTRA_ADDRESS = "places.address";
    static final String EXTRA_WANT_NAME = "places.want_name";
    static final String EXTRA_WANT_ADDRESS = "places.want_address";
    static final String EXTRA_LATITUDE = "places.latitude";
    static final String EXTRA_LONGITUDE = "places.longitude";
    static final String EXTRA_WANT_LAT_LNG = "places.want_lat_lng";
    static final String EXTRA_ERROR = "places.error";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = intent.hasExtra(EXTRA_LATITUDE)
                ? new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0))
                : null;
        return new Place(intent.getStringExtra(EXTRA_NAME), intent.getStringExtra(EXTRA_ADDRESS), latLng);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return new Status(CommonStatusCodes.ERROR, intent.getStringExtra(EXTRA_ERROR));
    }

    public static final class IntentBuilder {
        private final List<Place.Field> fields;
        private String country;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.fields = fields;
        }

        /** Two-letter country code the results are kept to; empty or null keeps all. */
        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_COUNTRY, country)
                    .putExtra(EXTRA_WANT_NAME, fields.contains(Place.Field.NAME))
                    .putExtra(EXTRA_WANT_ADDRESS, fields.contains(Place.Field.ADDRESS))
                    .putExtra(EXTRA_WANT_LAT_LNG, fields.contains(Place.Field.LAT_LNG));
        }
    }
}
