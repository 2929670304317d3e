package ua;

import java.util.List;
import java.util.regex.Pattern;

/** A STOMP frame: command, body and header lines (null when none were read). */
public final class StompFrame {
    /** A header line: name, colon, value. */
    public static final Pattern HEADER_PATTERN = Pattern.compile("([^:\\s]+)\\s*:\\s*([^:\\s]+)");

    public final String command;
    public final String body;
    public final List<StompHeader> headers;

    public StompFrame(String command, String body, List<StompHeader> headers) {
        this.command = command;
        this.body = body;
        this.headers = headers;
    }

    public String getBody() { return body; }

    /** The value of the first header with this name, or null when there is none. */
    public String header(String name) {
        if (headers != null) {
            for (StompHeader header : headers) {
                if (header.name.equals(name)) {
                    return header.value;
                }
            }
        }
        return null;
    }
}
