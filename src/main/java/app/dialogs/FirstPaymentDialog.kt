/*
 * Shows a dialog that summarises how a tour can be paid for: the total price, an optional single
 * prepayment share, a list of further prepayment shares, and a PayLate block. onCreate pulls the
 * tour and payment definitions out of the fragment arguments, and onCreateView builds every view
 * from them, so the arguments must be set before the dialog is shown. The amount displayed is the
 * larger of the tour's fullPrice and guestCount, and each share is that amount times the
 * definition's fraction. PayLate visibility comes from the remote paylate_config value when it
 * parses, and otherwise from a fixed price limit.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import org.json.JSONException
import org.json.JSONObject

import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.FirstPayementDefinition
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.managers.UIManager

import app.bridge.DialogClickListener
import auth.ClickHandler
import remoteconfig.RemoteConfig
import helpers.UrlBuilder

class FirstPaymentDialog : DialogFragment(){

    lateinit var rootView: View
    lateinit var priceText: TextView

    lateinit var paymentOptionsContainer : LinearLayout

    lateinit var firstPaymentBlock : View
    lateinit var percentText : TextView
    lateinit var amountText : TextView
    var firstPaymentDefinition : FirstPayementDefinition? = null
    var paymentDefinitions : ArrayList<FirstPayementDefinition>? = null

    lateinit var paylateBlock : View

    var tour : Tour? = null

    /**
     * The title bar is removed here and again in onCreateView. Window.requestFeature has to run
     * before the dialog's content is set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the dialog was created without a Bundle. DEFINITION and
        // DEFINITIONS may be absent, in which case they stay null.
        tour = arguments!!.getParcelable<Tour>("TOUR")
        firstPaymentDefinition = arguments!!.getParcelable<FirstPayementDefinition>("DEFINITION")
        paymentDefinitions = arguments!!.getParcelableArrayList<FirstPayementDefinition>("DEFINITIONS")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        rootView = inflater.inflate(R.layout.fragment_first_payment, container, false)

        priceText = rootView.findViewById(R.id.first_payment_price)

        firstPaymentBlock = rootView.findViewById(R.id.first_payment_block)
        percentText = rootView.findViewById(R.id.first_payment_percent)
        amountText = rootView.findViewById(R.id.first_payment_amount)

        paylateBlock = rootView.findViewById(R.id.paylate_block)

        paymentOptionsContainer = rootView.findViewById(R.id.payment_options_container)

        // A missing TOUR argument fails here with a NullPointerException.
        val tour = tour!!

        var payment = tour.guestCount

        // payment ends up as the larger of the two fields; for example, guestCount 2 and fullPrice
        // 90000 give 90000.
        if(tour.fullPrice > tour.guestCount) payment = tour.fullPrice

        // The PayLate limit is compared against fullPrice itself, not against payment.
        val tourPrice = tour.fullPrice

        // Without a usable remote config PayLate is offered up to 250 000
        var usePaylate = tourPrice <= 250000
        val configString = RemoteConfig.getInstance().getString("paylate_config")
        if(!configString.isNullOrEmpty()){
            try{
                val config = JSONObject(configString)
                val maxPrice = config.getInt("maxPrice")
                val isPaylateActive = config.getBoolean("isPaylateActive")
                // Both keys are read before usePaylate changes. A config that is missing either
                // key, or fails to parse, leaves the 250000 default in place through the empty
                // catch.
                usePaylate = isPaylateActive && tourPrice <= maxPrice
            }catch (e : JSONException){}
        }

        // Only tourType 0 can show PayLate, whatever the config says.
        if(usePaylate && tour.tourType == 0){
            paylateBlock.visibility = View.VISIBLE
        }
        else paylateBlock.visibility = View.GONE

        // A missing definition hides the block, and so does a fraction of exactly 0.0 or 1.0.
        if(firstPaymentDefinition != null && firstPaymentDefinition!!.amount != 0.0 && firstPaymentDefinition!!.amount != 1.0){
            firstPaymentBlock.visibility = View.VISIBLE
            // The percent is truncated, not rounded: 0.3 shows 30, but 0.29 times 100 is 28.999…
            // in double arithmetic and shows 28.
            percentText.text = String.format("Внести %d%% предоплаты", (firstPaymentDefinition!!.amount * 100).toInt())
            // Math.round yields a Long, which %d accepts. For example, payment 90000 and 0.3 give
            // 27000, printed with the default locale's grouping separator.
            amountText.text = String.format("%,d руб.", Math.round(payment * firstPaymentDefinition!!.amount))
        }
        else firstPaymentBlock.visibility = View.GONE

        if(paymentDefinitions == null || paymentDefinitions!!.size <= 0)
            paymentOptionsContainer.visibility = View.GONE
        else{
            paymentOptionsContainer.visibility = View.VISIBLE
            // Null entries and 0.0 or 1.0 fractions are dropped, and the rest are appended in list
            // order. The container is still shown for a non-empty list even if every entry is
            // filtered out.
            paymentDefinitions!!.filter { it != null }.filter { it.amount != 0.0 && it.amount != 1.0 }
                .forEach{
                    // activity!! throws if the fragment is detached. Because the option is
                    // inflated with a null parent, the layout params on its root are not applied.
                    val optionView = activity!!.layoutInflater.inflate(R.layout.layout_payment_option, null)
                    optionView.findViewById<TextView>(R.id.payment_option_percent).text = String.format("Внести %d%% предоплаты", (it.amount * 100).toInt())
                    optionView.findViewById<TextView>(R.id.payment_option_amount).text = String.format("%,d руб.", Math.round(payment * it.amount))
                    paymentOptionsContainer.addView(optionView)
                }
        }

        // %,d needs an integral value, so this relies on payment being an integer type.
        priceText.text = String.format("%,d руб.", payment)

        // Styling and cancelability are applied only while the fragment is attached to an
        // activity.
        if (isAdded) {
            UIManager.styleViews((rootView as ViewGroup))
            setCancelable(true)
        }

        // The whole root view gets listener kind 9 with this dialog, while the close link's
        // handler is built from kind 5 alone.
        rootView.setOnClickListener(DialogClickListener(9, this))

        val closeLink = rootView.findViewById<View>(R.id.close_first_payment)
        closeLink.setOnClickListener(ClickHandler(5))

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Skipped when no dialog exists. Otherwise resize gets the dialog with -1 for both sizes,
        // and its result goes to applyColor with 0.
        dialog?.let {
            UrlBuilder.applyColor(
                0,
                UrlBuilder.resize(it, -1, -1)
            )
        }
    }

}
