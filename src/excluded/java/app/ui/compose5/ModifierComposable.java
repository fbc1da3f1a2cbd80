/*
 * Replays one of eleven composables that each take only a Modifier, a Composer and a changed mask,
 * chosen by the variant field. Variants 0 and 1 call the calendar header and footer. Variants 2 to
 * 4 call the flight header, footer and divider. Variants 5 and 6 call N2.d_2.q and R4_2.e, 7 calls
 * a screen section, 8 the document content and 9 the picker header. Any other value calls the
 * picker footer. The two-argument constructor always picks variant 8.
 */
package app.ui.compose5;

import app.calendar2.DatePickerContent;
import app.flight.ui2.FlightComponents;
import app.travel.model.DocumentType;
import app.ui5.ComposeScreensKt;
import document.DocumentComposables;
import app.search.ui.R4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierComposable implements Function2 {
    public final int variant;
    /**
     * Passed unchanged to whichever composable the variant picks.
     */
    public final androidx.compose.ui.Modifier modifier;

    // cons 0
    public ModifierComposable(androidx.compose.ui.Modifier modifier, int i) {
        this.variant = 8;
        DocumentType documentType = DocumentType.ForeignPassport;
        this.modifier = modifier;
    }

    // cons 1
    public ModifierComposable(androidx.compose.ui.Modifier modifier, int i, int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.ui.Modifier modifier = this.modifier;
        int variant = this.variant;
        // p2 is only null-checked just below; its changed value never reaches the called
        // composable.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The mask differs per branch: updateChangedFlags(7) for variants 0, 1, 5 and 6,
        // updateChangedFlags(1) for 2, 3, 4, 7, 9 and the default, and updateChangedFlags(55) for
        // 8, since 7 | 48 = 55.
        switch (variant) {
            case 0:
                CalendarComposablesKt.CalendarHeader(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                CalendarComposablesKt.CalendarFooter(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 2:
                FlightComponents.FlightHeader(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                FlightComponents.FlightFooter(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                FlightComponents.FlightDivider(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                N2.d_2.q(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 6:
                R4_2.e(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 7:
                ComposeScreensKt.ScreenSection(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7 | 48);
                DocumentType documentType = DocumentType.ForeignPassport;
                DocumentComposables.DocumentContent(modifier, composer, changedFlags);
                return Unit.INSTANCE;
            case 9:
                DatePickerContent.PickerHeader(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                DatePickerContent.PickerFooter(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
