/*
 * Captures every argument of one accordion call, together with its two changed masks and its
 * default mask. When the object is invoked with a Composer, it calls d_2.a again with exactly
 * those values. The Integer second argument is only cast and dereferenced, so a null or
 * non-Integer throws instead of being used.
 */
package app.accordion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import runtime.ComposableLambda;

import androidx.compose.ui.Modifier;

public final class AccordionContentLambda implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final Modifier modifier;
    public final boolean expanded;
    public final ComposableLambda shape;
    public final String subtitle;
    public final boolean visible;
    public final String title;
    public final Function0 onClick;
    public final boolean showChevron;
    public final AccordionStyle styles;
    public final boolean showDivider;
    public final int defaultFlags;

    public AccordionContentLambda(Modifier modifier, boolean expanded, String title, String subtitle, AccordionStyle styles, boolean showChevron, boolean showDivider, boolean visible, Function0 onClick, ComposableLambda shape,
            int changedFlags, int changedFlags2, int defaultFlags) {
        this.modifier = modifier;
        this.expanded = expanded;
        this.title = title;
        this.subtitle = subtitle;
        this.styles = styles;
        this.showChevron = showChevron;
        this.showDivider = showDivider;
        this.visible = visible;
        this.onClick = onClick;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {

        Composer composer = (Composer) o;
        ((Integer) o1).getClass();

        // Only the first mask gets bit 0 set before updateChangedFlags; Compose uses that bit to
        // mark a forced call. The second mask goes through updateChangedFlags unmodified.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags2);

        ComposableLambda shape = this.shape;
        int defaultFlags = this.defaultFlags;

        // The arguments are passed in the same order the constructor stores them, followed by the
        // composer and the three masks. Reordering either list would shift values into the wrong
        // parameters.
        com.bumptech.glide.d_2.a(
                modifier,
                expanded,
                title,
                subtitle,
                styles,
                showChevron,
                showDivider,
                visible,
                onClick,
                shape,
                composer,
                changed,
                changed2,
                defaultFlags
        );

        return Unit.INSTANCE;
    }
}
