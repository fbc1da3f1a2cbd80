/*
 * Holds a modifier, a click callback and a variant number, and when invoked with a Composer calls
 * one of thirteen clickable composables from the row, card, banner, tile, link, button, chip,
 * panel and section groups. Whichever composable the variant picks receives the same modifier and
 * callback, together with a changed mask the runtime derives from the constant 1. All three fields
 * are final, so repeated invocations with different Composers always render the same target.
 */
package app.ui.lambda2;

import app.ui.banners.BannerComposables;
import app.ui.buttons.ButtonComposables;
import app.ui.cards.CardComposables;
import app.ui.chips.ChipComposables;
import app.ui.links.LinkComposables;
import app.ui.panels.PanelComposables;
import app.ui.rows.RowComposables;
import app.ui.sections.SectionComposables;
import app.ui.tiles.TileComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

/**
 * Implements the raw two-argument Kotlin function type, so callers see invoke(Object, Object) and
 * must pass a Composer first; every branch returns Unit.INSTANCE.
 */
public final class DispatchLambda implements Function2 {
    /**
     * Values 0 to 11 pick fixed targets in switch order; any other value, such as 12 or -1, falls
     * to the section composable.
     */
    public final int variant;
    public final Modifier scope;
    public final Function0 block;

    /**
     * The changed argument is accepted but not stored; invoke computes a new mask on every call
     * instead of reusing it.
     */
    public DispatchLambda(Modifier scope, Function0 block, int changed, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.block = block;
    }

    // Re-runs the composable selected by variant with a fresh changed mask
    @Override
    public final Object invoke(Object composerArg, Object flags) {
        int variant = this.variant;
        // The cast throws ClassCastException if the first argument is not a Composer; the second
        // argument, flags, is never read.
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0: {
                // Every branch computes the mask the same way from 1, so the branches differ only
                // in which composable receives scope, block and the composer.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RowComposables.ClickableRow(scope, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CardComposables.ClickableCard(scope, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CardComposables.ClickableCardHeader(scope, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                BannerComposables.ClickableBanner(scope, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                TileComposables.ClickableTile(scope, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LinkComposables.ClickableLink(scope, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LinkComposables.ClickableLinkText(scope, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ButtonComposables.ClickableButton(scope, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ButtonComposables.ClickableIconButton(scope, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ButtonComposables.ClickableTextButton(scope, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ChipComposables.ClickableChip(scope, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                PanelComposables.ClickablePanel(scope, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SectionComposables.ClickableSection(scope, this.block, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
