package app.pricing

import app.di.AppContainerHolder
import app.search4.EmptyListSupplier
import app.travel.model.TourCriteria2
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.ParametersDefinition

/**
 * The live kinds of the first commit's merged TourCriteriaKey
 * (src/excluded/java/app/pricing/TourCriteriaKey.kt, which stays out): the tour page's key
 * (TourPageFragment.requestQueue) and [countCriteria], which the tour page's checkout hands on as
 * the criteria's id. The other kinds folded into that class (library callbacks, the measurement
 * flags) are reached by nothing in the program.
 */
class TourCriteriaKey(@JvmField val kind: Int) {

    companion object {
        /**
         * Blocks the calling thread until the count arrives; calling it from the main thread
         * stalls that thread.
         */
        @JvmStatic
        fun countCriteria(criteria: TourCriteria2): Int {
            // Throws IllegalArgumentException if the app container has not been set yet.
            val loader = requireNotNull(AppContainerHolder.koinApplication).koin.get<TourCriteriaLoader>(
                TourCriteriaLoader::class,
                null,
                EmptyListSupplier(10) as ParametersDefinition,
            )
            return runBlocking {
                loader.tourCriteriaRepository.getCriteriaCount(criteria)
            }
        }
    }
}
