/*
 * Saved frame for ObjectDispatcher.migrateStoredFlag, where helper and step carry state across
 * suspension points. When resumed, invokeSuspend records the incoming value, sets the resume flag
 * on label and re-enters migrateStoredFlag, returning whatever that call returns, including the
 * suspension marker.
 */
package coroutines;

import app.chat.ObjectDispatcher;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MigrateStoredFlagContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ObjectDispatcher owner;
   public ObjectDispatcher helper;
   public int step;

   public MigrateStoredFlagContinuation(ObjectDispatcher owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // high bit marks a resumed call for the suspend function's state machine
      this.label |= (int) Integer.MIN_VALUE;
      return owner.migrateStoredFlag(this);
   }
}
