/*
 * Contract for a draggable offset, bounded by a min and a max, that can animate to a target.
 */
package app.compose.ui;

import app.effects.SnapshotRegistry;

public interface DragAnimatable {
   Object animateTo(double target, kotlin.coroutines.jvm.internal.SuspendLambda continuation);

   SnapshotRegistry getAnchorState();

   double getCurrentOffset();

   double getMinOffset();

   double getMaxOffset();
}
