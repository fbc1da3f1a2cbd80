/*
 * Packs the arguments of one of three composable calls into a Function2 object, so a caller can
 * run the call later by passing a Composer and an Integer. Each constructor fixes switchId and
 * fills first, second, flag and secondFlag in its own layout. invoke() reads those fields back
 * with casts that match that layout. The Integer is unboxed, but the flags handed on are built
 * from the constant 1 through updateChangedFlags.
 */
package app.ui.content;

import android.support.v4.media.session.a_2;

import app.documents.form.DocumentFormKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.travel.model.PassportExpirationRestriction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Instances are immutable, and the three constructors set switchId to 0, 1 or 2. Any value other
 * than 0 or 1 takes the default branch.
 */
public final class ActionLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int switchId;

    /**
     * Holds a Function0 for switchId 0 and 1 and a Modifier for switchId 2, so its cast in
     * invoke() depends on switchId.
     */
    public final Object first;
    public final boolean flag;
    public final boolean secondFlag;
    /**
     * Holds a Function1 for switchId 0, a Modifier for switchId 1 and a
     * PassportExpirationRestriction for switchId 2.
     */
    public final Object second;

    /**
     * Sets switchId 2, and the trailing int is not stored.
     */
    public ActionLambda(Modifier modifierCompanion, boolean isChecked, PassportExpirationRestriction restriction, boolean showInfo, int i) {
        this.switchId = 2;
        this.first = modifierCompanion;
        this.flag = isChecked;
        this.second = restriction;
        this.secondFlag = showInfo;
    }

    public ActionLambda(boolean typeToggled, boolean isChecked, Function0 onTypeToggled, Function1 onCheckedChange, int i) {
        this.switchId = 0;
        this.flag = typeToggled;
        this.secondFlag = isChecked;
        this.first = onTypeToggled;
        this.second = onCheckedChange;
    }

    /**
     * Sets switchId 1. The modifier goes to second and the click callback to first, the reverse of
     * the switchId 2 layout.
     */
    public ActionLambda(Modifier modifierCompanion, boolean iSHighlighted, boolean isChecked, Function0 clickable, int i) {
        this.switchId = 1;
        this.second = modifierCompanion;
        this.flag = iSHighlighted;
        this.secondFlag = isChecked;
        this.first = clickable;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.switchId) {
            case 0: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                // The Compose runtime's updateChangedFlags turns the constant 1 into the callee's
                // changed argument. Bit 0 set marks the call as forced, not skippable.
                int arg = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                a_2.m(
                        this.flag,
                        this.secondFlag,
                        (Function0) this.first,
                        (Function1) this.second,
                        composer,
                        arg
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                a_2.d(
                        (Modifier) this.second,
                        this.flag,
                        this.secondFlag,
                        (Function0) this.first,
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
            // Reached for switchId 2, which only the PassportExpirationRestriction constructor
            // sets.
            default: {
                Composer composer = (Composer) p1;
                int i = ((Integer) p2).intValue();
                DocumentFormKt.passportExpirationNote(
                        (Modifier) this.first,
                        this.flag,
                        (PassportExpirationRestriction) this.second, 
                        this.secondFlag,
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
