// Stand-in for Compose runtime's Recomposer.State (shrunk into app.ui): the states the app sets.
package app.ui;

public enum RecomposerState {
    ShutDown,
    Inactive
}
