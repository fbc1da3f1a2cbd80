/*
 * Reads and saves password credentials through Android's Credential Manager for the host held by
 * the screen context. The manager is created lazily on first use, and every failure is printed and
 * swallowed: a failed read yields null, and a failed save just returns.
 */
package app.auth5

import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.NoCredentialException
import app.request.FragmentContextHolder

class CredentialRepository(private val screenUIContext: FragmentContextHolder) {
    /**
     * Created once, on first use, with the host current at that moment; later host changes are not
     * picked up.
     */
    private val credentialProvider: Lazy<CredentialManager> =
        lazy { CredentialManager.create(screenUIContext.host) }

    suspend fun getCredential(): AuthFeature? = try {
        val credentialRequest =
            GetCredentialRequest(listOf(GetPasswordOption()))
        val getCredentialResult = credentialProvider.value.getCredential(
            screenUIContext.host,
            credentialRequest
        )
        getCredentialResult.run {
            // A credential that is not a password makes the !! throw NullPointerException, which
            // the final catch turns into null.
            val id = (this.credential as? PasswordCredential)!!.id
            val password = (this.credential as? PasswordCredential)!!.password

            AuthFeature(id, password)
        }
    } catch (e: GetCredentialCancellationException) {
        e.printStackTrace()
        null
    } catch (e: NoCredentialException) {
        e.printStackTrace()
        null
    } catch (e: GetCredentialProviderConfigurationException) {
        e.printStackTrace()
        null
    } catch (e: GetCredentialException) {
        e.printStackTrace()
        null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Errors are swallowed, so the caller cannot tell whether the password was saved.
     */
    suspend fun createCredential(username: String, password: String) {
        try {
            credentialProvider.value.createCredential(
                screenUIContext.host,
                CreatePasswordRequest(username, password)
            )
        } catch (e: CreateCredentialCancellationException) {
            e.printStackTrace()
        } catch (e: CreateCredentialException) {
            e.printStackTrace()
        } catch (e: GetCredentialProviderConfigurationException) {
            e.printStackTrace()
        } catch (e: GetCredentialUnknownException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
