/*
 * Joins IndexedCallback and m8.b_2 into a single type without adding any members.
 */
package app.bridge;

public interface CombinedCallback extends IndexedCallback, m8.b_2 {
}
