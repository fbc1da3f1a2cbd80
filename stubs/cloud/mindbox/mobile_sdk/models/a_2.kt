// Stand-in for a Mindbox SDK internal (cloud.mindbox.mobile_sdk.models, an R8 name; Mindbox can't be had here):
// how a new configuration compares with the stored one.
package cloud.mindbox.mobile_sdk.models

enum class a_2 {
    /** Domain or endpoint changed, or nothing was stored: the SDK starts over with the new configuration. */
    UPDATED,

    /** Same configuration. */
    NOT_UPDATED,

    /** Only shouldCreateCustomer changed from true to false. */
    UPDATED_SCC,
}
