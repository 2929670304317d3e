package fips;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/**
 * Whether only FIPS-validated crypto may be used (off unless switched on), and the log its checks
 * write to.
 */
public final class FipsMode {
    public static final AtomicBoolean fipsOnly = new AtomicBoolean(false);
    public static final Logger logger = Logger.getLogger(FipsMode.class.getName());
}
