/*
 * UI event wrapping a single DocumentScrollInfo value.
 */
package checkout

import app.solrezo.DocumentScrollInfo

class ScrollToSection(
    val scrollInfo: DocumentScrollInfo,
) : UiEvent()
