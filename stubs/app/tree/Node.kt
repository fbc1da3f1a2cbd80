// Stand-in for a library's layout node type that no served version declares under this name: the
// node ModuleLambda 5 hands over to a delayed action.
package app.tree

open class Node
