/*
 * Turns a server message into a BaseResult via app.request.serverError.
 */
package errors

import app.request.BaseResult
import app.request.serverError

object ErrorParser {
    fun fromMessage(message: String): BaseResult = serverError(message)
}
