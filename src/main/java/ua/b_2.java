package ua;

/** One "name:value" header line of a STOMP frame. */
public final class b_2 {
    public final String a;
    public final String b;

    public b_2(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
