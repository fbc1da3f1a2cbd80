package app.dispatch3

import android.content.Context
import ru.zalrorio.app.dataclasses.Operator
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour

// The names the order screen's reply binding (OrderDetailsReplies) gives members of the tour, its operator and
// its routes.

/** The picture of the tour's card: its operator (an empty one when the tour has none), as the tour pages show it. */
fun Tour.getImage(): Operator = operatorOrNew

/** The address of the operator's picture. */
fun Operator.getUrl(context: Context?): String? = getImageUrl(context)

/** The legs there. */
fun Route.getForward(): ArrayList<*> = outboundLegs

/** The legs back. */
fun Route.getBack(): ArrayList<*> = inboundLegs
