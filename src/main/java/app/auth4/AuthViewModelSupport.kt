/*
 * Gives the sign-in code its IO dispatcher and forwarding calls that authorize, or save a
 * credential, with an e-mail and password.
 */
package app.auth4

import app.auth.flow.AuthorizeUseCase
import app.auth5.CredentialRepository
import app.config2.ServiceHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the sign-in requests run on. */
internal val ServiceHolder.io: CoroutineDispatcher get() = Dispatchers.IO

internal suspend fun AuthorizeUseCase.authorize(email: String, password: String) = authorize(email, password)

internal suspend fun CredentialRepository.createCredential(email: String, password: String) =
    createCredential(email, password)
