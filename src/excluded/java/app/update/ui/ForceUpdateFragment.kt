/*
 * Shows a force-update dialog for a ForceUpdate read from the fragment arguments in onCreate, and
 * sends the user to an app store. onCreateView checks the layout's required views, fills in the
 * url and message and sets whether closing is allowed. Clicking the header runs openStore, which
 * falls back to openUrl when no store app can open the page.
 */
package app.update.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.pipeline.ValueSlots
import androidx.fragment.app.DialogFragment
import app.util.AppHelpers
import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.ForceUpdate

class ForceUpdateFragment : DialogFragment() {

	private var forceUpdate: ForceUpdate? = null

	private var binding: ValueSlots? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val args = arguments
		forceUpdate = args?.getParcelable("KEY_FORCE_UPDATE")
	}

	override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
		val viewId = R.layout.fragment_force_update
		val view = inflater.inflate(viewId, parent, false)
		// Id reported when a required view is missing
		var missingId = R.id.header_tv
		val header = AppHelpers.findViewByIdDeep(view, R.id.header_tv) as TextView?
		if (header != null) {
			// Each found view moves missingId to the next lookup, so the exception names the first
			// missing view; e.g. header found but no update_btn reports update_btn.
			missingId = R.id.update_btn
			val updateButton = AppHelpers.findViewByIdDeep(view, R.id.update_btn) as TextView?
			if (updateButton != null) {
				missingId = R.id.version_tv
				if (AppHelpers.findViewByIdDeep(view, R.id.version_tv) as TextView? != null) {
					binding = ValueSlots(view as LinearLayout, header, updateButton, 8)
					header.setOnClickListener {
						openStore(requireContext().packageName)
					}
					val update = forceUpdate
					(binding!!.tertiary as TextView).text = update?.url
					(binding!!.secondary as TextView).text = update?.message
					// Closing is enabled only for a non-mandatory update; without a ForceUpdate
					// argument it stays disabled.
					isCloseEnabled = forceUpdate?.let { !it.mandatory } ?: false
					return binding!!.payload as LinearLayout
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
		binding = null
	}

	fun openStore(packageName: String) {
		val installedStores = requireActivity().getPackageManager()
		val availableStoreIntentList = ArrayList<Intent>()

		// Each store intent is kept only if an installed activity resolves it, so the list holds
		// only stores that can open the page.
		Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
			.takeIf { it.resolveActivity(installedStores) != null }
			?.let { availableStoreIntentList.add(it) }

		// RuStore
		Intent(Intent.ACTION_VIEW, Uri.parse("rustore://apps.rustore.ru/app/$packageName"))
			.takeIf { it.resolveActivity(installedStores) != null }
			?.let { availableStoreIntentList.add(it) }

		Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=$packageName"))
			.takeIf { it.resolveActivity(installedStores) != null }
			?.let { availableStoreIntentList.add(it) }

		// xiaomi
		arrayOf("com.xiaomi.market", "com.xiaomi.mipicks", "com.xiaomi.mishop")
			.toList()
			.forEach { pkg ->
				Intent(Intent.ACTION_VIEW, Uri.parse("https://global.app.mi.com/details?lo=RU&la=ru_RU&id=$packageName"))
					.apply { setPackage(pkg) }
					.takeIf { it.resolveActivity(installedStores) != null }
					?.let { availableStoreIntentList.add(it) }
			}

		// With no store resolved, the Play web page is opened through openUrl instead.
		if (availableStoreIntentList.isEmpty()) {
			openUrl("https://play.google.com/store/apps/details?id=" + forceUpdate?.appId)
			return
		}

		// One store is started directly; with several, the first becomes the chooser target and
		// the rest are offered as extra choices.
		var intent = availableStoreIntentList.removeAt(0)
		if (availableStoreIntentList.isNotEmpty()){
			intent =Intent.createChooser(intent, "Открыть через").putExtra(
				Intent.EXTRA_INITIAL_INTENTS,
				availableStoreIntentList.toTypedArray())

		}

		startActivity(intent)
	}

	fun openUrl(url: String) {
		// A device with no handler for the URL only logs the exception, so the click does nothing.
		try {
			val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
			startActivity(browserIntent)
		} catch (exception: ActivityNotFoundException) {
			exception.printStackTrace()
		}
	}
}
