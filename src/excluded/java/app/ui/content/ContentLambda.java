/*
 * Captures the arguments of one of twelve composable calls in a single Function2 object keyed by
 * switchId, so a caller can later run the call by passing a Composer and an Integer. Four
 * constructors fix switchId themselves (0, 3, 6 and 11). The other three take the id as a
 * parameter and differ only in where they put the Modifier, the model and the callback, so the id
 * given must match a branch that reads that layout. Branch 0 and the default branch read bits of
 * the Integer to decide whether to emit content or skip the group. The other branches always call
 * their target with constant-based changed flags.
 */
package app.ui.content;

import ancillary.PassportForm;

import androidx.compose.foundation.layout.d_2;

import app.auth.event.ClickableHolder;
import app.booking.ui.BookingComposables;
import app.composable.ComposableLambdaFactory;
import app.core2.ValidatableField;
import app.documents.form.DocumentFormKt;
import app.flight.ui2.FlightComponents;
import app.intercom.ui.ComposeLambda;
import app.model.ext.ScreenType;
import androidx.compose.ui.Modifier;
import ei.NavScreensKt;
import app.search4.SearchComposables;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.tasks2.ComposerUtils;
import androidx.compose.runtime.MutableState;
import app.time.DateTime;
import app.travel.model.AcquiringType;
import app.travel.model.Airport2;
import app.travel.model.SbpBank;
import app.travel.model.SearchType;
import app.travel.model.TravelOption;
import app.ui.challenge.CardFormComposablesKt;
import app.ui.compose5.CalendarComposablesKt;
import app.ui5.ComposeScreensKt;
import app.util6.AppUtils;
import app.utils.FlightDetails;

import com.google.android.gms.internal.measurement.w1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int switchId;
    /**
     * Holds the item data in most layouts: a String, TravelOption, Airport2, ScreenType,
     * MutableState, AcquiringType, SearchType, SbpBank or PassportForm. Branches 4 and 8 keep the
     * Modifier here instead.
     */
    public final Object first;
    /**
     * Holds a ClickableHolder in branch 0, the DateTime in 3, the model in 4 and 8, and the
     * ValidatableField in 11. The other branches keep a Function0 callback here.
     */
    public final Object second;
    public final boolean flag;
    /**
     * Holds the Modifier in branches 1, 2, 3, 5, 7, 9 and 10, and a Function1 callback in branches
     * 0, 4, 6, 8 and 11.
     */
    public final Object third;

    /**
     * Sets switchId 11, which has no case label, so invoke() runs the default branch.
     */
    public ContentLambda(PassportForm form, ValidatableField field, boolean flag, Function1 onChange) {
        this.switchId = 11;
        this.first = form;
        this.second = field;
        this.flag = flag;
        this.third = onChange;
    }

    /**
     * Sets switchId 0. onCheckedChange is later passed both to RegistrationContent and into the
     * ComposeLambda built for its content slot.
     */
    public ContentLambda(boolean isChecked, Function1 onCheckedChange, String errorText, ClickableHolder resend) {
        this.switchId = 0;
        this.flag = isChecked;
        this.third = onCheckedChange;
        this.first = errorText;
        this.second = resend;
    }

    /**
     * Layout for click-driven items: Modifier in third, data in first and Function0 in second. It
     * fits branches 1, 2, 5, 7, 9 and 10. An id whose branch expects another layout makes the
     * casts in invoke() throw ClassCastException unless the types happen to match.
     */
    public ContentLambda(Modifier modifier, boolean detailsEnabled, Object data, Function0 onClick, int i, int switchId) {
        this.switchId = switchId;
        this.third = modifier;
        this.flag = detailsEnabled;
        this.first = data;
        this.second = onClick;
    }

    /**
     * Same field layout as the constructor above, with the boolean and data parameters swapped, so
     * it serves the same branches.
     */
    public ContentLambda(Modifier modifier, Object data, boolean showDetails, Function0 onClick, int i, int switchId) {
        this.switchId = switchId;
        this.third = modifier;
        this.first = data;
        this.flag = showDetails;
        this.second = onClick;
    }

    /**
     * Layout for branches 4 and 8: Modifier in first, model in second and Function1 in third.
     */
    public ContentLambda(Modifier bindAlias, Object model, boolean query, Function1 onValueChange, int i, int switchId) {
        this.switchId = switchId;
        this.first = bindAlias;
        this.second = model;
        this.flag = query;
        this.third = onValueChange;
    }

    /**
     * Sets switchId 3. The DateTime goes to second, where other layouts keep a callback.
     */
    public ContentLambda(Modifier modifier, Airport2 airport, DateTime startDate, boolean isToday, int i) {
        this.switchId = 3;
        this.third = modifier;
        this.first = airport;
        this.second = startDate;
        this.flag = isToday;
    }

    /**
     * Sets switchId 6. The MutableState goes to first, the Function1 to third, the boolean to flag
     * and the Function0 to second.
     */
    public ContentLambda(MutableState currentStatus2, Function1 modifier, boolean modifier2, Function0 i, int i2) {
        this.switchId = 6;
        this.first = currentStatus2;
        this.third = modifier;
        this.flag = modifier2;
        this.second = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.switchId) {
            case 0: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                // For example, i = 2 gives (2 & 3) == 2, so changed is false and i & 1 is 0. With
                // i = 3, changed is true and i & 1 is 1. Content is emitted only when
                // composer2.changed returns true.
                boolean changed = (i & 3) != 2;
                ComposerImpl composer2 = (ComposerImpl) composer;
                if (composer2.changed(i & 1, changed)) {
                    ClickableHolder holder = (ClickableHolder) this.second;
                    AppUtils.RegistrationContent(
                            this.flag,
                            (Function1) this.third, 
                            ComposableLambdaFactory.composableLambda(1227611537, new ComposeLambda(
                                    (String) this.first,
                                    (Function1) this.third, 
                                    holder, 7
                            ), composer2),
                            composer2,
                            3072
                    );
                } else {
                    // Skips the current group instead of emitting the registration content again.
                    composer2.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                CalendarComposablesKt.TravelOptionCard(
                        (Modifier) this.third,
                        this.flag,
                        (TravelOption) this.first,
                        (Function0) this.second, 
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7)
                );
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                BookingComposables.showVisaNoteButton(
                        (Modifier) this.third,
                        this.flag,
                        (String) this.first,
                        (Function0) this.second, 
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                // This branch feeds 3079 to updateChangedFlags, while the others use 1 or 7. Each
                // result is passed as the callee's changed argument.
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3079);
                FlightComponents.showAirportDateCard(
                        (Modifier) this.third,
                        (Airport2) this.first,
                        (DateTime) this.second, 
                        this.flag,
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                FlightComponents.showFlightItem(
                        (Modifier) this.first,
                        (FlightDetails) this.second,
                        this.flag,
                        (Function1) this.third, 
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                NavScreensKt.BottomNavItem(
                        (Modifier) this.third,
                        (ScreenType) this.first, 
                        this.flag,
                        (Function0) this.second, 
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                // Receives the MutableState and both callbacks captured by the switchId 6
                // constructor, in the order the fields were filled.
                WireFormatUtil.StatusSection(
                        (MutableState) this.first,
                        (Function1) this.third, 
                        this.flag,
                        (Function0) this.second, 
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                w1_2.h(
                        (Modifier) this.third,
                        (AcquiringType) this.first, 
                        this.flag,
                        (Function0) this.second, 
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                CardFormComposablesKt.renderInputField(
                        (Modifier) this.first,
                        (ValidatableField) this.second,
                        this.flag,
                        (Function1) this.third, 
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SearchComposables.tabHeader(
                        (Modifier) this.third,
                        (SearchType) this.first, 
                        this.flag,
                        (Function0) this.second, 
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeScreensKt.BankItem(
                        (Modifier) this.third,
                        (SbpBank) this.first,
                        this.flag,
                        (Function0) this.second, 
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            // Runs for switchId 11 and for any other id without a case label. It uses the same bit
            // test as branch 0.
            default: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                boolean changed = (i & 3) != 2;
                ComposerImpl composer2 = (ComposerImpl) composer;
                if (composer2.changed(i & 1, changed)) {
                    // The Modifier for this field is built here from the Modifier companion and
                    // 1.0F through d_2.c, instead of being taken from a field.
                    Modifier fill = d_2.c(androidx.compose.ui.Modifier.Companion, 1.0F);
                    PassportForm form = (PassportForm) this.first;
                    // Only the PassportForm's value field is passed on, with the stored
                    // ValidatableField, flag and callback. The cast ComposerImpl and a constant
                    // changed value complete the call.
                    DocumentFormKt.bonusCardField(fill,
                            form.value,
                            (ValidatableField) this.second,
                            this.flag,
                            (Function1) this.third, 
                            composer2,
                            1573254);
                } else {
                    composer2.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
