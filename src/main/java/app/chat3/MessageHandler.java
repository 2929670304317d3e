/*
 * One class implements four p8 callback interfaces. The action tag selects behaviour in accept,
 * run and test, while apply ignores it. apply parses raw STOMP frame text into a ua.StompFrame.
 * test filters frames or Boolean values. accept logs a Throwable under the tag "f".
 */
package app.chat3;

import android.util.Log;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MessageHandler implements p8.Action, p8.Consumer, p8.Function, p8.Predicate {
    public final int action;

    public MessageHandler(int action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 3:
                // Action 3 is logged as a disconnect failure. Every other tag value is logged as a
                // parse error.
                Log.e("f", "Disconnect error", (Throwable) obj);
                return;
            default:
                Log.e("f", "Error parsing message", (Throwable) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The cast throws for input that is not a String. Null input is allowed and produces the
        // UNKNOWN frame with a null body.
        String text = (String) obj;
        if (text != null) {
            Pattern headerPattern = ua.StompFrame.HEADER_PATTERN;
            // Blank or whitespace-only text skips parsing and becomes an UNKNOWN frame whose body
            // is the original text.
            if (!text.trim().isEmpty()) {
                // First line is the command, then header lines, a blank line and the body
                Scanner scanner = new Scanner(new StringReader(text));
                scanner.useDelimiter("\\n");
                // The command is the first newline-delimited token; for example, "CONNECTED" in a
                // CONNECTED frame.
                String command = scanner.next();
                ArrayList headers = new ArrayList<>();
                while (true) {
                    Pattern pattern = ua.StompFrame.HEADER_PATTERN;
                    // Header lines are read until the first line that doesn't match ua.StompFrame.HEADER_PATTERN,
                    // normally the blank line.
                    if (!scanner.hasNext(pattern)) {
                        break;
                    }
                    Matcher matcher = pattern.matcher(scanner.next());
                    matcher.find();
                    // The first two pattern groups become the StompHeader's fields. Repeated
                    // header lines are all kept, in arrival order.
                    headers.add(new ua.StompHeader(matcher.group(1), matcher.group(2)));
                }
                // skip throws NoSuchElementException if the remaining text does not continue with
                // two newlines at this point.
                scanner.skip("\n\n");
                // With NUL as the delimiter, the body is everything up to the frame terminator. If
                // nothing follows the blank line, the body is null.
                scanner.useDelimiter("\0");
                String body = scanner.hasNext() ? scanner.next() : null;
                return new ua.StompFrame(command, body, headers);
            }
        }
        return new ua.StompFrame("UNKNOWN", text, null);
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                io.socket.client.Socket session = chat.SocketManager.socket;
                return;
            }
            case 1: {
                io.socket.client.Socket session = chat.SocketManager.socket;
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.action) {
            case 5:
                // Passes only frames whose command field equals "CONNECTED".
                return ((ua.StompFrame) obj).command.equals("CONNECTED");
            // Tag 7 and any unlisted tag pass a Boolean through unchanged. A null value throws
            // when it is unboxed.
            case 7:
                return ((Boolean) obj).booleanValue();
            default:
                return ((Boolean) obj).booleanValue();
        }
    }
}
