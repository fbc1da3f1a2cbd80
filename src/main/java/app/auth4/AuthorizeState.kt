/*
 * Immutable snapshot of the login screen, changed only through copy and setState.
 */
package app.auth4

data class AuthorizeState(
    val email: String,
    val password: String,
    val loading: Boolean,
    val error: String?,
    val needSaveLogin: Boolean
)
