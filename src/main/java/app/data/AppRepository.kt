package app.data

import app.model.BaggageOption
import app.order.BaggageUpsellItem
import app.order.ServiceUpsellItem
import app.order.UpsellItem
import app.repository.GetStringByIdRepository
import app.request.OperationResult
import app.upsell.BaggageUpsell
import app.upsell.Upsell
import app.upsell.inbound
import app.upsell.key
import app.upsell.maxQuantity
import app.upsell.outbound
import app.upsell.id
import app.upsell.quantity
import app.upsell.type
import app.usecase.AddUpsellsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The tour page's repository: the live parts of the first commit's merged class of this name
 * (src/excluded/java/app/data/AppRepository.kt, which stays out of the build), moved here
 * unchanged. Kind 11 sends the add-ons chosen on the tour page (addUpsells); kind 0 holds the
 * tracker the hotel page takes its fallback meal names from (appTracker). The merged class's
 * other kinds copied Glide, Crashlytics and EmojiCompat internals that nothing in the program
 * creates.
 */
class AppRepository {

    // Selects which of the roles below this instance serves; target holds that role's state.
    val kind: Int
    val target: Any

    /** The tracker of kind 0, as the hotel page reads it. */
    val appTracker: Any get() = target

    suspend fun addUpsells(
        orderId: String,
        upsells: ArrayList<Upsell>,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val items = ArrayList<UpsellItem>()
        for (upsell in upsells) {
            // Branches on the enum position, not the constant: 0 is baggage, 1 is service, so
            // reordering the enum changes the mapping. A type-0 upsell that is not a BaggageUpsell
            // is skipped.
            val item: UpsellItem? = when (upsell.type.ordinal) {
                0 -> {
                    val baggageUpsell = upsell as? BaggageUpsell
                    if (baggageUpsell == null) {
                        null
                    } else {
                        val outbound = baggageUpsell.outbound?.let {
                            BaggageOption(it.id, it.weight, it.key, it.title, it.quantity, it.price, it.maxQuantity)
                        }
                        val inbound = baggageUpsell.inbound?.let {
                            BaggageOption(it.id, it.weight, it.key, it.title, it.quantity, it.price, it.maxQuantity)
                        }
                        // A missing direction gets an empty key and a null option.
                        BaggageUpsellItem(orderId, outbound?.key ?: "", inbound?.key ?: "", outbound, inbound)
                    }
                }
                1 -> ServiceUpsellItem(orderId)
                else -> throw NoWhenBranchMatchedException()
            }
            if (item != null) {
                items.add(item)
            }
        }
        try {
            // The use case runs on IO. Callbacks always run on Main, and any exception, including
            // a failed cast of target, reports onError.
            val result: OperationResult = withContext(Dispatchers.IO) {
                (target as AddUpsellsUseCase)(items)
            }
            if (result.isSuccess()) {
                withContext(Dispatchers.Main) { onSuccess() }
            } else {
                withContext(Dispatchers.Main) { onError() }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { onError() }
        }
    }

    constructor(addUpsellsUseCase: AddUpsellsUseCase) {
        kind = 11
        target = addUpsellsUseCase
    }

    constructor(getStringByIdRepository: GetStringByIdRepository) {
        kind = 0
        target = getStringByIdRepository
    }
}
