/*
 * Holds baggage and hand-luggage allowances plus change, refund and business flags, and is marked
 * @Serializable for use with kotlinx.serialization formats.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class Description(
    val baggagePlace: Int?,
    val baggageWeight: Int?,
    val handLuggagePlace: Int?,
    val handLuggageWeight: Int?,
    val isBaggage: Boolean,
    val isBusiness: Boolean,
    val isChange: Boolean?,
    val isRefund: Boolean?,
    val isChangeFree: Boolean?,
    val isRefundFree: Boolean?,
    val type: Int,
)
