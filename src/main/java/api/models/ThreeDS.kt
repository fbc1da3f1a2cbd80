package api.models

import kotlinx.serialization.Serializable

/**
 * The 3-D Secure part of a card payment's reply: whether the bank asks for it, its page and the
 * form (PaReq, MD, TermUrl) posted there.
 */
@Serializable(with = ThreeDSSerializer::class)
class ThreeDS(
    val need3ds: Boolean,
    val redirectUrl: String?,
    val redirectRequest: ThreeDsRedirectRequest?,
) {
    /** The form ThreeDSSerializer builds it in (the mask of the fields it read first). */
    constructor(seen: Int, need3ds: Boolean, redirectUrl: String?, redirectRequest: ThreeDsRedirectRequest?) :
        this(need3ds, redirectUrl, redirectRequest)

    val termUrl: String? get() = redirectRequest?.termUrl

    override fun toString(): String = "ThreeDS(need3ds=$need3ds, redirectUrl=$redirectUrl, redirectRequest=$redirectRequest)"
}

typealias ThreeDsRedirectRequest = ThreeDSRedirectRequest
