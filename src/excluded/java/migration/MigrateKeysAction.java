/*
 * Two-argument suspend lambda that, given a MutablePreferences editor, passes each PreferenceKey
 * in the migration's b collection to the editor's d method. create makes a fresh instance bound to
 * the same migration and stores the editor; invoke chains create and invokeSuspend, starting it
 * with Unit. The body runs to the end without suspending and returns Unit.
 */
package migration;

import com.vk.push.core.filedatastore.migration.PreferenceDataStoreByKeyMigration;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import v2.MutablePreferences;
import v2.PreferenceKey;

public final class MigrateKeysAction extends SuspendLambda implements Function2 {
  public Object editor;
  public final PreferenceDataStoreByKeyMigration migration;

  public MigrateKeysAction(PreferenceDataStoreByKeyMigration PreferenceDataStoreByKeyMigration, Continuation continuation) {
    // Arity 2 matches Function2: the editor plus the continuation.
    super(2, continuation);
    this.migration = PreferenceDataStoreByKeyMigration;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    MigrateKeysAction migrateKeysAction = new MigrateKeysAction(this.migration, continuation);
    migrateKeysAction.editor = obj;
    return migrateKeysAction;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    return ((MigrateKeysAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure Result passed in is rethrown here, before any key is handled.
    ResultKt.throwOnFailure(obj);
    MutablePreferences mutablePreferences = (MutablePreferences) editor;

    // Each element is cast to PreferenceKey; an element of another type throws ClassCastException
    // partway through, after earlier keys were already passed on.
    Iterator it = this.migration.b.iterator();
    while (it.hasNext()) {
      mutablePreferences.d((PreferenceKey) it.next());
    }

    return Unit.INSTANCE;
  }
}
