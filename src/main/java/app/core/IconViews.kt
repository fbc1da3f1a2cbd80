package app.core

import Ed.IconViews as DrawableIcons
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The drawable icons (Ed.IconViews) under the name the module definitions' content lambdas use. */
typealias IconViews = DrawableIcons

/** The tinted drawable icon under the shrunk name the content lambdas call. */
fun DrawableIcons.icon(modifier: Modifier?, icon: Int, contentDescription: String?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
    TintedIcon(modifier, icon, contentDescription, tint, composer, changed, defaults)
