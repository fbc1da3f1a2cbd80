package app.dispatch2

import ru.zalrorio.app.dataclasses.Tourist

// The names TouristChangesRequest gives the tourist's form values, as TouristDataFragment reads the form into a
// Tourist (see its isTouristChanged): the document type is seatNumber (1 a foreign passport, 3 a birth
// certificate); a foreign passport's names are firstName and lastName; a Russian document's surname and name
// stand in passportExpiry and passportIssuer, its number in phone (a birth certificate's series, letters and
// number packed) and its date in email.

val Tourist.documentType: Int get() = seatNumber

val Tourist.latinName: String? get() = firstName

val Tourist.latinSurname: String? get() = lastName

val Tourist.surname: String? get() = passportExpiry

val Tourist.name: String? get() = passportIssuer

val Tourist.documentNumber: String? get() = phone

val Tourist.documentDate: String? get() = email
