package app.tours

import androidx.lifecycle.lifecycleScope
import app.di.AppContainerHolder
import app.pricing.TourCriteriaWriter
import app.search2.AsyncSearchRepository
import app.search2.SolmeriaCallbackAdapter
import app.search3.SearchPresenter
import app.ui.listeners.TextProvider
import identity.DeviceIdentity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.SearchRepository
import ru.zalrorio.app.dataclasses.TourCriteria
import userdata.CriteriaOptions

/** The results screen's work that runs on the app's container and coroutines. */
object SerpLoading {
    private val koin get() = requireNotNull(AppContainerHolder.koinApplication).koin

    /** Reads the stored criteria [criteriaId] off the main thread and hands them to the screen. */
    @JvmStatic
    fun loadCriteria(screen: SerpFragment, criteriaId: Int) {
        val writer = koin.get<TourCriteriaWriter>()
        screen.viewLifecycleOwner.lifecycleScope.launch {
            val criteria = withContext(Dispatchers.IO) {
                writer.tourCriteriaRepository.getTourCriteriaById(criteriaId)
            }
            screen.onCriteriaLoaded(criteria)
        }
    }

    /** The product the screen searches, as the analytics name it (by the screen kind). */
    @JvmStatic
    fun productType(screenType: Int): String = when (screenType) {
        1 -> "hotTours"
        2 -> "hotels"
        3 -> "railwayTours"
        else -> "tours"
    }

    /** The asynchronous search: one at a time, a new one stops the polling of the one before. */
    private val asyncSearch by lazy { AsyncSearchRepository() }

    /** The sender of the search analytics. */
    private val analyticsSender by lazy { CriteriaOptions() }

    /** The presenter that runs the search of [criteria] for the screen. */
    @JvmStatic
    fun createPresenter(screen: SerpFragment, criteria: TourCriteria): SearchPresenter {
        val deviceId = koin.get<DeviceIdentity>().userId()
        return SearchPresenter(
            screen,
            TextProvider { productType(screen.screenType) },
            deviceId,
            deviceId,
            SearchRepository(),
            asyncSearch,
            SolmeriaCallbackAdapter(),
            AnalyticsTracker(screen.requireActivity()),
            analyticsSender,
            criteria,
            null,
            null,
        )
    }
}
