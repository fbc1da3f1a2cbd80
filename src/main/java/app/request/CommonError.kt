/*
 * Holds the user-facing Russian error messages as shared CommonError instances, each a BaseResult
 * carrying its text. The companion getters below return those same instances under other names, so
 * a reference comparison matches whichever alias a caller used.
 */
package app.request

class CommonError(message: String) : BaseResult(message) {
    companion object {
        val userAlreadyExists =
            CommonError("Пользователь с введенным email уже зарегистрирован, попробуйте войти")
        val empty = CommonError("")
        val unknownError = CommonError("Неизвестная ошибка")
        val forbidden = CommonError("Доступ запрещен")
        val invalidEmail = CommonError("Неверный адрес электронной почты")
        val invalidRequest = CommonError("Неверный запрос")
        val noInternet = CommonError("Отсутствует соединение с интернетом")
        val connectionFailed =
            CommonError("Не удалось установить соединение с сервером. Пожалуйста, повторите позже")
        val authFailed = CommonError("Ошибка авторизации")
        val userNotFound = CommonError("Пользователь с данным email адресом не найден. Зарегистрируйтесь")
        val wrongPassword = CommonError("Неверный пароль")

        /*
         * The same errors under the names the request classes of the Ktor layer use; each maps
         * the status it stands for as DirectoryRemoteSource does (401 authFailed, 403 forbidden,
         * 400/404/405 invalidRequest, 5xx connectionFailed, no network noInternet).
         */
        val authError get() = authFailed
        /**
         * Each alias is a getter, not a stored field, so it reads the original on every access and
         * never holds a second instance.
         */
        val UNAUTHORIZED get() = authFailed
        val Unauthorized get() = authFailed
        val REQUEST_REJECTED get() = authFailed
        val FORBIDDEN get() = forbidden
        val SERVER_FAILURE get() = forbidden
        val serverError get() = forbidden
        val notFound get() = invalidRequest
        /**
         * The JvmName is needed because NotFound and notFound would both compile to a getNotFound
         * getter on the JVM, a platform declaration clash; this renames the capitalised one.
         */
        @get:JvmName("getNotFoundAlias") val NotFound get() = invalidRequest
        val NOT_FOUND get() = invalidRequest
        val BadRequest get() = invalidRequest
        val CLIENT_ERROR get() = invalidRequest
        /**
         * Renamed for the same JVM getter clash with serverError.
         */
        @get:JvmName("getServerErrorAlias") val ServerError get() = connectionFailed
        val SERVER_ERROR get() = connectionFailed
        val serviceUnavailable get() = connectionFailed
        /**
         * Renamed for the same JVM getter clash with serviceUnavailable.
         */
        @get:JvmName("getServiceUnavailableAlias") val ServiceUnavailable get() = connectionFailed
        val SERVICE_UNAVAILABLE get() = connectionFailed
        val SERVER_UNAVAILABLE get() = connectionFailed
        val GATEWAY_ERROR get() = connectionFailed
        val CONNECTION_ERROR get() = connectionFailed
        val REQUEST_FAILED get() = connectionFailed
        val TOO_MANY_REQUESTS get() = connectionFailed
        val NoConnection get() = noInternet
        val NO_CONNECTION get() = noInternet
        val unknown get() = unknownError
        /**
         * Renamed for the same JVM getter clash with unknown.
         */
        @get:JvmName("getUnknownAlias") val Unknown get() = unknownError
        val UNKNOWN get() = unknownError
        val Unexpected get() = unknownError
        val UNEXPECTED get() = unknownError
        /**
         * GENERAL and the other unknown aliases all return unknownError, the fallback message.
         */
        val GENERAL get() = unknownError
    }
}
