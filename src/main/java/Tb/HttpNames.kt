package Tb

import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

/** Shrunk names of Ktor's HttpStatusCode and HttpMethod, as the request classes call them. */
typealias t_2 = HttpStatusCode
typealias r_2 = HttpMethod

/** The statuses that a failed request is not retried on (BaseApiRepository's list). */
val HttpStatusCode.Companion.h: HttpStatusCode get() = HttpStatusCode.Unauthorized
val HttpStatusCode.Companion.i: HttpStatusCode get() = HttpStatusCode.Forbidden
val HttpStatusCode.Companion.j: HttpStatusCode get() = HttpStatusCode.NotFound
val HttpStatusCode.Companion.k: HttpStatusCode get() = HttpStatusCode.MethodNotAllowed

/** The method's name, e.g. "GET". */
val HttpMethod.a: String get() = value
val HttpMethod.Companion.b: HttpMethod get() = HttpMethod.Get
val HttpMethod.Companion.c: HttpMethod get() = HttpMethod.Post
val HttpMethod.Companion.d: HttpMethod get() = HttpMethod.Put
val HttpMethod.Companion.e: HttpMethod get() = HttpMethod.Patch
val HttpMethod.Companion.f: HttpMethod get() = HttpMethod.Delete
