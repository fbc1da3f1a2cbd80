package app.booking.request

import api.models.TouristDocumentDTO
import app.travel.model.ExtraBaggage2
import app.travel.model.ProductType

/*
 * The add-on requests the quote repository sends for an add-on form (ApiRepository.submitEvent):
 * each names the quote, the add-on's type and, for transfers, the offers there and back.
 */

/** An add-on request: the quote [id], the add-on's [type], and the transfer offers there and back. */
sealed class ProductRequest(val id: String, val type: ProductType) {
    open val thereId: String? get() = null
    open val backId: String? get() = null
}

class VisaRequest(id: String, val touristDocuments: List<TouristDocumentDTO>) : ProductRequest(id, ProductType.Visa)

class BaggageRequest(
    id: String,
    val forwardSegmentId: String?,
    val backwardSegmentId: String?,
    val forwardBaggage: ExtraBaggage2?,
    val backwardBaggage: ExtraBaggage2?,
) : ProductRequest(id, ProductType.AdditionalBaggage)

class ConciergeRequest(id: String) : ProductRequest(id, ProductType.Concierge)

class FlightSpecificationRequest(id: String) : ProductRequest(id, ProductType.FlightSpecification)

class InsuranceRequest(
    id: String,
    val isSelected: Boolean,
    val isRequired: Boolean,
    val touristDocuments: List<TouristDocumentDTO>,
) : ProductRequest(id, ProductType.Insurance)

class TransferRequest(id: String, override val thereId: String?, override val backId: String?) : ProductRequest(id, ProductType.Transfer)
