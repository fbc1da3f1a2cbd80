package com.bumptech.glide

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

/**
 * The Compose screens' strings (moko resources: app.resources.AppResources holds them), resolved
 * in a composition: a plain string, one formatted with arguments, and a plural for a quantity.
 * (Moved out of the merged helper class c_2 of SharedUtils.kt, which stays out of the build.)
 */
object ResourceStrings {

    @JvmStatic
    fun pluralStringResource(resource: Q2.i_2, quantity: Int, args: Array<Any>, composer: Composer): String {
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(-636164650)
        val text = c9.b_2.C(Q1.h_2.n(kb.f_2.a, resource, quantity, *args), composerImpl)
        composerImpl.endReplaceGroup()
        return text
    }

    @JvmStatic
    fun stringResource(resource: ib.b_2, composer: Composer): String {
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(-1721486386)
        val text = c9.b_2.C(U7.e_2.g(kb.f_2.a, resource), composerImpl)
        composerImpl.endReplaceGroup()
        return text
    }

    /** The same lookup from a @Composable screen (moko resources' stringResource). */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun stringResource(resource: ib.b_2): String = dev.icerock.moko.resources.compose.stringResource(resource)

    /** An app string by its R id, from a @Composable screen. */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun stringResource(resId: Int): String = androidx.compose.ui.res.stringResource(resId)

    @JvmStatic
    fun stringResource(resource: ib.b_2, args: Array<Any>, composer: Composer): String {
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(498858465)
        val text = c9.b_2.C(S7.a_2.i(kb.f_2.a, resource, *args), composerImpl)
        composerImpl.endReplaceGroup()
        return text
    }
}
