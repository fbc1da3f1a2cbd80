/*
 * Captures the arguments of one accordion header call and its changed mask. When invoked, it calls
 * d_2.b again with them and the supplied Composer. The Integer second argument is only cast and
 * dereferenced, so a null throws.
 */
package app.accordion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import androidx.compose.ui.Modifier;

public final class AccordionHeaderLambda implements Function2 {
    public final int changedFlags;
    public final Modifier modifier;
    public final Function2 content;
    public final boolean expanded;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final Function2 header;
    public final AccordionStyle style;

    public AccordionHeaderLambda(Modifier modifier, boolean expanded, String title, String subtitle, AccordionStyle style, Function2 header, Function2 content, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.expanded = expanded;
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.header = header;
        this.content = content;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {

        Composer composer = (Composer) o;
        ((Integer) o1).getClass();

        // Bit 0 is set before updateChangedFlags; Compose reads that bit as a forced call.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        AccordionStyle style = this.style;
        Function2 content = this.content;
        Function0 onClick = this.onClick;

        // The order must match the constructor's: modifier, expanded, title, subtitle, style,
        // header, content, onClick, then the composer and the mask.
        com.bumptech.glide.d_2.b(
                modifier, expanded, title, subtitle, style, header, content, onClick, composer, changed
        );

        return Unit.INSTANCE;
    }
}
