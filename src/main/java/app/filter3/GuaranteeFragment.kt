/*
 * Displays one of three explanatory panels, chosen by a GuaranteedType passed in the fragment
 * arguments under "TYPE". onCreate reads the type. onCreateView then inflates the layout, requires
 * three LinearLayout children, and wraps them with the root in a ViewModelFactoryProvider. It
 * hides all three panels and reveals only the one matching the type.
 */
package app.filter3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.behavior.BaseFragment
import app.tour.search.ViewModelFactoryProvider
import app.util.AppHelpers
import ru.zalrorio.app.dataclasses.GuaranteedType
import ru.zalrorio.app.managers.UIManager

class GuaranteeFragment : BaseFragment() {
	private lateinit var binding : ViewModelFactoryProvider
	/**
	 * Default used until onCreate replaces it with the value from the arguments.
	 */
	private var type: GuaranteedType = GuaranteedType.GUARANTEED

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		type = arguments?.getSerializable("TYPE") as GuaranteedType
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Inflated without a parent; this root becomes the fragment's view when onCreateView
		// returns it.
		val view = inflater.inflate(2131558502, null, false)
		//Every child view must exist in the inflated layout
		val missingView = { id: Int -> NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id)) }
		val option2 = AppHelpers.findChildViewById(view, 2131362740) as LinearLayout? ?: throw missingView(2131362740)
		val option0 = AppHelpers.findChildViewById(view, 2131362742) as LinearLayout? ?: throw missingView(2131362742)
		val option1 = AppHelpers.findChildViewById(view, 2131362744) as LinearLayout? ?: throw missingView(2131362744)
		binding = ViewModelFactoryProvider(view as LinearLayout, option2, option0, option1)

		setHomeButtonEnabled(true)

		(binding.option0 as LinearLayout).visibility = View.GONE
		(binding.option1 as LinearLayout).visibility = View.GONE
		(binding.option2 as LinearLayout).visibility = View.GONE
		// All panels were hidden just above, so at most one ends up visible: GUARANTEED shows
		// option0, CONFIRMED option1 and UNCONFIRMED option2.
		when (type) {
			GuaranteedType.GUARANTEED -> (binding.option0 as LinearLayout).visibility = View.VISIBLE
			GuaranteedType.CONFIRMED  -> (binding.option1 as LinearLayout).visibility = View.VISIBLE
			GuaranteedType.UNCONFIRMED-> (binding.option2 as LinearLayout).visibility = View.VISIBLE
		}

		// Insets go on the root before it is handed back as the fragment view.
		UIManager.applyWindowInsets(binding.root as ViewGroup)
		return binding.root as LinearLayout
	}
}
