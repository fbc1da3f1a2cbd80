/*
 * Saved frame for CheckedChangeListener.handleChange, where value and index keep data across a
 * suspension. When resumed, invokeSuspend stores the incoming value, flags the label and calls
 * handleChange again with 0 and this frame.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IndexedContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final CheckedChangeListener owner;
   public Object value;
   public int index;

   public IndexedContinuation(CheckedChangeListener owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // high bit marks a resumed call for the suspend function's state machine
      this.label |= (int) Integer.MIN_VALUE;
      return this.owner.handleChange(0, this);
   }
}
