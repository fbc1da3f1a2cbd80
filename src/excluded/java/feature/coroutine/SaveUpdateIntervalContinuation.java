/*
 * Carries the update interval save in FeatureManagerImpl across a suspension and re-enters it on
 * resume. A finished value is boxed as a kotlin Result.
 */
package feature.coroutine;

import com.vk.push.core.feature.FeatureManagerImpl;
import com.vk.push.core.filedatastore.FileDataSource;

import kotlin.Result;

// Coroutine continuation for saving the update interval.
public final class SaveUpdateIntervalContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    /**
     * Slot for the file data source that the save uses while it is suspended.
     */
    public FileDataSource fileDataSource;
    public Object result;
    public int label;

    public final FeatureManagerImpl manager;

    public SaveUpdateIntervalContinuation(FeatureManagerImpl manager, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = FeatureManagerImpl._access$saveUpdateInterval_IoAF18A(
            this.manager, this);
        // The suspension marker is returned unchanged, so the caller treats the call as still
        // suspended. Any other outcome is wrapped in a new Result, so a value of 5 comes back as
        // Result(5).
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
            ? outcome
            : new Result<>(outcome);
    }
}
