/* Compose's precondition helper under the decompiled name K.a_2: a() throws IllegalArgumentException with the message. */
package K

object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
