package ua;

import java.util.List;
import java.util.regex.Pattern;

/** A STOMP frame: command a, body and header lines c (null when none were read). */
public final class c_2 {
    /** A header line: name, colon, value. */
    public static final Pattern d = Pattern.compile("([^:\\s]+)\\s*:\\s*([^:\\s]+)");

    public final String a;
    public final String body;
    public final List<b_2> c;

    public c_2(String command, String body, List<b_2> headers) {
        this.a = command;
        this.body = body;
        this.c = headers;
    }

    public String getB() { return body; }

    /** The value of the first header with this name, or null when there is none. */
    public String header(String name) {
        if (c != null) {
            for (b_2 header : c) {
                if (header.a.equals(name)) {
                    return header.b;
                }
            }
        }
        return null;
    }
}
