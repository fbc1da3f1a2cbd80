/*
 * Update naming a section; SummaryViewModel toggles details on tour and surcharge sections.
 */
package app.summary

import ancillary.OfferType

class SectionClicked(val section: OfferType) : CheckoutStateUpdate()
