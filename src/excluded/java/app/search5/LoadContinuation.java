/*
 * Carries the suspension state of ToursViewModel.loadDestinationData: a label, a
 * DestinationContainer, two SharedList fields and the last resumed result. When resumed,
 * invokeSuspend records the result, flags label and calls loadDestinationData again, passing
 * itself back in as the continuation.
 */
package app.search5;

import app.collect.SharedList;
import app.travel.model.DestinationContainer;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public final ToursViewModel repository;
    public DestinationContainer source;
    public SharedList sourceFlow;
    public SharedList targetFlow;
    public Object result;

    public LoadContinuation(ToursViewModel toursViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.repository = toursViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return ToursViewModel.loadDestinationData(this.repository, null, this);
    }
}
