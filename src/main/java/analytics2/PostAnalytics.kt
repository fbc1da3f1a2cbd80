/*
 * Groups six non-null uuid strings naming platform, application, region, test, session and client.
 */
package analytics2

data class PostAnalytics(

    val platformUuid: String,

    val applicationUuid: String,

    val regionUuid: String,

    val abTestUuid: String,

    val sessionUuid: String,

    val clientUuid: String

)
