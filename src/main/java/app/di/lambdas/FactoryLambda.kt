package app.di.lambdas

import app.analytics2.AppMetricaReporter
import app.analytics2.RsaEncryptor
import app.intercom.IntercomBridge
import app.request.AppContextHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.zalrorio.app.app.ZalrorioApplication

/**
 * The definitions of the application module (ModuleLambda(8)): each builds its singleton around
 * the application, selected by [kind] as ModuleLambda registers them.
 */
class FactoryLambda(val application: ZalrorioApplication, val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        1 -> AppMetricaReporter()
        2 -> app.analytics2.MeasurementFlagSupplier(application)
        3 -> AppContextHolder(application)
        4 -> RsaEncryptor(application)
        5 -> app.channels.ChannelHolder(application)
        6 -> IntercomBridge(application)
        7 -> app.analytics2.AppContextHolder(application)
        8 -> app.analytics2.RemoteConfigHelper(application)
        // 0 EventSink: the program holds no implementation of it for this binding.
        else -> throw IllegalStateException("FactoryLambda($kind): the program has no class for this binding")
    }
}
