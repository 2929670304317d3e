/*
 * Marker interface adding no members beyond those inherited from l8.d_2.
 */
package app.bridge;

public interface BaseCallback extends l8.d_2 {
}
