// Stand-in for Firebase datatransport's CCT HttpRequest (com.google.android.datatransport:
// transport-backend-cct), which no registry reached here serves: one upload's address, API key
// and body.
package cct;

import java.net.URL;

public final class TransportRequest {
    public final URL url;
    public final String apiKey;
    public final Object body;

    public TransportRequest(URL url, String apiKey, Object body) {
        this.url = url;
        this.apiKey = apiKey;
        this.body = body;
    }
}
