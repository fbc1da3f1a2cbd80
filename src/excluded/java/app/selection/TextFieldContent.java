/*
 * Stores seven values plus a changed mask and, when invoked with a Composer, replays
 * TransferComposables.TransferStatusRow with them.
 */
package app.selection;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.travel.model.AccessType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    public final boolean enabled;
    public final boolean focused;
    public final boolean readOnly;
    public final boolean singleLine;
    public final AccessType target;
    /**
     * Passed on as a plain Function2. It is not invoked here.
     */
    public final Function2 visualTransformation;
    public final int flags;
    /**
     * Although it sits next to the mask, this is an ordinary int argument placed between readOnly
     * and singleLine in the call, not a Compose flag value.
     */
    public final int singleLineFlags;

    public TextFieldContent(AccessType target, boolean enabled, boolean focused, boolean readOnly, int singleLineFlags, boolean singleLine, Function2 visualTransformation, int flags) {
        this.target = target;
        this.enabled = enabled;
        this.focused = focused;
        this.readOnly = readOnly;
        this.singleLineFlags = singleLineFlags;
        this.singleLine = singleLine;
        this.visualTransformation = visualTransformation;
        this.flags = flags;
    }

    
    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();

        // Only flags is a changed mask. Bit 0 is set so the row recomposes rather than skipping.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TransferComposables.TransferStatusRow(this.target, this.enabled, this.focused, this.readOnly, this.singleLineFlags, this.singleLine, this.visualTransformation, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}
