/*
 * Packs many unrelated one-argument callbacks into one function class. `caseIndex` picks the
 * branch, `target` is the object captured at construction and `arg` is the value passed to
 * `invoke`. Branches build serialization descriptors, URL-encode 3-D Secure fields into a map,
 * recover from a corrupted DataStore, route events into view models, register Koin singletons,
 * filter values, record observations under a lock and rewrite discount options. Each branch casts
 * `target` and `arg` to the types it expects, so pairing an index with the wrong objects throws
 * `ClassCastException`. Most branches return `Unit`, while cases 2 and 10 and the fallback return
 * real values.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.dispatch7

import ancillary.DiscountsOption
import ancillary.ExpandableOption
import android.util.Log
import androidx.datastore.core.CorruptionException
import api.models.ThreeDS
import app.actions.DelayedAction2
import app.analytics2.MeasurementFlagSupplier
import app.analytics2.RemoteConfigHelper
import app.analytics2.RsaEncryptor
import app.analytics3.EventReporter
import app.analytics3.EventSink
import app.attributes.AttributeBuilder
import app.booking.BookingFormFragment
import app.booking.ExcludeStateHolder
import app.builtins.TypeInfo
import app.channels.ChannelHolder
import org.koin.core.registry.ScopeRegistry
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import app.di.factories.DispatchFunction
import org.koin.core.instance.SingleInstanceFactory
import app.di.lambdas.FactoryLambda
import app.holders.SnapshotHolder
import app.insurance.BaseGlideModule
import app.insurance.EmptyState
import app.insurance.PhoneChangedEvent
import app.insurance.PhoneNumberEvent
import app.insurance.StateBase
import app.insurance.TransfersOffersViewModel
import app.insurance.TransfersPhoneState
import app.insurance.TransfersPhoneViewModel
import app.intercom.IntercomBridge
import app.lists.ListUtils
import app.model.ext.CheckoutNavigator
import app.observers.ObserverSet
import ru.zalrorio.app.app.ZalrorioApplication
import org.koin.core.module.Module
import app.remoteconfig.FirebaseRemoteConfigBridge
import app.request.AppContextHolder
import app.request.FragmentContextHolder
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import app.schema.TextFieldType
import app.serialization.BackClicked
import app.serialization.Converter
import app.serialization.SbpStatusGatewayRequest
import app.travel.model.Coupon
import app.tree.Node
import ru.zalrorio.core_network.AndroidSignatureProvider
import snapshot.DraggableAnchorsState
import java.net.URLEncoder

/**
 * `caseIndex` and `target` are fixed per instance, so one instance always runs the same branch
 * against the same captured object.
 */
class ModuleLambda(val caseIndex: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            // Builds a two-element envelope: a string `"type"` element plus a `"value"` element
            // described only by a name derived from the base class.
            0 -> {
                val buildClassSerialDescriptor = arg as ClassSerialDescriptorBuilder
                TypeInfo.element(String.Companion)
                buildClassSerialDescriptor.element("type", Converter.descriptor, emptyList())
                val polymorphicSerializerImpl = target as kotlinx.serialization.PolymorphicSerializer<*>
                // `baseClass` must be a `ClassReference`, otherwise the cast fails. Its simple
                // name yields names such as `"kotlinx.serialization.Polymorphic<Offer>"` for a
                // base class named `Offer`.
                buildClassSerialDescriptor.element("value", kotlinx.serialization.descriptors.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + (polymorphicSerializerImpl.baseClass as kotlin.jvm.internal.ClassReference).simpleName + ">", TextFieldType.instance), emptyList())
                buildClassSerialDescriptor.annotations = polymorphicSerializerImpl.descriptor.annotations
                return Unit
            }
            // Copies up to three redirect fields into the map under the keys `PaReq`, `MD` and
            // `TermUrl`, URL-encoding each one. A null `redirectRequest` or null field simply
            // skips that key.
            1 -> {
                val buildMap = arg as AttributeBuilder
                val threeDS = target as ThreeDS
                // The one-argument `URLEncoder.encode` uses the platform default charset. It turns
                // spaces into `+`, so `"a b"` becomes `"a+b"`.
                buildMap.addIfNotNull(threeDS.redirectRequest?.paReq?.let { URLEncoder.encode(it) }, "PaReq")
                val redirectRequest = threeDS.redirectRequest
                buildMap.addIfNotNull(redirectRequest?.md?.let { URLEncoder.encode(it) }, "MD")
                buildMap.addIfNotNull(redirectRequest?.termUrl?.let { URLEncoder.encode(it) }, "TermUrl")
                return Unit
            }
            // Logs the corruption as a warning and returns a fresh holder instead of propagating
            // the exception. The holder's first argument comes from the fragment factory's
            // `create(null)`.
            2 -> {
                val corruptionException = arg as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruptionException)
                return ExcludeStateHolder((target as BookingFormFragment).factory.create(null), null, null)
            }
            // Adds no elements. The only effect is that the descriptor takes the callback object's
            // annotation list, which must actually be a `List<Annotation>`.
            3 -> {
                val buildClassSerialDescriptor2 = arg as ClassSerialDescriptorBuilder
                val callback = target as BackClicked
                with(buildClassSerialDescriptor2) {
                    annotations = callback.annotations as List<Annotation>
                }
                return Unit
            }
            // Descriptor element indices follow insertion order, so `first`, `second` and `third`
            // get indices 0, 1 and 2.
            4 -> {
                val buildClassSerialDescriptor3 = arg as ClassSerialDescriptorBuilder
                val sbpStatusGatewayRequest = target as SbpStatusGatewayRequest
                buildClassSerialDescriptor3.element("first", sbpStatusGatewayRequest.first.descriptor, emptyList())
                buildClassSerialDescriptor3.element("second", sbpStatusGatewayRequest.second.descriptor, emptyList())
                buildClassSerialDescriptor3.element("third", sbpStatusGatewayRequest.third.descriptor, emptyList())
                return Unit
            }
            5 -> {
                val node = arg as Node
                val delayedAction2 = target as DelayedAction2
                // `ListUtils.resolve` must yield a `String` key for the pending keys, or the cast
                // throws before `attach` runs.
                delayedAction2.attach(ListUtils.resolve(delayedAction2.pendingKeys) as String, node)
                return Unit
            }
            6 -> {
                val baseGlideModule = arg as BaseGlideModule
                (target as TransfersOffersViewModel).onEvent(baseGlideModule)
                return Unit
            }
            // Handles phone input. A `PhoneChangedEvent` sanitises the typed text, an `EmptyState`
            // submits the stored number, and any other `StateBase` throws
            // `NoWhenBranchMatchedException`.
            7 -> {
                val stateBase = arg as StateBase
                val transfersPhoneViewModel = target as TransfersPhoneViewModel
                val mutableStateData = transfersPhoneViewModel.mutableStateData
                if (stateBase is PhoneChangedEvent) {
                    val str = stateBase.phone
                    // Any earlier error flag is cleared as soon as the user edits the number.
                    transfersPhoneViewModel.setState((mutableStateData.value as TransfersPhoneState).copy(isError = false))
                    val sb = StringBuilder()
                    // Keeps only characters that `Character.isDigit` accepts, then truncates to
                    // 10. For example, `"+7 (912) 345-67-89"` gives `"79123456789"`, which is cut
                    // to `"7912345678"`.
                    for (i in 0 until str.length) {
                        val c = str[i]
                        if (Character.isDigit(c)) {
                            sb.append(c)
                        }
                    }
                    val substring = sb.toString().take(10)
                    transfersPhoneViewModel.setState((mutableStateData.value as TransfersPhoneState).copy(phone = substring))
                } else if (stateBase !is EmptyState) {
                    throw NoWhenBranchMatchedException()
                } else {
                    // The stored digits get a leading `7`. Ten stored digits, such as
                    // `"9123456789"`, become the 11-digit `"79123456789"` that the pattern
                    // requires.
                    val str2 = "7" + (mutableStateData.value as TransfersPhoneState).phone
                    if (Regex("^\\+?\\d{11}$").c(str2)) {
                        // On success the full number is emitted as an event and the field is
                        // cleared. Fewer or more than 10 stored digits leave the text in place and
                        // set `isError` instead.
                        transfersPhoneViewModel.sendEvent(PhoneNumberEvent(str2))
                        transfersPhoneViewModel.setState((mutableStateData.value as TransfersPhoneState).copy(phone = ""))
                    } else {
                        transfersPhoneViewModel.setState((mutableStateData.value as TransfersPhoneState).copy(isError = true))
                    }
                }
                return Unit
            }
            // Registers twelve root-scope singletons with no qualifier and no secondary types.
            // Most factories are `FactoryLambda` instances bound to the application with a
            // distinct index, and three use `DispatchFunction`.
            8 -> {
                val container = arg as Module
                val pushRegistrar = target as ZalrorioApplication
                val rootKey = ScopeRegistry.rootScopeQualifier
                val aNINGLEINSTANCE = Kind.Singleton
                val abstractList = emptyList<kotlin.reflect.KClass<*>>()
                // Each registration builds its own empty secondary-type list and a
                // `SingleInstanceFactory`, so every type gets a separate cached instance.
                container.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootKey, AppContextHolder::class, null, FactoryLambda(pushRegistrar, 3), aNINGLEINSTANCE, abstractList)))
                val abstractList2 = emptyList<kotlin.reflect.KClass<*>>()
                container.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootKey, CheckoutNavigator::class, null, DispatchFunction(16, pushRegistrar), aNINGLEINSTANCE, abstractList2)))
                val abstractList3 = emptyList<kotlin.reflect.KClass<*>>()
                container.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootKey, IntercomBridge::class, null, FactoryLambda(pushRegistrar, 6), aNINGLEINSTANCE, abstractList3)))
                val abstractList4 = emptyList<kotlin.reflect.KClass<*>>()
                // This `AppContextHolder` comes from `app.analytics2` and is a different class
                // from the `app.request` one registered above, so the two registrations do not
                // share a primary type.
                container.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootKey, app.analytics2.AppContextHolder::class, null, FactoryLambda(pushRegistrar, 7), aNINGLEINSTANCE, abstractList4)))
                val abstractList5 = emptyList<kotlin.reflect.KClass<*>>()
                container.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootKey, AndroidSignatureProvider::class, null, DispatchFunction(17), aNINGLEINSTANCE, abstractList5)))
                val abstractList6 = emptyList<kotlin.reflect.KClass<*>>()
                container.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootKey, FirebaseRemoteConfigBridge::class, null, DispatchFunction(18), aNINGLEINSTANCE, abstractList6)))
                val abstractList7 = emptyList<kotlin.reflect.KClass<*>>()
                container.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootKey, RemoteConfigHelper::class, null, FactoryLambda(pushRegistrar, 8), aNINGLEINSTANCE, abstractList7)))
                val abstractList8 = emptyList<kotlin.reflect.KClass<*>>()
                container.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootKey, EventSink::class, null, FactoryLambda(pushRegistrar, 0), aNINGLEINSTANCE, abstractList8)))
                val abstractList9 = emptyList<kotlin.reflect.KClass<*>>()
                container.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootKey, EventReporter::class, null, FactoryLambda(pushRegistrar, 1), aNINGLEINSTANCE, abstractList9)))
                val abstractList10 = emptyList<kotlin.reflect.KClass<*>>()
                container.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootKey, MeasurementFlagSupplier::class, null, FactoryLambda(pushRegistrar, 2), aNINGLEINSTANCE, abstractList10)))
                val abstractList11 = emptyList<kotlin.reflect.KClass<*>>()
                container.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootKey, RsaEncryptor::class, null, FactoryLambda(pushRegistrar, 4), aNINGLEINSTANCE, abstractList11)))
                val abstractList12 = emptyList<kotlin.reflect.KClass<*>>()
                container.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootKey, ChannelHolder::class, null, FactoryLambda(pushRegistrar, 5), aNINGLEINSTANCE, abstractList12)))
                return Unit
            }
            // Exposes the already-existing holder as a singleton. The definition lambda returns
            // the captured `fragmentContextHolder` on every resolution.
            9 -> {
                val container2 = arg as Module
                val fragmentContextHolder = target as FragmentContextHolder
                val rootKey2 = ScopeRegistry.rootScopeQualifier
                val aNINGLEINSTANCE2 = Kind.Singleton
                val abstractList13 = emptyList<kotlin.reflect.KClass<*>>()
                container2.indexPrimaryType(SingleInstanceFactory(BeanDefinition(rootKey2, FragmentContextHolder::class, null, { fragmentContextHolder }, aNINGLEINSTANCE2, abstractList13)))
                return Unit
            }
            10 -> {
                val kSerializer = (target as SnapshotHolder).filter
                // With no filter set, every value is accepted. Otherwise the filter's `accepts`
                // decides.
                return if (kSerializer != null) kSerializer.accepts(arg) else true
            }
            // Records `arg` against the observer's current scope while holding the state's lock,
            // so concurrent recordings see a consistent current set.
            11 -> {
                val dataObj = target as DraggableAnchorsState
                synchronized(dataObj.lock) {
                    // Both `currentLine` and its `currentScope` must already be set, or the `!!`
                    // throws `NullPointerException`.
                    val observer = dataObj.currentLine!!
                    val newSnapshot = observer.currentScope!!
                    val identity = observer.currentToken
                    var observerSet = observer.currentSet
                    // Creates the set lazily on first use. It is stored both as the current set
                    // and in `scopeSets` under the scope, so later records in the same scope reuse
                    // it.
                    if (observerSet == null) {
                        observerSet = ObserverSet()
                        observer.currentSet = observerSet
                        observer.scopeSets.put(newSnapshot, observerSet)
                    }
                    observer.record(arg, identity, newSnapshot, observerSet)
                }
                return Unit
            }
            else -> {
                val discountsOption = arg as DiscountsOption
                val coupon = target as Coupon?
                return DiscountsOption.copy(discountsOption, false, if (coupon != null) coupon.value else 0, 3)
            }
        }
    }
}
