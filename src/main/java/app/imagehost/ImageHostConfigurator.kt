package app.imagehost

import app.advert.ApiUrls
import app.brarobex.SaveDalroMexUseCase
import app.cdn.CdnHostFetcher2
import app.date.formatIsoDateTime
import app.request.ApiResponse
import app.request.AppSettings
import app.request.AppType
import app.request.AppVersionProvider
import identity.DeviceIdentity
import kotlinx.datetime.Clock
import ru.zalrorio.cdn.data.api.models.CdnHostDTO

/**
 * The image host (CDN) repository: asks the config service which host serves the images, with the
 * A/B tests the device takes part in, and keeps the answer in the settings under [CDN_HOST].
 */
class ImageHostConfigurator(
    private val fetcher: CdnHostFetcher2,
    private val settings: AppSettings,
    private val app: AppVersionProvider,
    private val deviceIdentity: DeviceIdentity,
    private val saveDalroMexUseCase: SaveDalroMexUseCase,
) {
    suspend fun refreshHost(): ApiResponse<CdnHostDTO> {
        val tests = saveDalroMexUseCase.repository.getSavedTests()
        val features = ArrayList(tests.map { "dalroMex[${it.slug}]" to it.version.toString() })
        val result = fetcher.fetchCdnHost(
            ApiUrls.API_KEY, Clock.System.now().formatIsoDateTime(), app.getVersionCode(),
            AppType.Android.name, ApiUrls.API_KEY, features,
        )
        result.value?.let { settings.putString(CDN_HOST, it.host) }
        return result
    }

    companion object {
        const val CDN_HOST = "CDN_HOST"
    }
}
