package app.city

import app.travel.model.City2
import ru.zalrorio.app.dataclasses.City

/** A departure city of the new model as the legacy screens take it. */
fun City2.toCity(): City = City().also {
    it.id = id
    it.name = name
}
