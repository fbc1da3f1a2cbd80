package errors

import app.request.BaseResult
import app.request.serverError

/** The error a server's message stands for (see app.request.serverError). */
fun mapServerError(message: String): BaseResult = serverError(message)
