/*
 * Maps an integer index to a kotlinx.serialization serializer, built fresh each time invoke runs.
 * Indexes select enum, list, map and sealed-class serializers for the api.models types. Each index
 * maps to a fixed serializer, and any index outside 0 to 28, negatives included, falls through to
 * a list of SurchargeDTO. Some pairs return equal serializers, namely 5 and 26, 11 and 28, 12 and
 * 17, and 20 and 27.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package api.models

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * A [Function0] that creates the serializer selected by [index] when invoked.
 */
class SerializerProvider(val index: Int) : Function0<Any> {
    /**
     * The result is typed Any, so callers must cast it to the KSerializer they expect.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> PaymentType.serializer()
            // Enum serializer over PaymentType.values(). The null names array keeps the default
            // names of all three constants. The second array attaches one EnumValueId annotation
            // to each constant, in values() order, so its length must match the constant count.
            1 -> createAnnotatedEnumSerializer(
                "ru.zalrorio.feature_search.data.api.models.PaymentTypeDTO",
                PaymentType.values(),
                arrayOf(null, null, null),
                arrayOf(
                    arrayOf(
                        EnumValueId(
                            value = arrayOf("1", "online_full")
                        )
                    ), arrayOf(
                        EnumValueId(
                            value = arrayOf("4", "credit")
                        )
                    ), arrayOf(
                        EnumValueId(
                            value = arrayOf("5", "online_first_payment")
                        )
                    )
                )
            )
            2 -> ListSerializer(PaymentInsurancePolicyDTOSerializer)
            3 -> ListSerializer(TransferDTOSerializer)
            4 -> CustomerDocument.serializer()
            5 -> ListSerializer(FirstPaymentDefinitionSerializer)
            6 -> ListSerializer(PaymentCountryDTOSerializer)
            7 -> QuoteProductDTO.serializer()
            8 -> ListSerializer(UpsellContainerDTOSerializer)
            // Polymorphic serializer for QuoteProductDTO. The subclass array and the serializer
            // array are paired by position: HotelOffer goes with HotelOfferSerializer and TourDTO
            // with TourDTOSerializer. The empty last array means no class annotations.
            9 -> SealedClassSerializer(
                "ru.zalrorio.feature_search.data.api.models.QuoteProductDTO",
                QuoteProductDTO::class,
                arrayOf<KClass<out QuoteProductDTO>>(
                    HotelOffer::class,
                    TourDTO::class
                ),
                arrayOf<KSerializer<out QuoteProductDTO>>(
                    HotelOfferSerializer,
                    TourDTOSerializer
                ),
                arrayOf()
            )
            10 -> ListSerializer(RouteDTOSerializer)
            11 -> FilterSurchargeDTO.serializer()
            12 -> ListSerializer(String.serializer())
            13 -> RoomDescriptionStatusDTO.serializer()
            // Map with String keys whose values may be null.
            14 -> String.serializer().nullable.let { MapSerializer(String.serializer(), it) }
            // Encodes the three RoomDescriptionStatusDTO constants as the names "0", "1" and "2",
            // in declaration order, with no annotations.
            15 -> createAnnotatedEnumSerializer(
                "ru.zalrorio.feature_search.data.api.models.RoomDescriptionStatusDTO",
                RoomDescriptionStatusDTO.values(),
                arrayOf("0", "1", "2"), arrayOf(null, null, null)
            )
            16 -> ListSerializer(SimpleLegDtoSerializer)
            17 -> ListSerializer(String.serializer())
            18 -> ListSerializer(SimpleTariffSerializer)
            19 -> ListSerializer(SimpleInvoiceDTOSerializer)
            20 -> TransferType.serializer()
            21 -> TariffBaggageDTO.Status.serializer()
            // Renames the three Status constants, in declaration order, to the given wire names.
            22 -> createAnnotatedEnumSerializer(
                "ru.zalrorio.feature_search.data.api.models.TariffBaggageDTO.Status",
                TariffBaggageDTO.Status.values(),
                arrayOf("unknown", "included", "notIncluded"),
                arrayOf(null, null, null)
            )
            23 -> TariffDTO.Type.serializer()
            // The two Type constants are encoded as "economy" and "business", by position in
            // values().
            24 -> createAnnotatedEnumSerializer(
                "ru.zalrorio.feature_search.data.api.models.TariffDTO.Type",
                TariffDTO.Type.values(),
                arrayOf("economy", "business"), arrayOf(null, null)
            )
            25 -> StepData.Status.serializer()
            26 -> ListSerializer(FirstPaymentDefinitionSerializer)
            27 -> TransferType.serializer()
            28 -> FilterSurchargeDTO.serializer()
            else -> ListSerializer(SurchargeDTOSerializer)
        }
    }
}
