package checkout

/**
 * UI event whose only payload is one link string.
 */
class OpenLinkPage(
    val link: String,
) : UiEvent()
