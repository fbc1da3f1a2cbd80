/*
 * Gesture states that the touch listeners and the zoom animation switch the view between.
 */
package app.ui.gesture;

public enum TouchState {
   NONE,
   DRAG,
   ZOOM,
   FLING,
   ANIMATE_ZOOM;
}
