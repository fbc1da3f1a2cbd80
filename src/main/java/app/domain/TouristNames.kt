package app.domain

/*
 * The tourist form's value types under the names the document form's update lambdas import.
 */

/** A tourist's sex. */
typealias PassengerSex = app.travel.model.Sex

/** A tourist's citizenship, as the document form keeps it. */
typealias Citizenship = app.travel.model.Nationality

/** A saved tourist document the form is filled from. */
typealias Tourist = app.travel.model.BookingOption
