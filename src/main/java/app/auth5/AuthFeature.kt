package app.auth5

import app.request.FragmentContextHolder

/** A saved password: its login (the e-mail) and the password. */
data class AuthFeature(val email: String, val password: String)

/** The activity that the credential manager shows its prompts over. */
internal val FragmentContextHolder.host get() = context
