/*
 * Zero-argument callback that forwards one of two view events to the view model held at
 * construction. Action code 0 sends Opened, and every other code, negative ones included, sends
 * Expanded; each call returns Unit, as the Kotlin function type expects.
 */
package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import payment.ApplicationViewModel;
import app.payment2.Expanded;
import app.payment2.Opened;

public final class SelectionAction implements Function0 {
    public final ApplicationViewModel viewModel;
    public final int action;

    public SelectionAction(ApplicationViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.action) {
            case 0:
                viewModel.onViewEvent(Opened.INSTANCE);
                return Unit.INSTANCE;
            default:
                viewModel.onViewEvent(Expanded.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
