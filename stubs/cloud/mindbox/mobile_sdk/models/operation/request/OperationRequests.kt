// Stand-in for the Mindbox SDK (cloud.mindbox), which can't be had here (no Mindbox server): the
// bodies of the operations the program sends, with the fields it fills.
package cloud.mindbox.mobile_sdk.models.operation.request

import cloud.mindbox.mobile_sdk.models.operation.Ids
import java.util.TimeZone

enum class ChannelType { EMAIL, SMS, MOBILEPUSH, WEBPUSH }

class SubscriptionRequest(
    val isSubscribed: Boolean?,
    val brand: String?,
    val pointOfContact: ChannelType?,
    val topic: String?
)

class CustomerRequest(
    val authenticationTicket: String?,
    val discountCard: Any?,
    val birthDate: Any?,
    val sex: Any?,
    val timeZone: TimeZone?,
    val lastName: String?,
    val firstName: String?,
    val middleName: String?,
    val fullName: String?,
    val email: String?,
    val mobilePhone: String?,
    val ids: Ids?,
    val customFields: Any?,
    val subscriptions: List<SubscriptionRequest>?
)

open class OperationBodyRequestBase

class OperationBodyRequest(
    val pointOfContact: String?,
    val discountCard: Any?,
    val promoCode: String?,
    val segmentations: Any?,
    val customer: CustomerRequest?,
    val order: Any?,
    val product: Any?,
    val productCategory: Any?,
    val productList: Any?,
    val addProductToList: Any?,
    val removeProductFromList: Any?,
    val setProductCountInList: Any?,
    val viewProductCategory: Any?,
    val customAction: Any?
) : OperationBodyRequestBase()
