/*
 * Returns a default value chosen by an integer variant through the no-argument function interface:
 * each invoke() runs that variant's branch, which builds a new value, returns an existing one, or
 * throws IllegalStateException where no default may exist. The file-level suppression and opt-in
 * allow the calls into library internals used below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(coil3.annotation.InternalCoilApi::class)

package text.theme

import androidx.lifecycle.MutableLiveData
import app.request.CommonError
import app.ui3.Navigator
import app.viewmodel.initializer.InitializerFactoryBuilder
import coil3.util.FetcherServiceLoaderTarget
import talvobex.DepartureCitySerializer
import talvobex.TalvoBexSerializer
import fetch.ServiceFetcherFactory
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import loader.ServiceLoaderRegistry
import providers.ClientProvider
import pushes.MindboxPushType
import shared.SharedInstances
import sorting.TargetComparator
import source.FetchSource
import units.Dp
import units.Offset
import viewmodel.StateViewModel
import java.util.UUID

/**
 * variant is fixed at construction; any value outside 0 to 28 falls to the else branch and returns
 * Unit.
 */
class DefaultValueFactory(
	val variant: Int
) : () -> Any? {
	override fun invoke(): Any? {
		when (variant) {
			// Variants 0, 1, 7 and 16 have no default, so invoking the factory with them always
			// throws instead of returning a value.
			0 -> throw IllegalStateException("No DSTypography provided")
			1 -> throw IllegalStateException("No SnackbarHostState provided")
			2 -> return Navigator(intArrayOf(0), intArrayOf(0))
			// Variants 3, 13, 14 and 21 build a new mutable container on every call, so no two
			// callers share one.
			3 -> return LinkedHashMap<Any?, Any?>()
			4 -> return CommonError.unknownError
			5 -> return MindboxPushType.serializer()
			6 -> return createAnnotatedEnumSerializer(
						"ru.zalrorio.app.intentHandler.pushes.mindbox.MindboxPushType",
						MindboxPushType.values(),
						arrayOf<String?>("7", "8", "9"),
						arrayOf<Array<Annotation>?>(null, null, null), null
					)
			7 -> throw IllegalStateException("Modal not initialized")
			8 -> return Unit
			9 -> return listOf(null as Any?)
			10 -> return null
			11 -> return Offset(0L)
			12 -> return Offset(0L)
			13 -> return ArrayList<Any?>()
			14 -> return ArrayList<Any?>()
			15 -> return UUID.randomUUID()
			16 -> throw IllegalStateException("CompositionLocal LocalModalWindow not present – did you try to access the modal window without a modal visible on the screen?")
			17 -> return ListSerializer(TalvoBexSerializer)
			18 -> return ListSerializer(String.serializer())
			19 -> return ListSerializer(String.serializer())
			20 -> return ListSerializer(DepartureCitySerializer)
			21 -> return MutableLiveData<Any?>()
			22 -> {
				// Builds a factory that can create only StateViewModel, registered by its class.
				val builder = InitializerFactoryBuilder(0)
				builder.addInitializer(StateViewModel::class) { StateViewModel() }
				return builder.build()
			}
			23 -> return Dp(1000)
			24 -> return Unit
			25 -> return SharedInstances.instance.value
			26 -> {
				// Sorts the fetcher targets with the comparator, then adds one pair per target of
				// a new ServiceFetcherFactory and the FetchSource class; an empty registry gives
				// an empty list, three targets give three pairs.
				val list = ServiceLoaderRegistry.fetchers.value.sortedWith(TargetComparator(5))
				val list1 = ArrayList<Any?>()
				val size = list.size
				// every fetcher target yields the same factory and source type
				for (i in 0 until size) {
					list[i] as FetcherServiceLoaderTarget<Any>
					val factory = ServiceFetcherFactory(ClientProvider(26))
					val type = FetchSource::class
					list1.add(Pair(factory, type))
				}
				return list1
			}
			27 -> {
				val list = ServiceLoaderRegistry.otherTargets.value.sortedWith(TargetComparator(6))
				val list1 = ArrayList<Any?>()
				// no entry of this list has the expected target type
				if (list.size > 0) {
					list[0]!!.javaClass
					throw ClassCastException()
				}
				return list1
			}
			28 -> return Unit
			else -> return Unit
		}
	}
}
