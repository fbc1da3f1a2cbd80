/*
 * Gives each ScreenType tab a label and an icon through two when expressions with no else branch,
 * so adding a ScreenType value fails to compile until both get a branch.
 */
package ei

import app.model.ext.ScreenType
import dev.icerock.moko.resources.StringResource
import ru.zalrorio.app.R

/** The tab's label (a string resource). */
val ScreenType.labelRes: StringResource
    get() = StringResource(
        when (this) {
            // The moko StringResource wraps the Android string id; no text is read here.
            ScreenType.Search -> R.string.nav_tab_search
            ScreenType.PriceWatch -> R.string.nav_tab_price_watch
            ScreenType.Support -> R.string.nav_tab_support
            ScreenType.Profile -> R.string.nav_tab_profile
        }
    )

/** The tab's icon (a drawable resource). */
val ScreenType.icon: Int
    get() = when (this) {
        ScreenType.Search -> R.drawable.nav_tab_search
        ScreenType.PriceWatch -> R.drawable.nav_tab_price_watch
        ScreenType.Support -> R.drawable.nav_tab_support
        ScreenType.Profile -> R.drawable.nav_tab_profile
    }
