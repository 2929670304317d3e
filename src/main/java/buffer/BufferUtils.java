/*
 * Byte-level helpers that walk a chain of buffer segments, reading each segment's bytes from field
 * a between positions b and c and following f to the next one. The prefix matcher treats the chain
 * as circular and stops on returning to the head; the line reader handles both newline and
 * carriage-return-newline endings.
 */
package buffer;

import kotlin.jvm.internal.Intrinsics;

import oa.j_2;
import oa.u_2;
import oa.y_2;

public abstract class BufferUtils {
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(kotlin.text.Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }

    /**
     * Compares bytes[1] through bytes[bytesOffset - 1] with the chain starting at position i, so
     * bytes[0] is never checked here and bytesOffset acts as an exclusive end. Reaching a
     * segment's limit moves to the next segment's start, and running off the chain fails
     * checkNotNull.
     */
    public static final boolean rangeEquals(y_2 segment, int i, byte[] bytes, int bytesOffset) {
        int limit = segment.c;
        byte[] data = segment.a;
        for (int index = 1; index < bytesOffset; index++) {
            if (i == limit) {
                segment = segment.f;
                Intrinsics.checkNotNull(segment);
                i = segment.b;
                limit = segment.c;
                data = segment.a;
            }
            if (data[i] != bytes[index]) {
                return false;
            }
            i++;
        }
        return true;
    }

    // Walks the options trie against the buffered bytes; returns the selected index, -1 or -2 when truncated.
    public static final int selectPrefix(j_2 buffer, u_2 options, boolean selectTruncated) {
        int nextPos;
        int resumePos;
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        // The trie is read as nodes: at triePos a count, then the prefix index to report if
        // matching stops here (-1 for none), then node data. A negative count -n means n bytes
        // that must follow in order; a positive count n lists n candidate byte values followed by
        // n next steps. A next step of zero or more is the result, and a negative one jumps to the
        // node at its negation.
        y_2 head = buffer.g;
        int prefixIndex = -1;
        if (head != null) {
            int startPos = head.b;
            int limit = head.c;
            byte[] data = head.a;
            y_2 segment = head;
            int triePos = 0;
            int pos = startPos;
            outer: while (true) {
                int prefixIndexPos = triePos + 1;
                int[] trie = options.h;
                int scanOrSelect = trie[triePos];
                int nodePos = prefixIndexPos + 1;
                int possiblePrefixIndex = trie[prefixIndexPos];
                // Remembers the deepest prefix reached so far, which is returned when a later byte
                // fails to match.
                if (possiblePrefixIndex != -1) {
                    prefixIndex = possiblePrefixIndex;
                }
                // segment is null once the buffer has been fully consumed, so the loop stops after
                // noting this node's prefix index.
                if (segment == null) {
                    break;
                }
                if (scanOrSelect < 0) {
                    int prefixLength = -scanOrSelect;
                    int prefixEnd = nodePos + prefixLength;
                    while (true) {
                        int nextNodePos = nodePos + 1;
                        nextPos = pos + 1;
                        if ((data[pos] & 255) != trie[nodePos]) {
                            return prefixIndex;
                        }
                        boolean scanComplete = nextNodePos == prefixEnd;
                        if (nextPos == limit) {
                            Intrinsics.checkNotNull(segment);
                            y_2 next = segment.f;
                            Intrinsics.checkNotNull(next);
                            resumePos = next.b;
                            limit = next.c;
                            data = next.a;
                            // Coming back to head means no bytes remain: finishing the scan here
                            // is still fine, but stopping mid-scan counts as truncated.
                            if (next != head) {
                                segment = next;
                            } else {
                                if (scanComplete) {
                                    segment = null;
                                } else {
                                    break outer;
                                }
                            }
                        } else {
                            resumePos = nextPos;
                        }
                        if (scanComplete) {
                            int nextStep = trie[nextNodePos];
                            if (nextStep >= 0) {
                                return nextStep;
                            }
                            triePos = -nextStep;
                            pos = resumePos;
                            continue outer;
                        } else {
                            nodePos = nextNodePos;
                            pos = resumePos;
                        }
                    }
                } else {
                    nextPos = pos + 1;
                    int value = data[pos] & 255;
                    // Example: count 2 with values 'a','b' and steps 7, -10. A 'b' reads
                    // trie[nodePos + 2], which is -10, so matching continues at node 10; an 'a'
                    // returns 7; any other byte returns the remembered prefix.
                    int selectEnd = nodePos + scanOrSelect;
                    while (true) {
                        if (nodePos == selectEnd) {
                            return prefixIndex;
                        }
                        if (value != trie[nodePos]) {
                            nodePos++;
                        } else {
                            int nextStep = trie[nodePos + scanOrSelect];
                            if (nextPos != limit) {
                                pos = nextPos;
                            } else {
                                segment = segment.f;
                                Intrinsics.checkNotNull(segment);
                                pos = segment.b;
                                int nextLimit = segment.c;
                                byte[] nextData = segment.a;
                                if (segment == head) {
                                    segment = null;
                                }
                                data = nextData;
                                limit = nextLimit;
                            }
                            if (nextStep < 0) {
                                triePos = -nextStep;
                                continue outer;
                            } else {
                                return nextStep;
                            }
                        }
                    }
                }
            }
        }
        // Reached when the buffer is empty or input ran out before the trie decided: -2 when the
        // caller asked to flag truncation, otherwise the best prefix or -1.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }

    /**
     * newline is the index of the newline byte. If k at newline - 1 gives 13, a carriage return, E
     * is passed lineEnd instead of newline and two bytes are skipped rather than one. Example:
     * "ab\r\n" with newline 3 passes 2 and skips 2. With newline 0 there is no earlier byte to
     * inspect.
     */
    public static final String readUtf8Line(j_2 buffer, long newline) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        if (newline > 0) {
            long lineEnd = newline - 1;
            if (buffer.k(lineEnd) == 13) {
                String line = buffer.E(lineEnd, kotlin.text.Charsets.UTF_8);
                buffer.skip(2L);
                return line;
            }
        }
        String line = buffer.E(newline, kotlin.text.Charsets.UTF_8);
        buffer.skip(1L);
        return line;
    }
}
