package N2

import io.ktor.http.HttpStatusCode
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Shrunk helpers the request classes and module holders call: the HTTP statuses a response is
 * matched against, and T, which builds a Koin module from its declaration lambda.
 */
class d_2 private constructor() {
    companion object {
        @JvmStatic fun T(declaration: Function1<Module, Unit>): Module = module(false, declaration)
        @JvmStatic fun M(): HttpStatusCode = HttpStatusCode.Unauthorized
        @JvmStatic fun G(): HttpStatusCode = HttpStatusCode.Forbidden
        @JvmStatic fun K(): HttpStatusCode = HttpStatusCode.NotFound
        @JvmStatic fun N(): HttpStatusCode = HttpStatusCode.MethodNotAllowed
        @JvmStatic fun I(): HttpStatusCode = HttpStatusCode.InternalServerError
        @JvmStatic fun F(): HttpStatusCode = HttpStatusCode.ServiceUnavailable
        @JvmStatic fun H(): HttpStatusCode = HttpStatusCode.GatewayTimeout
    }
}
