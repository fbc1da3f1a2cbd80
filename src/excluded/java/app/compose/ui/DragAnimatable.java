package app.compose.ui;

import app.effects.SnapshotRegistry;

/**
 * animateTo takes a continuation and returns Object, following the suspending-call convention.
 */
public interface DragAnimatable {
   Object animateTo(double target, qc.i_2 continuation);

   SnapshotRegistry getAnchorState();

   double getCurrentOffset();

   double getMinOffset();

   double getMaxOffset();
}
