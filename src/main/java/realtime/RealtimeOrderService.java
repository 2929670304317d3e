package realtime;

/**
 * Retrofit service of the realtime server, built by MyApp and kept in AppGlobals. No caller uses an
 * endpoint of it yet.
 */
public interface RealtimeOrderService {
}
