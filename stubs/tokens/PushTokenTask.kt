// Stand-in for the Mindbox SDK's push token update (the SDK can't be had here; see stubs/cloud/mindbox): the token
// that the SDK would send to the Mindbox server with its next operation is kept in the SDK's preferences.
package tokens

import android.content.Context

class PushTokenTask(val context: Context, val token: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        context.getSharedPreferences("mindbox", Context.MODE_PRIVATE).edit().putString("push_token", token).apply()
    }
}
