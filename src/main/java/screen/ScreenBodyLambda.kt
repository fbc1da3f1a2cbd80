package screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import checkout.CheckoutBottomButton
import checkout.TourProductQuoteViewModel
import lists.AppLazyColumn
import theme.LocalDimensions

/**
 * The body of the tour checkout under its top bar: the checkout's list, scrolled by [listState]
 * (a spinner while the quote loads), over the bottom button that sends [onAction]. [flags] are the
 * caller's and change nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun ScreenBodyLambda(
    vm: TourProductQuoteViewModel,
    onAction: (Any?) -> Unit,
    listState: LazyListState,
    flags: Int,
): @Composable (PaddingValues) -> Unit = { padding ->
    val state = vm.observeState()
    Column(Modifier.fillMaxSize().padding(padding)) {
        AppLazyColumn(
            modifier = Modifier.weight(1f),
            state = listState,
            contentPadding = PaddingValues(vertical = LocalDimensions.current.verticalPadding),
            content = {
                // While the quote loads, the list shows a spinner.
                if (state.value.isLoading) {
                    item {
                        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                }
            },
        )
        CheckoutBottomButton(state, onAction)
    }
}
