package app.route

import app.date.DeepLinkMappings
import app.travel.model.Route2
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Transfer

/**
 * A route of the tour reply as the legacy tour keeps it: its legs there and back, the transfers
 * of each way by id, and its key (the same mapping the tours deep link gives a reply's routes).
 */
fun Route2.toRoute(): Route = Route().also { route ->
    route.setId(id)
    route.outboundLegs = ArrayList(there.legs.map { DeepLinkMappings.i0(it) })
    route.inboundLegs = ArrayList(back.legs.map { DeepLinkMappings.i0(it) })
    route.flightSegments = ArrayList(there.transfersIds.map { i -> Transfer().apply { id = i.toString() } })
    route.transfers = ArrayList(back.transfersIds.map { j -> Transfer().apply { id = j.toString() } })
    route.routeKey = uuid
}
