/*
 * Captures the arguments of one chip call so that the same call can be made again later with a
 * Composer. invoke unpacks the stored values, derives change flags and passes everything to
 * com.bumptech.glide.c_2.c, returning Unit.
 */
package ui.chip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ChipLambda implements Function2 {
    /**
     * All captured values are final, so every invoke repeats the call with identical arguments,
     * and only the Composer comes from outside.
     */
    public final Modifier $state;
    public final String $label;
    public final boolean $enabled;
    public final boolean $selected;
    public final boolean $interactive;
    public final AuthApi $shape;
    public final AppState $border;
    public final ChipColors $colors;
    public final AnnotationKind $elevation;
    public final Function0<Unit> $onClick;
    /**
     * These are the change flags of the original call, which invoke adjusts before handing them
     * on.
     */
    public final int $$changed;

    public ChipLambda(Modifier state, String label, boolean enabled, boolean selected, boolean interactive, AuthApi shape, AppState border, ChipColors colors, AnnotationKind elevation, Function0<Unit> onClick, int changedFlags) {
        this.$state = state;
        this.$label = label;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$interactive = interactive;
        this.$shape = shape;
        this.$border = border;
        this.$colors = colors;
        this.$elevation = elevation;
        this.$onClick = onClick;
        this.$$changed = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer, or the cast or the unboxing throws, and
        // the Integer's value is never used.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue(); // Integer unbox
        // ORing in 1 sets the lowest bit before the Compose runtime's updateChangedFlags derives
        // the flags for the call.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);

        AuthApi shape = this.$shape;
        AppState border = this.$border;
        ChipColors colors = this.$colors;
        AnnotationKind elevation = this.$elevation;

        Function0 onClick = this.$onClick;
        com.bumptech.glide.c_2.c(
                this.$state,
                this.$label,
                this.$enabled,
                this.$selected,
                this.$interactive,
                shape,
                border,
                colors,
                elevation,
                onClick,
                composer,
                changedFlags
        );
        // Function2 must return an object, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
