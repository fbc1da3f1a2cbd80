/*
 * Event whose visa flag, note and operator rebuild the FAQ sections.
 */
package faq

import app.travel.model.Operator2

class VisaSelected(

    val visaRequired: Boolean,

    val visaNote: String,

    val operator: Operator2

) : AuthFeatureImpl()
