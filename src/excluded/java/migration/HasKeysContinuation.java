/*
 * Holds the suspended state of the hasKeys check on a PreferenceDataStoreByKeyMigration; on resume
 * it records the delivered value, sets the sign bit of label while keeping its step bits, and
 * re-enters through the static access$hasKeys bridge.
 */
package migration;

import com.vk.push.core.filedatastore.migration.PreferenceDataStoreByKeyMigration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HasKeysContinuation extends ContinuationImpl {

    public Object result;

    public final PreferenceDataStoreByKeyMigration migration;
    public int label;

    public HasKeysContinuation(
            PreferenceDataStoreByKeyMigration PreferenceDataStoreByKeyMigration,
            Continuation continuation) {
        super(continuation);
        this.migration = PreferenceDataStoreByKeyMigration;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The argument slot gets null, since this object keeps no copy of the original argument.
        return PreferenceDataStoreByKeyMigration.access$hasKeys(migration, null, this);
    }
}
