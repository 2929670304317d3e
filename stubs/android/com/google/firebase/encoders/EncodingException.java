// Stand-in for Firebase's EncodingException (com.google.firebase:firebase-encoders), which no
// registry reached here serves: thrown when a value cannot be encoded.
package com.google.firebase.encoders;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
