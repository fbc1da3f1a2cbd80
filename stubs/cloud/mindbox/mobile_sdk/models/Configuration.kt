// Stand-in for the Mindbox SDK (cloud.mindbox), which can't be had here (no Mindbox server): the stored settings and the
// queued events of the SDK.
package cloud.mindbox.mobile_sdk.models

class Configuration(val domain: String, val endpointId: String, val shouldCreateCustomer: Boolean)

class EventType(val operation: String)

class Event(val eventType: EventType, val transactionId: String)
