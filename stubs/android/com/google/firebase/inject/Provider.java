// Stand-in for Firebase's Provider (com.google.firebase:firebase-components), which no registry
// reached here serves: hands out a component instance on request.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
