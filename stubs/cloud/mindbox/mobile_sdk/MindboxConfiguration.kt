// Stand-in for the Mindbox SDK (cloud.mindbox), which can't be had here (no Mindbox server): the SDK's settings.
package cloud.mindbox.mobile_sdk

class MindboxConfiguration(val domain: String, val endpointId: String, val shouldCreateCustomer: Boolean)
