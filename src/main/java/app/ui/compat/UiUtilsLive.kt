package app.ui.compat

import io.ktor.http.HttpStatusCode
import org.koin.core.module.Module

/**
 * The parts of the merged helper class UiUtils that the program uses: the Koin modules of the
 * dependency set-up, and the statuses the payment replies are told apart by. The merged class
 * itself (UiUtils.kt beside this file in src/excluded) stays out of the build: its other members
 * copy library internals, or come from another version of the program, and nothing here calls them.
 */
abstract class UiUtils {
    companion object {

        @JvmStatic
        fun createModule(moduleDeclaration: Function1<Module, *>): Module {
            val module = Module()
            moduleDeclaration.invoke(module)
            return module
        }

        @JvmStatic
        fun statusUnauthorized(): HttpStatusCode = HttpStatusCode.Unauthorized

        @JvmStatic
        fun statusForbidden(): HttpStatusCode = HttpStatusCode.Forbidden

        @JvmStatic
        fun statusBadRequest(): HttpStatusCode = HttpStatusCode.BadRequest

        @JvmStatic
        fun statusNotFound(): HttpStatusCode = HttpStatusCode.NotFound

        @JvmStatic
        fun statusInternalServerError(): HttpStatusCode = HttpStatusCode.InternalServerError

        @JvmStatic
        fun statusBadGateway(): HttpStatusCode = HttpStatusCode.BadGateway

        @JvmStatic
        fun statusServiceUnavailable(): HttpStatusCode = HttpStatusCode.ServiceUnavailable
    }
}
