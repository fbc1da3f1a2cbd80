/*
 * Holds the checkout settings: a time string, a concierge price, a flag, payment and acquiring
 * type lists, an optional passport expiration restriction and an optional A/B config, with
 * hand-written value equality. The file-level UseSerializers makes the plugin use
 * PassportExpirationRestrictionSerializer for any property in this file whose type it handles.
 * equals, hashCode and toString each cover all seven properties, so a new property has to be added
 * to all three.
 */
@file:UseSerializers(PassportExpirationRestrictionSerializer::class)

package api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * abTestConfig has a default, so the generated serializer treats it as optional and leaves it null
 * when it is absent. Every other property must be present.
 */
@Serializable
public class CheckoutConfig (
  public val currentTime: String,
  public val conciergeDefaultPrice: Int,
  public val loneMaleAllowed: Boolean,
  public val paymentTypes: List<PaymentTypeConfigDTO>,
  public val acquiringTypes: List<AcquiringTypeConfigDTO>,
  public val passportExpirationRestriction: PassportExpirationRestrictionDTO?,
  public val abTestConfig: DalroMexConfigDTO? = null,
){

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckoutConfig) return false

          if (currentTime != other.currentTime) return false
          if (conciergeDefaultPrice != other.conciergeDefaultPrice) return false
          if (loneMaleAllowed != other.loneMaleAllowed) return false
          // List equality is element by element, so two configs whose lists hold the same items in
          // a different order are not equal.
          if (paymentTypes != other.paymentTypes) return false
          if (acquiringTypes != other.acquiringTypes) return false
          if (passportExpirationRestriction != other.passportExpirationRestriction) return false
          if (abTestConfig != other.abTestConfig) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = currentTime.hashCode()
        // The Int is added as is. If currentTime hashes to h, the result after this step is 31*h +
        // conciergeDefaultPrice, wrapping on overflow.
        result = 31 * result + conciergeDefaultPrice
        result = 31 * result + loneMaleAllowed.hashCode()
        result = 31 * result + paymentTypes.hashCode()
        result = 31 * result + acquiringTypes.hashCode()
        // A null nullable property contributes 0.
        result = 31 * result + (passportExpirationRestriction?.hashCode() ?: 0)
        result = 31 * result + (abTestConfig?.hashCode() ?: 0)
        return result
    }
    public override fun toString(): String {
        return buildString {
          append("CheckoutConfigDTO(")
          append("currentTime=").append(currentTime).append(", ")
          append("conciergeDefaultPrice=").append(conciergeDefaultPrice).append(", ")
          append("loneMaleAllowed=").append(loneMaleAllowed).append(", ")
          append("paymentTypes=").append(paymentTypes).append(", ")
          append("acquiringTypes=").append(acquiringTypes).append(", ")
          append("passportExpirationRestriction=").append(passportExpirationRestriction).append(", ")
          append("abTestConfig=").append(abTestConfig)
          append(")")
        }
    }

}
