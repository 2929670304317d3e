package ua;

/** One "name:value" header line of a STOMP frame. */
public final class StompHeader {
    public final String name;
    public final String value;

    public StompHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
