/*
 * Reports whether a job state is active, plus the state handle it carries.
 */
package app.coroutines;

public interface JobState {
    boolean isActive();

    StateHandle getStateHandle();
}
