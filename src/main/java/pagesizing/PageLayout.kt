package pagesizing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState

/** A pager's page layout: its padding, its state and the gap between pages. */
class PageLayout(val padding: PaddingValues, val state: PagerState, val spacing: Arrangement.HorizontalOrVertical)
