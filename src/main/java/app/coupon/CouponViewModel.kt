/*
 * Manages the coupon field of a quote screen by handling UI events in onEvent. Each handler runs
 * the add or remove use case for the current quote on dispatcherProvider.sessionStore, then turns
 * the response into a new CouponState and, on some paths, a one-off event. A LoadOrderEvent has to
 * come first, because it records the quote and clears the initial loading flag. In status,
 * SidebarShell means no coupon is applied and HeaderShell means one is.
 */
package app.coupon

import androidx.lifecycle.viewModelScope
import app.config2.ServiceHolder
import app.quotes2.QuoteLookupUseCase
import app.quotes2.QuoteRefreshUseCase
import app.quotes2.QuoteRemovalUseCase
import app.quotes2.QuoteSearchUseCase
import app.request.ErrorText
import app.request.ProductStatusResult
import app.request.PromoResultBase
import app.travel.model.Coupon
import app.travel.model.SearchType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Applies a coupon code to a tour or hotel offer quote and removes it again.
 */
class CouponViewModel(
    private val dispatcherProvider: ServiceHolder,
    private val addQuoteCouponUseCase: QuoteSearchUseCase,
    private val addHotelOfferQuoteCouponUseCase: QuoteLookupUseCase,
    private val removeQuoteCouponUseCase: QuoteRefreshUseCase,
    private val removeHotelOfferQuoteCouponUseCase: QuoteRemovalUseCase,
) : StateViewModel<CouponState>(initialState = CouponState("", true, SidebarShell, 0)
) {

    /**
     * Holds the quote identifier from the last LoadOrderEvent, not the coupon text. It is the
     * first argument to every use case, while the typed coupon lives in state.code.
     */
    private var couponCode = ""
    /**
     * Chooses between the hotel offer and tour use cases on each call; LoadOrderEvent resets it to
     * Tours.
     */
    private var searchType = SearchType.Tours

    override fun onEvent(viewEvent: UiHelpers) {
        when (viewEvent) {
            is OverlayShellBase -> {
                when (viewEvent) {
                    is OverlayShell -> {
                        viewModelScope.launch {
                            val response = withContext(dispatcherProvider.sessionStore) {
                                val code = couponCode
                                if (searchType == SearchType.Hotels) {
                                    removeHotelOfferQuoteCouponUseCase(code)
                                } else {
                                    removeQuoteCouponUseCase(code)
                                }
                            }

                            val result = response.data
                            // A success response without data is handled like a failure and goes
                            // to the error mapping.
                            if (response.isSuccess && result != null) {
                                // Going back to SidebarShell means a later ApplyCodeEvent no
                                // longer triggers a removal; the price takes the amount the
                                // removal returned.
                                setState(state.copy(status = SidebarShell, price = result.amount))
                                sendEvent(EventRecord(null, result.title, result.subtitle))
                            } else {
                                // A failed removal leaves the state untouched and emits one event:
                                // TitleShell with the text for ErrorText, LoadingShell for
                                // ProductStatusResult, and EmptyShell otherwise, including a null
                                // error.
                                when (val error = response.error) {
                                    is ErrorText -> {
                                        sendEvent(TitleShell(error.text))
                                    }

                                    is ProductStatusResult -> {
                                        sendEvent(LoadingShell)
                                    }

                                    else -> {
                                        sendEvent(EmptyShell)
                                    }
                                }
                            }

                        }
                    }
                    is LoadOrderEvent -> {
                        couponCode = viewEvent.uuid
                        searchType = SearchType.Tours
                        // A coupon already on the loaded quote is shown as applied, with its code
                        // and amount, so the next edit removes it first.
                        viewEvent.details?.let { coupon ->
                            setState(state.copy(code = coupon.code, status = HeaderShell, price = coupon.amount))
                        }

                        // Runs whether or not details were present, ending the loading state set
                        // in the initial CouponState.
                        setState(state.copy(loading = false))
                    }
                }
            }
            is ErrorShellBase -> {
                when (viewEvent) {
                    is ApplyCodeEvent -> {
                        val code = viewEvent.code
                        // While a coupon is applied, editing the code removes it in the
                        // background, using the same result mapping as the OverlayShell removal.
                        if (state.status == HeaderShell) { // coupon already applied, delete it!
                            viewModelScope.launch {
                                val response = withContext(dispatcherProvider.sessionStore) {
                                    val oldCode = couponCode
                                    if (searchType == SearchType.Hotels) {
                                        removeHotelOfferQuoteCouponUseCase(oldCode)
                                    } else {
                                        removeQuoteCouponUseCase(oldCode)
                                    }
                                }

                                val result = response.data
                                if (response.isSuccess && result != null) {
                                    setState(state.copy(status = SidebarShell, price = result.amount))
                                    sendEvent(EventRecord(null, result.title, result.subtitle))
                                } else {
                                    when (val error = response.error) {
                                        is ErrorText -> {
                                            sendEvent(TitleShell(error.text))
                                        }

                                        is ProductStatusResult -> {
                                            sendEvent(LoadingShell)
                                        }

                                        else -> {
                                            sendEvent(EmptyShell)
                                        }
                                    }
                                }
                            }
                        }


                        // The code is stored at once, without waiting for any removal, so the next
                        // ErrorShell submits this text.
                        setState(state.copy(code = code))
                    }
                    is ErrorShell -> {
                        viewModelScope.launch {
                            // Resetting to SidebarShell before the call clears any earlier error
                            // status while loading is shown.
                            setState(state.copy(loading = true, status = SidebarShell))
                            val response = withContext(dispatcherProvider.sessionStore) {
                                val code = couponCode
                                val coupon = state.code
                                if (searchType == SearchType.Hotels) {
                                    addHotelOfferQuoteCouponUseCase(code, coupon)
                                } else {
                                    addQuoteCouponUseCase(code, coupon)
                                }
                            }

                            // Loading is cleared before the result is checked, so it ends on both
                            // success and failure.
                            setState(state.copy(loading = false))
                            val result = response.data
                            if (response.isSuccess && result != null) {
                                setState(state.copy(status = HeaderShell, price = result.amount))
                                // ItemKey goes out first. After a 5 ms pause, EventRecord follows,
                                // built from state.code as read after that pause and the amount
                                // the add returned.
                                sendEvent(ItemKey)
                                delay(5)
                                sendEvent(EventRecord(Coupon(state.code, result.amount), result.title, result.subtitle))
                            } else {
                                // Unlike a failed removal, only ErrorText and ProductStatusResult
                                // become events here; other errors are stored in status instead.
                                when (val error = response.error) {
                                    is ErrorText -> {
                                        sendEvent(TitleShell(error.text))
                                    }

                                    is ProductStatusResult -> {
                                        sendEvent(LoadingShell)
                                    }
                                    is PromoResultBase -> {
                                        // ErrorStatus keeps message2. Status is not HeaderShell,
                                        // so the next edit triggers no removal.
                                        setState(state.copy(status = ErrorStatus(error.message2)))
                                    }
                                    else -> {
                                        // FooterShell covers every other error, including a null
                                        // one.
                                        setState(state.copy(status = FooterShell))
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }


    }
}
