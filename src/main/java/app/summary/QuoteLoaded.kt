/*
 * View event that carries a quote, from which SummaryViewModel rebuilds all four summary sections.
 */
package app.summary

import app.travel.model.PaymentQuote

class QuoteLoaded(val quote: PaymentQuote) : ViewEvent()
