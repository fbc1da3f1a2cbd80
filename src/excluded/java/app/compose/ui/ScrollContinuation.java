/*
 * Holds the saved velocity, resumed result and label of a suspended onPreFling call on the
 * connection.
 */
package app.compose.ui;

public final class ScrollContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public long savedVelocity;
   public Object result;
   public int label;
   public final FlingNestedScrollConnection connection;

   public ScrollContinuation(FlingNestedScrollConnection connection, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.connection = connection;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the label's top bit, then re-enters onPreFling with this continuation.
      this.label |= 1 << 31;
      return this.connection.onPreFling(0L, this);
   }
}
