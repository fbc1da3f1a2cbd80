/*
 * Replays one of seven composable calls as a Function2 taking a Composer and an int, with kind
 * choosing the target: 0 AppHelpers.IconLabel, 1 E1_2.a, 2 u2_2.b, 3 Y4_2.b, 4
 * SearchComposables.itemCard, 5 j0_2.e, and any other value TransferComposables.TransferRoute.
 * Four constructors fill the shared arg1 to arg5 slots, flagB and intC. One constructor takes kind
 * as its last parameter, so kinds 1, 2, 4 and 5 can only be built through it. invoke ignores the
 * int's value, casts the slots back for the chosen target and returns Unit.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;

import com.google.android.gms.internal.measurement.E1_2;

import app.search.ui.Y4_2;
import app.search.ui.Z4_2;
import app.search.ui.e5_2;
import app.search.ui.r2_2;
import app.search.ui.u2_2;

import app.search4.MainSearchState;
import app.search4.SearchComposables;

import j0.j0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import app.travel.model.ChipTravelKind;
import app.travel.model.SearchType;
import model.TourCriteria;
import app.travel.model.TouristGroup;

import app.selection.TransferComposables;

import app.logging2.AppHelpers;

import resource.ImageResource;

public final class SwitchComposeLambda implements Function2 {
    public final int kind;

    /**
     * These untyped slots change meaning with kind. A slot holding the wrong type for its kind
     * throws ClassCastException only when invoke casts it.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final boolean flagB;
    public final Object arg4;
    public final Object arg5;
    /**
     * Cases 0 to 5 use this value as the changed mask with bit 0 set. The default case passes it
     * through as a plain int argument.
     */
    public final int intC;
    @Override
    public final Object invoke(Object param1, Object param2) {
        int changed;
        int flags;
        // kind is final and set once by a constructor, so a given instance always takes the same
        // branch. Values outside 0 to 5, including 6 and negatives, reach the default branch.
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
                ((Number) param2).intValue();
                // For example, intC 6 becomes 7 here and is then passed to updateChangedFlags.
                flags = this.intC | 1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
                Logging title = (Logging) this.arg4;
                ContactFormFragment subtitle = (ContactFormFragment) this.arg5;
                boolean isExpanded = this.flagB;
                // The two ImageResource slots, arg2 and arg3, come before the Logging and
                // ContactFormFragment slots, as the kind-0 constructor stored them.
                AppHelpers.IconLabel((androidx.compose.ui.Modifier) this.arg1, (ImageResource) this.arg2, (ImageResource) this.arg3, title, subtitle, isExpanded, composer, changed);
                return Unit.INSTANCE;
            }

            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
                ((Number) param2).intValue();
                flags = this.intC | 1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
                String secondText = (String) this.arg2;
                androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) this.arg5;
                // arg1 to arg3 must be Strings, arg4 a Function0 and arg5 the composable content,
                // as laid out through the generic constructor.
                E1_2.a((String) this.arg1, secondText, (String) this.arg3, this.flagB, (Function0) this.arg4, content, composer, changed);
                return Unit.INSTANCE;
            }

            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
                ((Number) param2).intValue();
                flags = this.intC | 1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
                androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) this.arg1;
                r2_2 style = (r2_2) this.arg4;
                PaddingValues layoutValues = (PaddingValues) this.arg5;
                // Here arg1, not arg5, holds the content lambda, and arg3 is the modifier.
                u2_2.b(content, (Function0) this.arg2, (androidx.compose.ui.Modifier) this.arg3, this.flagB, style, layoutValues, composer, changed);
                return Unit.INSTANCE;
            }

            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
                ((Number) param2).intValue();
                flags = this.intC | 1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
                androidx.compose.runtime.internal.ComposableLambda firstContent = (androidx.compose.runtime.internal.ComposableLambda) this.arg2;
                androidx.compose.runtime.internal.ComposableLambda secondContent = (androidx.compose.runtime.internal.ComposableLambda) this.arg5;
                // Two composable lambdas travel in arg2 and arg5, with flagB passed between the
                // modifier and the second lambda.
                Y4_2.b((Z4_2) this.arg1, firstContent, (e5_2) this.arg3, (androidx.compose.ui.Modifier) arg4,
                        this.flagB, secondContent, composer, changed);
                return Unit.INSTANCE;
            }

            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
                ((Number) param2).intValue();
                flags = this.intC | 1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.arg1;
                SearchType searchType = (SearchType) this.arg2;
                TourCriteria criteria = (TourCriteria) this.arg3;
                boolean flag2 = this.flagB;
                Function1 function1 = (Function1) this.arg4;
                MainSearchState state = (MainSearchState) this.arg5;
                SearchComposables.itemCard(modifier, searchType, criteria, flag2, function1, state, composer, changed);
                return Unit.INSTANCE;
            }

            // Besides the state in arg4, arg3 must hold a CoroutineScope for j0_2.e.
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
                ((Number) param2).intValue();
                flags = this.intC | 1;
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
                androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) this.arg5;
                // Here arg4 must be the MutableState imported from app.tasks2.
                j0_2.e((Z4_2) this.arg1, (e5_2) this.arg2, (kotlinx.coroutines.CoroutineScope) this.arg3, this.flagB, (MutableState) this.arg4, content, composer, changed);
                return Unit.INSTANCE;
            }

            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
                ((Number) param2).intValue();
                // Unlike the other cases, the mask is the constant 1, and intC goes to
                // TransferRoute as the int argument before flagB.
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                flags = this.intC;
                boolean flag = this.flagB;
                TransferComposables.TransferRoute((androidx.compose.ui.Modifier) this.arg1, (ChipTravelKind) this.arg2,
                        (String) this.arg3, (String) this.arg4, (TouristGroup) this.arg5, flags, flag, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 3: enabled1 becomes intC, and arg4 holds the modifier that case 3 casts to androidx.compose.ui.Modifier.
     */
    public SwitchComposeLambda(Z4_2 enabled, androidx.compose.runtime.internal.ComposableLambda thumbContent, e5_2 interactionSource, androidx.compose.ui.Modifier modifier20, boolean checked, androidx.compose.runtime.internal.ComposableLambda trackContent, int enabled1) {
        // thumbContent and trackContent go to arg2 and arg5, matching the order in which case 3
        // reads them.
        this.kind = 3;
        this.arg1 = enabled;
        this.arg2 = thumbContent;
        this.arg3 = interactionSource;
        this.arg4 = modifier20;
        this.flagB = checked;
        this.arg5 = trackContent;
        this.intC = enabled1;
    }

    public SwitchComposeLambda(androidx.compose.ui.Modifier modifier2, ImageResource icon, ImageResource arrowIcon, Logging title, ContactFormFragment subtitle, boolean isExpanded, int intC) {
        // In the kind 0 layout, the modifier, the two images, title and subtitle fill arg1 to
        // arg5, isExpanded goes in flagB, and the mask goes in intC.
        this.kind = 0;
        this.arg1 = modifier2;
        this.arg2 = icon;
        this.arg3 = arrowIcon;
        this.arg4 = title;
        this.arg5 = subtitle;
        this.flagB = isExpanded;
        this.intC = intC;
    }

    public SwitchComposeLambda(Object text, Object onClick, Object title, boolean fullWidth, Object showDivider, Object onDismiss, int onClick1, int fullWidth1) {
        // The last parameter becomes kind and the one before it becomes intC. So new
        // SwitchComposeLambda(modifier, searchType, criteria, true, onChange, state, 0, 4) builds
        // a kind-4 instance whose mask 0 becomes updateChangedFlags(1) in invoke.
        this.kind = fullWidth1;
        this.arg1 = text;
        this.arg2 = onClick;
        this.arg3 = title;
        this.flagB = fullWidth;
        this.arg4 = showDivider;
        this.arg5 = onDismiss;
        this.intC = onClick1;
    }

    public SwitchComposeLambda(androidx.compose.ui.Modifier modifier2, ChipTravelKind packageTour, String title, String price, TouristGroup originAirport, int usePageInsets, boolean airportName, int contentPadding) {
        // Kind 6 falls to the default branch. usePageInsets is stored as intC and airportName as
        // flagB, which are the int and boolean that TransferRoute takes, in that order.
        this.kind = 6;
        this.arg1 = modifier2;
        this.arg2 = packageTour;
        this.arg3 = title;
        this.arg4 = price;
        this.arg5 = originAirport;
        this.intC = usePageInsets;
        this.flagB = airportName;
    }
}
