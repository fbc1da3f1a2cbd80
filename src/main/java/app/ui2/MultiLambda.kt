/*
 * Acts as one of thirty function bodies selected by kind, each casting the argument to the type it
 * expects. Several kinds only check the argument type, and kinds 3 to 7 always throw. The rest
 * register Koin definitions on a module, install logging or lambda handlers on a plugin builder,
 * build pairs from two-item lists, configure a JSON builder, or filter coroutine context elements
 * by type.
 */
package app.ui2

import kotlinx.coroutines.ThreadContextElement as ContentLambda
import app.async2.ScopeElement
import app.auth2.AuthNetworkClient
import app.auth2.AuthRemoteSource
import app.auth2.CustomerConsentsLoader
import app.auth2.PasswordRepository
import app.auth3.CodeRequestRepository
import app.auth3.ConfirmationRepository
import app.auth3.RegistrationRepository
import app.auth3.SessionRepository
import app.bridge2.LambdaDispatcher
import app.cards.CardLayout
import app.cards.LayoutOwner
import app.chat.BackClicked
import app.chat.SizeRange
import app.config2.ServiceHolder
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import app.di.DiDefinitions
import app.httplog.LogSinkRequestLambda
import kotlinx.serialization.json.JsonBuilder
import app.logging.LogBodyLambda
import app.logging.LogSinkConfig
import app.logging.LogSinkHandlers
import app.logging.LogSinkLambda
import app.logsinks.DefaultLogSink
import app.pipeline.LambdaConfig
import app.pipeline.LambdaKeys
import io.ktor.client.plugins.observer.ResponseObserver
import app.pipeline.PluginBuilder
import app.producer.SampleProducerConfig
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.instance.FactoryInstanceFactory
import app.push.cdn.CdnHostRepositoryHolder
import app.push.cdn.CdnHostRepositoryWrapper
import org.koin.core.module.Module
import app.request.AppSettings
import app.request.AppVersionProvider
import app.request.ServiceRequestRepository
import app.schedule.FormatHelper
import app.schedule.ValueListener
import app.tasks.SuspendFunction2
import org.koin.core.registry.ScopeRegistry
import app.ui.documents.DocumentItem
import app.ui.lambda.InputEvent
import kotlin.Unit
import kotlin.coroutines.CoroutineContext

/**
 * Kinds 0 to 28 have their own branch; any other value, including negatives, takes the final
 * coroutine-context branch.
 */
class MultiLambda(val kind: Int) : Function1<Any?, Any?> {

  /**
   * Both arguments are ignored and the instance always gets kind 17.
   */
  constructor(index: Int, owner: LayoutOwner) : this(17)

  public override fun invoke(arg: Any?): Any? {
    // Kind is fixed at construction, so one instance runs the same branch on every call.
    when (this.kind) {
      // Kinds 0, 1, 2, 8, 9, 11, 15 and 21 only check that the argument is an InputEvent, throwing
      // ClassCastException otherwise, and return Unit.
      0 -> {
        arg as InputEvent
        return Unit
      }
      1 -> {
        arg as InputEvent
        return Unit
      }
      2 -> {
        arg as InputEvent
        return Unit
      }
      // Kinds 3 to 7 never return: each throws the exception that SampleProducerConfig.unsupported
      // builds from the argument.
      3 -> {
        throw SampleProducerConfig.unsupported(arg)
      }
      4 -> {
        throw SampleProducerConfig.unsupported(arg)
      }
      5 -> {
        throw SampleProducerConfig.unsupported(arg)
      }
      6 -> {
        throw SampleProducerConfig.unsupported(arg)
      }
      7 -> {
        throw SampleProducerConfig.unsupported(arg)
      }
      8 -> {
        arg as InputEvent
        return Unit
      }
      9 -> {
        arg as InputEvent
        return Unit
      }
      10 -> {
        // Returns the argument itself after the cast.
        return arg as J5.g_2
      }
      11 -> {
        arg as InputEvent
        return Unit
      }
      12 -> {
        arg as Module
        // Both types are registered as factories in the root scope, so Koin builds a new instance
        // on each request.
        val lazyProvider = FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CdnHostRepositoryWrapper::class, null, DiDefinitions(5), Kind.Factory, emptyList()))
        arg.indexPrimaryType(lazyProvider)
        val lazyProvider2 = FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CdnHostRepositoryHolder::class, null, DiDefinitions(6), Kind.Factory, emptyList()))
        arg.indexPrimaryType(lazyProvider2)
        return Unit
      }
      13 -> {
        arg as PluginBuilder
        // The config is cast to LogSinkConfig on each of its four reads, so a builder holding
        // another config type fails at the first one.
        val pluginConfig = arg.pluginConfig as LogSinkConfig
        var logSink = pluginConfig.logSink
        // An unset log sink falls back to a DefaultLogSink built with 26.
        if (logSink == null) {
          logSink = DefaultLogSink(26)
        }
        val pluginConfig2 = arg.pluginConfig as LogSinkConfig
        val bool = pluginConfig2.level
        val pluginConfig3 = arg.pluginConfig as LogSinkConfig
        val bool2 = pluginConfig3.messages
        val pluginConfig4 = arg.pluginConfig as LogSinkConfig
        val str = pluginConfig4.filters
        val logSinkLambda = LogSinkLambda(bool2, logSink, bool, str, null)
        // The HANDLER and REQUEST handlers share level and filters; the RESPONSE one gets only
        // level.
        arg.addHandler(LogSinkHandlers.HANDLER, logSinkLambda)
        val logSinkLambda2 = LogSinkRequestLambda(bool, str, null)
        arg.addHandler(LogSinkHandlers.REQUEST, logSinkLambda2)
        val lambda2 = SuspendFunction2(bool, null, 6)
        arg.addHandler(LogSinkHandlers.RESPONSE, lambda2)
        val unit: Unit
        // A ResponseObserver running LogBodyLambda is installed on the client only when
        // level.enabled is true; either way the branch returns Unit.
        if (!bool.enabled) {
          unit = Unit
        } else {
          val handler = ResponseObserver
          handler.install(handler.createHandler(LambdaDispatcher(16, LogBodyLambda(bool, null))), arg.client)
          unit = Unit
        }
        return unit
      }
      14 -> {
        arg as Int
        // Returns null for any integer.
        return null
      }
      15 -> {
        arg as InputEvent
        return Unit
      }
      16 -> {
        arg as List<*>
        val int = 0
        // Needs a list of at least two numbers; toInt truncates, so [3, 5.7] gives CardLayout(3,
        // 5), and a shorter list throws IndexOutOfBoundsException.
        return CardLayout((arg.get(int) as Number).toInt(), (arg.get(1) as Number).toInt())
      }
      17 -> {
        arg as DocumentItem
        return Unit
      }
      18 -> {
        arg as PluginBuilder
        // The config's suspend block is wrapped in a LogSinkLambda together with the builder and
        // registered under LambdaKeys.KEY.
        val block = (arg.pluginConfig as LambdaConfig).suspendBlock
        val lambda = LogSinkLambda(arg, block as Function2<Any?, Any?, Any?>, null)
        arg.addHandler(LambdaKeys.KEY, lambda)
        return Unit
      }
      19 -> {
        arg as ValueListener
        // Kinds 19 and 20 do the same: pass the listener to FormatHelper.format with the pattern
        // dd.MM.yyyy, which has day and month in two digits and the year in four, joined by dots.
        val str = "dd.MM.yyyy"
        FormatHelper.format(property = arg, format = str)
        return Unit
      }
      20 -> {
        arg as ValueListener
        val str = "dd.MM.yyyy"
        FormatHelper.format(property = arg, format = str)
        return Unit
      }
      21 -> {
        arg as InputEvent
        return Unit
      }
      22 -> {
        arg as List<*>
        val int = 0
        // Same list rule as kind 16, producing a SizeRange.
        return SizeRange((arg.get(int) as Number).toInt(), (arg.get(1) as Number).toInt())
      }
      23 -> {
        arg as Int
        // Returns an empty list whatever the integer.
        return emptyList<Any?>()
      }
      24 -> {
        arg as Int
        val backClicked = BackClicked.instance
        val hashCode: Int = -1
        // Every input yields -1.
        return hashCode
      }
      25 -> {
        arg as JsonBuilder
        val booleanX: Boolean = true
        // Lenient parsing, ignoring unknown keys and coercing input values make decoding tolerant
        // of loose or mismatched JSON; the last three settings make encoding indented and write
        // default-valued and null properties.
        arg.lenient = booleanX
        val booleanX2: Boolean = true
        arg.ignoreUnknownKeys = booleanX2
        val booleanX3: Boolean = true
        arg.coerceInputValues = booleanX3
        val booleanX4: Boolean = true
        arg.prettyPrint = booleanX4
        val booleanX5: Boolean = true
        arg.encodeDefaults = booleanX5
        val booleanX6: Boolean = true
        arg.explicitNulls = booleanX6
        return Unit
      }
      26 -> {
        arg as Module
        // Singletons use SingleInstanceFactory and factories use FactoryInstanceFactory. Each
        // DiDefinitions index appears once in this block.
        val lazyProvider = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppSettings::class, null, DiDefinitions(13), Kind.Singleton, emptyList()))
        arg.indexPrimaryType(lazyProvider)
        val lazyProvider2 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AppVersionProvider::class, null, DiDefinitions(11), Kind.Singleton, emptyList()))
        arg.indexPrimaryType(lazyProvider2)
        val singleProvider = FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, fb.l_2::class, null, DiDefinitions(12), Kind.Factory, emptyList()))
        arg.indexPrimaryType(singleProvider)
        val lazyProvider3 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ServiceHolder::class, null, DiDefinitions(26), Kind.Singleton, emptyList()))
        arg.indexPrimaryType(lazyProvider3)
        val singleProvider2 = FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ServiceRequestRepository::class, null, DiDefinitions(10), Kind.Factory, emptyList()))
        arg.indexPrimaryType(singleProvider2)
        return Unit
      }
      27 -> {
        arg as Module
        // Registers eight singletons in the root scope, with DiDefinitions indices 14 to 21 in
        // order; Koin creates each once and reuses it.
        val lazyProvider = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AuthNetworkClient::class, null, DiDefinitions(14), Kind.Singleton, emptyList()))
        arg.indexPrimaryType(lazyProvider)
        val lazyProvider2 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PasswordRepository::class, null, DiDefinitions(15), Kind.Singleton, emptyList()))
        arg.indexPrimaryType(lazyProvider2)
        val lazyProvider3 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, AuthRemoteSource::class, null, DiDefinitions(16), Kind.Singleton, emptyList()))
        arg.indexPrimaryType(lazyProvider3)
        val lazyProvider4 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CustomerConsentsLoader::class, null, DiDefinitions(17), Kind.Singleton, emptyList()))
        arg.indexPrimaryType(lazyProvider4)
        val lazyProvider5 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, SessionRepository::class, null, DiDefinitions(18), Kind.Singleton, emptyList()))
        arg.indexPrimaryType(lazyProvider5)
        val lazyProvider6 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, RegistrationRepository::class, null, DiDefinitions(19), Kind.Singleton, emptyList()))
        arg.indexPrimaryType(lazyProvider6)
        val lazyProvider7 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ConfirmationRepository::class, null, DiDefinitions(20), Kind.Singleton, emptyList()))
        arg.indexPrimaryType(lazyProvider7)
        val lazyProvider8 = SingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, CodeRequestRepository::class, null, DiDefinitions(21), Kind.Singleton, emptyList()))
        arg.indexPrimaryType(lazyProvider8)
        return Unit
      }
      28 -> {
        // Picks the matching element out of a coroutine context, or null.
        arg as CoroutineContext.Element
        val obj = if ((arg is ScopeElement)) arg else null
        return obj
      }
      else -> {
        // Same pattern as kind 28, but keeps only a ThreadContextElement, imported here under the
        // name ContentLambda.
        arg as CoroutineContext.Element
        val obj = if ((arg is ContentLambda<*>)) arg else null
        return obj
      }
    }
  }
}
