/*
 * Action that SummaryViewModel sends with the clicked type when a TypeClicked update arrives.
 */
package app.summary

import ancillary.ProductType

class SelectTypeEvent(val type: ProductType) : SummaryAction()
