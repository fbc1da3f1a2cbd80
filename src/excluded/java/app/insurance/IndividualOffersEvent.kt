/*
 * Event carrying a mutable list of individual offers, built on StateKey(1).
 */
package app.insurance

class IndividualOffersEvent(val individualOffers: ArrayList<IndividualOffer>) : StateKey(1)
