package errormapping

import app.request.BaseResult
import app.request.serverError

/** The error a server's message stands for (see app.request.serverError). */
fun errorFromMessage(message: String): BaseResult = serverError(message)
