package app.coroutines;

/**
 * The list of completion handlers that a job's incomplete state (JobState) holds.
 */
public interface StateHandle {
}
