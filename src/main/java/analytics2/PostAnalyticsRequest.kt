/*
 * Nullable counterpart of PostAnalytics plus advertising id, device id, app version and query
 * parameters; any field may be absent. toString prints every field and nests the query's own
 * toString, or null when there is no query.
 */
package analytics2

data class PostAnalyticsRequest(

    val clientUuid: String?,

    val sessionUuid: String?,

    val abTestUuid: String?,

    val regionUuid: String?,

    val applicationUuid: String?,

    val platformUuid: String?,

    val advertId: String?,

    val amDeviceId: String?,

    val appVersion: String?,

    val query: AnalyticsQuery?

) {

    override fun toString(): String =
        "PostAnalyticsRequestDTO(clientUuid=$clientUuid, sessionUuid=$sessionUuid, abTestUuid=$abTestUuid, " +
            "regionUuid=$regionUuid, applicationUuid=$applicationUuid, platformUuid=$platformUuid, " +
            "advertId=$advertId, amDeviceId=$amDeviceId, appVersion=$appVersion, query=$query)"
}
