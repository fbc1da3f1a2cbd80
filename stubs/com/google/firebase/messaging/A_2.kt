// Stand-in for Firebase Messaging's obfuscated notification-open analytics (no served version
// exposes it under this name): it records that the notification's intent was opened.
package com.google.firebase.messaging

import android.content.Intent

object A_2 {
    @JvmStatic
    var lastOpened: Intent? = null
        private set

    @JvmStatic
    fun a(intent: Intent) {
        lastOpened = intent
    }
}
