// Stand-in for the Places SDK's AutocompleteActivityMode (com.google.android.libraries.places),
// which no registry reached here serves: how the autocomplete screen is shown.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
