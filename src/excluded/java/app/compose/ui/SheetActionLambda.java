/*
 * Composable lambda that, when invoked, composes one slider part from the captured state,
 * modifier, callbacks, enabled flag and content. Kind 0 composes the track, kind 1 the thumb with
 * a mark, and any other kind the plain thumb. Each call takes the captured changed flags, sets
 * their lowest bit and passes them through updateChangedFlags before handing them to the chosen
 * part, then returns Unit.
 */
package app.compose.ui;

import androidx.compose.ui.Modifier;
import app.compose.runtime.ComposableLambda;
import app.effects.CallbackRegistry;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.tour.search.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetActionLambda implements Function2 {
    // Selects which slider part is composed.
    public final int kind;
    public final ContentState state;
    public final Modifier modifier;
    public final CallbackRegistry callbacks;
    public final boolean enabled;
    public final ComposableLambda content;
    public final int changedFlags;

    /**
     * This constructor always selects kind 1, the thumb with a mark.
     */
    public SheetActionLambda(ContentState state, Modifier modifier, CallbackRegistry callbacks, boolean enabled, ComposableLambda content, int changedFlags) {
        this.kind = 1;
        this.state = state;
        this.modifier = modifier;
        this.callbacks = callbacks;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0:
            Composer current = (Composer) composer;
            // Bit 0 is set on the captured flags before updateChangedFlags adjusts them for this
            // call.
            int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            UiHelpers.SliderTrack(updated, this.callbacks, this.state, current, this.content, this.modifier, this.enabled);
            break;
            case 1:
            current = (Composer) composer;
            updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            UiHelpers.SliderThumbWithMark(updated, this.callbacks, this.state, current, this.content, this.modifier, this.enabled);
            break;
            // Any kind other than 0 or 1 composes the plain thumb.
            default:
            current = (Composer) composer;
            updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            UiHelpers.SliderThumb(updated, this.callbacks, this.state, current, this.content, this.modifier, this.enabled);
        }

        Unit result = Unit.INSTANCE;
        return result;
    }

    /**
     * Lets the caller choose kind; its argument order differs from the first constructor, with
     * enabled before callbacks.
     */
    public SheetActionLambda(ContentState state, Modifier modifier, boolean enabled, CallbackRegistry callbacks, ComposableLambda content, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.callbacks = callbacks;
        this.content = content;
        this.changedFlags = changedFlags;
    }
}
