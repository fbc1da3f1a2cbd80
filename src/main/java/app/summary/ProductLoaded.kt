/*
 * View event that carries a quantity and a product, which SummaryViewModel writes into the
 * tour-product section.
 */
package app.summary

import app.travel.model.PaymentTourProduct

class ProductLoaded(val quantity: Int, val product: PaymentTourProduct) : ViewEvent()
