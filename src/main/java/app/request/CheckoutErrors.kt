package app.request

/*
 * The refusals the checkout's view models tell apart (beside the common errors).
 */

/** A refusal with the service's own message. */
class ErrorText(val text: String) : BaseResult(text) {
    override fun getMessage(): String = text
}

/** A refusal without a message. */
class EmptyErrorText : BaseResult("")

/** The order is to be paid with PayLate on the lender's page [redirectUrl]. */
class PaylateRedirectError(val redirectUrl: String) : BaseResult(redirectUrl)
