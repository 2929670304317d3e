/*
 * Click handler that opens the full-screen Places autocomplete picker, limited to one country, to
 * get a place's ID, name, address and coordinates for the new-order screen. Code 0 asks for the
 * delivery address and any other code asks for the pick-up address. Each uses its own request code
 * so the activity can tell the results apart.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.velsalor.dispatch.activities.NewOrderActivity;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class PlacesAutocompleteClickListener implements View.OnClickListener {

    public final int action;
    public final String country;
    public final NewOrderActivity activity;
    public final String apiKey;

    public PlacesAutocompleteClickListener(String country, NewOrderActivity activity,
                                           String apiKey, int action) {
        this.action = action;
        this.country = country;
        this.activity = activity;
        this.apiKey = apiKey;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                List list = NewOrderActivity.orderItems;
                List listOf = CollectionsKt.listOf(new Place.Field[]{Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                        Place.Field.LAT_LNG});

                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, listOf).setCountry(country).build(activity);
                // When Places is not yet set up, this tap only initializes it with the given key;
                // the picker opens on a later tap.
                if (Places.isInitialized()) {
                    // The result comes back through the activity's onActivityResult under the
                    // delivery request code.
                    activity.startActivityForResult(intent, activity.deliveryAddressRequestCode);
                } else {
                    Places.initialize(activity.getApplicationContext(), apiKey);
                }
                break;
            }
            default:
                List list = NewOrderActivity.orderItems;
                List listOf = CollectionsKt.listOf(new Place.Field[]{Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                        Place.Field.LAT_LNG});

                Intent intent2 = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, listOf).setCountry(country).build(activity);
                if (Places.isInitialized()) {
                    // Same flow for pick-up, returning under its own request code.
                    activity.startActivityForResult(intent2, activity.pickUpAddressRequestCode);
                } else {
                    Places.initialize(activity.getApplicationContext(), apiKey);
                }
                break;
        }
    }

}
