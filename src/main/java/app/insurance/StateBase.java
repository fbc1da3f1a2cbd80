package app.insurance;

/**
 * Abstract base with no fields or methods beyond an empty constructor.
 */
public abstract class StateBase {
    public StateBase() {
    }

}
