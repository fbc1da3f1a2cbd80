package gmsapi

/** Stand-in for a Play services sign-in internal (no public API): sends one sign-in request on a client. */
interface AnnotationKind {
    fun requestSignIn(authClient: Any?, httpClient: Any?)
}
