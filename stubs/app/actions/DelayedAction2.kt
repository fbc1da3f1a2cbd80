// Stand-in for a library's deferred attach action that no served version declares: ModuleLambda 5
// attaches a node under the key resolved from the action's pending keys.
package app.actions

import app.tree.Node

open class DelayedAction2 {
    val pendingKeys: MutableList<Any?> = ArrayList()
    val attached: MutableMap<String, Node> = LinkedHashMap()

    fun attach(key: String, node: Node) {
        attached[key] = node
    }
}
