/*
 * ConstraintAnchorBase subclass that adds nothing and only forwards its id upward.
 */
package app.layout;

public final class ConstraintAnchorHolder extends ConstraintAnchorBase {

    public ConstraintAnchorHolder(Object id) {
        super(id);
    }
}
