package app.compose.platform;

import java.security.SecureRandom;

/**
 * Gives each thread its own SecureRandom, seeded on first use.
 */
public final class SecureRandomHolder extends ThreadLocal<Object> {
    public final int kind;

    public SecureRandomHolder(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        SecureRandom random = new SecureRandom();
        // Forces the seeding now instead of on the first caller's request.
        random.nextLong();
        return random;
    }
}
