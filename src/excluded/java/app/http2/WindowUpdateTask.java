/*
 * Task that writes one frame built from first and second, with the flag true, through the
 * connection's writer; a write failure goes to connection.fail instead of propagating, and -1 is
 * returned in both cases.
 */
package app.http2;

import java.io.IOException;

public final class WindowUpdateTask extends app.tasks.ScheduledTask {

   public final DelayedAction2 connection;
   public final int first;
   public final int second;

   public WindowUpdateTask(String name, DelayedAction2 connection, int first, int second) {
      super(name, true);
      this.connection = connection;
      this.first = first;
      this.second = second;
   }

   @Override
   public final long runOnce() {
      int first = this.first;
      int second = this.second;
      DelayedAction2 connection = this.connection;

      try {
         connection.writer.writeFrame(first, second, true);
      } catch (IOException e) {
         connection.fail(e);
      }

      return -1L;
   }
}
