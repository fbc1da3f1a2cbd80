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
     * Only value is transformed; status, error and code are copied. A response without a value
     * (an error reply, mostly) keeps a null value, and the mapper is not run.
     */
    fun <R> map(mapper: (T) -> R): ApiResponse<R> = ApiResponse(
        status = status,
        value = value?.let { mapper(it) },
        error = error,
        code = code
    )

    /** The same value under the names the request classes read. */
    val data: T? get() = value
    val httpCode: Int get() = code
    val attempt: Int get() = code

    companion object {
        /** A success without a payload. */
        fun successResult(): ApiResponse<Unit> = ApiResponse(1, Unit)

        /** A failure with its error. */
        fun errorResult(error: BaseResult?): ApiResponse<Unit> = ApiResponse(ResultType.ERROR, null, error, 1)

        /** An error response carrying the error and the attempt count (or HTTP code). */
        fun <T> error(error: BaseResult?, code: Int, data: T? = null): ApiResponse<T> = ApiResponse(ResultType.ERROR, data, error, code)

        /** A success response carrying the data and the attempt count (or HTTP code). */
        fun <T> success(code: Int, data: T?): ApiResponse<T> = ApiResponse(ResultType.SUCCESS, data, null, code)
    }
}

/**
 * Builds a response from named arguments, under any of the names the request classes use: the
 * outcome as status, result, resultType, state or type (SUCCESS when none is given), the payload
 * as value or data, the error as error or errorInfo, and the HTTP code or attempt count as
 * httpCode, attempt, retries or retryCount. The outcome may also come first without its name. The
 * order of the parameters keeps every all-positional call on the constructor.
 */
fun <T> ApiResponse(
    status: ResultType? = null,
    retryCount: Int = 0,
    error: BaseResult? = null,
    errorInfo: BaseResult? = null,
    result: ResultType? = null,
    resultType: ResultType? = null,
    state: ResultType? = null,
    type: ResultType? = null,
    value: T? = null,
    data: T? = null,
    httpCode: Int = 0,
    attempt: Int = 0,
    retries: Int = 0,
): ApiResponse<T> = ApiResponse(
    status ?: result ?: resultType ?: state ?: type ?: ResultType.SUCCESS,
    value ?: data,
    error ?: errorInfo,
    httpCode + attempt + retries + retryCount,
)
