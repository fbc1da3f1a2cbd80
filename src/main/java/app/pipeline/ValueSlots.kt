package app.pipeline

import api.SharedSettings
import app.di.AppContainerHolder
import java.util.Collections
import push.DeeplinkHandler
import push.PushHandler

/**
 * Three values kept together, the meaning of each fixed by [caseId]. These are the kinds of the first commit's
 * MixedTaskHandler that the program builds (that merged class stays out of the build; its other kinds copy
 * library internals): a view binding, the root view and two of its children (kind 7 SbpCancelDialog, kind 8
 * ForceUpdateFragment); a screen's loader, the fragment, its activity and the dispatcher of the list
 * (kind 17 TouristListFragment); and the deep-link set-up of MainActivity (kind 15: the push handler, the
 * deep-link handler and the stored settings, read by IntentRouteLambda).
 */
class ValueSlots {

    @JvmField
    val caseId: Int

    @JvmField
    var payload: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    constructor(first: Any?, second: Any?, third: Any?, caseId: Int) {
        this.caseId = caseId
        payload = first
        secondary = second
        tertiary = third
    }

    constructor(caseId: Int) {
        this.caseId = caseId
        when (caseId) {
            15 -> {
                val pushHandler = PushHandler(5)
                val deeplinkHandler = DeeplinkHandler()
                // requireNotNull throws IllegalStateException when the injector container is not
                // set.
                val container = requireNotNull(AppContainerHolder.koinApplication)
                val settings = container.koin
                    .get<SharedSettings>(SharedSettings::class, null, null)
                payload = pushHandler
                secondary = deeplinkHandler
                tertiary = settings
            }
            else -> {
                // For any other case, payload and secondary share the same empty immutable list.
                secondary = Collections.EMPTY_LIST
                payload = secondary
            }
        }
    }
}
