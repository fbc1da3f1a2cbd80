package app.result

import androidx.activity.result.ActivityResultCallback

/** The result callback of a screen started for a result, as the hotel page's filter registers it. */
interface ActivityResultHandler<T> : ActivityResultCallback<T> {

    fun onResult(result: T?)

    override fun onActivityResult(result: T) {
        onResult(result)
    }
}
