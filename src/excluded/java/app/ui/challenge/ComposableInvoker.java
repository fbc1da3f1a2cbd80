/*
 * Replays one of three composable calls with captured arguments, as a Function2 that Compose
 * invokes with a Composer. Five untyped slots, a boolean and a Function1 carry the arguments, and
 * invoke casts each slot to the type its target expects, so a slot's meaning depends on the
 * variant. Variant 0 renders an error field, 1 a month calendar grid, and any other value an
 * exposed menu. The first constructor takes the variant as an argument; the second fixes it at 2
 * and fills the slots in the order the menu branch reads them.
 */
package app.ui.challenge;

import D.O0_2;

import ancillary.ErrorCode;
import app.calendar2.DatePickerContent;
import app.core2.ValidatableField;
import dates.Date2;
import app.payment2.ExposedMenuBox;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    /**
     * Holds a Modifier for variants 0 and 2 and a Date2 for variant 1. Slots are cast only in
     * invoke, so a wrongly typed slot fails there with ClassCastException, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final boolean flag;
    public final Function1 callback;
    public final int changed;

    public ComposableInvoker(Object first, Object second, Object third, Object fourth, Comparable fifth, boolean flag, Function1 callback, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // For variant 0, first is the modifier, second to fourth are ValidatableField
                // instances and fifth is an ErrorCode.
                CardFormComposablesKt.renderErrorField((androidx.compose.ui.Modifier) this.first, (ValidatableField) this.second, (ValidatableField) this.third, (ValidatableField) this.fourth, (ErrorCode) this.fifth, this.flag, this.callback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DatePickerContent.MonthCalendarGrid((Date2) this.first, (Date2) this.second, (Date2) this.third, (Date2) this.fourth, (Date2) this.fifth, this.flag, this.callback, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Slots four and five hold the two content lambdas and slot three holds a
                // Function0, matching how the second constructor stores them.
                androidx.compose.runtime.internal.ComposableLambda firstContent = (androidx.compose.runtime.internal.ComposableLambda) this.fourth;
                androidx.compose.runtime.internal.ComposableLambda secondContent = (androidx.compose.runtime.internal.ComposableLambda) this.fifth;
                ExposedMenuBox.ExposedMenu((androidx.compose.ui.Modifier) this.first, this.flag, (O0_2) this.second, this.callback, (Function0) this.third, firstContent, secondContent, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Maps the menu arguments onto the shared slots: modifier to first, menuScope to second,
     * action to third, and the two contents to fourth and fifth, the layout the default branch of
     * invoke expects.
     */
    public ComposableInvoker(androidx.compose.ui.Modifier modifier, boolean flag, O0_2 menuScope, Function1 callback, Function0 action, androidx.compose.runtime.internal.ComposableLambda firstContent, androidx.compose.runtime.internal.ComposableLambda secondContent, int changed) {
        this.variant = 2;
        this.first = modifier;
        this.flag = flag;
        this.second = menuScope;
        this.callback = callback;
        this.third = action;
        this.fourth = firstContent;
        this.fifth = secondContent;
        this.changed = changed;
    }
}
