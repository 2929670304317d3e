package state;

/** Whether STOMP heart-beats are being sent: ENABLED once a CONNECTED frame agreed an interval. */
public enum HeartBeatState {
    DISABLED,
    ENABLED
}
