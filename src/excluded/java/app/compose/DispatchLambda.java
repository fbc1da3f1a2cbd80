/*
 * Calls one of two composables with the stored Modifier and Meal2. Kind 0 calls MealContent; any
 * other kind calls ProgressStatusLabel. The second invoke argument is only cast to Integer and
 * dereferenced.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose2.PurchaseComposables;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.travel.model.Meal2;
import app.ui.compose3.ColorConversion;

import androidx.compose.ui.Modifier;

public final class DispatchLambda implements Function2 {
    public final int kind;
    public final Modifier composer;
    public final Meal2 viewModel;

    public DispatchLambda(Modifier composer, Meal2 viewModel, int changed, int kind) {
        this.kind = kind;
        this.composer = composer;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        Composer comp = (Composer) o1;
        ((Integer) o2).getClass();
        switch (kind) {
            case 0:
                {
                    // No caller mask is kept, so only bit 0 goes through updateChangedFlags.
                    // Compose reads that bit as a forced call.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    ColorConversion.MealContent(this.composer, this.viewModel, comp, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    PurchaseComposables.ProgressStatusLabel(this.composer, this.viewModel, comp, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
