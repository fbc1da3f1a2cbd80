package app.ui3

import androidx.activity.result.ActivityResult
import app.auth.api.AuthApi
import app.auth.flow.AuthorizeUseCase
import app.auth.flow.ConsentChecker
import app.auth.flow.FinishRegistrationUseCase
import app.auth.flow.ForgotPasswordUseCase
import app.auth.flow.RegistrationChecker
import app.auth.flow.RegistrationUseCase
import app.auth.flow.RemoteConfigKey
import app.common.Converter
import app.datetime.ComponentsBuilder
import app.datetime.DateTimeBuilder
import app.datetime.IsoDate
import app.datetime.IsoTime
import app.datetime.PatternFormats
import app.datetime.TimeFormat
import app.attributes.ConfigLambdas
import app.geometry.Offset
import app.layout.PlacementScope
import app.model.BoolItem
import app.model.BoolRecord
import app.model.Record
import app.pager.PageCountSource
import app.pager.PageState
import app.registry.FactoryRegistry
import app.registry.definition.Definition
import app.registry.definition.DefinitionKind
import app.registry.factory.FactoryProvider
import app.registry.factory.SingletonProvider
import app.registry.scope.ScopeDefaults
import app.semantics.SemanticsConfig
import app.semantics.SemanticsKeys
import app.semantics.SemanticsReceiver
import app.tasks.ClientConfig
import app.tasks.HttpClient
import app.tasks.content.ContentConverter
import app.tasks.logging.ClientLogger
import app.tasks.logging.ClientLogging
import app.tasks.logging.LoggingConfig
import app.tasks.logging.LoggingLevel
import app.tasks.setup.ContentSetup
import app.tasks.timeout.ClientTimeout
import app.tasks.timeout.TimeoutConfig
import app.unit.IntOffset
import app.common.builders.UiHelpers

/**
 * The branch is chosen by id, and ids 29 and above all take the else branch. Each branch casts o
 * first, so an argument of the wrong type throws ClassCastException.
 */
class SetupFunction(val id: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (id) {
            0 -> {
                o as PlacementScope
                Unit
            }
            1 -> {
                // restores the state from the saved first indices and offsets
                val list = o as List<*>
                // The saved list must keep indices at position 0 and offsets at position 1.
                val indices = list[0] as IntArray
                val offsets = list[1] as IntArray
                Navigator(indices, offsets)
            }
            2 -> {
                val builder = o as DateTimeBuilder
                PatternFormats.byPattern(builder, "HH:mm")
                Unit
            }
            3 -> {
                val builder = o as ComponentsBuilder
                // The pattern is a date, a literal T, a time to the second, then a zone offset.
                PatternFormats.byPattern(builder, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                Unit
            }
            4 -> {
                val builder = o as DateTimeBuilder
                // The date and the time are joined by a single space.
                builder.date(IsoDate.format())
                UiHelpers.appendChar(builder, ' ')
                builder.time(IsoTime.format.value as TimeFormat)
                Unit
            }
            5 -> {
                val list = o as List<*>
                // Position 0 holds the page and position 1 the offset. The whole list also goes to
                // the page count source.
                val page = list[0] as Int
                val pageOffset = list[1] as Float
                val pageCount = PageCountSource(list, 0)
                PageState(page, pageOffset, pageCount)
            }
            6 -> {
                o as PlacementScope
                Unit
            }
            7 -> {
                o as Offset
                Unit
            }
            8 -> {
                // This branch and branch 24 return the string unchanged.
                o as String
            }
            9 -> {
                o as IntOffset
                // The result is always a zero offset, whatever was passed in.
                IntOffset(0L)
            }
            10 -> {
                o as Offset
                Offset(0L)
            }
            11 -> {
                o as PlacementScope
                Unit
            }
            12 -> {
                o as PlacementScope
                Unit
            }
            13 -> {
                o as ActivityResult
                Unit
            }
            14 -> {
                val registry = o as FactoryRegistry
                val qualifier = ScopeDefaults.rootQualifier
                val kind = DefinitionKind.Factory
                // AuthApi is registered as a factory under the root qualifier.
                val definition = Definition(qualifier, AuthApi::class, ConfigLambdas(3), kind, emptyList<Any>())
                registry.register(FactoryProvider(definition, 0))
                Unit
            }
            15 -> {
                o as Unit
                Unit
            }
            16 -> {
                (o as Record?)?.let { Converter.convert(it) }
            }
            17 -> {
                (o as Record?)?.let { Converter.convert(it) }
            }
            18 -> {
                (o as BoolRecord?)?.let { it.value }
            }
            19 -> {
                o as Record?
                Unit
            }
            20 -> {
                (o as Record?)?.let { Converter.convert(it) }
            }
            21 -> {
                (o as BoolItem?)?.let { it.value }
            }
            22 -> {
                val receiver = o as SemanticsReceiver
                (receiver as SemanticsConfig).set(SemanticsKeys.marker, Unit)
                Unit
            }
            23 -> {
                val registry = o as FactoryRegistry
                val qualifier = ScopeDefaults.rootQualifier
                val kind = DefinitionKind.Factory

                // Each use case gets its own ConfigLambdas id, from 5 to 11 in registration order.
                // All of them are factories under the root qualifier.
                val authorize = Definition(qualifier, AuthorizeUseCase::class, ConfigLambdas(5), kind, emptyList<Any>())
                registry.register(FactoryProvider(authorize, 0))

                val consent = Definition(qualifier, ConsentChecker::class, ConfigLambdas(6), kind, emptyList<Any>())
                registry.register(FactoryProvider(consent, 0))

                val finishRegistration = Definition(qualifier, FinishRegistrationUseCase::class, ConfigLambdas(7), kind, emptyList<Any>())
                registry.register(FactoryProvider(finishRegistration, 0))

                val forgotPassword = Definition(qualifier, ForgotPasswordUseCase::class, ConfigLambdas(8), kind, emptyList<Any>())
                registry.register(FactoryProvider(forgotPassword, 0))

                val registrationChecker = Definition(qualifier, RegistrationChecker::class, ConfigLambdas(9), kind, emptyList<Any>())
                registry.register(FactoryProvider(registrationChecker, 0))

                val registration = Definition(qualifier, RegistrationUseCase::class, ConfigLambdas(10), kind, emptyList<Any>())
                registry.register(FactoryProvider(registration, 0))

                val remoteConfig = Definition(qualifier, RemoteConfigKey::class, ConfigLambdas(11), kind, emptyList<Any>())
                registry.register(FactoryProvider(remoteConfig, 0))
                Unit
            }
            24 -> {
                o as String
            }
            25 -> {
                // one curl header argument per entry
                val entry = o as Map.Entry<*, *>
                "-H \"${entry.key as String}: ${(entry.value as Iterable<*>).joinToString()}\""
            }
            26 -> {
                val registry = o as FactoryRegistry
                val qualifier = ScopeDefaults.rootQualifier
                val kind = DefinitionKind.Singleton
                // HttpClient is the only singleton registered here, and SingletonProvider takes no
                // index.
                val definition = Definition(qualifier, HttpClient::class, ConfigLambdas(12), kind, emptyList<Any>())
                registry.register(SingletonProvider(definition))
                Unit
            }
            27 -> {
                val config = o as ClientConfig
                // Logging is configured by branch 28. Timeout is configured by SetupFunction(29),
                // which lands in the else branch.
                config.install(ClientLogging.plugin, SetupFunction(28))
                config.install(ClientTimeout.plugin, SetupFunction(29))
                config.install(ContentConverter.plugin, ContentSetup(0))
                Unit
            }
            28 -> {
                val config = o as LoggingConfig
                config.level = LoggingLevel.NONE
                config.logger = ClientLogger(4)
                Unit
            }
            else -> {
                val config = o as TimeoutConfig
                // Each value goes through checkValue before it is assigned. The request timeout is
                // left null, and the connect and socket timeouts are set to 30000.
                TimeoutConfig.checkValue(null)
                config.requestTimeout = null
                val connectTimeout: Long = 30000L
                TimeoutConfig.checkValue(connectTimeout)
                config.connectTimeout = connectTimeout
                val socketTimeout: Long = 30000L
                TimeoutConfig.checkValue(socketTimeout)
                config.socketTimeout = socketTimeout
                Unit
            }
        }
    }
}
