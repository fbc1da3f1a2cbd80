/*
 * Sets up the themed tour search screen for a fragment: it gets the SearchViewModel for the given
 * key and hands it to the screen composable.
 */
package app.search4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun SearchScreenContent(
    holder: TourFragment,
    key: Int?
) {
    // The factory is rebuilt only when the key changes, so recompositions with the same key reuse
    // it.
    val viewModelCreationCallback = remember(key) {
        TourViewModelFactory(key)
    }

    ThemeProviders.ProvideAppTheme {
        val viewModel: SearchViewModel = viewModel(
            initializer = viewModelCreationCallback
        ) as SearchViewModel
        // The holder is given the view model on every recomposition, before the screen is drawn.
        holder.tourViewModel = viewModel

        val visibleState = holder.visibleState
        // The last five arguments are always passed as null here.
        SearchComposables.searchScreen(
            viewModel,
            holder.sessionViewModel,
            visibleState,
            null,
            null,
            null,
            null,
            null
        )
    }
}
