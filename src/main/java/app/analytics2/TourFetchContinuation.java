/*
 * Saves the state of TravelNavigator.openHotelMap while it is suspended. The context field and
 * label survive the suspension, and invokeSuspend resumes that method with this frame.
 */
package app.analytics2;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TourFetchContinuation extends ContinuationImpl {
    public Context context;
    public int label;
    public Object result;
    public final TravelNavigator service;

    public TourFetchContinuation(TravelNavigator travelNavigator, ContinuationImpl continuation) {
        super(continuation);
        this.service = travelNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit on label marks the next call as a resume of this frame, not a new call.
        this.label |= Integer.MIN_VALUE;
        return this.service.openHotelMap(null, 0, this);
    }
}
