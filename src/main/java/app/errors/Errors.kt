package app.errors

import app.request.BaseResult
import app.request.serverError

/** The error helpers under the names the reference, consent and CDN requests import. */
object ErrorMapper {
    fun fromMessage(message: String): BaseResult = serverError(message)
}

/** The reasons a reply could not be read, as those requests name them. */
object ParseFailure
object SerializationFailure

fun toMessageError(message: String): BaseResult = serverError(message)

fun messageError(message: String): BaseResult = serverError(message)

fun String.toErrorInfo2(): BaseResult = serverError(this)
