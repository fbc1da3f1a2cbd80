/*
 * Holds the state of a suspended string feature lookup in FeatureManagerImpl. When resumed, it
 * re-enters getFeatureValue with itself as the continuation.
 */
package feature.coroutine;

import com.vk.push.core.feature.Feature;
import com.vk.push.core.feature.FeatureManagerImpl;

// Coroutine continuation state for Feature.StringFeature suspending evaluation.
public final class StringFeatureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public FeatureManagerImpl savedManager;
    /**
     * Held with savedManager while the lookup is suspended. On re-entry the feature argument is
     * null and this object is passed.
     */
    public Feature.StringFeature feature;
    public Object result;
    public int label;

    public final FeatureManagerImpl manager;

    public StringFeatureContinuation(FeatureManagerImpl manager, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the rest.
        this.label |= Integer.MIN_VALUE;
        return manager.getFeatureValue((Feature.StringFeature) null, this);
    }
}
