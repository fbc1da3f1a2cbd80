/*
 * Offers view action; TransfersOffersViewModel stores its offer as selected.
 */
package app.insurance

import app.travel.model.TransferOffer

class OfferSelectedEvent(val offer: TransferOffer) : OffersViewAction()
