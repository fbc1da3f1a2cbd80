// Stand-in for a library's list helper that no served version declares: the last pending key.
package app.lists

object ListUtils {
    fun resolve(keys: List<Any?>): Any? = keys.lastOrNull()
}
