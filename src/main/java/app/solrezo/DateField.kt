/*
 * Form field value that holds a single Date2 date.
 */
package app.solrezo

import dates.Date2

class DateField(val date: Date2) : FieldValue()
