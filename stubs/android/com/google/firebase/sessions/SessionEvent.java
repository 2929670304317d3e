// Stand-in for Firebase Sessions' SessionEvent (com.google.firebase:firebase-sessions), which no
// registry reached here serves: one session event to be logged.
package com.google.firebase.sessions;

public final class SessionEvent {
    final String eventType;
    final String sessionId;

    public SessionEvent(String eventType, String sessionId) {
        this.eventType = eventType;
        this.sessionId = sessionId;
    }
}
