package casts;

/**
 * A value whose casts are checked at run time.
 */
public interface Castable {
}
