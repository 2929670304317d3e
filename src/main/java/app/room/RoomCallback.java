package app.room;

/**
 * Told the text to show when the chat rooms could not be loaded.
 */
public interface RoomCallback {
    void updateMessage(String message);
}
