/*
 * Composable body for a toggle row. It derives an active flag from enabledState and an empty-title
 * flag, then works out which trailing parts to hide. It also remembers a DismissCallback around
 * onClick and passes everything, with the session, to UiUtils.selectFieldTrailing. The remembered
 * values sit in slots that are read in a fixed order on every run.
 */
package app.ui6;

import C0.u;

import app.booking.CommonUtils;
import app.fields.ActiveFlag;
import app.fields.SessionState;
import app.ui.compose3.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class ToggleRowContent implements Function2 {
    public final u host;
    public final Function0<Unit> onClick;
    public final Function0<Unit> onLongClick;
    public final boolean isPrimary;
    public final boolean isSecondary;
    public final androidx.compose.runtime.internal.ComposableLambda colors;
    public final String title;
    public final SessionState session;
    /**
     * Its value must be an ActiveFlag, because each executed run casts it to one.
     */
    public final MutableState enabledState;

    public ToggleRowContent(
            String title,
            SessionState session,
            MutableState enabledState,
            boolean isPrimary,
            boolean isSecondary,
            Function0<Unit> onClick,
            Function0<Unit> onLongClick,
            androidx.compose.runtime.internal.ComposableLambda colors,
            u host) {
        this.title = title;
        this.session = session;
        this.enabledState = enabledState;
        this.isPrimary = isPrimary;
        this.isSecondary = isSecondary;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.colors = colors;
        this.host = host;
    }

    @Override
    public final Object invoke(Object inner, Object e) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) inner;
        int changed = (Integer) e;
        // The content is skipped when the changed flags report no new arguments.
        boolean shouldRender = (changed & 3) != 2;
        int forceRender = changed & 1;
        androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) composerArg;

        if (composer.shouldExecute(shouldRender, forceRender)) {
            State specHolder = this.enabledState;
            // Keyed on the flag's ordinal, so any change between ActiveFlag constants rebuilds the
            // boolean state, which is true only for Active.
            boolean conditionA = composer.changed(((ActiveFlag) specHolder.getValue()).ordinal());
            Object rememberedActive = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            State activeState = (MutableState) (conditionA || rememberedActive == empty
                    ? CommonUtils.createBooleanState((ActiveFlag) specHolder.getValue() == ActiveFlag.Active, composer)
                    : rememberedActive);

            String title = this.title;
            // Keyed on title. The boolean is true only for an empty string: "" gives true and "ab"
            // gives false. A null title throws at length().
            boolean conditionB = composer.changed(title);
            Object rememberedTitle = composer.rememberedValue();
            MutableState titleEmptyState = (MutableState) (conditionB || rememberedTitle == empty
                    ? CommonUtils.createBooleanState(title.length() == 0, composer)
                    : rememberedTitle);

            // Passed third to selectFieldTrailing; it is true when the flag is Active.
            boolean hideCheckbox = (Boolean) activeState.getValue();
            boolean isPrimary = this.isPrimary;
            boolean isSecondary = this.isSecondary;
            // For isPrimary=true and isSecondary=false this gives true; when both are true it
            // gives false.
            boolean hideCritical = isPrimary && !isSecondary;

            Function0 onClick = this.onClick;
            boolean conditionC = composer.changed(onClick);
            Object dismissListener = composer.rememberedValue();
            if (conditionC || dismissListener == empty) {
                // Rebuilt only when onClick changes; a new host alone keeps the old callback bound
                // to the earlier host.
                dismissListener = new DismissCallback(this.host, onClick, 0);
                composer.updateRememberedValue(dismissListener);
            }

            Function0 onClickCallback = (Function0) dismissListener;
            Function0 onLongClickCallback = this.onLongClick;
            androidx.compose.runtime.internal.ComposableLambda wrapped = this.colors;
            UiUtils.selectFieldTrailing(this.session, null, hideCheckbox, false, hideCritical, isSecondary, onClickCallback, onLongClickCallback, wrapped, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
