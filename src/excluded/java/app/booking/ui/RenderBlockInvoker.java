/*
 * Defers one of three composable calls until the Compose runtime invokes it with a Composer and an
 * Integer. The first constructor always sets kind 0 and takes two Function0 callbacks for
 * showVisaDetailsButton. The second takes kind from the caller, with a Function1 handler: kind 1
 * goes to E1_2.g with a PaymentOption, and any higher kind goes to TransferComposables.OfferCard
 * with a TransferOffer. invoke casts content and handler back to the types its branch needs and
 * passes flags from updateChangedFlags(1).
 */
package app.booking.ui;

import app.selection.TransferComposables;
import app.travel.model.TransferOffer;

import ancillary.PaymentOption;

import com.google.android.gms.internal.measurement.E1_2;

import kotlin.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class RenderBlockInvoker implements Function2 {
    public final int kind;
    public final Modifier layout;
    /**
     * Typed as Object because its real type depends on kind: Function0 for kind 0, PaymentOption
     * for 1, TransferOffer otherwise. A mismatch shows up as a ClassCastException in invoke, not
     * at construction.
     */
    public final Object content;
    public final boolean enabled;
    public final boolean expanded;
    /**
     * Held as the common supertype Function so that both the Function0 and the Function1 handlers
     * fit one field.
     */
    public final Function handler;

    public RenderBlockInvoker(Modifier modifier, boolean enabled, boolean expanded, Function0 content, Function0 handler, int unused) {
        this.kind = 0;
        this.layout = modifier;
        this.enabled = enabled;
        this.expanded = expanded;
        this.content = content;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 content = (Function0) this.content;
                Function0 handler = (Function0) this.handler;
                BookingComposables.showVisaDetailsButton((Modifier) this.layout, this.enabled, this.expanded, content, handler, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                boolean expanded = this.expanded;
                Function1 handler = (Function1) this.handler;
                E1_2.g(this.layout, (PaymentOption) this.content, this.enabled, expanded, handler, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                boolean expanded = this.expanded;
                Function1 handler = (Function1) this.handler;
                TransferComposables.OfferCard((Modifier) this.layout, (TransferOffer) this.content, this.enabled, expanded, handler, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Branch 0 casts handler to Function0, so the Function1 passed here suits kind 1 and above.
     * content must match the type that kind casts to.
     */
    public RenderBlockInvoker(Modifier modifier, Object content, boolean enabled, boolean expanded, Function1 handler, int unused, int kind) {
        this.kind = kind;
        this.layout = modifier;
        this.content = content;
        this.enabled = enabled;
        this.expanded = expanded;
        this.handler = handler;
    }
}
