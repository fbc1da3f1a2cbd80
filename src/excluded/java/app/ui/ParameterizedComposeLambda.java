/*
 * Replays one of three composable calls as a Function2 taking a Composer and an int, selected by
 * kind: 0 calls AppHelpers.ActionCard, 1 calls F4.C_2.h and 2 calls AppUtils.showTextField. Each
 * constructor fixes kind and fills the generic first-to-ninth slots, the flags and the ints in its
 * own layout. invoke reads them back with casts that match that layout. The int argument is read
 * but not used, and each branch builds its changed masks from intE, intF and intG before returning
 * Unit.
 */
package app.ui;

import D.B0_2;

import F.Y_2;

import J.s0_2;

import T.a0_2;
import T.b0_2;

import app.util3.AppUtils;

import app.logging2.AppHelpers;

import resource.ImageResource;

import survey.AuthFeature;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParameterizedComposeLambda implements Function2 {
    public final int kind;

    /**
     * These untyped slots are checked only by the casts in invoke. Storing a value of the wrong
     * type for a kind surfaces as a ClassCastException when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final boolean flagC;
    public final Object third;
    public final boolean flagD;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final androidx.compose.ui.Modifier scope;
    /**
     * Kinds 0 and 1 use all three ints as masks. Kind 2 uses intE as an ordinary caret position
     * and uses intF and intG as its masks.
     */
    public final int intE;
    public final int intF;
    public final int intG;

    @Override 
    public final Object invoke(Object param1, Object param2) {
        int descength;
        int int2;
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
                ((Number) param2).intValue();
                // Only the first mask gets bit 0 set. The second goes through updateChangedFlags
                // without it, and intG is passed raw. For example, intE 4, intF 0 and intG 2 yield
                // updateChangedFlags(5), updateChangedFlags(0) and 2.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.intE | 1);
                descength = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.intF);
                Function0 onurllinks = (Function0) ninth;
                int2 = intG;
                AppHelpers.ActionCard(scope, (String) this.first, (String) this.second, (Logging) this.third, (ContactFormFragment) this.fourth,
                    (SessionViewModel) this.fifth, (ImageResource) this.sixth, this.flagC, this.flagD, (Function0) this.seventh,
                    (Function0) this.eighth, onurllinks, composer, changed, descength, int2);
                return Unit.INSTANCE;
            }

            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
                ((Number) param2).intValue();
                // Uses the same three-mask scheme as kind 0: intE with bit 0 set through
                // updateChangedFlags, intF through updateChangedFlags, and intG raw.
                descength = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.intE | 1);
                int2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.intF);
                Function1 onclick = (Function1) this.ninth;
                int flags = intG;
                F4.C_2.h(this.scope, (L.C_2) this.first, (s0_2) this.second, this.flagC, (Y_2) this.third,
                    this.flagD, (B0_2) this.fourth, (androidx.compose.ui.Alignment.Horizontal) this.fifth, (J.l_2) this.sixth, (x0.i_2) this.seventh,
                    (J.i_2) this.eighth, onclick, composer, descength, int2, flags);
                return Unit.INSTANCE;
            }

            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) param1;
                ((Number) param2).intValue();
                // Here the mask with bit 0 set comes from intF, because intE carries the caret
                // position passed to showTextField.
                descength = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.intF | 1);
                String action = (String) this.second;
                b0_2 charRange = (b0_2) this.eighth;
                a0_2 colors = (a0_2) this.ninth;
                int2 = intG;
                // The slot order differs from the other kinds: third is the value-change callback,
                // and second is passed after fourth, matching how the kind-2 constructor stored
                // them.
                AppUtils.showTextField(this.scope, (String) this.first, (Function1) this.third, (l1.I_2) this.fourth,
                    action, (String) this.fifth, this.flagC, this.intE, this.flagD, (Function1) this.sixth, (AuthFeature) this.seventh,
                    charRange, colors, composer, descength, int2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * In the kind 0 layout, the two strings go to first and second, the three callbacks go to
     * seventh through ninth, and the three ints go to the fields of the same name.
     */
    public ParameterizedComposeLambda(androidx.compose.ui.Modifier modifier2, String arg2, String arg3, Logging logging, ContactFormFragment contactFormFragment, 
                                SessionViewModel composer, ImageResource imageResource, boolean flag1, boolean flag2, 
                                Function0 onUrlClick, Function0 onWhatsappClick, Function0 onBackClick, int intE, int intF, int intG) {
        this.kind = 0;
        this.scope = modifier2;
        this.first = arg2;
        this.second = arg3;
        this.third = logging;
        this.fourth = contactFormFragment;
        this.fifth = composer;
        this.sixth = imageResource;
        this.flagC = flag1;
        this.flagD = flag2;
        this.seventh = onUrlClick;
        this.eighth = onWhatsappClick;
        this.ninth = onBackClick;
        this.intE = intE;
        this.intF = intF;
        this.intG = intG;
    }

    /**
     * In the kind 1 layout, the Y_2 argument named logging goes to third and the Function1 goes to
     * ninth. Every other typed argument fills the slot matching its position.
     */
    public ParameterizedComposeLambda(androidx.compose.ui.Modifier modifier2, L.C_2 dataStore, s0_2 converter, 
                                boolean flag1, Y_2 logging, boolean flag2, 
                                B0_2 rootState, androidx.compose.ui.Alignment.Horizontal props, J.l_2 user, x0.i_2 context, 
                                J.i_2 theme, Function1 onStateChange, int intE, int intF, int intG) {
        this.kind = 1;
        this.scope = modifier2;
        this.first = dataStore;
        this.second = converter;
        this.fourth = rootState;
        this.fifth = props;
        this.sixth = user;
        this.seventh = context;
        this.eighth = theme;
        this.ninth = onStateChange;
        this.intE = intE;
        this.intF = intF;
        this.intG = intG;
        this.flagC = flag1;
        this.third = logging;
        this.flagD = flag2;
    }

    /**
     * Kind 2 shifts the ints: caretPos is stored in intE, the parameter intE in intF and the
     * parameter intF in intG. As a result, invoke's masks come from the last two parameters.
     */
    public ParameterizedComposeLambda(androidx.compose.ui.Modifier modifier2, String arg2, Function1 onValueChange, l1.I_2 phoneFormat, 
                                String arg3, String arg4, boolean flag1, int caretPos, boolean flag2, 
                                Function1 rawValueChange, AuthFeature usePhoneFormat, b0_2 caretRange, 
                                a0_2 colors, int intE, int intF) {
        this.kind = 2;
        this.scope = modifier2;
        this.first = arg2;
        this.third = onValueChange;
        this.fourth = phoneFormat;
        this.second = arg3;
        this.fifth = arg4;
        this.flagC = flag1;
        this.intE = caretPos;
        this.flagD = flag2;
        this.sixth = rawValueChange;
        this.seventh = usePhoneFormat;
        this.eighth = caretRange;
        this.ninth = colors;
        this.intF = intE;
        this.intG = intF;
    }
}
