package app.di.factories

import app.analytics2.TravelNavigator
import app.auth5.CredentialRepository
import app.auth5.TokenStore
import app.request.AppSettings
import app.request.FragmentContextHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.zalrorio.core_network.AndroidSignatureProvider

/**
 * Definitions of the application and account modules (ModuleLambda(8), shell LambdaDispatcher(1)
 * and (9)), selected by [kind]; [captured] is the application where a definition is built
 * around it.
 */
class DispatchFunction(val kind: Int, val captured: Any?) : (Any?, Any?) -> Any? {
    constructor(kind: Int) : this(kind, null)

    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // The app's navigation (CheckoutNavigator): TravelNavigator.
        // The A/B tests the device was given, kept in the application's preferences.
        12 -> app.brarobex.SaveDalroMexUseCase(app.brarobex.DalroMexRepository((first as Scope).get<app.request.AppContextHolder>(app.request.AppContextHolder::class, null, null).context))
        16 -> TravelNavigator
        17 -> AndroidSignatureProvider()
        18 -> remoteconfig.RemoteConfig.getInstance()
        21 -> TokenStore((first as Scope).get<AppSettings>(AppSettings::class, null, null))
        22 -> CredentialRepository((first as Scope).get<FragmentContextHolder>(FragmentContextHolder::class, null, null))
        // 10 ServiceLocator, 11, 13 and 14 the other A/B-test use cases, 15 AuthHelper and 23-25 (TopBar's
        // content): the program holds no class or content for these.
        else -> throw IllegalStateException("DispatchFunction($kind): the program has no class for this binding")
    }
}
