package app.ui.compose5;

import app.calendar2.DatePickerContent;
import app.flight.ui2.FlightComponents;
import app.travel.model.DocumentType;
import app.ui5.ComposeScreensKt;
import document.DocumentComposables;
import app.search.ui.R4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable wrapper that renders one of eleven screens, picked by variant, from just a modifier.
 * Every value above 9 renders PickerFooter.
 */
public final class ModifierComposable implements Function2 {
    public final int variant;
    public final x0.r_2 modifier;

    // cons 0
    public ModifierComposable(x0.r_2 modifier, int i) {
        this.variant = 8;
        DocumentType documentType = DocumentType.ForeignPassport;
        this.modifier = modifier;
    }

    // cons 1
    public ModifierComposable(x0.r_2 modifier, int i, int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        x0.r_2 modifier = this.modifier;
        int variant = this.variant;
        l0.m_2 composer = (l0.m_2) p1;
        ((Integer) p2).getClass();
        switch (variant) {
            // Variants 0, 1, 5 and 6 pass l0.b_2.w(7). Variant 8 passes its own value, and the
            // rest pass l0.b_2.w(1).
            case 0:
                CalendarComposablesKt.CalendarHeader(modifier, composer, l0.b_2.w(7));
                return Unit.INSTANCE;
            case 1:
                CalendarComposablesKt.CalendarFooter(modifier, composer, l0.b_2.w(7));
                return Unit.INSTANCE;
            case 2:
                FlightComponents.FlightHeader(modifier, composer, l0.b_2.w(1));
                return Unit.INSTANCE;
            case 3:
                FlightComponents.FlightFooter(modifier, composer, l0.b_2.w(1));
                return Unit.INSTANCE;
            case 4:
                FlightComponents.FlightDivider(modifier, composer, l0.b_2.w(1));
                return Unit.INSTANCE;
            case 5:
                N2.d_2.q(modifier, composer, l0.b_2.w(7));
                return Unit.INSTANCE;
            case 6:
                R4_2.e(modifier, composer, l0.b_2.w(7));
                return Unit.INSTANCE;
            case 7:
                ComposeScreensKt.ScreenSection(modifier, composer, l0.b_2.w(1));
                return Unit.INSTANCE;
            case 8:
                // 7 | 48 = 55 is passed to l0.b_2.w here.
                int changedFlags = l0.b_2.w(7 | 48);
                DocumentType documentType = DocumentType.ForeignPassport;
                DocumentComposables.DocumentContent(modifier, composer, changedFlags);
                return Unit.INSTANCE;
            case 9:
                DatePickerContent.PickerHeader(modifier, composer, l0.b_2.w(1));
                return Unit.INSTANCE;
            default:
                DatePickerContent.PickerFooter(modifier, composer, l0.b_2.w(1));
                return Unit.INSTANCE;
        }
    }
}
