// Stand-in for Firebase Sessions' EventGDTLogger (com.google.firebase:firebase-sessions), which no
// registry reached here serves. a: encodes a session event as the JSON bytes that are sent.
package com.google.firebase.sessions;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventGDTLogger {
    public static byte[] a(EventGDTLogger logger, SessionEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("event_type", event.eventType);
            json.put("session_id", event.sessionId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
