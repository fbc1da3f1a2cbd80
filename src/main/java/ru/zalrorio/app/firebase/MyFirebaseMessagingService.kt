/*
 * Receives Firebase Cloud Messaging pushes and turns their string data into system notifications,
 * analytics events and preference counters, and passes refreshed push tokens to AnalyticsTracker.
 * onMessageReceived first offers the message to AnalyticsTracker.handleRemoteMessage. If that call
 * does not take it, an Intercom push gets its own notification and returns early. Any other
 * payload is read key by key into locals, logged by its numeric type and counted in shared
 * preferences, and for types 1 to 5, 10 and 11 with non-empty text it is posted as a notification
 * whose tap intent opens an activity chosen by type. The only state the service keeps between
 * calls is notificationManager, which is fetched again before each post.
 */
package ru.zalrorio.app.firebase

import B5.NotificationChannelFactory

import H1.UrlBuilder

import O1.t_2
import O1.y_2

import T4.PushTokenListener

import V4.AnalyticsTracker

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.intercom.android.sdk.push.IntercomPushClient

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Random

import org.json.JSONArray
import org.json.JSONException

import ru.zalrorio.app.R
import ru.zalrorio.app.dataclasses.City
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.modules.checkout.activities.ConciergeActivity
import ru.zalrorio.app.modules.main.activities.MainActivity
import ru.zalrorio.app.modules.tours.activities.CheckLotteryActivity

import app.prefs.AbstractUntypedDecoder

/**
 * As a FirebaseMessagingService subclass, this class is driven by Firebase, which calls
 * onMessageReceived for each incoming push and onNewToken when the token changes; neither method
 * is called from inside the class.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Assigned from getSystemService right before every notify call in onMessageReceived, so a
     * post never depends on an earlier message having set it; reading it before the first
     * assignment would throw UninitializedPropertyAccessException.
     */
    lateinit var notificationManager: NotificationManager

    override fun onMessageReceived(message: RemoteMessage) {
        // Map of link prefixes to activity classes, rebuilt on every message and passed only to
        // AnalyticsTracker.handleRemoteMessage; all four entries map to MainActivity.
        val packageResolution : MutableMap<String, Class<*>> = HashMap()
        // Activity opened by the generic notification further down; it stays MainActivity unless
        // the type is 4 or 5.
        var defaultDefaultSerpActivity : Class<*> = MainActivity::class.java

        packageResolution["https://zalrorio.ru/search"] = MainActivity::class.java

        packageResolution["https://zalrorio.ru/hotels/search"] = MainActivity::class.java

        packageResolution["https://zalrorio.ru/railways/search"] = MainActivity::class.java

        packageResolution["https://zalrorio.ru/goto/hotel/"] = MainActivity::class.java

        // The push's data arrives as Intent extras, and every later lookup reads from this bundle
        // by key as a string.
        val intent = message.toIntent()
        var data= intent.extras

        // true when the message has already been handled by the link resolution above
        val handled = AnalyticsTracker.handleRemoteMessage(applicationContext, message, packageResolution)

        // The whole rest of the method, including counters and analytics, runs only when
        // AnalyticsTracker did not take the message.
        if (!handled) {
            val intercomPushClient = IntercomPushClient()
            // An empty data bundle ends processing here, so such a push is neither counted in
            // PUSH_COUNT nor logged.
            if (!data!!.isEmpty) {
                for (s : String in data!!.keySet()) {
                }

                // Intercom pushes are recognised from the bundle contents and get a fixed title
                // with the "body" value as text; they bypass all type handling below.
                if (intercomPushClient.isIntercomPush(data)) {
                    val body = data!!.getString("body")
                    notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val notificationIntent = Intent(this, MainActivity::class.java)
                    // TYPE 999 is the same number used as this notification's id below, and
                    // MainActivity receives it as an extra when the user taps.
                    notificationIntent.putExtra("TYPE", 999)
                    // CLEAR_TOP with SINGLE_TOP means a MainActivity already on top of its task
                    // receives the intent through onNewIntent instead of a second instance being
                    // started.
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

                    val sdkVersion = Build.VERSION.SDK_INT
                    // A random request code makes each PendingIntent distinct, because
                    // PendingIntent matching ignores extras; with a fixed code, FLAG_IMMUTABLE
                    // would hand back an earlier PendingIntent carrying stale extras.
                    val contentIntent = PendingIntent.getActivity(
                        this,
                        Random().nextInt(2000000000),
                        notificationIntent,
                        PendingIntent.FLAG_IMMUTABLE)
                    val builder = y_2(this, null)
                    val notification = builder.C
                    notification.icon = R.drawable.ical
                    builder.e = y_2.c("Новое сообщение")
                    builder.f = y_2.c(body)
                    val style = t_2(0)
                    style.f = y_2.c(body)
                    builder.h(style)
                    builder.e(Notification.FLAG_AUTO_CANCEL, true)
                    builder.d(Notification.PRIORITY_HIGH)
                    builder.u = Color.parseColor("#FF059BCE")
                    notification.icon = R.drawable.icn
                    // In the platform vibrate pattern, values alternate between pause and
                    // vibration lengths in milliseconds, starting with a pause.
                    notification.vibrate = longArrayOf(300, 300, 300, 300, 300)
                    builder.g = contentIntent
                    // Notification channels and createNotificationChannel exist only from API 26,
                    // so older devices skip channel setup.
                    if (sdkVersion >= 26) {
                        val notificationChannel = NotificationChannelFactory.create()
                        builder.w = "ru.zalrorio.app.cnannel_id"
                        notificationManager.createNotificationChannel(notificationChannel)
                    }
                    // Id 999 replaces any earlier Intercom notification still shown. The return
                    // skips the PUSH_COUNT increment and every type-based path.
                    notificationManager.notify(999, builder.b())
                    return
                }

                // A missing badge counts as 0. The value is added to SOLMERIA_COUNT further
                // down.
                var badge = 0
                if (data!!.containsKey("badge")) {
                    // Integer.parseInt needs a plain decimal string; for example, "2" becomes 2
                    // and later raises SOLMERIA_COUNT by 2.
                    badge = Integer.parseInt(data!!.getString("badge"))
                }

                // invoiceUuid and orderUuid are only put into the tap intent for type 4; for every
                // other type they are read and dropped.
                var invoiceUuid: String? = ""
                if (data!!.containsKey("invoiceUuid")) {
                    invoiceUuid = data!!.getString("invoiceUuid")
                }

                var orderUuid: String? = ""
                if (data!!.containsKey("orderUuid")) {
                    orderUuid = data!!.getString("orderUuid")
                }

                // A missing "type" key yields 0. No analytics case matches 0 and no notification
                // is built for it, so a type-0 push with text only moves the counters.
                // Integer.valueOf needs a decimal string.
                val type = if (data!!.containsKey("type")) {
                    Integer.valueOf(data!!.getString("type"))
                } else {
                    0
                }

                // This local String shadows the RemoteMessage parameter for the rest of the block,
                // so every later use of message means the "text" value.
                val message = if (data!!.containsKey("text")) {
                    data!!.getString("text")
                } else {
                    ""
                }

                val email = if (data!!.containsKey("email")) {
                    data!!.getString("email")
                } else {
                    ""
                }

                // orderId and email are only used by the type 11 notification intent.
                val orderId = if (data!!.containsKey("orderId")) {
                    data!!.getString("orderId")
                } else {
                    ""
                }

                // The title from the payload is used only by the type 11 notification; the other
                // notifications use fixed titles.
                val title = if (data!!.containsKey("title")) {
                    data!!.getString("title")
                } else {
                    ""
                }

                // Logs one receive event per known type 1 to 11 before any filtering, whatever
                // happens later. Notifications that are actually built log a separate "_show"
                // event further down, except type 11, which has none.
                when(type) {
                    1 -> { //0x1 = solmeria
                        UrlBuilder.logEvent(
                            FirebaseAnalytics.getInstance(
                                this
                            ), "push_solmeria")
                    }

                    2 -> { //0x2 = country
                        UrlBuilder.logEvent(
                            FirebaseAnalytics.getInstance(
                                this
                            ), "push_country")
                    }

                    3 -> { //0x3 = text message
                        UrlBuilder.logEvent(
                            FirebaseAnalytics.getInstance(
                                this
                            ), "push_text")
                    }

                    4 -> { //0x4 = concierge
                        UrlBuilder.logEvent(
                            FirebaseAnalytics.getInstance(
                                this
                            ), "push_concierge")
                    }

                    5 -> { //0x5 = lotery
                        UrlBuilder.logEvent(
                            FirebaseAnalytics.getInstance(
                                this
                            ), "push_lottery")
                    }

                    6 -> { //0x6 = serp
                        UrlBuilder.logEvent(
                            FirebaseAnalytics.getInstance(
                                this
                            ), "push_serp")
                    }

                    7 -> { //0x7 = hotel
                        UrlBuilder.logEvent(
                            FirebaseAnalytics.getInstance(
                                this
                            ), "push_hotel")
                    }

                    8 -> { //0x8 = tour
                        UrlBuilder.logEvent(
                            FirebaseAnalytics.getInstance(
                                this
                            ), "push_tour")
                    }

                    9 -> { //0x9 = checkout
                        UrlBuilder.logEvent(
                            FirebaseAnalytics.getInstance(
                                this
                            ), "push_checkout")
                    }

                    10 -> { //0xA = criteria
                        UrlBuilder.logEvent(
                            FirebaseAnalytics.getInstance(
                                this
                            ), "push_criteria")
                    }

                    11 -> { //0xB = order
                        UrlBuilder.logEvent(
                            FirebaseAnalytics.getInstance(
                                this
                            ), "push_order")
                    }
                }

                // Filled only when type is 10, and only then put into the tap intent; for all
                // other types it stays a fresh default object.
                var criteria = TourCriteria()

                //BEGIN 0xA = criteria
                if (type.equals(10)) {
                    criteria = TourCriteria()

                    if (data!!.containsKey("fromCity")) {
                        val c = City()
                        // The city id must be a decimal string, since toInt throws on anything
                        // else. The name is left blank because the push carries only the id.
                        c.id = data!!.getString("fromCity")!!.toInt()
                        c.name = ""
                        criteria.fromCity = c
                    }

                    if (data!!.containsKey("toCountry")) {
                        val country = Country()
                        country.countryId = data!!.getString("toCountry")!!.toLong()
                        country.name = ""
                        criteria.country = country
                    }

                    if (data!!.containsKey("dateFrom")) {
                        // Dates use the four-digit-year, month, day pattern and are parsed in the
                        // device's default time zone. On a parse failure the field keeps the value
                        // it had in the fresh TourCriteria.
                        var sdf = SimpleDateFormat("yyyy-MM-dd")
                        try {
                            criteria.dateFrom = sdf.parse(data!!.getString("dateFrom"))
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }

                    if (data!!.containsKey("dateTo")) {
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        try {
                            criteria.dateTo = sdf.parse(data!!.getString("dateTo"))
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }

                    if (data!!.containsKey("nightFrom")) {
                        // The night, traveller and price fields below all follow the same rule:
                        // they are set only when the key is present and must be decimal integer
                        // strings.
                        criteria.nightFrom = data!!.getString("nightFrom")!!.toInt()
                    }

                    if (data!!.containsKey("nightTo")) {
                        criteria.nightTo = data!!.getString("nightTo")!!.toInt()
                    }

                    if (data!!.containsKey("adults")) {
                        criteria.adults = data!!.getString("adults")!!.toInt()
                    }

                    if (data!!.containsKey("kids")) {
                        criteria.kids = data!!.getString("kids")!!.toInt()
                    }

                    if (data!!.containsKey("infants")) {
                        criteria.infants = data!!.getString("infants")!!.toInt()
                    }

                    if (data!!.containsKey("priceFrom")) {
                        criteria.priceFrom = data!!.getString("priceFrom")!!.toInt()
                    }

                    if (data!!.containsKey("priceTo")) {
                        criteria.priceTo = data!!.getString("priceTo")!!.toInt()
                    }

                    // reset an inconsistent price range to the default one
                    if (criteria.priceFrom > criteria.getMaxPrice()) {
                        criteria.priceFrom = 0
                        criteria.priceTo = 1500000
                    }

                    // The hotel is identified by id only; the name is a fixed placeholder.
                    if (data!!.containsKey("hotelId")) {
                        val h = Hotel()
                        h.hotelId = data!!.getString("hotelId")!!.toInt()
                        h.name = "Отель"
                        criteria.hotel = h
                    }

                    // toCity is a JSON array of numeric resort ids, for example [12, 40], which
                    // gives two Resort objects with blank names. criteria.resorts is assigned only
                    // after the whole array parses, so a bad element leaves it unchanged.
                    if (data!!.containsKey("toCity")) {
                        val arr: JSONArray
                        try {
                            arr = JSONArray(data!!.getString("toCity"))
                            val rmList = java.util.ArrayList<Resort>()
                            for (i in 0 until arr.length()) {
                                val r = Resort()
                                r.resortId = arr.getLong(i)
                                r.resortName = ""
                                rmList.add(r)
                            }
                            criteria.resorts = rmList
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    // hotelClass and meal are JSON integer arrays copied into lists. As with
                    // resorts, the list is assigned only if every element parses.
                    if (data!!.containsKey("hotelClass")) {
                        try {
                            val arr = JSONArray(data!!.getString("hotelClass"))
                            val hcList = java.util.ArrayList<Int>()
                            for (i in 0 until arr.length()) {
                                hcList.add(arr.getInt(i))
                            }

                            criteria.hotelClasses = hcList

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    if (data!!.containsKey("meal")) {
                        try {
                            val arr = JSONArray(data!!.getString("meal"))
                            val mList = java.util.ArrayList<Int>()
                            for (i in 0 until arr.length()) {
                                mList.add(arr.getInt(i))
                            }

                            criteria.meals = mList

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                }
                //END 0xA = criteria

                var uuid: String? = ""
                // uuid is passed on only for type 1, as SOLMERIA_ID.
                if (data!!.containsKey("uuid")) {
                    uuid = data!!.getString("uuid")
                }

                var countryId = 0
                // Only the first id of the countryIDs JSON array is used, for example [5, 7] gives
                // 5. An empty array or malformed JSON leaves 0, which type 2 still sends as
                // COUNTRY_ID.
                if (data!!.containsKey("countryIDs")) {
                    try {
                        val arr = JSONArray(data!!.getString("countryIDs"))
                        if (arr.length() > 0) {
                            countryId = arr.getInt(0)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }

                // PUSH_COUNT counts every message that reaches this point, whatever its type and
                // whether or not its text is empty, and it is incremented before any notification
                // is considered.
                val sPref = this.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
                val ed = sPref.edit()
                val ccc = sPref.getInt("PUSH_COUNT", 0)
                ed.putInt("PUSH_COUNT", ccc + 1)
                // commit writes synchronously, so the stored count is already updated when the
                // notification code below runs.
                ed.commit()

                // Types 6 to 9 read their tour fields here but never post a notification or update
                // SOLMERIA_COUNT.
                if (type >= 6 && type <= 9) { //has tour
                    var hotelIdqq = -1
                    var quoteUuid: String? = ""
                    var tourIdentity: String? = ""

                    tourIdentity = data!!.getString("tourIdentity")

                    if (data!!.getString("hotelId") != null && data!!.getString("hotelId")!!.length > 0) {
                        hotelIdqq = Integer.parseInt(data!!.getString("hotelId"))
                    }

                    quoteUuid = data!!.getString("quoteUuid")

                } else {

                    // message is non-null here because a missing "text" key gives an empty string;
                    // the !! fails only when the key is present with a null value.
                    if (message!!.length > 0) {
                        // Type 11 gets its own notification with the payload's title and opens
                        // MainActivity carrying ORDER_ID, EMAIL and TYPE 11. It skips the
                        // SOLMERIA_COUNT update done for the other types.
                        if (type == 11) {
                            notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            val notificationIntent = Intent(this, MainActivity::class.java)
                            notificationIntent.putExtra("ORDER_ID", orderId)
                            notificationIntent.putExtra("EMAIL", email)
                            notificationIntent.putExtra("TYPE", 11)
                            notificationIntent.setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )

                            val sdkVersion = Build.VERSION.SDK_INT
                            val contentIntent = PendingIntent.getActivity(
                                this,
                                Random().nextInt(2000000000),
                                notificationIntent,
                                PendingIntent.FLAG_IMMUTABLE
                            )
                            val builder = y_2(this, null)
                            val notification = builder.C
                            notification.icon = R.drawable.ical
                            builder.e = y_2.c(title)
                            builder.f = y_2.c(message)
                            val style = t_2(0)
                            style.f = y_2.c(message)
                            builder.h(style)
                            builder.e(Notification.FLAG_AUTO_CANCEL, true)
                            builder.d(Notification.PRIORITY_HIGH)
                            builder.u = Color.parseColor("#FF059BCE")
                            notification.icon = R.drawable.icn
                            notification.vibrate = longArrayOf(300, 300, 300, 300, 300)
                            builder.g = contentIntent
                            if (sdkVersion >= 26) {
                                val notificationChannel = NotificationChannelFactory.create()
                                builder.w = "ru.zalrorio.app.cnannel_id"
                                notificationManager.createNotificationChannel(notificationChannel)
                            }
                            // Fixed id 11, so a newer order notification replaces an older one
                            // still shown.
                            notificationManager.notify(11, builder.b())
                        } else {
                            // PUSH_LAST_TIME is set to the current epoch milliseconds only for
                            // country and text pushes.
                            if (type == 2 || type == 3) {
                                AbstractUntypedDecoder.getLongPref(
                                    applicationContext,
                                    "PUSH_LAST_TIME"
                                )

                                AbstractUntypedDecoder.putLongPref(
                                    applicationContext,
                                    "PUSH_LAST_TIME",
                                    System.currentTimeMillis()
                                )
                            }

                            // Adds the badge to the stored total, for example a stored 3 and a
                            // badge of 2 give 5. This happens for every type reaching here,
                            // including 0 and unknown types that never get a notification.
                            AbstractUntypedDecoder.putIntPref(
                                this,
                                "SOLMERIA_COUNT",
                                AbstractUntypedDecoder.getIntPref(this, "SOLMERIA_COUNT") + badge
                            )

                            notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            // Only types 4 and 5 change the target activity. Type 5 logs its
                            // "_show" event here, while choosing the activity, rather than with
                            // the other "_show" events below.
                            if (type == 4 || type == 5) {
                                defaultDefaultSerpActivity = when(type) {
                                    4 -> { //0x4 = concierge
                                        ConciergeActivity::class.java
                                    }

                                    5 -> { //0x5 = lotery
                                        UrlBuilder.logEvent(FirebaseAnalytics.getInstance(
                                            this
                                        ), "push_lottery_show")

                                        CheckLotteryActivity::class.java
                                    }

                                    else -> MainActivity::class.java
                                }
                            }

                            // The target activity and the IS_OPEN_TYPE_PUSH flag are set for every
                            // type, but this intent is used only if the type check below passes.
                            val notificationIntent = Intent(this, defaultDefaultSerpActivity)
                            notificationIntent.putExtra("IS_OPEN_TYPE_PUSH", true)
                            notificationIntent.setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )

                            // Each type adds its own extras: 1 the uuid, 2 the first country id, 3
                            // the text, 4 the order and invoice uuids.
                            if (type == 1) {
                                notificationIntent.putExtra("SOLMERIA_ID", uuid)
                                UrlBuilder.logEvent(
                                    FirebaseAnalytics.getInstance(
                                        this
                                    ), "push_solmeria_show")
                            }

                            if (type == 2) {
                                notificationIntent.putExtra("COUNTRY_ID", countryId)
                                UrlBuilder.logEvent(
                                    FirebaseAnalytics.getInstance(
                                        this
                                    ), "push_country_show")
                            }

                            if (type == 3) {
                                notificationIntent.putExtra("MESSAGE", message)
                                UrlBuilder.logEvent(
                                    FirebaseAnalytics.getInstance(
                                        this
                                    ), "push_text_show")
                            }

                            if (type == 4) {
                                notificationIntent.putExtra("ORDER_UUID", orderUuid)
                                notificationIntent.putExtra("INVOICE_UUID", invoiceUuid)
                                UrlBuilder.logEvent(
                                    FirebaseAnalytics.getInstance(
                                        this
                                    ), "push_concierge_show")

                            }

                            if (type.equals(10)) {

                                // outdated search criteria are not shown
                                if (criteria.getDateTo() != null && criteria.getDateTo()!!.time < System.currentTimeMillis()) {
                                    // The early return comes after PUSH_COUNT, PUSH_LAST_TIME and
                                    // SOLMERIA_COUNT were already updated, so an expired criteria
                                    // push still changes those counters. A criteria push with no
                                    // dateTo is always shown.
                                    return
                                }

                                notificationIntent.putExtra("TOUR_CRITERIA", criteria)
                                UrlBuilder.logEvent(
                                    FirebaseAnalytics.getInstance(
                                        this
                                    ), "push_criteria_show")

                            }

                            // && binds tighter than ||, so this reads (1 to 5) or 10; types 0, 11
                            // and above, and negative values build no notification here.
                            if (type > 0 && type <= 5 || type.equals(10)) {
                                val sdkVersion = Build.VERSION.SDK_INT
                                val contentIntent = PendingIntent.getActivity(
                                    this,
                                    Random().nextInt(2000000000),
                                    notificationIntent,
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                                val builder = y_2(this, null)
                                val notification = builder.C
                                notification.icon = R.drawable.ical
                                // Every generic notification gets this fixed title, and its text
                                // is the payload's "text" value in both the short and expanded
                                // forms.
                                builder.e = y_2.c("Tour Search")
                                builder.f = y_2.c(message)
                                val style = t_2(0)
                                style.f = y_2.c(message)
                                builder.h(style)
                                builder.e(Notification.FLAG_AUTO_CANCEL, true)
                                builder.d(Notification.PRIORITY_HIGH)
                                builder.u = Color.parseColor("#FF059BCE")
                                notification.icon = R.drawable.icn
                                notification.vibrate = longArrayOf(300, 300, 300, 300, 300)
                                builder.g = contentIntent
                                if (sdkVersion >= 26 /*Build.VERSION_CODES.O*/) {
                                    val notificationChannel = NotificationChannelFactory.create()
                                    builder.w = "ru.zalrorio.app.cnannel_id"
                                    notificationManager.createNotificationChannel(notificationChannel)
                                }
                                // The type serves as the notification id, so a new push of the
                                // same type replaces the one shown. Ids 1 to 5 and 10 never
                                // collide with 11 or 999.
                                notificationManager.notify(type, builder.b())
                            }
                        }
                    } else if (message.length == 0) {
                        // Pushes with empty text are never shown; types 1 to 5 and 10 log a
                        // "_message_empty" event instead, and other types log nothing.
                        when(type) {
                            1 -> {
                                UrlBuilder.logEvent(
                                    FirebaseAnalytics.getInstance(
                                        this
                                    ), "push_solmeria_message_empty")
                            }

                            2 -> {
                                UrlBuilder.logEvent(
                                    FirebaseAnalytics.getInstance(
                                        this
                                    ), "push_country_message_empty")
                            }

                            3 -> {
                                UrlBuilder.logEvent(
                                    FirebaseAnalytics.getInstance(
                                        this
                                    ), "push_text_message_empty")
                            }

                            4 -> {
                                UrlBuilder.logEvent(
                                    FirebaseAnalytics.getInstance(
                                        this
                                    ), "push_concierge_message_empty")
                            }

                            5 -> {
                                UrlBuilder.logEvent(
                                    FirebaseAnalytics.getInstance(
                                        this
                                    ), "push_lottery_message_empty")
                            }

                            10 -> {
                                UrlBuilder.logEvent(
                                    FirebaseAnalytics.getInstance(
                                        this
                                    ), "push_criteria_message_empty")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Firebase calls this with each new or refreshed token; the token is passed straight to
     * AnalyticsTracker together with the PushTokenListener object.
     */
    override fun onNewToken(token : String) {
        AnalyticsTracker.updatePushToken(this.applicationContext, token, PushTokenListener)
    }
}
