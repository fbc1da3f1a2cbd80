package app.request

/**
 * Ответ сервера
 */
class ApiResponse<T>(
    val status: ResultType,
    val value: T?,
    val error: BaseResult?,
    val code: Int
) {
    /**
     * Shortcut for a success: status SUCCESS, no error, value kept as given.
     */
    constructor(responseCode: Int, value: T?) : this(ResultType.SUCCESS, value, null, responseCode)

    fun isError(): Boolean = status == ResultType.ERROR

    fun isSuccess(): Boolean = status == ResultType.SUCCESS

    /**
     * Only value is transformed; status, error and code are copied, and mapper runs on error
     * responses too.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> map(mapper: (T) -> R): ApiResponse<R> = ApiResponse(
        status = status,
        value = mapper(value as T),
        error = error,
        code = code
    )

    /** The same value under the names the request classes read. */
    val data: T? get() = value
    val httpCode: Int get() = code
    val attempt: Int get() = code
}

/**
 * Builds a response from named arguments, under any of the names the request classes use: the
 * outcome as status, result, resultType, state or type (SUCCESS when none is given), the payload
 * as value or data, the error as error or errorInfo, and the HTTP code or attempt count as
 * httpCode, attempt, retries or retryCount. The error comes first so that a positional call
 * always means the constructor.
 */
fun <T> ApiResponse(
    error: BaseResult? = null,
    errorInfo: BaseResult? = null,
    status: ResultType? = null,
    result: ResultType? = null,
    resultType: ResultType? = null,
    state: ResultType? = null,
    type: ResultType? = null,
    value: T? = null,
    data: T? = null,
    httpCode: Int = 0,
    attempt: Int = 0,
    retries: Int = 0,
    retryCount: Int = 0,
): ApiResponse<T> = ApiResponse(
    status ?: result ?: resultType ?: state ?: type ?: ResultType.SUCCESS,
    value ?: data,
    error ?: errorInfo,
    httpCode + attempt + retries + retryCount,
)
