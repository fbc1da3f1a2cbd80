/*
 * Maps an integer index to an object: singletons, a dispatcher, a disk cache, or serializers and
 * descriptors for API model types. Each invoke() call runs the matching branch again, so branches
 * that construct objects return a new instance on every call. Indices 0 and 7 yield null, 3 and 4
 * yield Unit, and any index outside 0 to 28 falls to the final branch.
 */
package app.scope

import app.annotations.FlightTypeName
import app.cache.DiskCacheBuilder
import app.async2.AppDispatchers
import app.dispatch7.PolymorphicDescriptor
import app.io.BeachLine
import app.serialization.core.CollectionSerializer
import app.serialization.core.NullSerializer
import app.serialization.core.SerializationHelper
import app.serialization.core.SessionViewModel
import app.serialization.createSetSerializer
import app.style.CancellationPolicy2
import app.style.ClickableHolder
import app.theme.ThemeColors
import dalromex.analytics.AnalyticsEvent
import api.models.AcquiringTypeConfigDTO
import api.models.AcquiringTypeDTO
import api.models.AirplaneTypeDTO
import api.models.CountryNoteDTOSerializer
import api.models.CustomerDocumentDTO
import api.models.CustomerForeignPassportSerializer
import api.models.DestinationDTO
import api.models.FlightClassDTO
import api.models.FlightConnectingDTO
import api.models.FlightTypeDTO
import api.models.ForeignPassport
import api.models.HotelAvailableDTO
import api.models.InternalRussianPassport
import api.models.KeyboardActionsProvider
import api.models.OldLegSerializer
import api.models.PaymentTypeConfigDTO
import api.models.PaymentTypeFilter
import api.models.PolicyDtoSerializer

/**
 * Implements the no-argument function type, so an instance can be passed wherever a () -> Any?
 * supplier is expected; the index is fixed at construction.
 */
class SerializerProvider(private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        // Null is a real result here, so callers cannot tell index 0 from index 7 by the value
        // returned.
        0 -> null
        1 -> CancellationPolicy2
        2 -> ClickableHolder
        3 -> Unit
        4->Unit
        5 -> {
            // A new builder and cache are created on each call for index 5; the path is assigned
            // before build() so the built cache uses the coil3_disk_cache directory under the
            // root.
            val builder = DiskCacheBuilder(
            )
            builder.path= BeachLine.root.directory("coil3_disk_cache")

            builder.build()
        }
        6 -> AppDispatchers.IO
        7 -> null
        8 -> ThemeColors.Default
        9 -> {
            // Index 9 takes the type's own serializer(), while index 10 assembles one for the same
            // type through the helper.
            AcquiringTypeDTO.serializer()
        }
        10 -> {
            // The last two arrays run in parallel, one slot per name: here each of the three slots
            // has a serial name and no annotations.
            SerializationHelper.enumSerializer(
                "ru.zalrorio.feature_search.data.api.models.AcquiringTypeDTO",
                AcquiringTypeDTO.values(),
                arrayOf("online_card", "sbp", "tpay"),
                arrayOf(null, null, null)
            )
        }
        11 -> {

            SerializationHelper.enumSerializer(
                "ru.zalrorio.feature_search.data.api.models.AirplaneTypeDTO",
                AirplaneTypeDTO.values(),
                arrayOf("regular", "black-jet"),
                arrayOf(null, null)
            )
        }
        12 -> {

            // Every CollectionSerializer built in this provider passes 0 as its second argument.
            CollectionSerializer(PolicyDtoSerializer, 0)
        }
        13 -> {
            // Wraps a set serializer; this branch passes 1 where index 14 passes 0.
            PaymentTypeFilter(
                createSetSerializer(PaymentTypeConfigDTO.serializer()),
                1
            )
        }
        14 -> {
            PaymentTypeFilter(
                createSetSerializer(AcquiringTypeConfigDTO.serializer()),
                0,
            )
        }
        15 -> {

            CollectionSerializer(AnalyticsEvent, 0)
        }
        16 -> {

            CollectionSerializer(CountryNoteDTOSerializer, 0)
        }
        17 -> {

        // Builds a polymorphic descriptor for the base type, listing two subclasses and two
        // serializers in the same order, with an empty trailing array.
        PolymorphicDescriptor(
        "ru.zalrorio.feature_search.data.api.models.CustomerDocumentDTO",
        CustomerDocumentDTO::class,
        arrayOf(
        ForeignPassport::class,
        InternalRussianPassport::class,
        ),
        arrayOf(
        CustomerForeignPassportSerializer,
            KeyboardActionsProvider,
        ),
        arrayOf()
        )
            }
        18 -> {

            // Indices 18, 19 and the else branch all build identical
            // CollectionSerializer(SessionViewModel, 0) objects.
            CollectionSerializer(SessionViewModel, 0)
        }
        19 -> {

            CollectionSerializer(SessionViewModel, 0)
        }
        20 -> {
            DestinationDTO.Type.serializer()
        }
        21 -> {

            SerializationHelper.enumSerializer(
                "ru.zalrorio.feature_search.data.api.models.DestinationDTO.Type",
                DestinationDTO.Type.values(),
                arrayOf("country", "resort", "hotel"),
                arrayOf(null, null, null)
            )
        }
        22 -> {

            SerializationHelper.enumSerializer(
                "ru.zalrorio.feature_search.data.api.models.FlightClassDTO",
                FlightClassDTO.values(),
                arrayOf("economy", "business", "black-jet"),
                arrayOf(null, null, null)
            )
        }
        23 -> {
            FlightConnectingDTO.Type.serializer()
        }
        24 -> {

            SerializationHelper.enumSerializer(
                "ru.zalrorio.feature_search.data.api.models.FlightConnectingDTO.Type",
                FlightConnectingDTO.Type.values(),
                arrayOf("same-airport", "other-airport"),
                arrayOf(null, null)
            )
        }
        25 -> {

            CollectionSerializer(OldLegSerializer, 0)
        }
        26 -> {

            CollectionSerializer(NullSerializer, 0)
        }
        27 -> {

            // Unlike the other enum branches, every name slot is null and each of the four slots
            // carries a FlightTypeName annotation with two string arguments instead.
            SerializationHelper.enumSerializer(
                "ru.zalrorio.feature_search.data.api.models.FlightTypeDTO",
                FlightTypeDTO.values(),
                arrayOf(null, null, null, null),
                        arrayOf(
                            arrayOf<Annotation>(FlightTypeName("charter", "1")),
                            arrayOf<Annotation>(FlightTypeName("regular", "2")),
                            arrayOf<Annotation>(FlightTypeName("lowcost", "3")),
                            arrayOf<Annotation>(FlightTypeName("special", "4")),
                        )
            )
        }
        28 -> {

            // The serial names here are digit strings rather than words.
            SerializationHelper.enumSerializer(
                "ru.zalrorio.feature_search.data.api.models.HotelAvailableDTO",
                HotelAvailableDTO.values(),
                arrayOf("0", "1", "2"),
                arrayOf(null, null, null)
            )
        }
        else -> {

            // Any index not matched above, including negative ones and any above 28, lands here.
            CollectionSerializer(SessionViewModel, 0)
        }
    }
}
