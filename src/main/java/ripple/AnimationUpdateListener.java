package ripple;

/**
 * Listener for animation update events.
 */
public interface AnimationUpdateListener {
    /**
     * RippleAnimation and RippleListener treat progress as a fraction from 0 to 1.
     */
    void onUpdate(float progress);
}
