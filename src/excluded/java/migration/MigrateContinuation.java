/*
 * Holds the suspended state of migrate_gIAlu_s on a PreferenceDataStoreByKeyMigration. The
 * context, migration2, prefs and keys slots carry values across a suspension and are not written
 * here. On resume it stores the value, sets the sign bit of label and calls the method again with
 * null and itself.
 */
package migration;

import android.content.Context;

import com.vk.push.core.filedatastore.migration.PreferenceDataStoreByKeyMigration;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MigrateContinuation extends ContinuationImpl {

    public Context context;
    public PreferenceDataStoreByKeyMigration migration2;
    public final PreferenceDataStoreByKeyMigration migration;
    public Object prefs;
    public Object keys;
    public Object result;
    public int label;

    public MigrateContinuation(
            PreferenceDataStoreByKeyMigration PreferenceDataStoreByKeyMigration,
            Continuation continuation) {
        super(continuation);
        this.migration = PreferenceDataStoreByKeyMigration;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object obj2 = migration.migrate_gIAlu_s(null, this);
        // The suspended marker goes back unchanged so the caller suspends too; any other value is
        // wrapped in kotlin.Result before it is returned.
        return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : new Result<>(obj2);
    }
}
