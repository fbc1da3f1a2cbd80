// Stand-in for the Intercom SDK's survey customization (Intercom is not served here): the
// background and button colours as hex strings.
package io.intercom.android.sdk.survey.model

class SurveyCustomization(val backgroundColor: String?, val buttonColor: String?) {
    @Suppress("UNUSED_PARAMETER")
    constructor(backgroundColor: String?, buttonColor: String?, mask: Int, marker: kotlin.jvm.internal.DefaultConstructorMarker?) :
        this(if (mask and 1 != 0) null else backgroundColor, if (mask and 2 != 0) null else buttonColor)
}
