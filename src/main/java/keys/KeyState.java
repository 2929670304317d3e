package keys;

/**
 * State of one key in a keyset.
 */
public enum KeyState {
  ENABLED,
  DISABLED,
  DESTROYED
}
