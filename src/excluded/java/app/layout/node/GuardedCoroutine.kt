/*
 * Runs the action on the owner between its layout callback and its gesture callback, and the
 * gesture callback runs even when the action throws.
 */
package app.layout.node

import app.scope.ScopedAction

class GuardedCoroutine(
    private val owner: ContextMenuAnchorNode,
    private val action: ScopedAction
) {
    suspend fun execute() {
        try {
            owner.layoutState?.invoke()
            action.execute(owner)
        } finally {
            owner.gestureState?.invoke()
        }
    }
}
