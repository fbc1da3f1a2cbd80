/*
 * Maps an integer id, fixed at construction, to one object that invoke() builds on each call. Most
 * ids yield list serializers around a shared element serializer, enum serializers with explicit
 * wire names, or an enum's companion serializer. Two ids yield plain values instead:
 * DefaultValue.INSTANCE and Boolean.TRUE. Any id not matched by a case falls through to the
 * default branch.
 */
package api.models;

import common.ImageDTOSerializer;
import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import shared.DefaultValue;

// Supplies lazily created serializers and values, selected by id
public final class ModelsLazyFactory implements Function0 {
    /**
     * Is final, so one instance always produces the same kind of result; a different output needs
     * a new instance.
     */
    public final int id;

    public ModelsLazyFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Explicit cases cover 0 through 28. Some ids repeat results: 2 and 17 both wrap
        // FareItemSerializer, 10, 14 and 20 all return the TransferServiceClassDTO companion
        // serializer, and 11 and 13 return the TransferDirectionDTO one, so editing one case
        // leaves its twins unchanged.
        switch (id) {
            case 0:
                // Builds a new ArrayListSerializer on every invoke; only the element serializer
                // INSTANCE is shared.
                return new kotlinx.serialization.internal.ArrayListSerializer(LegDTOSerializer.INSTANCE);
            case 1:
                return new kotlinx.serialization.internal.ArrayListSerializer(TariffDTOSerializer.INSTANCE);
            case 2:
                return new kotlinx.serialization.internal.ArrayListSerializer(FareItemSerializer.INSTANCE);
            case 3:
                return new kotlinx.serialization.internal.ArrayListSerializer(FlightSegmentSerializer.INSTANCE);
            case 4:
                return new kotlinx.serialization.internal.ArrayListSerializer(TransferItemSerializer.INSTANCE);
            case 5:
                return TouristSexDTO.Companion.serializer();
            case 6:
                // Names and annotation slots are matched to values() by position, so the nine
                // names must stay in the same order as the enum constants, and reordering the
                // constants changes each one's wire name.
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("ru.tourbook.feature_search.data.api.models.TouristDocumentTypeDTO", TouristDocumentTypeDTO.values(),
                        new String[]{"TouristForeignPassport", "GuestForeignPassport", "RailwayTouristForeignPassport",
                        "BirthCertificate", "GuestBirthCertificate", "RailwayTouristBirthCertificate",
                        "TouristInternalRussianPassport", "GuestInternalRussianPassport",
                        "RailwayTouristInternalRussianPassport"},
                        new Annotation[][]{null, null, null, null, null, null, null, null, null});
            case 7:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.IntSerializer.INSTANCE);
            case 8:
                // TouristSexDTO constants are written as "1" and "2" in values() order.
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("ru.tourbook.feature_search.data.api.models.TouristSexDTO", TouristSexDTO.values(),
                        new String[]{"1", "2"}, new Annotation[][]{null, null});
            case 9:
                return TransferType.Companion.serializer();
            case 10:
                return TransferServiceClassDTO.Companion.serializer();
            case 11:
                return TransferDirectionDTO.Companion.serializer();
            case 12:
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("ru.tourbook.feature_search.data.api.models.TransferDirectionDTO", TransferDirectionDTO.values(),
                        new String[]{"there", "back"}, new Annotation[][]{null, null});
            case 13:
                return TransferDirectionDTO.Companion.serializer();
            case 14:
                return TransferServiceClassDTO.Companion.serializer();
            case 15:
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("ru.tourbook.feature_search.data.api.models.TransferServiceClassDTO", TransferServiceClassDTO.values(),
                        new String[]{"economy", "comfort", "business", "premium", "limousine", "suv", "van", "minibus",
                        "bus"}, new Annotation[][]{null, null, null, null, null, null, null, null, null});
            case 16:
                // Here every name entry is null and each constant carries a one-element annotation
                // array instead.
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("ru.tourbook.feature_search.data.api.models.TransferTypeDTO", TransferType.values(),
                        new String[]{null, null, null},
                        new Annotation[][]{{new Uh.a_2(new String[]{"group", "1"}, 7)},
                        {new Uh.a_2(new String[]{"individual", "2"}, 7)},
                        {new Uh.a_2(new String[]{"none", "public", "3"}, 7)}});
            case 17:
                return new kotlinx.serialization.internal.ArrayListSerializer(FareItemSerializer.INSTANCE);
            case 18:
                return new kotlinx.serialization.internal.ArrayListSerializer(HotelRoomSerializer.INSTANCE);
            case 19:
                return new kotlinx.serialization.internal.ArrayListSerializer(TouristItemSerializer.INSTANCE);
            case 20:
                return TransferServiceClassDTO.Companion.serializer();
            case 21:
                // The seventh UpsellTypeDTO constant has no listed name, unlike the first six.
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("ru.tourbook.feature_search.data.api.models.UpsellTypeDTO", UpsellTypeDTO.values(),
                        new String[]{"ConciergeProduct", "TransferProduct", "AdditionalBaggageProduct",
                        "FlightSpecificationProduct", "VisaProduct", "InsuranceProduct", null},
                        new Annotation[][]{null, null, null, null, null, null, null});
            case 22:
                // Cases 22 and 23 return plain values, not serializers.
                return DefaultValue.INSTANCE;
            case 23:
                return Boolean.TRUE;
            case 24:
                return new kotlinx.serialization.internal.ArrayListSerializer(ServiceOptionSerializer.INSTANCE);
            case 25:
                return new kotlinx.serialization.internal.ArrayListSerializer(FirstPaymentDefinitionSerializer.INSTANCE);
            case 26:
                return new kotlinx.serialization.internal.ArrayListSerializer(TransferOptionSerializer.INSTANCE);
            case 27:
                return ProductStatusDTO.Companion.serializer();
            case 28:
                return new kotlinx.serialization.internal.ArrayListSerializer(ImageDTOSerializer.INSTANCE);
            // Catches every id other than 0 to 28, including negative ones; for example id 29 or
            // -1 returns a list serializer of SbpBankDtoSerializer.
            default:
                return new kotlinx.serialization.internal.ArrayListSerializer(SbpBankDtoSerializer.INSTANCE);
        }
    }
}
