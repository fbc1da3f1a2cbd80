/*
 * Timeout hook for one HTTP/2 stream. timedOut cancels the stream; unless a ping is still awaiting
 * its pong, it then counts a new ping under the connection lock, sets that ping's pong deadline
 * and schedules, with no delay, a task named from the connection name plus " ping".
 * throwIfTimedOut turns a true result from exit() into a SocketTimeoutException.
 */
package app.http2;

import app.builders.UrlBuilder;
import app.io.AuthFeature;
import app.tasks.AppState;

import java.io.IOException;
import java.net.SocketTimeoutException;

import kotlin.Unit;

public final class PingTimeout extends AuthFeature {

   public final BackClicked stream;

   public PingTimeout(BackClicked stream) {
      this.stream = stream;
   }

   @Override
   public final void timedOut() {
      this.stream.close(CloseReason.CANCEL);
      DelayedAction2 connection = this.stream.connection;
      // Only one ping may be awaiting its reply at a time.
      synchronized(connection) {
         long pongsReceived = connection.pongsReceived;
         long pingsSent = connection.pingsSent;
         if (pongsReceived < pingsSent) {
            return;
         }

         connection.pingsSent = pingsSent + 1L;
         // The pong is due one second (1000000000 ns) after the ping is counted.
         connection.pongDeadlineNanos = System.nanoTime() + 1000000000L;
         Unit unit = Unit.INSTANCE;
      }

      AppState queue = connection.queue;
      StringBuilder builder = new StringBuilder();
      String name = connection.name;
      String taskName = UrlBuilder.concat(builder, name, " ping");
      DraggableAnchorsState task = new DraggableAnchorsState(taskName, connection, 0);
      queue.schedule(task, 0L);
   }

   public final void throwIfTimedOut() throws IOException {
      if (this.exit()) {
         throw new SocketTimeoutException("timeout");
      }
   }
}
