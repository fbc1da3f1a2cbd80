/*
 * Holds a hotel room record with twelve properties. A second constructor takes a bitmask of which
 * properties were read, checks the eight required ones against RoomSerializer.descriptor, and
 * fills in defaults for the four optional ones. The companion keeps lazily built serializers for
 * some list and map properties, plus an EMPTY instance. Equality and hashing cover all twelve
 * properties.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.travel.model

import app.travel.model.RoomChildSerializers as LazyValueFactory
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import kotlin.collections.emptyList
import kotlin.collections.emptyMap
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
class Room2(
    @JvmField val id: String,
    @JvmField val name: String?,
    @JvmField val beds: String?,
    @JvmField val extraBeds: String?,
    @JvmField val standardName: String?,
    @JvmField val descriptionText: String?,
    @JvmField val photos: List<String>,
    @JvmField val hotelId: Int?,
    @JvmField val descriptionStatus: DescriptionStatus,
    @JvmField val category: Int?,
    @JvmField val tags: Map<String, String>?,
    @JvmField val source: String?,
) {
    constructor(
        seen: Int,
        id: String?,
        name: String?,
        beds: String?,
        extraBeds: String?,
        standardName: String?,
        descriptionText: String?,
        photos: List<String>?,
        hotelId: Int?,
        descriptionStatus: DescriptionStatus?,
        category: Int?,
        tags: Map<String, String>?,
        source: String?,
    ) : this(
        run {
            // The first eight fields are required
            if (255 != (seen and 0xff)) {
                throwMissingFieldException(seen, 255, RoomSerializer.descriptor)
            }
            id!!
        },
        name,
        beds,
        extraBeds,
        standardName,
        descriptionText,
        photos!!,
        hotelId,
        if ((seen and 0x100) == 0) DescriptionStatus.Unknown else descriptionStatus!!,
        if ((seen and 0x200) == 0) null else category,
        if ((seen and 0x400) == 0) null else tags,
        if ((seen and 0x800) == 0) null else source,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Room2) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (beds != other.beds) return false
        if (extraBeds != other.extraBeds) return false
        if (standardName != other.standardName) return false
        if (descriptionText != other.descriptionText) return false
        if (photos != other.photos) return false
        if (hotelId != other.hotelId) return false
        if (descriptionStatus != other.descriptionStatus) return false
        if (category != other.category) return false
        if (tags != other.tags) return false
        if (source != other.source) return false

        return true
    }

    /**
     * Nullable properties hash through Any?.hashCode(), which gives 0 for null.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + beds.hashCode()
        result = 31 * result + extraBeds.hashCode()
        result = 31 * result + standardName.hashCode()
        result = 31 * result + descriptionText.hashCode()
        result = 31 * result + photos.hashCode()
        result = 31 * result + hotelId.hashCode()
        result = 31 * result + descriptionStatus.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String =
        "KRoom(id=$id, name=$name, beds=$beds, extraBeds=$extraBeds, standardName=$standardName, descriptionText=$descriptionText, photos=$photos, hotelId=$hotelId, descriptionStatus=$descriptionStatus, category=$category, tags=$tags, source=$source)"

    companion object {
        @JvmField
        val lazySerializers: Array<Lazy<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION,
                LazyValueFactory(21)
            ),
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION,
                LazyValueFactory(22)
            ),
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION,
                LazyValueFactory(23)
            ),
            null,
        )

        @JvmField
        val EMPTY = Room2(
            id = "",
            name = null,
            beds = null,
            extraBeds = null,
            standardName = null,
            descriptionText = null,
            photos = emptyList(),
            hotelId = null,
            descriptionStatus = DescriptionStatus.Unknown,
            category = null,
            tags = emptyMap(),
            source = null,
        )
    }
}
