package app.layout.node;

import W0.H0_2;

import x0.q_2;

/**
 * Modifier node whose j() always returns AppState.INITIAL, whatever modifierState holds.
 */
public final class SemanticsStateNode extends q_2 implements H0_2 {
    public T.a_2 modifierState;

    @Override
    public final Object j() {
        return AppState.INITIAL;
    }
}
