/*
 * Shows the tour criteria Compose screen as a dialog fragment, passing an optional criteria id
 * from its arguments and the fragment itself to TourCriteriaContent.
 */
package app.search4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.di.AppContainerHolder
import app.tours.SerpFragment
import app.model.ext.CheckoutNavigator

class TourCriteriaFragment : DialogFragment() {

    /**
     * Resolved when the fragment is constructed; requireNotNull throws if AppContainerHolder.koinApplication
     * is null.
     */
    val viewModel: CheckoutNavigator =
        requireNotNull(AppContainerHolder.koinApplication).koin
            .get<CheckoutNavigator>(CheckoutNavigator::class, null, null)
    /**
     * Must be assigned before the content first composes: TourCriteriaContent reads it, and an
     * unset lateinit throws.
     */
    lateinit var contentHolder : SerpFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Null when the argument is absent, so a missing key is not read as getInt's default of 0.
        val criteriaId = arguments?.takeIf { it.containsKey("tour_criteria_id") }?.getInt("tour_criteria_id")
        return ComposeView(
            context = requireContext()
        ).apply {
            setContent {
                TourCriteriaContent(
                    criteriaId = criteriaId,
                    fragment = this@TourCriteriaFragment
                )
            }
        }
    }
}
