/*
 * Route leg carrying a single final boolean fixed at construction.
 */
package app.payment2;

public final class Toggle extends RouteLeg {
    public final boolean enabled;

    public Toggle(boolean enabled) {
        this.enabled = enabled;
    }
}
