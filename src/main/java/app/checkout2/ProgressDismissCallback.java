/*
 * Handles a tap on a TapTargetView hint by dismissing it and reporting the dismissal through
 * UIManager, using the activity of the fragment held by the Runnable, whose concrete type is
 * chosen by mode.
 */
package app.checkout2;

import com.getkeepsafe.taptargetview.TapTargetView;
import ru.zalrorio.app.managers.UIManager;

public final class ProgressDismissCallback extends TapTargetView.Listener {

	public final Runnable action;
	public final int mode;

	public ProgressDismissCallback(Runnable r, int i) {
		this.mode = i;
		this.action = r;
	}

	@Override
	public void onTargetClick(TapTargetView hitTestableView) {
		switch (mode) {
			case 0:
				hitTestableView.dismiss(true);
				// The cast must match the mode: 0 needs CheckoutDelayedTask2, 1
				// FragmentTaskRunnable and any other value CheckoutDelayedTask, or a
				// ClassCastException follows.
				UIManager.onHintDismissed(((CheckoutDelayedTask2) this.action).owner.getActivity());
				return;
			case 1:
				hitTestableView.dismiss(true);
				UIManager.onHintDismissed(((FragmentTaskRunnable) this.action).fragment.getActivity());
				return;
			default:
				hitTestableView.dismiss(true);
				UIManager.onHintDismissed(((CheckoutDelayedTask) this.action).fragment.getActivity());
		}
	}
}
