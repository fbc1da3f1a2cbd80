package app.http

import io.ktor.util.reflect.TypeInfo

/**
 * Контейнер HTTP-ответа вместе с ожидаемым типом.
 */
data class HttpResponseContainer(val expectedType: TypeInfo, val response: Any)
