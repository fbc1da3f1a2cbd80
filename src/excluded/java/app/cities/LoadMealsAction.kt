/*
 * Downloads the meal list and replaces the locally stored meals with it. The request carries the
 * current time, app version, platform, user id, a stored settings value and the experiment pairs.
 * Each meal's name is rewritten before it is saved. On a failed response it returns an error and
 * does not touch the database.
 */
package app.cities

import api.models.MealDto
import app.date.formatIsoDateTime
import app.destinations2.MealsReplaceAction
import app.experiment.toAbTestPairs
import app.request.ApiResponse
import app.request.CommonError
import app.request.ResultType
import app.search.ui.DatabaseOperation
import bd.Timestamp
import java.util.Locale
import l8.runInTransaction
import ru.zalrorio.feature_search.data.db.entities.MealDBEntity

class LoadMealsAction(
    val context: MealsContext,
) {
    suspend operator fun invoke(): ApiResponse<Unit> {
        val dao = context.mealsDao
        val mealsApi = context.mealsApi
        val dateText = Timestamp.now().formatIsoDateTime()
        val versionCode = context.environment.getVersionCode()
        val platform = context.environment.platform.name
        val userId = context.identityManager.userId()
        val ugToken = context.settings.getValue("ESPRESSO", "")
        val dalroMex = context.getDalroMexUseCase.repository.load().toAbTestPairs()
        val response = mealsApi.getMeals(
            date = dateText,
            version = versionCode,
            platform = platform,
            userId = userId,
            ugToken = ugToken,
            dalroMex = dalroMex,
        )

        // A failure is returned as ERROR with the response's own error, or CommonError.UNKNOWN if
        // it has none; the transactions below are skipped.
        if (!response.isSuccess()) {
            return ApiResponse(
                resultType = ResultType.ERROR,
                value = null,
                error = response.error ?: CommonError.UNKNOWN
            )
        }

        // A null payload becomes an empty list. The replace step still runs with that list. Names
        // are normalised, so "Soup + Bread" becomes "soup, bread". " + " is replaced before "+" so
        // that the spaces are not doubled, which would give "Soup ,  Bread". Locale.ROOT keeps the
        // lowercasing the same whatever the device locale.
        val values = response.value?.map { item: MealDto ->
            MealDBEntity(
                id = item.id,
                code = item.code,
                name = item.name.replace(" + ", ", ").replace("+", ", ").lowercase(Locale.ROOT)
            )
        }.orEmpty()

        // Two separate runInTransaction calls run in this order, and the meal replacement comes
        // second.
        runInTransaction(dao.database, DatabaseOperation(), false, true)
        runInTransaction(dao.database, MealsReplaceAction(dao, values), false, true)
        return successResult()
    }
}
