package activityresult

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** The callback of an activity started for a result, as the merged callbacks implement it. */
typealias ActivityResultHandler = ActivityResultCallback<ActivityResult>
