package app.analytics

import android.content.Context
import android.media.AudioManager
import app.tours.AnalyticsTracker
import app.util6.OutputTrack
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import ru.zalrorio.app.dataclasses.TourCriteria

/*
 * Names the merged class Session uses that live elsewhere: the analytics reader's and the search criteria's
 * members under the names of its search-analytics role, and the library pieces of its other roles.
 */

fun AnalyticsTracker.getUserHash2(): String = userHash

fun AnalyticsTracker.getClientUuid(): String = clientUuid

fun AnalyticsTracker.getAdvertId(): String = advertId

/** The A/B tests the user takes part in. */
fun AnalyticsTracker.getBraroBex(): ArrayList<*> = dalroMex

val TourCriteria.nearLift: Boolean get() = isNearToLift

val TourCriteria.nearBeach: Boolean get() = isNearToBeach

val TourCriteria.nearCenter: Boolean get() = isNearToCenter

/** The platform's audio manager, from the player library. */
object AudioServices {
    @JvmStatic
    fun getAudioManager(context: Context): AudioManager =
        androidx.media3.common.audio.AudioManagerCompat.getAudioManager(context)
}

/** The parser of subtitle samples (the player library's subtitle parser factory). */
typealias ResponseParser = androidx.media3.extractor.text.SubtitleParser.Factory

/**
 * Stand-in for the player library's subtitle transcoding output (not public): a track output that hands every
 * call on to [delegate]; [parser] parses its subtitle samples, and [flag] marks that the track list changed
 * after it was made.
 */
class Wrapper(private val delegate: OutputTrack, val parser: ResponseParser) : OutputTrack by delegate {
    @Volatile
    var flag = false
}

/** The messaging app's services library app, as the auto-init role reads it. */
class MessagingApp(private val app: FirebaseApp) {
    val applicationContext: Context get() = app.applicationContext

    fun checkInitialized() {
        checkNotNull(app.applicationContext) { "FirebaseApp was not initialized" }
    }

    fun isDataCollectionEnabled(): Boolean = app.isDataCollectionDefaultEnabled
}

/** The default services-library app the messaging instance belongs to. */
val FirebaseMessaging.a: MessagingApp get() = MessagingApp(FirebaseApp.getInstance())
