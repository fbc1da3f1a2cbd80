/*
 * Modifier element pairing a handler function with the ConstraintAnchors it applies to, and
 * createNode turns that pair into a ModifierState. Equality and hashing go by the handler alone.
 */
package app.layout;

import androidx.compose.ui.Modifier;
import app.strings.StringUtils;
import app.ui.lambda.ModifierElement;

import androidx.compose.ui.platform.K_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda extends K_2 implements ModifierElement {
    public final ConstraintAnchors owner;
    public final Function1 handler;


    @Override
    public boolean equals(Object obj) {
        // Two instances are equal only when they hold the very same handler object, and owner is
        // ignored. Anything that is not a ModifierLambda compares as unequal.
        ModifierLambda other = obj instanceof ModifierLambda ? (ModifierLambda)obj : null;
        Function1 otherBlock = other != null ? other.handler : null;
        return this.handler == otherBlock;
    }

    @Override
    public Object fold(Object r, Function2 operation) {
        return operation.invoke(r, this);
    }

    @Override
    public int hashCode() {
        return handler.hashCode();
    }

    @Override
    public Modifier then(Modifier other) {
        return StringUtils.combine(this, other);
    }

    @Override
    public Object createNode() {
        return new ModifierState(owner, handler);
    }

    /**
     * Acts as a single element: the predicate is applied once to this, and its result is returned.
     */
    @Override
    public boolean all(Function1 predicate) {
        return (Boolean) predicate.invoke(this);
    }

    public ModifierLambda(ConstraintAnchors owner, Function1 handler) {
        super();
        this.owner = owner;
        this.handler = handler;
    }
}
