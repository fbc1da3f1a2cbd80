package app.hotel

import ru.zalrorio.app.dataclasses.HotelAttribute

/** The names the hotel screens of this package use for members of the app's models. */

/** The facility group's name. */
val HotelAttribute.title: String?
    get() = name

/** The facility group's id, which picks its icon. */
val HotelAttribute.type: Int
    get() = id

/** The facilities of the group. */
fun HotelAttribute.getValues(): ArrayList<String> = attributes

/** The tariff's id, as the route links carry it. */
val ru.zalrorio.app.dataclasses.Tariff.tariffId: String?
    get() = id

/** The tour operator's name. */
fun ru.zalrorio.app.dataclasses.Operator.getTitle(): String? = name
