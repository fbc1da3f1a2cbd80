package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** A screen's result as the program's result handlers take it: onActivityResult hands it to onResult. */
interface ResultCallback : ActivityResultCallback<ActivityResult> {
    fun onResult(result: Any?)

    override fun onActivityResult(result: ActivityResult) = onResult(result)
}
