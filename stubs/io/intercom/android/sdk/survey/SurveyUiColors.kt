// Stand-in for the Intercom SDK's survey colours (Intercom is not served here): the colours a
// survey is drawn with, parsed from its customization (white and Intercom blue when absent).
package io.intercom.android.sdk.survey

import io.intercom.android.sdk.survey.model.SurveyCustomization

class SurveyUiColors(val background: Int, val button: Int)

fun SurveyCustomization.toSurveyUiColors(): SurveyUiColors = SurveyUiColors(
    parse(backgroundColor, 0xFFFFFFFF.toInt()),
    parse(buttonColor, 0xFF334BFA.toInt()),
)

private fun parse(hex: String?, fallback: Int): Int =
    hex?.removePrefix("#")?.toLongOrNull(16)?.let { if (hex.removePrefix("#").length <= 6) (it or 0xFF000000).toInt() else it.toInt() } ?: fallback
