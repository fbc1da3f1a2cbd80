package app.work

import androidx.work.Logger

/**
 * Prefixed log tag for the constraint tracking worker.
 */
object ConstraintTrackingTags {

    /**
     * tagWithPrefix adds WorkManager's shared log prefix to this tag.
     */
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
