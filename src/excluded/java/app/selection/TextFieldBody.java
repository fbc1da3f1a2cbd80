/*
 * Replays TransferComposables.TransferCardLayout with ten captured values and three int masks when
 * invoked with a Composer. The constructor only stores the values. invoke derives the masks and
 * forwards everything in the order the constructor received it.
 */
package app.selection;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.travel.model.AccessType;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldBody implements Function2 {
    public final boolean enabled;
    public final boolean focused;
    public final boolean readOnly;
    public final boolean singleLine;
    public final int maxLines;
    /**
     * First changed mask, and the only one that gets the force bit in invoke.
     */
    public final int flags;
    public final int flags2;
    public final int flags3;
    public final String text;
    public final AccessType owner;
    public final Function1 onChange;
    /**
     * Composable lambdas passed through as content slots. They are not invoked here.
     */
    public final ComposableLambda textStyle;
    public final ComposableLambda placeholderStyle;

    public TextFieldBody(AccessType owner, boolean enabled, boolean focused, boolean readOnly, int maxLines, boolean singleLine, String text, ComposableLambda textStyle, ComposableLambda placeholderStyle, Function1 onChange, int flags, int flags2, int flags3) {
        this.owner = owner;
        this.enabled = enabled;
        this.focused = focused;
        this.readOnly = readOnly;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.text = text;
        this.textStyle = textStyle;
        this.placeholderStyle = placeholderStyle;
        this.onChange = onChange;
        this.flags = flags;
        this.flags2 = flags2;
        this.flags3 = flags3;
    }
    
    @Override
    public final Object invoke(Object object, Object object2) {
        // The int argument is cast and discarded, so every mask comes from the stored fields.
        Composer composer = (Composer)object;
        ((Number)object2).intValue();

        // Only the first mask carries bit 0, which is enough to force the whole call to recompose.
        // The second mask is normalized without it.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags2);
        // The default-argument mask is passed through unchanged.
        TransferComposables.TransferCardLayout(this.owner, this.enabled, this.focused, this.readOnly, this.maxLines, this.singleLine, this.text, this.textStyle, this.placeholderStyle, this.onChange, composer, updatedFlags, updatedFlags2, this.flags3);

        return Unit.INSTANCE;
    }
}
