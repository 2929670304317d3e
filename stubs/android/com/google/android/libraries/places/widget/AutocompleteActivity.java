// Stand-in for the Places SDK's AutocompleteActivity (com.google.android.libraries.places), which
// no registry reached here serves: a search box whose suggestions come from Android's Geocoder,
// kept to the requested country. A tapped suggestion is answered with RESULT_OK; a Geocoder that
// is missing or fails answers RESULT_ERROR with its message.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AutocompleteActivity extends Activity implements TextWatcher {
    public static final int RESULT_ERROR = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Address> results = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String country;
    private Runnable pendingSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Geocoder.isPresent()) {
            answerError("Geocoder is not available on this device");
            return;
        }
        country = getIntent().getStringExtra(Autocomplete.EXTRA_COUNTRY);
        EditText query = new EditText(this);
        query.setHint(android.R.string.search_go);
        query.setSingleLine(true);
        query.addTextChangedListener(this);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> answer(results.get(position)));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(query);
        root.addView(list);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdownNow();
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Searches once typing pauses for 300 ms.
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }
        String query = text.toString().trim();
        pendingSearch = () -> search(query);
        handler.postDelayed(pendingSearch, 300);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void search(String query) {
        if (query.isEmpty()) {
            show(new ArrayList<>());
            return;
        }
        executor.execute(() -> {
            try {
                List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocationName(query, 10);
                List<Address> kept = new ArrayList<>();
                if (found != null) {
                    for (Address address : found) {
                        if (country == null || country.isEmpty() || country.equalsIgnoreCase(address.getCountryCode())) {
                            kept.add(address);
                        }
                    }
                }
                handler.post(() -> show(kept));
            } catch (IOException e) {
                handler.post(() -> answerError(e.getMessage()));
            }
        });
    }

    private void show(List<Address> found) {
        results.clear();
        results.addAll(found);
        adapter.clear();
        for (Address address : found) {
            adapter.add(addressText(address));
        }
    }

    private static String addressText(Address address) {
        StringBuilder text = new StringBuilder();
        for (int line = 0; line <= address.getMaxAddressLineIndex(); line++) {
            if (line > 0) {
                text.append(", ");
            }
            text.append(address.getAddressLine(line));
        }
        return text.toString();
    }

    private void answer(Address address) {
        Intent data = new Intent();
        if (getIntent().getBooleanExtra(Autocomplete.EXTRA_WANT_NAME, false)) {
            String name = address.getFeatureName();
            data.putExtra(Autocomplete.EXTRA_NAME, name != null ? name : addressText(address));
        }
        if (getIntent().getBooleanExtra(Autocomplete.EXTRA_WANT_ADDRESS, false)) {
            data.putExtra(Autocomplete.EXTRA_ADDRESS, addressText(address));
        }
        if (getIntent().getBooleanExtra(Autocomplete.EXTRA_WANT_LAT_LNG, false)
                && address.hasLatitude() && address.hasLongitude()) {
            data.putExtra(Autocomplete.EXTRA_LATITUDE, address.getLatitude());
            data.putExtra(Autocomplete.EXTRA_LONGITUDE, address.getLongitude());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private void answerError(String message) {
        setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_ERROR, message));
        finish();
    }
}
