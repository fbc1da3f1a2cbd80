/*
 * Adds itself to its FocusRequester's children in r0 and removes itself in t0. requestFocus
 * therefore searches only from nodes between those calls.
 */
package app.ui.focus;

public final class FocusRequesterNode extends x0.q_2 implements FocusChild {
    public FocusRequester focusRequester;

    @Override
    public final void r0() {
        this.focusRequester.children.b(this);
    }

    @Override
    public final void t0() {
        this.focusRequester.children.k(this);
    }
}
