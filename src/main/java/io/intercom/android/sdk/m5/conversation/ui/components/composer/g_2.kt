package io.intercom.android.sdk.m5.conversation.ui.components.composer

import androidx.compose.runtime.Composer

/**
 * Stand-in for a messenger SDK internal under an R8 name (the SDK is not served): the composer's pages, which the
 * pager of app.util2.AppUtils.composerLayout shows.
 */
fun interface g_2 {
    fun page(index: Int, composer: Composer)
}
