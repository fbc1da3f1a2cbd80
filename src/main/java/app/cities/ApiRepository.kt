package app.cities

import app.brarobex.SaveDalroMexUseCase
import app.booking.form.ProductFormContract
import app.booking.form.RegistrationSbpPayRequest
import app.booking.model.BookingFilter
import app.booking.model.MutableBookingField
import app.booking.model.ProductView
import app.booking.request.BaggageRequest
import app.booking.request.ConciergeRequest
import app.booking.request.FlightSpecificationRequest
import app.booking.request.InsuranceRequest
import app.booking.request.TransferRequest
import app.booking.request.VisaRequest
import app.database.DbTransactor
import app.date.formatIsoDateTime
import app.device.toDeviceRequest
import app.mapping.toShowProductsResult
import app.quote.toCheckoutQuoteResult
import app.quote2.ActualizeQuoteService
import app.request.AppSettings
import app.request.AppVersionProvider
import app.tour.search.ProductRequestData
import app.travel.model.ExtraBaggage2
import app.travel.model.ProductType
import app.ui.helpers.convertToApiModel
import identity.DeviceIdentity
import kotlinx.datetime.Clock

/**
 * api performs every remote call; environment, identityManager and settings only supply the
 * per-request values that make up each call's common tail.
 */
class ApiRepository(
    val api: ActualizeQuoteService,
    val settings: AppSettings,
    val environment: AppVersionProvider,
    val identityManager: DeviceIdentity,
    getDalroMexUseCase: SaveDalroMexUseCase,
    marketingParamsProvider: DbTransactor,
) {
    /**
     * Loads the app settings for a uuid and keeps only the feature part of the reply. The
     * timestamp is taken with Clock.System.now() at the moment of the call, so two calls a second
     * apart send different times.
     */
    suspend fun fetchSettings(uuid: String) = api
        .getAppSettings(
            uuid,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.feature }

    /**
     * Sends ownerId and the optional deposit, with null passed on as is, to the quote request's
     * coupon-creation call, and returns the reply's items field.
     */
    suspend fun sendReport(ownerId: String, deposit: String?) = api
        .quoteRequestCouponCreate(
            ownerId,
            deposit,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.items }

    /**
     * Creates a quote request for the email, with focusState allowed to be null, and returns only
     * the payment field of the reply.
     */
    suspend fun requestAuth(email: String, focusState: String?) = api
        .quoteRequestCreate(
            email,
            focusState,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.payment }

    /**
     * The product request is fully built before the network call, so a form that fails to convert
     * never reaches the service; the reply is reduced to its visible field.
     */
    suspend fun submitEvent(request: ProductFormContract) = run {
        // The when is used as an expression, so it must cover every ProductFormContract subtype,
        // and adding a subtype without a branch stops the build. Visa and insurance fields are
        // converted one by one, keeping their count and order, while concierge and flight
        // specification send only the id.
        val productRequest = when (request) {
            is ProductFormContract.Visa -> VisaRequest(
                request.id,
                request.fields.map { android.support.v4.media.session.a_2.i0(it) },
            )
            is ProductFormContract.AdditionalBaggage -> BaggageRequest(
                request.id,
                request.forwardSegmentId,
                request.backwardSegmentId,
                request.forwardBaggage?.let {
                    // Copies the forward baggage field by field into the API baggage model. When
                    // no forward baggage is chosen, the let is skipped and null is sent for that
                    // leg.
                    ExtraBaggage2(it.code, it.weight, it.title, it.description, it.quantity, it.price, it.discountPrice)
                },
                request.backwardBaggage?.let {
                    // Same copy for the return leg, so a one-way choice yields one filled baggage
                    // and one null.
                    ExtraBaggage2(it.code, it.weight, it.title, it.description, it.quantity, it.price, it.discountPrice)
                },
            )
            is ProductFormContract.Concierge -> ConciergeRequest(request.id)
            is ProductFormContract.FlightSpecification -> FlightSpecificationRequest(request.id)
            is ProductFormContract.Insurance -> InsuranceRequest(
                request.id,
                request.isSelected,
                request.isRequired,
                request.fields.map { android.support.v4.media.session.a_2.i0(it) },
            )
            is ProductFormContract.Transfer -> TransferRequest(
                request.id,
                request.arrival?.convertToApiModel(),
                request.departure?.convertToApiModel(),
            )
        }
        // The call comes after the when, so every branch shares one request path with the same
        // common tail.
        api.vpnOpenAndroid(
            productRequest,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        ).map { it.visible }
    }

    /**
     * The booking filter is converted with toShowProductsResult before sending, and a null variant
     * is passed on unchanged; only the selectedCity field of the reply is returned.
     */
    suspend fun fetchBookings(uuid: String, selectedFilter: BookingFilter, variant: Int?) = api
        .registrationFirebase(
            uuid,
            selectedFilter.toShowProductsResult(),
            variant,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.selectedCity }

    /**
     * Builds a device request from the registration request plus the advertising id, Android id,
     * registration id, platform and version code, then returns the sipAccount field. The
     * registration id is read from identityManager's own settings, defaulting to "", not from this
     * class's settings field.
     */
    suspend fun fetchCompleteQuote(request: RegistrationSbpPayRequest) = api
        .registrationDeviceAdd(
            toDeviceRequest(
                request,
                identityManager.advertisingId(),
                identityManager.androidId(),
                identityManager.settings.getString("REGISTRATION_ID", ""),
                environment.platform,
                environment.versionCode
            ),
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.sipAccount }

    /**
     * Builds the same device request as fetchCompleteQuote but sends it to upgrade and returns the
     * loginTelegram field, so a change to how device data is assembled must be made in both
     * methods.
     */
    suspend fun updateDevice(request: RegistrationSbpPayRequest) = api
        .upgrade(
            toDeviceRequest(
                request,
                identityManager.advertisingId(),
                identityManager.androidId(),
                identityManager.settings.getString("REGISTRATION_ID", ""),
                environment.platform,
                environment.versionCode
            ),
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.loginTelegram }

    /**
     * Wraps the uuid and the converted fields, one output item per added field, in
     * ProductRequestData and returns the additionRoom field; an empty list is sent as an empty
     * list.
     */
    suspend fun uploadBatch(uuid: String, addedFields: List<MutableBookingField>) = api
        .fetchMedicalInsurance(
            ProductRequestData(uuid, addedFields.map { android.support.v4.media.session.a_2.i0(it) }),
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.additionRoom }

    /**
     * Same wrapping as uploadBatch, but the first slot of ProductRequestData holds the selected
     * filter string instead of a uuid, and the product field of the reply is returned.
     */
    suspend fun sendBatch(selectedFilter: String, addedFields: List<MutableBookingField>) = api
        .registrationLastLogin(
            ProductRequestData(selectedFilter, addedFields.map { android.support.v4.media.session.a_2.i0(it) }),
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.product }

    /**
     * Fetches the quote request for the uuid and returns only its quote field.
     */
    suspend fun fetchSession(uuid: String) = api
        .quoteRequestGet(
            uuid,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.quote }

    /** The tour quote by its uuid with the checkout's config, or the reply's refusal. */
    suspend fun fetchProfile(uuid: String) = api
        .getPaymentTourQuote(
            uuid,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.toCheckoutQuoteResult() }

    /**
     * Sends the uuid to quoteModifyCancel and returns the mobilePaymentVerify field of the reply.
     */
    suspend fun checkStatus(uuid: String) = api
        .quoteModifyCancel(
            uuid,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.mobilePaymentVerify }

    /**
     * Sends the payments uuid to quoteModifyRefund and returns the aBStest field.
     */
    suspend fun fetchHistory(paymentsUuid: String) = api
        .quoteModifyRefund(
            paymentsUuid,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.aBStest }

    /**
     * Sends the payments uuid to quoteInclude and returns the payment field, the same field
     * requestAuth picks from its reply.
     */
    suspend fun submitReport(paymentsUuid: String) = api
        .quoteInclude(
            paymentsUuid,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.payment }

    suspend fun fetchByCategory(isInternch: String, bookingType: ProductView) = run {
        // ProductView entries are mapped to ProductType by their declaration order
        val productType = when (bookingType.ordinal) {
            // Example: a ProductView entry declared third has ordinal 2 and is sent as
            // AdditionalBaggage. Reordering or inserting ProductView entries silently changes
            // which type is sent, and any entry at ordinal 6 or beyond throws
            // NoWhenBranchMatchedException before any request is made.
            0 -> ProductType.Concierge
            1 -> ProductType.Transfer
            2 -> ProductType.AdditionalBaggage
            3 -> ProductType.FlightSpecification
            4 -> ProductType.Visa
            5 -> ProductType.Insurance
            else -> throw NoWhenBranchMatchedException()
        }
        // profileUpdateAvatar receives the ProductType value itself, not a code string as the
        // upsell and payment-type calls send, and only the jwtToken field of its reply is kept.
        api.profileUpdateAvatar(
            isInternch,
            productType,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        ).map { it.jwtToken }
    }


    /*
     * The quote's coupon: apply a code to a tour quote or a hotel offer quote, or take it off.
     * Each reply carries the discount and the quote's new total and first payment.
     */

    suspend fun addQuoteCoupon(uuid: String, couponCode: String) = api
        .addQuoteCoupon(
            uuid,
            couponCode,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { QuoteCouponResult(it.amount?.toInt() ?: 0, it.quote.totalPrice, it.quote.firstPaymentPrice) }

    /**
     * As for tour quotes, a null amount gives a discount of 0, otherwise the amount is converted
     * with toInt, and the new total and first payment come from the reply's quote. Example: amount
     * null with totalPrice 1000 yields QuoteCouponResult(0, 1000, firstPaymentPrice).
     */
    suspend fun addHotelOfferQuoteCoupon(uuid: String, couponCode: String) = api
        .addHotelOfferQuoteCoupon(
            uuid,
            couponCode,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { QuoteCouponResult(it.amount?.toInt() ?: 0, it.quote.totalPrice, it.quote.firstPaymentPrice) }

    /**
     * After removal the discount is set to 0 whatever the reply holds, and only the two totals are
     * read from the returned quote.
     */
    suspend fun removeQuoteCoupon(uuid: String) = api
        .removeQuoteCoupon(
            uuid,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { QuoteCouponResult(0, it.quote.totalPrice, it.quote.firstPaymentPrice) }

    /**
     * Same as removeQuoteCoupon but for a hotel offer quote: discount 0, totals from the reply's
     * quote.
     */
    suspend fun removeHotelOfferQuoteCoupon(uuid: String) = api
        .removeHotelOfferQuoteCoupon(
            uuid,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { QuoteCouponResult(0, it.quote.totalPrice, it.quote.firstPaymentPrice) }

    /*
     * The quote's add-ons: add one (a service, or individual transfers there and back), take some
     * off by type, and the insurance policies its tourists can take.
     */

    suspend fun addUpsell(request: app.requests.AddUpsellRequest) = api
        .addUpsell(
            request.quoteId,
            when (request) {
                is app.requests.ServiceUpsellRequest -> request.type.code
                else -> app.blocks.UpsellType.Transfer.code
            },
            (request as? app.requests.TransferUpsellRequest)?.there?.id,
            (request as? app.requests.TransferUpsellRequest)?.back?.id,
            (request as? app.requests.TransferUpsellRequest)?.let { it.there?.comment ?: it.back?.comment },
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { UpsellChange(it.totalAmount, it.firstPaymentPrice, it.upsellTotalAmount) }

    /**
     * addUpsell sends one type code and, for transfer requests only, the there and back ids plus a
     * single comment taken from there or else from back. This method instead sends every listed
     * type's code in list order. Both reduce the reply to UpsellChange with the total, the first
     * payment and the upsell total.
     */
    suspend fun removeUpsells(request: app.quote.RemoveUpsellRequest) = api
        .removeUpsellByType(
            request.quoteId,
            request.types.map { it.code },
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { UpsellChange(it.totalAmount, it.firstPaymentPrice, it.upsellTotalAmount) }

    /**
     * Keeps only the price of each returned policy, in reply order; an empty reply yields
     * InsuranceOffers with an empty list.
     */
    suspend fun getMedicalInsurance(uuid: String) = api
        .getMedicalInsurance(
            uuid,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { policies -> InsuranceOffers(policies.map { InsuranceOffer(it.price) }) }

    /**
     * Same reduction as getMedicalInsurance, applied to the cancellation insurance policies.
     */
    suspend fun getCancellationInsurance(uuid: String) = api
        .getCancellationInsurance(
            uuid,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { policies -> InsuranceOffers(policies.map { InsuranceOffer(it.price) }) }

    /*
     * The payment step's calls: switch the quote's payment type, complete the quote with the
     * buyer, create the order, and load the buyer's consents.
     */

    suspend fun changeQuotePaymentType(uuid: String, paymentType: app.travel.model.ChipDisplayMode, firstPaymentDefinitionId: Int?) = api
        .changeQuotePaymentType(
            uuid,
            paymentType.code,
            firstPaymentDefinitionId,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { PaymentTypeChange(it.firstPaymentPrice, it.totalPrice) }

    /**
     * Sends the payment type as its code, the optional first-payment definition id and the
     * customer object, typed Any and passed on as is. The map discards the reply body, so a
     * success carries Unit. changeQuotePaymentType sends the same code and id pair but keeps the
     * new first payment and total.
     */
    suspend fun completeQuote(uuid: String, paymentType: app.travel.model.ChipDisplayMode, firstPaymentDefinitionId: Int?, customer: Any) = api
        .completeQuote(
            uuid,
            paymentType.code,
            firstPaymentDefinitionId,
            customer,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { }

    /**
     * Same arguments and Unit result as completeQuote, sent to the hotel offer quote endpoint.
     */
    suspend fun completeHotelOfferQuote(uuid: String, paymentType: app.travel.model.ChipDisplayMode, firstPaymentDefinitionId: Int?, customer: Any) = api
        .completeHotelOfferQuote(
            uuid,
            paymentType.code,
            firstPaymentDefinitionId,
            customer,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { }

    /**
     * Creates the order for the quote uuid and returns only the orderUuid field of the reply.
     */
    suspend fun createOrder(uuid: String) = api
        .createOrder(
            uuid,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
        .map { it.orderUuid }

    /**
     * The only method here that returns the service result without a map, so callers get the whole
     * consents reply.
     */
    suspend fun getCustomerConsents(email: String) = api
        .getCustomerConsents(
            email,
            "YOUR_API_KEY",
            formatIsoDateTime(Clock.System.now()),
            environment.versionCode,
            environment.platform.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
        )
}
