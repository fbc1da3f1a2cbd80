/*
 * Refreshes the locally stored hotel attributes from the server, sending version, platform, device
 * and saved A/B test headers; the stored table is replaced only after a successful response.
 */
package app.cities

import app.date.formatIsoDateTime
import app.experiment.toAbTestPairs
import app.request.ApiResponse
import app.request.CommonError
import app.request.ResultType
import app.response.successResult
import kotlinx.datetime.Clock
import ru.zalrorio.feature_search.data.db.entities.HotelAttributeDBEntity

suspend fun SyncDependencies.syncAttributes(): ApiResponse<Boolean> {
    val response = api.fetchHotelAttributes(
        requestTime = Clock.System.now().formatIsoDateTime(),
        versionCode = environment.getVersionCode(),
        platform = environment.platform.name,
        deviceToken = identityManager.userId(),
        espressoId = settings.getString("ESPRESSO", ""),
        ABtestHeader = getDalroMexUseCase.repository.getSavedTests().toAbTestPairs()
    )
    // Bails out before the DAO is touched, so a failure keeps the old rows.
    if (!response.isSuccess()) {
        return ApiResponse(
            resultType = ResultType.ERROR,
            error = response.error ?: CommonError.unknownError
        )
    }
    val attributes = response.value.orEmpty().map { dto ->
        HotelAttributeDBEntity(dto.code, dto.id, dto.name, dto.description)
    }
    // Delete then insert: a null or empty payload leaves the table empty.
    attributesDao.deleteAll()
    attributesDao.insertAll(attributes)
    return successResult()
}
