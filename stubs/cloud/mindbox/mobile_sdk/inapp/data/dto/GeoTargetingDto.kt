// Stand-in for the Mindbox SDK (cloud.mindbox), which can't be had here (no Mindbox server): the geo targeting answer that
// Gson reads. The program names the type only.
package cloud.mindbox.mobile_sdk.inapp.data.dto

class GeoTargetingDto
