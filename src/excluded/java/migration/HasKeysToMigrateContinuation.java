/*
 * Holds the suspended state of the hasKeysToMigrate check on a PreferenceDataStoreByKeyMigration;
 * on resume it stores the value, sets the sign bit of label and re-enters through
 * access$hasKeysToMigrate with the migration, null and itself.
 */
package migration;

import com.vk.push.core.filedatastore.migration.PreferenceDataStoreByKeyMigration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HasKeysToMigrateContinuation extends ContinuationImpl {

    public Object result;

    /**
     * Slot for a migration reference the resumed method may need; this class never writes it.
     */
    public PreferenceDataStoreByKeyMigration migration3;
    public final PreferenceDataStoreByKeyMigration migration;
    public int label;

    public HasKeysToMigrateContinuation(
            PreferenceDataStoreByKeyMigration PreferenceDataStoreByKeyMigration2,
            Continuation continuation) {
        super(continuation);
        this.migration = PreferenceDataStoreByKeyMigration2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PreferenceDataStoreByKeyMigration.access$hasKeysToMigrate(migration, null, this);
    }
}
