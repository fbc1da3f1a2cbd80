package checkout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.solrezo.DocumentScrollInfo
import search.PushBannerBlock
import app.search4.SearchViewModel
import tracking.StringUtils

// Expands the tourist documents block, then either dismisses or scrolls to the given section.
suspend fun collectDocumentScroll(
    owner: TourProductQuoteViewModel,
    scrollInfo: DocumentScrollInfo?,
    flag: Boolean
) = if (flag) {
    // flag takes priority over scrollInfo: when both are set, the block expands and is dismissed
    // without scrolling.
    owner.setState(owner.mutableState.value.copy(touristDocumentsBlockExpanded = true))
    owner.sendEvent(DismissEvent)
    owner.emitRefreshFlags()
} else if (scrollInfo != null) {
    // Reached only when flag is false and scrollInfo is non-null. With both absent, no state is
    // set and no event is sent.
    owner.setState(owner.mutableState.value.copy(touristDocumentsBlockExpanded = true))
    owner.sendEvent(ScrollToSection(scrollInfo))
    owner.emitRefreshFlags()
} else {}

// Puts the push banner on top of the list when requested and hands the list over on the main dispatcher.
suspend fun collectPushBanner(owner: SearchViewModel, items: List<Any?>, flag: Boolean) {
    // The insert works on this copy, so the caller's list is left unchanged.
    val list = items.toMutableList()
    if (flag) {
        // Index 0 puts the banner ahead of every item. The show event is logged once for each call
        // with flag true.
        list.add(0, owner.pushBanner)
        StringUtils.logEvent("pushBannerShow")
    }
    withContext(Dispatchers.Main, PushBannerBlock(owner, list, null))
}
