/*
 * Re-requests both upsell counts concurrently and compares them with the stored ones; when an
 * enabled upsell's count changed, it emits a resize event for the cancellation change and confirms
 * the changed product, or both at once.
 */
package app.insurance

import ancillary.ProductType
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun UpsellViewModel.syncInsuranceJogging() {
    coroutineScope {
        val oldCount = mutableState.value.cancellationInsuranceUpsell.count
        val oldLiveView = mutableState.value.medicalInsuranceUpsell.count

        // Оба запроса запускаются параллельно, затем ожидаются по очереди
        val newCountDeferred = async { countUpsells() }
        val newLiveViewDeferred = async { limitUpsells() }
        // If either request throws, coroutineScope cancels the other and rethrows, so no state is
        // set.
        val newCount = newCountDeferred.await()
        val newLiveView = newLiveViewDeferred.await()

        // Enabled is read after both awaits, and a disabled upsell never counts as changed.
        val cancellationChanged = mutableState.value.cancellationInsuranceUpsell.enabled
                && newCount != oldCount

        val medicalChanged = mutableState.value.medicalInsuranceUpsell.enabled
                && newLiveView != oldLiveView

        if (cancellationChanged) {
            // Null counts are treated as 0, so old null and new 3 give IndexEvent(3); only a
            // cancellation change triggers a resize.
            setState(
                mutableState.value.copy(
                    resizeLiveView = IndexEvent((newCount ?: 0) - (oldCount ?: 0)),
                ),
            )
        }

        when {
            // Изменены обе страховки
            medicalChanged && cancellationChanged -> processPendingUpsell()
            // Изменена мед страховка
            medicalChanged -> handleInsuranceConfirm(ProductType.MedicalInsurance)
            // Изменена страховка от невыезда
            cancellationChanged -> handleInsuranceConfirm(ProductType.CancellationInsurance)
        }
    }
}
