package app.resources

import dev.icerock.moko.resources.StringResource
import ru.zalrorio.app.R

/** The search choosers' texts that the decompiled panels read as moko string resources. */
object Strings {
    /** Title of the hot-dates panel: the departure date. */
    @JvmField val panelHeader = StringResource(R.string.departure_date_title)
}
