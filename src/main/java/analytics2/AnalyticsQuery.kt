/*
 * Carries the nullable UTM parameters, advcake and referer of one query; toString prints each
 * under its snake_case query name.
 */
package analytics2

data class AnalyticsQuery(

    val utmSource: String?,

    val utmCampaign: String?,

    val utmMedium: String?,

    val utmContent: String?,

    val utmTerm: String?,

    val advcake: String?,

    val referer: String?

) {

    override fun toString(): String =
        "AnalyticsQueryDTO(utm_source=$utmSource, utm_campaign=$utmCampaign, utm_medium=$utmMedium, " +
            "utm_content=$utmContent, utm_term=$utmTerm, advcake=$advcake, referer=$referer)"
}
