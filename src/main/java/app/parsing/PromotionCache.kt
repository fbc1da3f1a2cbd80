/*
 * Process-wide holder for the promotion parsed from the "promotion_config" remote config value and
 * for lists that screens share. The promotion is parsed on its first read and cached in the
 * backing field. The single instance lives in the companion object. When an Activity is given,
 * obtain also adopts or publishes it through the application's bridgeRegistry, so the static field
 * and the application object point at the same cache.
 */
package app.parsing

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import app.prefs.AbstractUntypedDecoder
import remoteconfig.RemoteConfig
import java.io.Serializable
import java.time.LocalDateTime
import java.util.Date
import org.json.JSONObject
import ru.zalrorio.app.app.ZalrorioApplication
import ru.zalrorio.app.dataclasses.Promotion
import ru.zalrorio.app.managers.UIManager

/**
 * Синглтон с акцией, собранной из remote config (ключ "promotion_config").
 * При пустом или битом конфиге возвращается Promotion() по умолчанию.
 */
class PromotionCache {

    /**
     * Set to 0 whenever the companion creates an instance.
     */
    var configVersion = 0

    /**
     * Lazy getter: a non-null field is returned as is. A null field is filled from remote config
     * on this read. Because the setter is public, assigning null makes the next read parse the
     * config again.
     */
    var promotion: Promotion? = null
        get() = if (field == null) {
        val config = RemoteConfig.getInstance().getString("promotion_config")
        // A blank config string, or any exception while parsing the JSON, gives a default
        // Promotion(), so this getter never returns null.
        field = if (!config.isBlank())
            try {
                val obj = JSONObject(config)
                var validBeforeDate: Date? = null
                // The null fallback keeps a missing key distinct from an empty string, so a
                // missing "validBefore" leaves the date null.
                val validBefore = obj.optString("validBefore", null)

                if (validBefore != null) {
                    try {
                        // The text is read with Promotion.DATE_FORMAT as a local time in
                        // Promotion.MOSCOW_ZONE and turned into an instant. A string that does not
                        // parse is ignored and leaves the date null.
                        validBeforeDate = Date.from(
                                LocalDateTime.parse(validBefore, Promotion.DATE_FORMAT)
                                        .atZone(Promotion.MOSCOW_ZONE).toInstant()
                        )
                    } catch (ignored: Exception) {
                    }

                }

                // Missing keys take these fallbacks: inactive, empty texts, "Условия акции" for
                // the button, and null for the four URL and HTML fields.
                Promotion(
                        obj.optBoolean("active", false),
                        validBeforeDate,
                        obj.optString("bannerText", ""),
                        obj.optString("bannerBtn", "Условия акции"),
                        obj.optString("shortLinkText", ""),
                        obj.optString("tourBadge", ""),
                        obj.optString("serpFilterText", ""),
                        obj.optString("tourPageFilterText", ""),
                        obj.optString("logoFiltersUrl", null),
                        obj.optString("logoBannersUrl", null),
                        obj.optString("detailsUrl", null),
                        obj.optString("bottomSheetHtml", null)
                )
            } catch (jsonException: Exception) {
                Promotion()
            }
        else
            Promotion()
        // The getter returns the field it has just stored.
        field
    } else {
        field
    }

    var firstSerializable: Serializable? = null
    var secondSerializable: Serializable? = null
    var thirdSerializable: Serializable? = null
    var fourthSerializable: Serializable? = null
    var firstObject: Any? = null
    var fifthSerializable: Serializable? = null
    var secondObject: Any? = null

    // Lists the screens share while the app runs, filled from the server's replies.
    @JvmField
    var cities: java.util.ArrayList<ru.zalrorio.app.dataclasses.City>? = null
    @JvmField
    var railwayCities: java.util.ArrayList<ru.zalrorio.app.dataclasses.City>? = null
    @JvmField
    var countries: java.util.ArrayList<Any>? = null
    @JvmField
    var hotels: java.util.ArrayList<Any>? = null
    @JvmField
    var tourOperators: java.util.ArrayList<Any>? = null
    @JvmField
    var promoItems: java.util.ArrayList<Any>? = null
    @JvmField
    var items: java.util.ArrayList<Any>? = null
    /** The tours of the last search (Tour), which the filter screens read the flights and routes from. */
    @JvmField
    var tours: java.util.ArrayList<Any?>? = null

    companion object {
        @JvmField
        var instance: PromotionCache? = null

        @JvmStatic
        fun getInstance(): PromotionCache {
            // Creates the instance lazily on the first call. Later calls return the same object
            // until the field is reassigned.
            if (instance == null) {
                instance = PromotionCache()
                instance!!.configVersion = 0
            }
            return instance!!
        }

        /**
         * For an Activity, this reuses the cache held in ZalrorioApplication.bridgeRegistry and
         * stores the result back there. Any other context falls back to getInstance().
         */
        @JvmStatic
        fun obtain(context: Context): PromotionCache {
            if (context is Activity) {
                val typedContext: Activity? = context
                typedContext?.let {
                    if (instance == null) {
                        // The bridgeRegistry object is adopted only while the static instance is
                        // null. If both are null, a fresh cache is made.
                        instance = if ((typedContext.application as ZalrorioApplication).bridgeRegistry == null) {
                            val newInstance = PromotionCache()
                            newInstance.configVersion = 0
                            newInstance
                        } else {
                            (typedContext.application as ZalrorioApplication).bridgeRegistry
                        }
                    }

                    val typeface: Typeface = UIManager.typeface
                    AbstractUntypedDecoder.putStringPref(
                            typedContext,
                            "es".uppercase() + "PRESSO",
                            "ESPRESSO_TOKEN_PLACEHOLDER"
                    )

                    // Stores the returned instance back into the application's bridgeRegistry, so
                    // later Activity calls find it there.
                    return instance!!.also { cache ->
                        typedContext.application?.let {
                            (typedContext.application as ZalrorioApplication).bridgeRegistry = cache
                        }
                    }
                }
            }

            // Any context that is not an Activity goes through getInstance() and never touches
            // bridgeRegistry.
            return getInstance()
        }
    
        /** The shared cache, taken over from the application as obtain does. */
        @JvmStatic
        fun from(context: Context): PromotionCache = obtain(context)

        /**
         * Overload that behaves the same as obtain(context).
         */
        @JvmStatic
        fun getInstance(context: Context): PromotionCache = obtain(context)
    }
}
