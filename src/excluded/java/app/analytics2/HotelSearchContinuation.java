/*
 * Saves the state of TravelNavigator.openCheckQuote while it is suspended. The fields carry its
 * inputs across the suspension, and invokeSuspend re-enters that method with this frame once a
 * result arrives.
 */
package app.analytics2;

import android.content.Context;

import Tj.TourCriteriaWriter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.zalrorio.app.dataclasses.Hotel;

public final class HotelSearchContinuation extends ContinuationImpl {
    public Context context;
    public TourCriteriaWriter criteriaWriter;
    public int adults;
    public int children;
    public String dateFrom;
    public String dateTo;
    public Hotel hotel;
    public int label;
    public Object result;
    public final TravelNavigator service;

    public HotelSearchContinuation(TravelNavigator travelNavigator, ContinuationImpl continuation) {
        super(continuation);
        this.service = travelNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label is the Kotlin coroutine convention that marks the call
        // below as a resume of this frame rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.service.openCheckQuote(null, null, null, 0, 0, this);
    }
}
