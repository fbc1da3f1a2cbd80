/*
 * Saves the search criteria through the fragment's repository DAO and shows TourCriteriaFragment
 * as a dialog that loads them by the returned id.
 */
package app.tours

import android.os.Bundle
import app.search4.TourCriteriaFragment
import app.travel.model.TourCriteria2

// Получает id критериев поиска и показывает по нему диалог параметров поиска.
suspend fun showSearchParams(listener: SerpFragment, criteria: TourCriteria2?) {
    // A null criteria throws a NullPointerException here, before any dialog is built. The insert's
    // result is the id passed on as "tour_criteria_id".
    val criteriaId = listener.resortRepository.dao.insert(criteria!!)
    val fragment = TourCriteriaFragment()
    val arguments = Bundle()
    arguments.putInt("tour_criteria_id", criteriaId)
    fragment.arguments = arguments
    fragment.contentHolder = listener
    fragment.show(listener.childFragmentManager, "SearchParamsDialog")
}
