/*
 * Route leg holding one boolean, set once by the constructor.
 */
package app.payment2;

public final class Flag extends RouteLeg {
    public final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }
}
