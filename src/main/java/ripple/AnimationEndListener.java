package ripple;

/**
 * Listener for animation end events.
 */
public interface AnimationEndListener {
    /**
     * Implementations here finish the view or start its pulse.
     */
    void onEnd();
}
