package app.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Re-enters owner.loadPaymentMethods with itself, carrying the incoming result and the state label
 * between suspensions.
 */
public final class ResumeContinuation extends ContinuationImpl {

	public final PaymentMethodsLoader owner;
	public Object result;
	public int stateLabel;

	public ResumeContinuation(
			PaymentMethodsLoader owner,
			ContinuationImpl completion
	) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(
			Object result
	) {
		this.result = result;
		// sets the sign bit of the label so the loader resumes instead of starting over
		this.stateLabel |= Integer.MIN_VALUE;
		return owner.loadPaymentMethods(this);
	}
}
