/*
 * Carries an optional order UUID and redirect link as a BaseResult.
 */
package app.request

data class PaylateRedirect(val orderUUID: String?, val paylateRedirectLink: String?) : BaseResult("")
