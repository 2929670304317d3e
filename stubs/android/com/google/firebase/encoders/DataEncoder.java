// Stand-in for Firebase's DataEncoder (com.google.firebase:firebase-encoders), which no registry
// reached here serves: writes an object in the encoder's format.
package com.google.firebase.encoders;

import java.io.IOException;
import java.io.Writer;

public interface DataEncoder {
    void encode(Object value, Writer writer) throws IOException;
}
