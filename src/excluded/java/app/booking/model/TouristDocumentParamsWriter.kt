/*
 * Serializes one tourist document into an AttributeBuilder, using one of four layouts picked by
 * kind. Kind 0, kind 2 and the fallback each split on whether the type is one of the three
 * foreign-passport types: those types get sex and nationality, and the others get middle name.
 * Kind 1 writes a joined name and travel fields with no split by type. Sex is read with a
 * null-safe code lookup, so a missing sex reaches addIfNotNull as null.
 */
package app.booking.model

import api.models.TouristDocument
import api.models.TouristDocumentType
import app.attributes.AttributeBuilder

class TouristDocumentParamsWriter(
    private val touristDocument: TouristDocument,
    private val kind: Int
): AttributeBuilder.() -> Unit {
    override fun invoke(p1: AttributeBuilder) {
        when (kind) {
            // This is the layout InsuranceParamsWriter uses for each document.
            0 -> {
                val b = touristDocument
                    p1.addValue(b.type.name, "type")
                    p1.addValue(b.firstName, "firstName")
                    p1.addValue(b.lastName, "lastName")
                    p1.addValue(b.birthday, "birthday")
                    when (b.type) {
                        // Only these three types take sex and nationality; every other type takes
                        // middle name instead.
                        TouristDocumentType.TouristForeignPassport, TouristDocumentType.GuestForeignPassport, TouristDocumentType.RailwayTouristForeignPassport -> {
                            p1.addIfNotNull(b.sex?.code, "sex")
                            p1.addNonEmpty("nationality", b.nationality)
                        }
                        else -> {
                            p1.addNonEmpty("middleName", b.middleName)
                        }
                    }
            }
            1 -> {
                val b = touristDocument
                    // First and last name are joined with one space, e.g. "A" and "B" give "A B".
                    p1.addValue("${b.firstName} ${b.lastName}", "name")
                    p1.addValue(b.birthday, "birthday")
                    p1.addIfNotNull(b.issueExpireDate, "issueExpireDate")
                    // Written as stored, unlike kind 2, which converts it to 1 or 0.
                    p1.addValue(b.childWithoutPassport, "childWithoutPassport")
                    p1.addValue(b.nationality, "nationality")
            }
            // Full layout: sex is added for all types, and the foreign-passport types also get
            // serial number, expiry and the child flag.
            2 -> {
                val b = touristDocument
                    p1.addValue(b.type.name, "type")
                    p1.addValue(b.birthday, "birthday")
                    p1.addValue(b.firstName, "firstName")
                    p1.addValue(b.lastName, "lastName")
                    p1.addIfNotNull(b.sex?.code, "sex")
                    when (b.type) {
                        TouristDocumentType.TouristForeignPassport,
                        TouristDocumentType.GuestForeignPassport,
                        TouristDocumentType.RailwayTouristForeignPassport -> {
                            p1.addNonEmpty("nationality", b.nationality)
                            p1.addValue(b.serialNumber, "serialNumber")
                            // A missing expiry date is written as an empty string rather than left
                            // out.
                            p1.addValue(b.issueExpireDate ?: "", "issueExpireDate")
                            p1.addValue(if (b.childWithoutPassport) 1 else 0, "childWithoutPassport")
                        }
                        else -> {
                            p1.addNonEmpty("serialNumber", b.serialNumber)
                            p1.addValue(b.issueDate, "issueDate")
                            p1.addNonEmpty("middleName", b.middleName)
                            // Other types always send childWithoutPassport as 0, and they send the
                            // issue date instead of the expiry date.
                            p1.addValue(0, "childWithoutPassport")
                        }
                    }
            }
            else -> {
                // Fallback for any other kind: the same fields as kind 0, but nationality and
                // middle name go through addValue instead of addNonEmpty.
                val b = touristDocument
                    p1.addValue(b.type.name, "type")
                    p1.addValue(b.firstName, "firstName")
                    p1.addValue(b.lastName, "lastName")
                    p1.addValue(b.birthday, "birthday")
                    when (b.type) {
                        TouristDocumentType.TouristForeignPassport, TouristDocumentType.GuestForeignPassport, TouristDocumentType.RailwayTouristForeignPassport -> {
                            p1.addIfNotNull(b.sex?.code, "sex")
                            p1.addValue(b.nationality, "nationality")
                        }
                        else -> {
                            p1.addValue(b.middleName, "middleName")
                        }
                    }
            }
        }
    }
}
