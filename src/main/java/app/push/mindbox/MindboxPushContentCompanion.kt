/*
 * Adds tour identities to an already built push. It parses a JSON string, collects the values
 * under numbered keys from 1 upward until a number is missing, and returns a new
 * MindboxPushContent with every other property copied from the input.
 */
package app.push.mindbox

import app.request.ConfigHolder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Returns a copy of [content] carrying the tour identities read from the keys
 * "tourIdentity1", "tourIdentity2", ... of the JSON object [tourInfoString].
 */
fun MindboxPushContent.Companion.withTourIdentities(content: MindboxPushContent, tourInfoString: String): MindboxPushContent {
    // Throws if the string is not valid JSON or is not a JSON object.
    val jsonObject = ConfigHolder.config.parseToJsonElement(tourInfoString).jsonObject
    val list = ArrayList<String>()
    var tour = 1
    // Scanning stops at the first gap. With tourIdentity1, tourIdentity2 and tourIdentity4
    // present, only the first two are read; with no tourIdentity1 the list stays empty.
    while (jsonObject.containsKey("tourIdentity$tour")) {
        // A value that is not a JSON primitive makes jsonPrimitive throw.
        val identity = jsonObject["tourIdentity$tour"]?.jsonPrimitive?.content
        if (identity != null) {
            list.add(identity)
        }
        tour++
    }
    return MindboxPushContent(
        type = content.type,
        hotelId = content.hotelId,
        quoteUuid = content.quoteUuid,
        cityFrom = content.cityFrom,
        adults = content.adults,
        childrenage1 = content.childrenage1,
        childrenage2 = content.childrenage2,
        childrenage3 = content.childrenage3,
        dateFrom = content.dateFrom,
        dateTo = content.dateTo,
        nightsFrom = content.nightsFrom,
        nightsTo = content.nightsTo,
        tourIdentities = list
    )
}
