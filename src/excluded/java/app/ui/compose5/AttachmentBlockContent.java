/*
 * Packs the arguments of one of two composable calls so that a Composer can replay the call as a
 * two-argument function. The constructor used sets the variant. Variant 0 gives three immutable
 * lists, a width and a Function1 to CalendarComposablesKt.RangeSliderBlock. Variant 1 gives a
 * Context, text, BlockAttachment, density and width to PdfAttachmentBlockKt.e. The Object fields
 * hold different types per variant, and invoke casts them back to the types its branch expects.
 */
package app.ui.compose5;

import android.content.Context;

import io.intercom.android.sdk.blocks.lib.models.BlockAttachment;
import io.intercom.android.sdk.survey.block.PdfAttachmentBlockKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AttachmentBlockContent implements Function2 {
    /**
     * Set to 0 by the list constructor and to 1 by the attachment constructor; invoke sends any
     * value other than 0 down the attachment branch.
     */
    public final int variant;
    public final Object primary;
    public final Object text;
    public final Object attachment;
    public final float width;
    public final Object callback;
    /**
     * Variant 0 ORs 1 into this mask before updateChangedFlags, while variant 1 hands it to
     * PdfAttachmentBlockKt.e unchanged, next to the Integer from p2.
     */
    public final int changedBits;

    // cons 0
    public AttachmentBlockContent(kotlinx.collections.immutable.ImmutableList primary, kotlinx.collections.immutable.ImmutableList text, kotlinx.collections.immutable.ImmutableList attachment, float width, Function1 callback, int changedBits) {
        this.variant = 0;
        this.primary = primary;
        this.text = text;
        this.attachment = attachment;
        this.width = width;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    // cons 1
    public AttachmentBlockContent(Context context, String text, BlockAttachment blockAttachment, androidx.compose.ui.unit.Density density, float width, int changedBits) {
        this.variant = 1;
        this.primary = context;
        this.text = text;
        this.attachment = blockAttachment;
        // For variant 1 the density is kept in the callback field, and invoke casts it back to
        // androidx.compose.ui.unit.Density.
        this.callback = density;
        this.width = width;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer;
        switch (this.variant) {
            case 0:
                composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).getClass();
                // p2 is only null-checked here, so the mask comes from the stored changedBits with
                // 1 ORed in, not from the caller's Integer.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                float width = this.width;
                Function1 callback = (Function1) this.callback;
                CalendarComposablesKt.RangeSliderBlock((kotlinx.collections.immutable.ImmutableList) this.primary, (kotlinx.collections.immutable.ImmutableList) this.text, (kotlinx.collections.immutable.ImmutableList) this.attachment, width, callback, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                composer = (androidx.compose.runtime.Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Returns whatever PdfAttachmentBlockKt.e returns rather than Unit, and it is the
                // only branch that passes on the caller's changed value.
                return PdfAttachmentBlockKt.e((Context) this.primary, (String) this.text, (BlockAttachment) this.attachment, (androidx.compose.ui.unit.Density) this.callback, this.width, this.changedBits, composer, changed);
        }
    }
}
