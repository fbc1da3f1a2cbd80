package checkout

/** What the tour checkout screen shows. */
data class TourCheckoutState(
    val isLoading: Boolean,
    val isConnected: Boolean,
    val isError: Boolean,
    val isButtonEnabled: Boolean,
    val paymentInProgress: Boolean,
    val actualizationInProgress: Boolean,
    val isContentVisible: Boolean,
    val isPriceChanged: Boolean,
    val couponBottomSheetScreen: CouponBottomSheetScreen?,
    val isRefreshing: Boolean,
    val actualizationTimeInSeconds: Int,
    val isQuoteInvalid: Boolean,
)

/** The coupon sheet's screens. */
enum class CouponBottomSheetScreen { Input }

/** How far the checkout has got. */
enum class CheckoutStep { QuoteLoaded, Payment }
