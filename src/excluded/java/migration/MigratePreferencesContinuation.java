/*
 * Holds the suspended state of the static PreferenceDataStoreMigration.a call; the migration2 and
 * context slots are not written here. On resume it stores the value, sets the sign bit of label
 * and calls a again with the migration, null and itself.
 */
package migration;

import android.content.Context;

import com.vk.push.core.filedatastore.migration.PreferenceDataStoreMigration;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MigratePreferencesContinuation extends ContinuationImpl {

    public PreferenceDataStoreMigration migration2;
    public Context context;
    public final PreferenceDataStoreMigration migration;
    public int label;

    public Object result;

    public MigratePreferencesContinuation(
            PreferenceDataStoreMigration PreferenceDataStoreMigration,
            Continuation continuation) {
        super(continuation);
        this.migration = PreferenceDataStoreMigration;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object obj2 = PreferenceDataStoreMigration.a(migration, null, this);
        // The suspended marker is returned as is so the caller suspends as well; any finished
        // value is wrapped in kotlin.Result.
        return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : new Result<>(obj2);
    }
}
