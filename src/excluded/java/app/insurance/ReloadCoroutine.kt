/*
 * Reloads upsells. It builds an UpsellsRequest from the view model's request data and items plus
 * the refresh and showLoading flags, then passes it to executeAndCollect with start, loading,
 * success and result steps. The last two steps are bound to params.
 */
package app.insurance

import ancillary.SearchOption
import kotlinx.coroutines.CoroutineScope
import upsells.UpsellsRequest

internal class ReloadCoroutine(
    private val viewModel: UpsellViewModel,
    private val refresh: Boolean,
    private val showLoading: Boolean,
    private val params: SearchOption
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = UpsellsRequest(viewModel.requestData, viewModel.requestItems as List<*>, refresh, showLoading)
        viewModel.executeAndCollect(
            request,
            ReloadStartCoroutine(viewModel),
            ReloadLoadingCoroutine(viewModel),
            RefreshStateCoroutine(viewModel, params),
            ReloadResultCoroutine(viewModel, params)
        )
    }
}
