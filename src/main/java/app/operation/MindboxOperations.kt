package app.operation

/** The Mindbox operation bodies under the names the program uses. */
typealias AnalyticsRequest = cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest
typealias CustomerRequest = cloud.mindbox.mobile_sdk.models.operation.request.CustomerRequest
typealias SubscriptionRequest = cloud.mindbox.mobile_sdk.models.operation.request.SubscriptionRequest
typealias ChannelType = cloud.mindbox.mobile_sdk.models.operation.request.ChannelType
