/*
 * Converts Room2 values to and from a twelve-element kotlinx.serialization structure. The
 * descriptor and childSerializers share one index order, and deserialize and serialize use those
 * same indices. deserialize accepts elements in any order and records each one in a bitmask, then
 * requires elements 0 to 7 and fills the last four with defaults. serialize always writes elements
 * 0 to 7, but writes the last four only when the format asks for defaults or the value differs
 * from its default. Room2.lazySerializers must supply serializers at indices 6, 8 and 10.
 */
package app.travel.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object KRoomSerializer : GeneratedSerializer<Room2> {
    /**
     * Element position here fixes the index used in every when branch and encode call, so
     * reordering elements means changing childSerializers, deserialize and serialize together; the
     * four elements marked optional may be absent from input.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ru.zalrorio.feature_search.domain.models.KRoom") {
            // childSerializers runs while the descriptor is being built and reads
            // Room2.lazySerializers, so that table has to be ready before this object is first
            // used.
            val children = childSerializers()
            element("id", children[0].descriptor)
            element("name", children[1].descriptor)
            element("beds", children[2].descriptor)
            element("extraBeds", children[3].descriptor)
            element("standardName", children[4].descriptor)
            element("descriptionText", children[5].descriptor)
            element("photos", children[6].descriptor)
            element("hotelId", children[7].descriptor)
            element("descriptionStatus", children[8].descriptor, isOptional = true)
            element("category", children[9].descriptor, isOptional = true)
            element("tags", children[10].descriptor, isOptional = true)
            element("source", children[11].descriptor, isOptional = true)
        }

    /**
     * Room2 has no type parameters, so there are no parameter serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Each array slot holds the serializer for the element with the same index; the nullable
     * wrapper marks the elements that accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = Room2.lazySerializers
        val arr = arrayOfNulls<KSerializer<*>>(12)
        arr[0] = String.serializer()
        arr[1] = String.serializer().nullable
        arr[2] = String.serializer().nullable
        arr[3] = String.serializer().nullable
        arr[4] = String.serializer().nullable

        arr[5] = String.serializer().nullable

        // The photos serializer from the lazy table is used without a nullable wrapper, and
        // deserialize casts it to a List<String> serializer.
        arr[6] = lazySerializers.get(6).value

        arr[7] = Int.serializer().nullable
        arr[8] = lazySerializers.get(8).value
        arr[9] = Int.serializer().nullable
        // The tags serializer is cast to KSerializer<Any> only so that the nullable wrapper can be
        // applied to it.
        arr[10] = (lazySerializers.get(10).value as KSerializer<Any>).nullable
        arr[11] = String.serializer().nullable
        return arr as Array<KSerializer<*>>
    }

    override fun deserialize(decoder: Decoder): Room2 {
        val dec = decoder.beginStructure(descriptor)
        val lazySerializers = Room2.lazySerializers

        // Bit n of seen is set when element n is read, so reading descriptionText (index 5) sets
        // 0x20.
        var seen = 0
        var id: String? = null
        var name: String? = null
        var beds: String? = null
        var extraBeds: String? = null
        var standardName: String? = null
        var descriptionText: String? = null
        var photos: List<String>? = null
        var hotelId: Int? = null
        var descriptionStatus: DescriptionStatus? = null
        var category: Int? = null
        var tags: Map<String, Any>? = null
        var source: String? = null
        var reading: Boolean

        do {
            reading = true
            // decodeElementIndex returns -1 when the structure is finished, which ends the loop;
            // an index that arrives twice overwrites the earlier value.
            val index = dec.decodeElementIndex(descriptor)

            when (index) {
                -1 -> {
                    reading = false
                }

                0 -> {
                    id = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    // The current value is passed in as the previous value, which a decoder may
                    // use when the same element appears more than once.
                    name = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
                    seen = seen or 2
                }

                2 -> {
                    beds = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), beds)
                    seen = seen or 4
                }

                3 -> {
                    extraBeds = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), extraBeds)
                    seen = seen or 8
                }

                4 -> {
                    standardName = dec.decodeNullableSerializableElement(descriptor, 4, String.serializer(), standardName)
                    seen = seen or 0x10
                }

                5 -> {
                    descriptionText = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), descriptionText)
                    seen = seen or 0x20
                }

                6 -> {
                    // photos is decoded as non-null, so an explicit null in the input cannot be
                    // stored here.
                    photos = dec.decodeSerializableElement(
                        descriptor, 6, lazySerializers.get(6).value as KSerializer<List<String>>, photos
                    )
                    seen = seen or 0x40
                }

                7 -> {
                    hotelId = dec.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), hotelId)
                    seen = seen or 0x80
                }

                8 -> {
                    // descriptionStatus is decoded as non-null; when it is absent it stays null
                    // until the default is applied below.
                    descriptionStatus = dec.decodeSerializableElement(
                        descriptor, 8, lazySerializers.get(8).value as KSerializer<DescriptionStatus>, descriptionStatus
                    )
                    seen = seen or 0x100
                }

                9 -> {
                    category = dec.decodeNullableSerializableElement(descriptor, 9, Int.serializer(), category)
                    seen = seen or 0x200
                }

                10 -> {
                    tags = dec.decodeNullableSerializableElement(
                        descriptor, 10, lazySerializers.get(10).value as KSerializer<Map<String, Any>>, tags
                    )
                    seen = seen or 0x400
                }

                11 -> {
                    source = dec.decodeNullableSerializableElement(descriptor, 11, String.serializer(), source)
                    seen = seen or 0x800
                }

                else -> {
                    // Any index outside 0 to 11 is rejected instead of ignored.
                    throw UnknownFieldException(index)
                }
            }
        } while (reading)

        // The structure is closed before the required-field check, so a missing field is reported
        // only after all the input has been read.
        dec.endStructure(descriptor)

        // elements 0..7 are required, the rest fall back to their defaults
        if ((seen and 0xFF) != 0xFF) {
            // Worked example: with every element except hotelId present, seen is 0x7F, and 0x7F
            // and 0xFF gives 0x7F, not 0xFF, so the exception names hotelId; an explicit null for
            // hotelId would still set bit 0x80 and pass.
            throwMissingFieldException(seen, 0xFF, descriptor)
        }

        // The !! on id and photos cannot fail because bits 0 and 6 were confirmed above;
        // descriptionStatus falls back to Unknown, while category, tags and source stay null when
        // absent.
        return Room2(
            id!!, name, beds, extraBeds, standardName, descriptionText, photos!!, hotelId,
            descriptionStatus ?: DescriptionStatus.Unknown, category, tags, source
        )
    }

    /**
     * Elements 0 to 7 are written unconditionally, in index order, even when their values are
     * null.
     */
    override fun serialize(encoder: Encoder, value: Room2) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, value.id)

        structure.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
        structure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.beds)
        structure.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.extraBeds)
        structure.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.standardName)
        structure.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.descriptionText)

        val lazySerializers = Room2.lazySerializers
        structure.encodeSerializableElement(
            descriptor, 6, lazySerializers.get(6).value as KSerializer<List<String>>, value.photos
        )

        structure.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.hotelId)

        // When the format does not ask for defaults, descriptionStatus is written only if it is
        // not Unknown, which is the same default that deserialize fills in.
        var shouldEncodeElementNotDefault = structure.shouldEncodeElementDefault(descriptor, 8)

        if (!shouldEncodeElementNotDefault) {
            if (value.descriptionStatus == DescriptionStatus.Unknown) {
                shouldEncodeElementNotDefault = false
            } else {
                shouldEncodeElementNotDefault = true
            }
        }

        if (shouldEncodeElementNotDefault) {
            structure.encodeSerializableElement(
                descriptor, 8, lazySerializers.get(8).value as KSerializer<DescriptionStatus>, value.descriptionStatus
            )
        }

        // category is left out when it is null unless the format asks for defaults; decoding
        // restores the null.
        shouldEncodeElementNotDefault = structure.shouldEncodeElementDefault(descriptor, 9)

        if (!shouldEncodeElementNotDefault) {
            if (value.category == null) {
                shouldEncodeElementNotDefault = false
            } else {
                shouldEncodeElementNotDefault = true
            }
        }

        if (shouldEncodeElementNotDefault) {
            structure.encodeNullableSerializableElement(descriptor, 9, Int.serializer(), value.category)
        }

        // tags follows the same rule, with null as the default.
        shouldEncodeElementNotDefault = structure.shouldEncodeElementDefault(descriptor, 10)

        if (!shouldEncodeElementNotDefault) {
            if (value.tags == null) {
                shouldEncodeElementNotDefault = false
            } else {
                shouldEncodeElementNotDefault = true
            }
        }

        if (shouldEncodeElementNotDefault) {
            structure.encodeNullableSerializableElement(
                descriptor, 10, lazySerializers.get(10).value as KSerializer<Map<String, Any>>, value.tags
            )
        }

        // source also has null as its default and is written only when it is set or when the
        // format asks for defaults.
        shouldEncodeElementNotDefault = structure.shouldEncodeElementDefault(descriptor, 11)

        if (!shouldEncodeElementNotDefault) {
            if (value.source == null) {
                shouldEncodeElementNotDefault = false
            } else {
                shouldEncodeElementNotDefault = true
            }
        }

        if (shouldEncodeElementNotDefault) {
            structure.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.source)
        }

        // The structure is closed only after every optional element has been decided.
        structure.endStructure(descriptor)
    }
}
