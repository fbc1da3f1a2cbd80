/*
 * Saves the state of TravelNavigator.openReviews while it is suspended. The context and label
 * survive the suspension, and invokeSuspend hands control back to that method with this frame.
 */
package app.analytics2;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TourLoadContinuation extends ContinuationImpl {
    public Context context;
    public int label;
    public Object result;
    public final TravelNavigator service;

    public TourLoadContinuation(TravelNavigator travelNavigator, ContinuationImpl continuation) {
        super(continuation);
        this.service = travelNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags the call below as a resume of this saved frame.
        this.label |= Integer.MIN_VALUE;
        return this.service.openReviews(null, 0, this);
    }
}
