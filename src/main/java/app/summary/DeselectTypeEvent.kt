/*
 * Action that SummaryViewModel sends, carrying the type, when a TypeSelected update arrives.
 */
package app.summary

import ancillary.ProductType

class DeselectTypeEvent(val type: ProductType) : SummaryAction()
