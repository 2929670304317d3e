// Stand-in for Firebase datatransport's CCT HttpResponse (com.google.android.datatransport:
// transport-backend-cct), which no registry reached here serves: status, redirect and the wait
// before the next request.
package cct;

import java.net.URL;

public final class TransportResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public TransportResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
