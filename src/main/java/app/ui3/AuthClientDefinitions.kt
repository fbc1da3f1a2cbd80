package app.ui3

import app.auth.flow.AuthorizeUseCase
import app.auth.flow.ConsentChecker
import app.auth.flow.FinishRegistrationUseCase
import app.auth.flow.ForgotPasswordUseCase
import app.auth.flow.RegistrationChecker
import app.auth.flow.RegistrationUseCase
import app.auth.flow.RemoteConfigKey
import app.auth3.CodeRequestRepository as ConfirmationRepository
import app.auth3.ConfirmationRepository as CodeRequestRepository
import app.auth3.RegistrationRepository as AuthorizeRepository
import app.auth3.SessionRepository as RegistrationRepository
import app.auth5.TokenStore as AccountManager
import app.coroutine2.Defaults
import app.http.HttpClientFactory
import app.intercom.IntercomBridge
import app.lazy.DbTransactor
import app.request.AppSettings as UserRepository
import app.ui3.SetupFunction as MultiCaseLambda
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope as InjectionScope
import ru.zalrorio.feature_search.data.db.SearchDB as Database
import kotlin.reflect.KClass

/**
 * The definitions of the auth module and the HTTP client module ([SetupFunction] kinds 14, 23
 * and 26 register them): kind 3 the database-transaction handle registered as AuthApi, 5 to 11
 * the auth use cases, 12 the shared HttpClient. These are the kinds of the merged
 * app.compose.ui.DispatchingFunction that the program builds, moved here unchanged; the merged
 * class stays out of the build. Each kind takes the Koin scope as first and the parameters as
 * second.
 */
class AuthClientDefinitions(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            3 -> {
                val parameters = second as InjectionParameters
                val database = parameters.valueOf<Database>(Database::class)
                DbTransactor()
            }
            5 -> {
                val scope = first as InjectionScope
                AuthorizeUseCase(
                    scope.get<AuthorizeRepository>(AuthorizeRepository::class, null),
                    scope.get<AccountManager>(AccountManager::class, null),
                    scope.get<UserRepository>(UserRepository::class, null),
                    scope.get<IntercomBridge>(IntercomBridge::class, null)
                )
            }
            6 -> {
                val scope = first as InjectionScope
                ConsentChecker(scope.get<ConfirmationRepository>(ConfirmationRepository::class, null))
            }
            7 -> {
                val scope = first as InjectionScope
                FinishRegistrationUseCase(
                    scope.get<RegistrationRepository>(RegistrationRepository::class, null),
                    scope.get<AccountManager>(AccountManager::class, null),
                    scope.get<UserRepository>(UserRepository::class, null)
                )
            }
            8 -> {
                val scope = first as InjectionScope
                ForgotPasswordUseCase(scope.get<CodeRequestRepository>(CodeRequestRepository::class, null))
            }
            9 -> {
                val scope = first as InjectionScope
                RegistrationChecker(
                    scope.get<RegistrationRepository>(RegistrationRepository::class, null),
                    scope.get<UserRepository>(UserRepository::class, null)
                )
            }
            10 -> {
                val scope = first as InjectionScope
                RegistrationUseCase(scope.get<RegistrationRepository>(RegistrationRepository::class, null))
            }
            11 -> {
                val scope = first as InjectionScope
                val shared = RemoteConfigKey.shared
                val authorizeRepository = scope.get<AuthorizeRepository>(AuthorizeRepository::class, null)
                val accountManager = scope.get<AccountManager>(AccountManager::class, null)
                RemoteConfigKey(0)
            }
            12 -> {
                val engineFactory = Defaults
                HttpClientFactory.create(engineFactory, MultiCaseLambda(27))
            }
            else -> throw IllegalArgumentException("No auth or client definition $kind")
        }
    }
}

/** The value given for [clazz] among the parameters; fails as Koin's own lookup does when none is. */
private fun <T> InjectionParameters.valueOf(clazz: KClass<*>): T =
    getOrNull<T>(clazz) ?: throw NoParameterFoundException("No value found for type '${clazz.qualifiedName}'")

/** The companion that holds the shared keys. */
private val RemoteConfigKey.Companion.shared: RemoteConfigKey.Companion
    get() = this
