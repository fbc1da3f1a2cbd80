/*
 * Turns the result of a wrapped suspend call into the final ApiResponse. A success container is
 * the only value that yields SUCCESS. When it carries auth data, the tokens are stored through the
 * owner's primaryDependency, a flag is set through the context in mindboxBridge, and the email
 * claim and a popup flag are written through secondaryDependency. A redirect-error container maps
 * to one specific error. Every other value, null included, becomes ERROR with the response's own
 * error or the generic unknown one. The owner must have been built with its token-store
 * constructor, or the casts throw.
 */
package app.request2

import app.analytics.AnalyticsHelper
import app.analytics2.AppContextHolder
import app.auth5.TokenStore
import app.request.ApiResponse
import app.request.BaseResult
import app.request.CommonError
import app.request.ErrorText
import app.request.PaylateRedirectError
import app.request.ProductStatusResult
import app.request.ResultType
import payment.result.PaylateRedirectErrorContainer
import app.request.AppSettings
import ru.zalrorio.feature_search.domain.models.responses.CompleteQuoteResponse

class SuccessResultHandler(
    private val function: suspend () -> ApiResponse<Any?>,
    private val owner: BaseApiRepository,
) {

    suspend operator fun invoke(): ApiResponse<Any?> {
        // function runs exactly once per invoke, and the type of its value alone picks the branch
        // below.
        val response = function()
        var result: BaseResult? = null
        val value = response.value

        when (value) {
            is CompleteQuoteResponse.SuccessContainer -> {
                val value = value.authData
                if (value != null) {
                    val owner = owner
                    val accountManager = owner.primaryDependency as TokenStore
                    accountManager.saveJwt(value.accessToken)
                    accountManager.saveRefreshToken(value.refreshToken)
                    AnalyticsHelper.setFlag(
                        (owner.mindboxBridge as AppContextHolder).context,
                        false
                    )
                    val userEmail = accountManager.readClaim("email")
                    (owner.secondaryDependency as AppSettings).putString("EMAIL", userEmail)
                    val sharedSetting = owner.secondaryDependency as AppSettings
                    val editor = (sharedSetting.sharedPreference).edit()
                    editor.putBoolean("IS_NEED_SHOW_EMAIL_POPUP", true)
                    editor.commit()
                }
                // SUCCESS is returned even when authData is null, with the original value passed
                // through unchanged.
                return ApiResponse(status = ResultType.SUCCESS, value = response.value)
            }

            is PaylateRedirectErrorContainer -> {
                // The checks go in order, and "== true" treats null as false. A paylate order
                // beats a non-editable one, which beats an invalid product. If none applies,
                // result stays null and falls back below.
                result = if (value.isPaylate == true) {
                    PaylateRedirectError(
                        orderId = value.orderUuid,
                        link = value.paylateRedirectLink
                    )
                } else if (value.orderNotCustomerEditable == true) {
                    ErrorText(value.orderUuid)
                } else {
                    if (value?.isValid == false) ProductStatusResult.PRODUCT_STATUS_RESULT
                    else null
                }
                if (result == null) {
                    result = response.error ?: CommonError.unknownError
                }
            }

            else -> {
                result = response.error ?: CommonError.unknownError
            }
        }

        // Both the redirect-error branch and the else branch end here, so even a
        // PaylateRedirectError is reported with ERROR status.
        return ApiResponse(status = ResultType.ERROR, error = result)
    }
}
