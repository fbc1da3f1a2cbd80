/*
 * Carries the issue key blacklist save in FeatureManagerImpl across a suspension. On resume it
 * calls that save again, passing itself as the continuation.
 */
package feature.coroutine;

import com.vk.push.core.data.repository.IssueKeyBlackListRepository;
import com.vk.push.core.feature.FeatureManagerImpl;

// Coroutine continuation for saving the issue keys blacklist.
public final class SaveIssueKeysBlacklistContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    /**
     * Slot for the repository the save works with while it is suspended.
     */
    public IssueKeyBlackListRepository repository;
    public Object result;
    public int label;

    public final FeatureManagerImpl manager;

    public SaveIssueKeysBlacklistContinuation(FeatureManagerImpl manager, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the low bits. Nothing here clears that bit, so label stays
        // negative from this point on.
        this.label |= Integer.MIN_VALUE;
        return FeatureManagerImpl._access$saveIssueKeysBlacklist(manager, this);
    }
}
