/*
 * Holds a Gson-mapped response: a required Query whose string fields come from the JSON keys in
 * each @SerializedName, plus an optional clientUuid.
 */
package app.messaging

import app.base.ResponseObject
import com.google.gson.annotations.SerializedName

data class AMPoctback(
    @SerializedName("query")
    val query: Query,
    @SerializedName("clientUuid")
    val clientUuid: String?
) : ResponseObject {
    /**
     * Every field here is nullable, so a key missing from the JSON leaves that field null.
     */
    data class Query(
        @SerializedName("utm_source")
        val utmSource: String?,
        @SerializedName("utm_campaign")
        val utmCampaign: String?,
        @SerializedName("utm_medium")
        val utmMedium: String?,
        @SerializedName("utm_content")
        val utmContent: String?,
        @SerializedName("utm_term")
        val utmTerm: String?,
        @SerializedName("advcake")
        val advcake: String?,
        @SerializedName("referer")
        val referer: String?
    )
}
