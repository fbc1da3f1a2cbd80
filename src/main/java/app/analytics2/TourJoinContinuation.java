/*
 * Saves the state of TravelNavigator.searchHotelTour while it is suspended. The context, count,
 * finish and tourId fields keep its inputs across suspension, and invokeSuspend resumes the method
 * with this frame.
 */
package app.analytics2;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TourJoinContinuation extends ContinuationImpl {
    public Context context;
    public int count;
    public boolean finish;
    public int label;
    public Object result;
    public final TravelNavigator service;
    public String tourId;

    public TourJoinContinuation(TravelNavigator travelNavigator, ContinuationImpl continuation) {
        super(continuation);
        this.service = travelNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call below as a resume that reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.service.searchHotelTour(null, 0, null, false, this);
    }
}
