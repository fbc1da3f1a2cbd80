/*
 * Invokes the owner's focus callback, if one is set, and then runs the action with the position
 * provider as its input.
 */
package app.layout.node

import app.scope.ScopedAction

class SequentialCoroutine(
    private val owner: StateHoldingNode,
    private val action: ScopedAction,
    private val input: ContextMenuPositionProvider
) {
    suspend fun execute() {
        owner.focusState?.invoke()
        action.execute(input)
    }
}
