/*
 * Disposal handle that releases a handle held in a MutableState. If a handle is present, it adds a
 * removal object for it to the callback registry and then sets the state to null, so a second
 * dispose does nothing. Kind 0 expects an ActiveHandle and needs a non-null registry. Any other
 * kind expects a PendingHandle, skips the registry when it is null and still clears the state.
 */
package app.compose.ui;

import app.effects.ActiveHandle;
import app.effects.CallbackRegistry;
import app.effects.HandleRemoval;
import app.effects.PendingHandle;
import app.effects.PendingRemoval;
import app.effects.SnapshotRegistry;
import app.tasks2.DisposableHandle;
import androidx.compose.runtime.MutableState;

public final class SnapshotDisposable implements DisposableHandle {
   public final int kind;
   public final MutableState state;
   public final CallbackRegistry callbacks;

   public SnapshotDisposable(MutableState state, CallbackRegistry callbacks, int kind) {
      this.kind = kind;
      this.state = state;
      this.callbacks = callbacks;
   }

   public final void dispose() {
      switch (this.kind) {
         case 0:
         MutableState holder = this.state;
         // The state must hold an ActiveHandle or null; any other value fails the cast.
         ActiveHandle active = (ActiveHandle) holder.getValue();
         if (active != null) {
            HandleRemoval removal = new HandleRemoval(active);
            ((SnapshotRegistry) this.callbacks).add(removal);
            holder.setValue(null);
         }
         break;
         default:
         holder = this.state;
         PendingHandle pending = (PendingHandle) holder.getValue();
         if (pending != null) {
            PendingRemoval pendingRemoval = new PendingRemoval(pending);
            CallbackRegistry registry = this.callbacks;
            if (registry != null) {
               ((SnapshotRegistry) registry).add(pendingRemoval);
            }

            holder.setValue(null);
         }
      }

   }
}
