/*
 * Builds a fare summary for a list of flight legs received in the arguments under "LEGS", with the
 * traveller count under "TOURISTS_CNT". onCreate must run first to fill both fields. onCreateView
 * then inflates the layout, gathers eleven required children into a ShapeAppearanceBuilder used as
 * a view holder, and fills them. The comfort class and tariff title come from the first leg, while
 * the baggage, hand-baggage, exchange and refund rows combine values over every leg. Each of those
 * rows pairs an ic_ok or ic_refuse icon with a text.
 */
package app.filter3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.behavior.BaseFragment
import app.binding.ShapeAppearanceBuilder
import app.common.builders.UiHelpers
import app.dialogs.DocumentClickListener
import app.util.AppHelpers
import app.util.StringHelpers
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.managers.UIManager

class LegDetailsFragment : BaseFragment() {
	private lateinit var binding : ShapeAppearanceBuilder
	/**
	 * Stays null until onCreate; onCreateView dereferences it and reads index 0, so at least one
	 * leg must be supplied.
	 */
	private var legs : ArrayList<Leg>? =null
	private var touristsCount : Int = 0

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		legs = requireArguments().getParcelableArrayList("LEGS")
		// Bundle.getInt yields 0 for a missing key, which would make both multiplied totals below
		// come out as 0.
		touristsCount = requireArguments().getInt("TOURISTS_CNT")
	}
	
	@SuppressLint("SetTextI18n")
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(2131558584, null, false)
		//Every child view must exist in the inflated layout
		val missingView = { id: Int -> NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id)) }
		val topRightCorner = AppHelpers.findChildViewById(view, 2131362461) as ImageView? ?: throw missingView(2131362461)
		val bottomLeftCorner = AppHelpers.findChildViewById(view, 2131362467) as ImageView? ?: throw missingView(2131362467)
		val bottomRightCorner = AppHelpers.findChildViewById(view, 2131362470) as ImageView? ?: throw missingView(2131362470)
		val topEdge = AppHelpers.findChildViewById(view, 2131362522) as ImageView? ?: throw missingView(2131362522)
		val topRightCornerSize = AppHelpers.findChildViewById(view, 2131362523) as ImageView? ?: throw missingView(2131362523)
		val bottomLeftCornerSize = AppHelpers.findChildViewById(view, 2131363689) as TextView? ?: throw missingView(2131363689)
		val bottomEdge = AppHelpers.findChildViewById(view, 2131363725) as TextView? ?: throw missingView(2131363725)
		val bottomRightCornerSize = AppHelpers.findChildViewById(view, 2131363736) as TextView? ?: throw missingView(2131363736)
		val rightEdge = AppHelpers.findChildViewById(view, 2131363757) as TextView? ?: throw missingView(2131363757)
		val topLeftCornerSize = AppHelpers.findChildViewById(view, 2131363880) as TextView? ?: throw missingView(2131363880)
		val leftEdge = AppHelpers.findChildViewById(view, 2131363962) as TextView? ?: throw missingView(2131363962)
		// The holder's field names do not describe their content: rightEdge receives the comfort
		// class and leftEdge the tariff title. bottomLeftCornerSize and topLeftCornerSize get the
		// baggage and hand-baggage texts, and bottomRightCornerSize and bottomEdge the exchange
		// and refund texts.
		val views = ShapeAppearanceBuilder(0)
		views.topLeftCorner = view as LinearLayout
		views.topRightCorner = topRightCorner
		views.bottomLeftCorner = bottomLeftCorner
		views.bottomRightCorner = bottomRightCorner
		views.topEdge = topEdge
		views.topRightCornerSize = topRightCornerSize
		views.bottomLeftCornerSize = bottomLeftCornerSize
		views.bottomEdge = bottomEdge
		views.bottomRightCornerSize = bottomRightCornerSize
		views.rightEdge = rightEdge
		views.topLeftCornerSize = topLeftCornerSize
		views.leftEdge = leftEdge
		binding = views

		setHomeButtonEnabled(true)
		//Comfort class
		if (legs !![0].isBusiness) {
			(binding.rightEdge as TextView).text = "бизнес"
		} else {
			(binding.rightEdge as TextView).text = "эконом"
		}

		//Tariff description
		if (legs !![0].tariffs != null && !legs !![0].tariffs.isEmpty() && !StringHelpers.isEmpty(legs !![0].tariffs[0].title)) {
			// The title is shown only when the first leg has a non-empty tariff list with a
			// non-empty first title; otherwise the field is cleared.
			val s = legs !![0].tariffs[0].title
			(binding.leftEdge as TextView).text = s
		} else {
			(binding.leftEdge as TextView).text = ""
		}

		// The minimum trackers start at the sentinel 1000, which later checks treat as no value.
		// hasBaggage becomes 0, and stays 0, once any leg has firstTariffClass 2 with
		// firstTariffRank <= 0, or a tariffIndex of 0. Otherwise it only moves to a smaller
		// tariffIndex, so legs with tariffIndex 2 and 1 leave it at 1.
		var hasBaggage = 1
		var minBaggage = 1000
		var minHandBaggage = 1000
		var minHandBaggageKg = 1000
		var minAdultBaggageKg = 1000
		var baggageNote = ""
		// minBaggage and minHandBaggageKg stop updating once they reach 0, while minHandBaggage
		// and minAdultBaggageKg take the plain minimum. baggageNote keeps the last non-empty
		// handLuggageDimensions.
		for (leg in legs !!) {
			if (leg.firstTariffClass == 2 && leg.firstTariffRank <= 0) {
				hasBaggage = 0
			}
			if (hasBaggage != 0 && (hasBaggage > leg.tariffIndex || leg.tariffIndex==0)) {
				hasBaggage = leg.tariffIndex
			}
			if (minBaggage != 0 && minBaggage > leg.firstTariffRank) {
				minBaggage = leg.firstTariffRank
			}
			if (minHandBaggage > leg.firstTariffGroup) {
				minHandBaggage = leg.firstTariffGroup
			}
			if (minHandBaggageKg != 0 && minHandBaggageKg > leg.firstTariffLimit) {
				minHandBaggageKg = leg.firstTariffLimit
			}
			if (minAdultBaggageKg > leg.firstTariffQuota) {
				minAdultBaggageKg = leg.firstTariffQuota
			}
			if (leg.handLuggageDimensions.isNotEmpty()) {
				baggageNote = leg.handLuggageDimensions
			}
		}

		//baggage info
		if (hasBaggage > 0) {
			// For minBaggage 1 and touristsCount 2 the text reads "Багаж 2". The formatted
			// minHandBaggage is appended only when it lies in 1..999, so the sentinel never
			// appears.
			if (minBaggage > 0) {
				(binding.topRightCorner as ImageView).setImageResource(R.drawable.ic_ok)
				var baggageDescription = "Багаж " + (minBaggage*touristsCount)
				(binding.bottomLeftCornerSize as TextView).text = baggageDescription
				if (minHandBaggage > 0 && minHandBaggage < 1000) { baggageDescription = UiHelpers.formatText(minHandBaggage, " x ", " кг"); (binding.bottomLeftCornerSize as TextView).append(baggageDescription) }
			} else {
				(binding.topRightCorner as ImageView).setImageResource(R.drawable.ic_refuse)
				(binding.bottomLeftCornerSize as TextView).text = "Багаж неизвестен"
			}
		} else {
			(binding.topRightCorner as ImageView).setImageResource(R.drawable.ic_refuse)
			(binding.bottomLeftCornerSize as TextView).text = "Без багажа"
		}

		//Hand baggage info
		if (minHandBaggageKg > 0) {
			// Without any dimensions the info icon is hidden; otherwise a click passes the
			// dimensions sentence to a DocumentClickListener.
			if (baggageNote.isEmpty()) {
				(binding.topRightCornerSize as ImageView).visibility = View.GONE
			} else {
				val textForBaggageSizeDetailsDialog = "Размер ДхШхВ — $baggageNote см."
				val clickOH = DocumentClickListener(11, this, textForBaggageSizeDetailsDialog, false)
				(binding.topRightCornerSize as ImageView).setOnClickListener(clickOH)
			}
			(binding.topEdge as ImageView).setImageResource(R.drawable.ic_ok)
			// Same pattern as checked baggage: minHandBaggageKg 1 with touristsCount 3 gives
			// "Ручная кладь 3". The formatted minAdultBaggageKg is then appended if it lies in
			// 1..999.
			var handBaggageDescription = "Ручная кладь " + (minHandBaggageKg*touristsCount)
			(binding.topLeftCornerSize as TextView).text = handBaggageDescription
			if (minAdultBaggageKg > 0 && minAdultBaggageKg < 1000) { handBaggageDescription = UiHelpers.formatText(minAdultBaggageKg, " x ", " кг"); (binding.topLeftCornerSize as TextView).append(handBaggageDescription) }
		} else {
			(binding.topEdge as ImageView).setImageResource(R.drawable.ic_refuse)
			(binding.topLeftCornerSize as TextView).text = "Ручная кладь не включена"
			(binding.topRightCornerSize as ImageView).visibility = View.GONE
		}

		//Fare conditions
		var equalChangeOption = true
		var equalChangeFreeOption = true
		var equalRefundOption = true
		var equalRefundPaidOption = true
		// Each flag stays true only if every leg has a first tariff whose options set the matching
		// value; a single leg with null or empty tariffs clears all four.
		for (leg in legs !!) {
			if (leg.tariffs == null || leg.tariffs.size == 0 || !leg.tariffs[0].options.exchangeAvailable) equalChangeOption = false
			if (leg.tariffs == null || leg.tariffs.size == 0 || !leg.tariffs[0].options.refundAvailable) equalRefundOption = false

			if (leg.tariffs == null || leg.tariffs.size == 0 || !leg.tariffs[0].options.exchangeFree) equalChangeFreeOption = false
			if (leg.tariffs == null || leg.tariffs.size == 0 || !leg.tariffs[0].options.refundFree) equalRefundPaidOption = false
		}

		//Change info
		if (equalChangeOption) {
			(binding.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_ok)
			// Free versus paid is consulted only when exchange is available on every leg.
			if (equalChangeFreeOption) {
				(binding.bottomRightCornerSize as TextView).text = "Обмен бесплатный"
			} else {
				(binding.bottomRightCornerSize as TextView).text = "Обмен платный"
			}
		} else {
			(binding.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_refuse)
			(binding.bottomRightCornerSize as TextView).text = "Обмен недоступен"
		}

		//Refund info
		if (equalRefundOption) {
			(binding.bottomLeftCorner as ImageView).setImageResource(R.drawable.ic_ok)
			// equalRefundPaidOption is fed from refundFree, so true here means every leg refunds
			// for free.
			if (equalRefundPaidOption) {
				(binding.bottomEdge as TextView).text = "Возврат бесплатный"
			} else {
				(binding.bottomEdge as TextView).text = "Возврат платный"
			}
		} else {
			(binding.bottomLeftCorner as ImageView).setImageResource(R.drawable.ic_refuse)
			(binding.bottomEdge as TextView).text = "Возврат недоступен"
		}

		// Insets are applied to the root LinearLayout, which is also the returned view.
		UIManager.applyWindowInsets(binding.topLeftCorner as LinearLayout)
		return binding.topLeftCorner as LinearLayout
	}

}
