/*
 * Serves as a shared (Any?) -> Any? callback whose behaviour is chosen by id. Several ids only
 * cast their argument and return Unit. Two rebuild a Navigator or a PageState from a saved list.
 * Others fill date-time format builders or register Koin definitions for the auth API, the auth
 * use cases and an HttpClient singleton. One formats a header as a curl argument, and the rest set
 * up HTTP client plugins. Id 27 creates instances with ids 28 and 29 to configure logging and
 * timeouts. Every id not listed, including 29, runs the timeout setup, and a wrong argument type
 * fails its cast with ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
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
import app.ui3.AuthClientDefinitions as ConfigLambdas
import app.geometry.Offset
import app.layout.PlacementScope
import app.model.BoolItem
import app.model.BoolRecord
import app.model.Record
import app.pager.PageCountSource
import app.pager.PageState
import org.koin.core.module.Module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.registry.ScopeRegistry
import app.semantics.SemanticsConfig
import app.semantics.SemanticsKeys
import app.semantics.SemanticsReceiver
import app.tasks.ClientConfig
import io.ktor.client.HttpClient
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
                // The list needs at least two elements; index 0 holds the first indices and index
                // 1 the offsets.
                val indices = list[0] as IntArray
                val offsets = list[1] as IntArray
                Navigator(indices, offsets)
            }
            2 -> {
                val builder = o as DateTimeBuilder
                // 24-hour hours and minutes, for example 14:30.
                PatternFormats.byPattern(builder, "HH:mm")
                Unit
            }
            3 -> {
                val builder = o as ComponentsBuilder
                // Date, a literal T, time with seconds, then ZZZZZ for a zone offset written with
                // a colon, such as +01:00.
                PatternFormats.byPattern(builder, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                Unit
            }
            4 -> {
                val builder = o as DateTimeBuilder
                // ISO date and ISO time joined by a single space character.
                builder.date(IsoDate.format())
                UiHelpers.appendChar(builder, ' ')
                builder.time(IsoTime.format.value as TimeFormat)
                Unit
            }
            5 -> {
                val list = o as List<*>
                // Index 0 is the page and index 1 the offset; the whole list is also handed to
                // PageCountSource.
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
                // Returns the same string unchanged once the cast succeeds.
                o as String
            }
            9 -> {
                o as IntOffset
                // The input is discarded and a zero offset, packed value 0, is returned.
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
                val registry = o as Module
                val qualifier = ScopeRegistry.rootScopeQualifier
                val kind = Kind.Factory
                // A factory kind means Koin creates a new AuthApi on each resolution, built by
                // ConfigLambdas(3) under the root scope qualifier.
                val definition = BeanDefinition(qualifier, AuthApi::class, null, ConfigLambdas(3), kind, emptyList())
                registry.indexPrimaryType(FactoryInstanceFactory(definition))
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
                val registry = o as Module
                val qualifier = ScopeRegistry.rootScopeQualifier
                val kind = Kind.Factory

                // The seven factories use ConfigLambdas ids 5 to 11 in order, so each type is tied
                // to its id; swapping ids makes the wrong builder create a type.
                val authorize = BeanDefinition(qualifier, AuthorizeUseCase::class, null, ConfigLambdas(5), kind, emptyList())
                registry.indexPrimaryType(FactoryInstanceFactory(authorize))

                val consent = BeanDefinition(qualifier, ConsentChecker::class, null, ConfigLambdas(6), kind, emptyList())
                registry.indexPrimaryType(FactoryInstanceFactory(consent))

                val finishRegistration = BeanDefinition(qualifier, FinishRegistrationUseCase::class, null, ConfigLambdas(7), kind, emptyList())
                registry.indexPrimaryType(FactoryInstanceFactory(finishRegistration))

                val forgotPassword = BeanDefinition(qualifier, ForgotPasswordUseCase::class, null, ConfigLambdas(8), kind, emptyList())
                registry.indexPrimaryType(FactoryInstanceFactory(forgotPassword))

                val registrationChecker = BeanDefinition(qualifier, RegistrationChecker::class, null, ConfigLambdas(9), kind, emptyList())
                registry.indexPrimaryType(FactoryInstanceFactory(registrationChecker))

                val registration = BeanDefinition(qualifier, RegistrationUseCase::class, null, ConfigLambdas(10), kind, emptyList())
                registry.indexPrimaryType(FactoryInstanceFactory(registration))

                val remoteConfig = BeanDefinition(qualifier, RemoteConfigKey::class, null, ConfigLambdas(11), kind, emptyList())
                registry.indexPrimaryType(FactoryInstanceFactory(remoteConfig))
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
                val registry = o as Module
                val qualifier = ScopeRegistry.rootScopeQualifier
                val kind = Kind.Singleton
                // HttpClient is the only singleton registered here, and SingleInstanceFactory takes no
                // index.
                val definition = BeanDefinition(qualifier, HttpClient::class, null, ConfigLambdas(12), kind, emptyList())
                // A singleton kind means Koin builds the client once, through ConfigLambdas(12),
                // and reuses it on every resolution.
                registry.indexPrimaryType(SingleInstanceFactory(definition))
                Unit
            }
            27 -> {
                val config = o as ClientConfig
                // Logging and timeout plugins are configured by SetupFunction 28 and 29, the
                // content converter by ContentSetup(0), and ApiHost is installed with no config
                // block.
                config.install(ClientLogging.plugin, SetupFunction(28))
                config.install(ClientTimeout.plugin, SetupFunction(29))
                config.install(ContentConverter.plugin, ContentSetup(0))
                config.install(ApiHost)
                Unit
            }
            28 -> {
                val config = o as LoggingConfig
                config.level = LoggingLevel.NONE
                config.logger = ClientLogger(4)
                Unit
            }
            else -> {
                // Each timeout value is passed to checkValue before it is assigned. The request
                // timeout is set to null, and the connect and socket timeouts are each set to
                // 30000L.
                val config = o as TimeoutConfig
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
