package app.chat

/* Compose's lazy grid span scope and span under the names the chat list's span lambdas use. */
typealias ChatItemScope = androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
typealias ItemKey = androidx.compose.foundation.lazy.grid.GridItemSpan
