/*
 * Requests a code for a customer area on the IO dispatcher and maps failure to ClickableHolder, a
 * true value to AuthApi, and false to EditorActionListener.
 */
package app.auth.flow

import app.auth3.CodeRequestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsentChecker(
    val customerConsentsRepository: CodeRequestRepository
) {

    suspend fun checkConsent(customerAreaId: String) = withContext(Dispatchers.IO) {
        customerConsentsRepository.requestCode(customerAreaId)
    }.run {
        if (isSuccess) {
            // A success with a null value throws NullPointerException.
            if (value!!) AuthApi else EditorActionListener
        } else {
            ClickableHolder
        }
    }
}
