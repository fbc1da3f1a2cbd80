/*
 * Shows an informational PayLate dialog with pay-now, pay-later and close buttons and three
 * value/caption pairs. onCreateView inflates the layout and, only when the fragment is attached,
 * binds every view, wires the buttons through one numbered listener class, and fills the texts
 * from AppHelpers. The checkout text comes from the popup_text field of the remote paylate_config
 * JSON, and the companion's embedded JSON is parsed instead when that remote value is empty.
 * onStart then resizes and colours the dialog window.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import org.json.JSONException
import org.json.JSONObject

import ru.zalrorio.app.R
import ru.zalrorio.app.managers.UIManager

import app.logging2.AppHelpers
import remoteconfig.RemoteConfig
import helpers.UrlBuilder

class PaylateInfoDialog : DialogFragment() {

    /**
     * These views are assigned only inside the isAdded branch of onCreateView. Reading them after
     * an unattached inflate throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var title: TextView
    lateinit var description1: TextView
    lateinit var description2: TextView

    lateinit var checkoutText: TextView

    lateinit var label1 : TextView
    lateinit var label2 : TextView
    lateinit var label3 : TextView

    lateinit var payNowButton: View
    lateinit var payLaterButton: View
    lateinit var closeButton: View

    /**
     * Of the embedded JSON's keys, only popup_text is read in this class; isPaylateActive and
     * maxPrice are not consulted here.
     */
    companion object{
        // Built-in PayLate config, used when the remote "paylate_config" value is empty
        private const val TEST_STRING = "{\"isPaylateActive\": true, \"maxPrice\": 400000, \"checkoutText\": \"\u2022 \u041e\u043f\u043b\u0430\u0442\u0430 \u0442\u0443\u0440\u0430 \u0437\u0430 \u0441\u0447\u0435\u0442 \u0431\u0435\u0441\u043f\u0440\u043e\u0446\u0435\u043d\u0442\u043d\u043e\u0433\u043e \u0437\u0430\u0439\u043c\u0430 PayLate<br/><br/>\u2022 \u041f\u0440\u0438 \u043f\u043e\u043b\u043d\u043e\u0439 \u043e\u043f\u043b\u0430\u0442\u0435 \u0432 \u0442\u0435\u0447\u0435\u043d\u0438\u0435 <b>50</b> \u0434\u043d\u0435\u0439, \u043f\u0440\u043e\u0446\u0435\u043d\u0442\u044b \u043d\u0435 \u043d\u0430\u0447\u0438\u0441\u043b\u044f\u044e\u0442\u0441\u044f<br/><br/>\u2022 \u041d\u0430 \u043e\u043f\u043b\u0430\u0442\u0443 \u0435\u0441\u0442\u044c <b>365</b> \u0434\u043d\u0435\u0439<br/><br/>\u2022 \u041f\u043e\u0441\u043b\u0435 \u043e\u043a\u043e\u043d\u0447\u0430\u043d\u0438\u044f \u043b\u044c\u0433\u043e\u0442\u043d\u043e\u0433\u043e \u043f\u0435\u0440\u0438\u043e\u0434\u0430 \u043f\u0440\u043e\u0446\u0435\u043d\u0442\u044b \u043d\u0430\u0447\u0438\u0441\u043b\u044f\u044e\u0442\u0441\u044f \u0441\u043e\u0433\u043b\u0430\u0441\u043d\u043e \u0443\u0441\u043b\u043e\u0432\u0438\u044f\u043c \u0434\u043e\u0433\u043e\u0432\u043e\u0440\u0430\",\"label1\":\"0 \u20bd\",\"label2\":\"0 %\",\"label3\":\"365\",\"description1\":\"\u0432\u044b \u043f\u043b\u0430\u0442\u0438\u0442\u0435 \u0441\u0435\u0439\u0447\u0430\u0441\",\"description2\":\"\u043f\u0435\u0440\u0435\u043f\u043b\u0430\u0442\u0430 \u043f\u0440\u0438 \u043e\u043f\u043b\u0430\u0442\u0435 \u0442\u0443\u0440\u0430 \u0432 \u0442\u0435\u0447\u0435\u043d\u0438\u0435 50 \u0434\u043d\u0435\u0439\",\"description3\":\"\u0434\u043d\u0435\u0439 \u043d\u0430 \u043e\u043f\u043b\u0430\u0442\u0443\", \"popup_text\":\"\u0420\u0435\u043a\u043e\u043c\u0435\u043d\u0434\u0443\u0435\u043c \u0432\u0430\u043c \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c\u0441\u044f \u0440\u0430\u0441\u0441\u0440\u043e\u0447\u043a\u043e\u0439, \u0435\u0441\u043b\u0438 \u0443 \u0432\u0430\u0441 \u043d\u0435\u0442 \u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e\u0441\u0442\u0438 \u043a\u0443\u043f\u0438\u0442\u044c \u0442\u0443\u0440 \u0441\u0435\u0439\u0447\u0430\u0441, \u043d\u043e \u0432\u044b \u043f\u043b\u0430\u043d\u0438\u0440\u0443\u0435\u0442\u0435 \u043f\u043e\u0433\u0430\u0441\u0438\u0442\u044c \u0440\u0430\u0441\u0441\u0440\u043e\u0447\u043a\u0443 \u0432 \u0442\u0435\u0447\u0435\u043d\u0438\u0435 50 \u0434\u043d\u0435\u0439. \u0415\u0441\u043b\u0438 \u0432\u044b \u043f\u043e\u0433\u0430\u0441\u0438\u0442\u0435 \u0435\u0435 \u043f\u043e\u0437\u0436\u0435, \u0432\u0430\u043c \u043f\u0440\u0438\u0434\u0435\u0442\u0441\u044f \u0442\u0430\u043a\u0436\u0435 \u043f\u043b\u0430\u0442\u0438\u0442\u044c \u043f\u0440\u043e\u0446\u0435\u043d\u0442\u044b \u0441\u043e\u0433\u043b\u0430\u0441\u043d\u043e \u0443\u0441\u043b\u043e\u0432\u0438\u044f\u043c \u0434\u043e\u0433\u043e\u0432\u043e\u0440\u0430\"}"
    }

    /**
     * Removes the title bar before the content is set; onCreateView repeats the request on the
     * same window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background leaves only what the inflated layout draws visible.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        rootView = inflater.inflate(R.layout.fragment_paylate_info, container, false)

        // When the fragment is not attached, the bare inflated view is returned with no bindings,
        // listeners or texts.
        if (isAdded) {
            title = rootView.findViewById(R.id.paylate_title)
            description1 = rootView.findViewById(R.id.paylate_description1)
            description2 = rootView.findViewById(R.id.paylate_description2)

            checkoutText = rootView.findViewById(R.id.description)

            label1 = rootView.findViewById(R.id.paylate_label1)
            label2 = rootView.findViewById(R.id.paylate_label2)
            label3 = rootView.findViewById(R.id.paylate_label3)

            payNowButton = rootView.findViewById(R.id.paylate_pay_now_button)
            payLaterButton = rootView.findViewById(R.id.paylate_pay_later_button)
            closeButton = rootView.findViewById(R.id.close_tour)

            // One DialogButtonListener class serves all three buttons, and the number picks the
            // action. Here 0 goes to pay now, 1 to close and 2 to pay later.
            payNowButton.setOnClickListener(DialogButtonListener(this, 0))
            closeButton.setOnClickListener(DialogButtonListener(this, 1))
            payLaterButton.setOnClickListener(DialogButtonListener(this, 2))

            // Numbers 1 to 3 pick the text for each slot. The description views are filled from
            // getPaylateLabel, and the label views from getPaylateDescription.
            title.text = AppHelpers.getPaylateLabel(1)
            description1.text = AppHelpers.getPaylateLabel(2)
            description2.text = AppHelpers.getPaylateLabel(3)
            label1.text = AppHelpers.getPaylateDescription(1)
            label2.text = AppHelpers.getPaylateDescription(2)
            label3.text = AppHelpers.getPaylateDescription(3)

            val configString = RemoteConfig.getInstance().getString("paylate_config")
            // A non-empty remote value replaces the embedded JSON entirely; keys are not merged.
            val text = if (configString.isNullOrEmpty()) TEST_STRING else configString
            // Malformed JSON or a missing popup_text key both result in an empty checkout text
            // rather than an exception.
            val popupText = try{JSONObject(text).getString("popup_text")}catch (e:JSONException){""}
            checkoutText.text = popupText

            UIManager.styleViews((rootView as ViewGroup))
            setCancelable(true)
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Runs only when a dialog exists. resize gets -1 for both sizes, and its result goes to
        // applyColor with 0.
        dialog?.let {
            UrlBuilder.applyColor(
                0,
                UrlBuilder.resize(it, -1, -1)
            )
        }
    }

}
