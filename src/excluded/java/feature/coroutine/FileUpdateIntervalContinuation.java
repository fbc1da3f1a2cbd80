/*
 * Keeps the suspended state of the file update interval read in FeatureManagerImpl. When resumed,
 * it hands itself back to that read through its access method.
 */
package feature.coroutine;

import com.vk.push.core.feature.FeatureManagerImpl;

// Coroutine continuation for reading the file update interval.
public final class FileUpdateIntervalContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;

    public final FeatureManagerImpl manager;

    public FileUpdateIntervalContinuation(FeatureManagerImpl manager, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Makes label negative but keeps its low bits. The re-entered call on the next line then
        // finds them unchanged.
        this.label |= Integer.MIN_VALUE;
        return FeatureManagerImpl._access$getFileUpdateInterval(manager, this);
    }
}
