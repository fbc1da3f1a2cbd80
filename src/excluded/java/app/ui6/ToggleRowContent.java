package app.ui6;

import C0.u;

import app.booking.CommonUtils;
import app.fields.ActiveFlag;
import app.fields.SessionState;
import app.ui.compose3.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.tasks2.T_2;
import app.tasks2.X0;
import app.tasks2.b0_2;

/**
 * Content lambda for a toggle row. Stored values are rebuilt only when their inputs change;
 * otherwise the stored objects are reused on each pass.
 */
public final class ToggleRowContent implements Function2 {
    public final u host;
    public final Function0<Unit> onClick;
    public final Function0<Unit> onLongClick;
    public final boolean isPrimary;
    public final boolean isSecondary;
    public final t0.c_2 colors;
    public final String title;
    public final SessionState session;
    public final b0_2 enabledState;

    public ToggleRowContent(
            String title,
            SessionState session,
            b0_2 enabledState,
            boolean isPrimary,
            boolean isSecondary,
            Function0<Unit> onClick,
            Function0<Unit> onLongClick,
            t0.c_2 colors,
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
        l0.m_2 composerArg = (l0.m_2) inner;
        int changed = (Integer) e;
        // The content is skipped when the changed flags report no new arguments.
        boolean shouldRender = (changed & 3) != 2;
        int forceRender = changed & 1;
        l0.q_2 composer = (l0.q_2) composerArg;

        if (composer.T(forceRender, shouldRender)) {
            X0 specHolder = this.enabledState;
            boolean conditionA = composer.e(((ActiveFlag) specHolder.getValue()).ordinal());
            Object rememberedActive = composer.Q();
            T_2 empty = l0.l_2.a;
            // A new state is built when the ordinal check reports a change or nothing is stored
            // yet. Otherwise the stored state keeps its identity.
            X0 activeState = (b0_2) (conditionA || rememberedActive == empty
                    ? CommonUtils.createBooleanState((ActiveFlag) specHolder.getValue() == ActiveFlag.Active, composer)
                    : rememberedActive);

            String title = this.title;
            boolean conditionB = composer.g(title);
            Object rememberedTitle = composer.Q();
            // The same reuse rule applies, keyed on the title. An empty title yields a true state.
            b0_2 titleEmptyState = (b0_2) (conditionB || rememberedTitle == empty
                    ? CommonUtils.createBooleanState(title.length() == 0, composer)
                    : rememberedTitle);

            boolean hideCheckbox = (Boolean) activeState.getValue();
            boolean isPrimary = this.isPrimary;
            boolean isSecondary = this.isSecondary;
            // True only for a primary row that is not secondary. Primary plus secondary gives
            // false.
            boolean hideCritical = isPrimary && !isSecondary;

            Function0 onClick = this.onClick;
            boolean conditionC = composer.g(onClick);
            Object dismissListener = composer.Q();
            // The wrapper is rebuilt and stored only when onClick changes or nothing is stored.
            // Otherwise the stored wrapper is reused.
            if (conditionC || dismissListener == empty) {
                dismissListener = new DismissCallback(this.host, onClick, 0);
                composer.n0(dismissListener);
            }

            Function0 onClickCallback = (Function0) dismissListener;
            Function0 onLongClickCallback = this.onLongClick;
            t0.c_2 wrapped = this.colors;
            // The trailing 0 is passed as the changed flags.
            UiUtils.selectFieldTrailing(this.session, null, hideCheckbox, false, hideCritical, isSecondary, onClickCallback, onLongClickCallback, wrapped, composer, 0);
        } else {
            composer.W();
        }

        return Unit.INSTANCE;
    }
}
