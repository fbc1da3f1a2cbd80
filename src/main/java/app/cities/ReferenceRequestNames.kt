package app.cities

import api.models.NationalityDto
import api.models.TouristDocument
import app.auth5.TokenStore
import app.mapping.j0
import app.quote2.ReferenceFetcher
import app.request.ApiResponse
import app.request.AppSettings
import app.travel.model.BookingOption
import app.travel.model.Nationality
import android.support.v4.media.session.a_2
import identity.DeviceIdentity

/*
 * The names the reference and ping requests of this package (RemoteDataSource, PingClient) use
 * for what their helpers hold under other names.
 */

/** The stored settings the account's tokens live in. */
val TokenStore.preferences: AppSettings get() = settings

/** The stored settings the device's ids (and the push registration id) live in. */
val DeviceIdentity.settings: AppSettings get() = sharedSettings

/** A ping's outcome: whether the server took it. */
typealias PingEntity = Boolean

/**
 * The user's saved tourist documents, with the request's fields under the names the caller passes
 * them by: the bearer token, the API key, the time, the app version and platform, the device's
 * user id, the signing salt and the A/B tests.
 */
suspend fun ReferenceFetcher.fetchDocuments(
    authToken: String,
    searchId: String,
    requestTime: String,
    versionCode: String,
    platform: String,
    deviceToken: String,
    espressoId: String,
    ABtestHeader: ArrayList<Pair<String, String>>,
): ApiResponse<List<TouristDocument>> =
    fetchDocuments(authToken, searchId, requestTime, versionCode, platform, deviceToken, espressoId, ABtestHeader)

/** The nationalities a tourist document may give, with the request's fields as above. */
suspend fun ReferenceFetcher.fetchNationalities(
    searchId: String,
    requestTime: String,
    versionCode: String,
    platform: String,
    deviceToken: String,
    espressoId: String,
): ApiResponse<List<NationalityDto>> =
    fetchNationalities(searchId, requestTime, versionCode, platform, deviceToken, espressoId)

/** The saved documents as the checkout's tourist forms keep them. */
fun List<TouristDocument>.toHotels(): List<BookingOption> = map { a_2.j0(it, emptyList()) }

/** The nationalities as the tourist forms offer them. */
fun List<NationalityDto>.toDetails(): List<Nationality> = map { Nationality(it.name) }
