package app.insurance

import app.travel.model.TouristGroup
import app.travel.model.TransferOffer
import com.bumptech.glide.c_2

/**
 * offer becomes the selected offer and may be null.
 */
class OffersLoadedEvent(val offers: List<TransferOffer>, val offer: TransferOffer?, val includedInPrice: Boolean, val touristGroup: TouristGroup) : c_2()
