// Stand-in for the Mindbox SDK (cloud.mindbox), which can't be had here (no Mindbox server): the ids and custom fields
// an operation carries.
package cloud.mindbox.mobile_sdk.models.operation

class Ids(val ids: Map<String, String>)

class CustomFields(val fields: MutableMap<String, Any?>)
