// Stand-in for Firebase's Deferred (com.google.firebase:firebase-components), which no registry
// reached here serves: a component that may become available later; its handler gets the provider.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
