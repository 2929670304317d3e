// Stand-in for Firebase datatransport's CCT backend (com.google.android.datatransport:
// transport-backend-cct, CctTransportBackend), which no registry reached here serves: the encoder
// for request bodies and the read timeout of its HTTP connections.
package cct;

import com.google.firebase.encoders.DataEncoder;

public final class HttpTransport {
    public final DataEncoder dataEncoder;
    public final int readTimeout;

    public HttpTransport(DataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }
}
