/*
 * One-shot task that writes an update carrying value for streamId through the connection's writer;
 * an IOException goes to connection.fail instead of escaping, and runOnce returns -1 either way.
 */
package app.http2;

import java.io.IOException;

public final class ResetStreamTask extends app.tasks.ScheduledTask {

   public final DelayedAction2 connection;
   public final int streamId;
   public final long value;

   public ResetStreamTask(String name, DelayedAction2 connection, int streamId, long value) {
      super(name, true);
      this.connection = connection;
      this.streamId = streamId;
      this.value = value;
   }

   @Override
   public final long runOnce() {
      DelayedAction2 connection = this.connection;

      try {
         connection.writer.writeUpdate(this.streamId, this.value);
      } catch (IOException e) {
         connection.fail(e);
      }

      return -1L;
   }
}
