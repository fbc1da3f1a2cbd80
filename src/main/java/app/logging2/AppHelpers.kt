package app.logging2

import org.json.JSONException
import org.json.JSONObject
import remoteconfig.RemoteConfig

/*
 * R8 merged a base class of the flight and payment models with the PayLate texts' helpers under
 * this name.
 */

/** A base of the checkout's models (ancillary.Full derives from it). */
abstract class AppHelpers {
    /** The lines a saved tourist document shows in the document picker (none unless a model gives them). */
    open fun getTitle(): String? = null

    open fun getSubtitle(): String? = null

    open fun getPrimaryText(): String? = null

    open fun getSecondaryText(): String? = null

    companion object {
        /** The PayLate dialog's heading texts: the config's "label1" to "label3". */
        @JvmStatic
        fun getPaylateLabel(position: Int): String = paylateText("label$position")

        /** The PayLate dialog's figure captions: the config's "description1" to "description3". */
        @JvmStatic
        fun getPaylateDescription(position: Int): String = paylateText("description$position")

        /**
         * Whether a tour of this full price may be paid by PayLate instalments: the config's
         * "isPaylateActive" and "maxPrice" decide, or, without a readable config, a limit of 250000.
         */
        @JvmStatic
        fun isPaylateAvailable(tourPrice: Int): Boolean {
            val config = RemoteConfig.getInstance().getString("paylate_config")
            if (!config.isNullOrEmpty()) {
                try {
                    val json = JSONObject(config)
                    val maxPrice = json.getInt("maxPrice")
                    return json.getBoolean("isPaylateActive") && tourPrice <= maxPrice
                } catch (e: JSONException) {
                }
            }
            return tourPrice <= 250000
        }

        /** A text of the remote PayLate config ("paylate_config"); empty when it has none. */
        private fun paylateText(key: String): String {
            val config = RemoteConfig.getInstance().getString("paylate_config")
            if (config.isNullOrEmpty()) return ""
            return try {
                JSONObject(config).optString(key, "")
            } catch (e: JSONException) {
                ""
            }
        }
    }
}
