/*
 * Handles clicks on the search results screen, with the action code fixed at construction choosing
 * the behaviour: 0 hides the header message, 1 shows a visa dialog for the searched country, 2
 * shows the intro hint, 3 opens the hotels map, 4 restarts the hotel search, and any other code
 * shows the country note dialog. Each branch reads its state from the screen, mostly from the
 * search use case's criteria, which branches 1, 3 and the default force as non-null.
 */
package app.tours

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.dialogs.CountriesDialog
import app.dialogs.NotesDialog
import app.travel.mapping.toSearchParams
import app.travel.model.SearchType
import kotlinx.coroutines.launch
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.modules.tours.activities.HotelsMapActivity
import java.util.ArrayList

class TourActionClickListener(val screen: SerpFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> { // hide the header message
                screen.topMessageHeaderBinding.let {
                    (it.messageLayout as RelativeLayout).visibility = View.GONE
                }
            }
            1 -> { // visa info for the searched country
                val presenter = screen.searchUseCase!!
                val country = presenter.criteria.country
                val visaFragment = CountriesDialog()
                val bundle = Bundle()
                val countriesList = ArrayList<Country>()
                countriesList.add(country)
                // The dialog receives a one-element list under the COUNTRIES key, holding only the
                // searched country.
                bundle.putParcelableArrayList("COUNTRIES", countriesList)
                visaFragment.arguments = bundle
                if (screen.requireActivity().supportFragmentManager != null) {
                    val transaction = screen.requireActivity().supportFragmentManager.beginTransaction()
                    transaction.add(visaFragment, "Visa")
                    visaFragment.setCancelable(true)
                    // Committing while allowing state loss lets the dialog be added even after the
                    // host activity has saved its state.
                    transaction.commitAllowingStateLoss()
                }
            }
            2 -> {
                screen.showIntroHint()
            }
            3 -> { // open the hotels map
                val presenter = screen.searchUseCase!!
                val criteria = presenter.criteria
                val hotels = UIManager.findHotels(screen.activity, criteria)

                // Nothing opens when no hotels match the criteria.
                if (hotels.size > 0) {
                    val intent = Intent(screen.activity, HotelsMapActivity::class.java)
                    intent.putExtra("ACTIVITY_TITLE", screen.searchUseCase!!.criteria.country.name)
                    // Hot tours pass 2 under both fragment keys; other tours pass 1.
                    intent.putExtra("FRAGMENT_TYPE", if (screen.isHotTour()) 2 else 1)
                    intent.putExtra("CURRENT_FRAGMENT", if (screen.isHotTour()) 2 else 1)
                    intent.putExtra("TOUR_CRITERIA", screen.searchUseCase!!.criteria)
                    // The serp type is remapped before it is passed: 1 becomes 0, 2 and 3 shift
                    // down by one to 1 and 2, and any other value, such as 0, passes unchanged.
                    var type = screen.serpType
                    if( type == 1 ){
                        type = 0
                    }
                    intent.putExtra("SERP_TYPE", if( type == 2 || type == 3 ) type - 1 else type)

                    // Going through the screen's result launcher means the screen's registered
                    // callback receives whatever the map activity returns.
                    screen.filterResultLauncher!!.launch(intent)
                }
            }
            4 -> { // search again once the tours are loaded
                // A new search starts only while the loading overlay is not visible; otherwise the
                // user gets a message to wait until loading finishes.
                if( screen.rootBinding.loadingOverlay.visibility != View.VISIBLE ) {
                    val kind = SearchType.fromSerpType(screen.serpType)
                    // With no search use case the criteria becomes null, and that null is passed
                    // on to the search coroutine.
                    val criteria = screen.searchUseCase?.criteria?.let { it.toSearchParams().copy(searchType = kind) }
                    screen.scope.launch { hotelSearchCoroutine(screen, criteria) }
                } else {
                    UIManager.showMessage(screen.activity, "Дождитесь окончания загрузки туров")
                }
            }
            else -> { // country note dialog
                // The tag lookup keeps a second country note dialog from being added while one is
                // already attached.
                if( screen.requireActivity().supportFragmentManager.findFragmentByTag("countryNote") == null ) {
                    val transaction = screen.requireActivity().supportFragmentManager.beginTransaction()
                    val dialog = NotesDialog.newInstance(screen.searchUseCase!!.criteria.country.cities)
                    transaction.add(dialog, "countryNote")
                    transaction.commitAllowingStateLoss()
                    // The screen becomes the dialog's target fragment with request code 0, set
                    // after the commit is scheduled.
                    dialog.setTargetFragment(screen, 0)
                }
            }
        }
    }
}
