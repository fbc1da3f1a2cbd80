package app.inappstory

import android.content.Context
import com.google.android.gms.internal.measurement.Z1_2
import com.inappstory.sdk.InAppStoryManager

/** The stories SDK as the sign-in flow reaches it. */
class InappstoryBridge(private val context: Context) {
    /** After a sign-in: the stories are the signed-in customer's (CLIENT_UUID). */
    fun initialize() {
        InAppStoryManager.getInstance()?.setUserId(Z1_2.t(context))
    }
}
