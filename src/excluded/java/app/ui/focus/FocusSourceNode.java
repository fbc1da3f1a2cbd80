/*
 * Passes each focus state change to its action's block, so action must be set beforehand.
 */
package app.ui.focus;

public final class FocusSourceNode extends x0.q_2 implements FocusSource {
    public DelayedAction2 action;

    @Override
    public final void onFocusStateChanged(FocusNodeState focusNodeState) {
        this.action.block.invoke(focusNodeState);
    }
}
