package app.request

/**
 * Messages are user-facing texts passed straight to BaseResult.
 */
class CommonError(message: String) : BaseResult(message) {
    companion object {
        /**
         * Each constant is one shared instance, created once with the companion object.
         */
        val userAlreadyExists =
            CommonError("Пользователь с введенным email уже зарегистрирован, попробуйте войти")
        /**
         * Carries an empty message text.
         */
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
    }
}
