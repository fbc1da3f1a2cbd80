/*
 * Holds the arguments of one of eight composable calls so a caller can run the chosen one later
 * through Function2.invoke with a Composer and an Integer. Each of the eight constructors fixes a
 * distinct switchId from 0 to 7 and spreads its arguments over first, second, third, fourth, flag
 * and changedFlags. invoke() then casts those fields back in the order its target expects.
 * changedFlags plays different roles: branches 0, 2, 4, 5 and 7 OR it with 1 and pass it through
 * updateChangedFlags. Branches 1 and 3 hand it on unchanged as an extra flags argument, and branch
 * 6 passes it to birthdayField as a plain int.
 */
package app.ui.content;

import ancillary.TransferContainer;

import android.support.v4.media.session.a_2;

import app.auth.event.ClickableHolder;
import androidx.compose.runtime.internal.ComposableLambda;
import app.compose2.PurchaseComposables;
import app.core2.ValidatableField;
import app.documents.form.DocumentFormKt;
import androidx.compose.ui.Modifier;
import app.search.ui.ColorSpec;
import app.search.ui.Meal2;
import app.search.ui.TextStyleProvider;
import app.selection.TransferComposables;
import app.shape.Shape;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.ui.compose5.CalendarComposablesKt;
import app.ui2.ButtonScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.vector.AuthFeature;

public final class SwitchingLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int switchId;
    /**
     * Holds a String in branches 0 to 3, a Function0 in 4, a ButtonScope in 5, a ValidatableField
     * in 6 and a TransferContainer in 7.
     */
    public final Object first;
    /**
     * Holds the Modifier in every branch except 3, where it keeps the click Function0, and 4,
     * where it keeps the Shape.
     */
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    /**
     * With changedFlags = 6, branches 0, 2, 4, 5 and 7 call updateChangedFlags(7), since 6 | 1 =
     * 7. This sets bit 0 and keeps every other bit the constructor stored.
     */
    public final int changedFlags;

    /**
     * Sets switchId 5. The parameter named second lands in field first, third in second, and so
     * on, and branch 5 reads them back in that shifted order.
     */
    public SwitchingLambda(ButtonScope second, Modifier third, boolean flag, Function0 fourth,
                    Function0 fifth, int i) {
        this.switchId = 5;
        this.first = second;
        this.second = third;
        this.flag = flag;
        this.third = fourth;
        this.fourth = fifth;
        this.changedFlags = i;
    }

    /**
     * Sets switchId 3. The trailing changedFlags is stored, and the int before it is not.
     */
    public SwitchingLambda(Function0 onClick, AuthFeature feature, String text, Modifier modifier,
                    boolean flag, int i, int changedFlags) {
        this.switchId = 3;
        this.second = onClick;
        this.third = feature;
        this.flag = flag;
        this.first = text;
        this.fourth = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets switchId 4. The Function0 goes to first and the ColorSpec to third, and branch 4 passes
     * second, first, third, fourth to restore the parameter order.
     */
    public SwitchingLambda(boolean flag, Shape second, Function0 third, ColorSpec fourth,
                    ComposableLambda fifth, int i) {
        this.switchId = 4;
        this.flag = flag;
        this.second = second;
        this.first = third;
        this.third = fourth;
        this.fourth = fifth;
        this.changedFlags = i;
    }

    /**
     * Sets switchId 1 and stores the last int as changedFlags. Its field layout is the same as the
     * next constructor's, which sets switchId 2 and stores its only int.
     */
    public SwitchingLambda(Modifier modifier, boolean flag, String text, String secondText, Function0 onClick,
                    int i, int changedFlags) {
        this.switchId = 1;
        this.second = modifier;
        this.flag = flag;
        this.first = text;
        this.third = secondText;
        this.fourth = onClick;
        this.changedFlags = changedFlags;
    }

    public SwitchingLambda(Modifier modifier, boolean flag, String text, String secondText, Function0 onClick, int i) {
        this.switchId = 2;
        this.second = modifier;
        this.flag = flag;
        this.first = text;
        this.third = secondText;
        this.fourth = onClick;
        this.changedFlags = i;
    }

    /**
     * fourth gets firstCallback and third gets secondCallback. The default branch passes fourth
     * then third, so TransferContainerCard sees them in constructor order.
     */
    public SwitchingLambda(Modifier modifier, TransferContainer container, boolean flag, Function1 firstCallback,
                    Function1 secondCallback, int i) {
        this.switchId = 7;
        this.second = modifier;
        this.first = container;
        this.flag = flag;
        this.fourth = firstCallback;
        this.third = secondCallback;
        this.changedFlags = i;
    }

    public SwitchingLambda(Modifier modifier, String text, boolean flag, ClickableHolder third, Function1 fourth, int i) {
        this.switchId = 0;
        this.second = modifier;
        this.first = text;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = i;
    }

    /**
     * Sets switchId 6. The second parameter, not the last, becomes changedFlags.
     */
    public SwitchingLambda(Modifier modifier, int i, ValidatableField field, Integer third,
                    boolean flag, Function1 fourth, int unused) {
        this.switchId = 6;
        this.second = modifier;
        this.changedFlags = i;
        this.first = field;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (switchId) {
            case 0: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                a_2.j(
                        (Modifier) second,
                        (String) first,
                        flag,
                        (ClickableHolder) third,
                        (Function1) fourth, 
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                // Builds the first flags argument from the constant 49 and passes changedFlags
                // after it, unmodified.
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                CalendarComposablesKt.InfoCard(
                        (Modifier) second,
                        flag,
                        (String) first,
                        (String) third,
                        (Function0) fourth, 
                        composer,
                        arg,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CalendarComposablesKt.SelectableOptionCard(
                        (Modifier) second,
                        flag,
                        (String) first,
                        (String) third,
                        (Function0) fourth, 
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                // Like branch 1, this passes a constant-based flags argument first and
                // changedFlags raw as the last one.
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                Meal2.MealSection(
                        (Function0) second,
                        (AuthFeature) third, 
                        (String) first,
                        (Modifier) fourth,
                        flag,
                        composer,
                        arg,
                        changedFlags
                );
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TextStyleProvider.ApplyStyle(
                        flag,
                        (Shape) second,
                        (Function0) first,
                        (ColorSpec) third, 
                        (ComposableLambda) fourth,
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PurchaseComposables.ActionCard(
                        (ButtonScope) first,
                        (Modifier) second,
                        flag,
                        (Function0) third,
                        (Function0) fourth, 
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                // Here changedFlags is an ordinary int argument placed after the Modifier. The
                // flags come from updateChangedFlags(7).
                DocumentFormKt.birthdayField(
                        (Modifier) second,
                        changedFlags,
                        (ValidatableField) first,
                        (Integer) third,
                        flag,
                        (Function1) fourth,
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7)
                );
                return Unit.INSTANCE;
            }
            // Reached only with switchId 7, which the TransferContainer constructor sets.
            default: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TransferComposables.TransferContainerCard(
                        (Modifier) second,
                        (TransferContainer) first,
                        flag,
                        (Function1) fourth,
                        (Function1) third,
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
        }
    }
}
