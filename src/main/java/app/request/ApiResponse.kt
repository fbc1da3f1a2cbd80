package app.request

/**
 * Ответ сервера
 */
class ApiResponse(
    val status: ResultType,
    val value: Any?,
    val error: BaseResult?,
    val code: Int
) {
    /**
     * Shortcut for a success: status SUCCESS, no error, value kept as given.
     */
    constructor(responseCode: Int, value: Any?) : this(ResultType.SUCCESS, value, null, responseCode)

    fun isError(): Boolean = status == ResultType.ERROR

    fun isSuccess(): Boolean = status == ResultType.SUCCESS

    /**
     * Only value is transformed; status, error and code are copied, and mapper runs on error
     * responses too.
     */
    fun map(mapper: (Any?) -> Any): ApiResponse = ApiResponse(
        status = status,
        value = mapper(value),
        error = error,
        code = code
    )
}
