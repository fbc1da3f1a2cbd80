package app.checkout2

import android.graphics.PorterDuff
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import io.appmetrica.analytics.AppMetrica

import app.base.FragmentCallback
import app.base.SearchCallback
import app.booking.OrderPaymentPresenter
import app.booking.TouristFormPresenter2
import app.loading.MediaHelper
import app.parsing.RequestHelper
import app.prefs.AbstractUntypedDecoder
import app.common.input.LayoutUtils
import app.dialogs.PaymentFailedDialog
import app.util7.WireFormatUtil
import app.advert.ApiUrls
import talvobex.ScreenCaptureHandler

import ru.zalrorio.app.app.ZalrorioApplication
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.widgets.EditTextWithError

/**
 * Фрагмент экрана оформления заказа (checkout2).
 */
class CheckoutFragment2 : Fragment(), SearchCallback, FragmentCallback {

    lateinit var dateHintText: TextView
    lateinit var containerLayout: LinearLayout
    lateinit var contentContainer: LinearLayout
    lateinit var cardBlock: LinearLayout
    lateinit var loadingView: View
    @JvmField
    var lastClickTime: Long = 0
    lateinit var amountText: TextView
    lateinit var covidRow: RelativeLayout
    lateinit var dateText: TextView
    lateinit var detailsBlock: RelativeLayout
    lateinit var bottomContainer: LinearLayout
    lateinit var cardFieldsLayout: LinearLayout
    lateinit var dateDivider: View
    lateinit var promoInput: EditText
    lateinit var dividerView: View
    lateinit var checkIcon: ImageView
    lateinit var amountDividerView: View
    lateinit var couponHintView: TextView
    lateinit var bookingDividerView: View
    lateinit var couponErrorView: TextView
    lateinit var dateText2: TextView
    @JvmField
    var agreeCheckBox: CheckBox? = null
    lateinit var errorValueOne: TextView
    lateinit var addressDividerView: View
    lateinit var discountDivider: View
    lateinit var errorValueTwo: TextView
    lateinit var cardDivider: View
    lateinit var discountBlock: LinearLayout
    lateinit var contentDivider: View
    lateinit var rootView: View
    lateinit var presenter: TouristFormPresenter2
    lateinit var medicalServiceView: View
    lateinit var baggageContainer: LinearLayout
    lateinit var contactBlock: LinearLayout
    lateinit var conciergeHiddenView: View
    lateinit var codeView: TextView
    lateinit var countryText2: TextView
    lateinit var emailHiddenView: View
    lateinit var hotelNameView: TextView
    lateinit var covidView: View
    @JvmField
    var detailsView: View? = null
    lateinit var phoneField: EditTextWithError
    lateinit var errorView: View
    lateinit var emailField: EditTextWithError
    lateinit var arrowIcon: ImageView
    lateinit var detailsIcon: ImageView
    lateinit var cardLogoImage: ImageView
    lateinit var checkIcon2: ImageView
    lateinit var flightList: ArrayList<*>
    lateinit var headerText: TextView
    lateinit var fallbackCheckBox: CheckBox
    lateinit var processingBlock: RelativeLayout
    lateinit var pageTracker: ScreenCaptureHandler
    lateinit var cardView: CardView
    @JvmField
    var promoInvalid = false
    @JvmField
    var dialogShowing = false
    @JvmField
    var insuranceInProgress = false
    /**
     * Starts at -1; in onPageLoaded it is only ever set to 0.
     */
    @JvmField
    var baseInsurancePrice = -1
    @JvmField
    var cancellationInsuranceAmount = -1
    @JvmField
    var isVisaRequired = false
    @JvmField
    var checkoutStarted = false
    @JvmField
    var previousFlagO = false
    @JvmField
    var previousFlagN = false
    @JvmField
    var isFirstLoad = true
    @JvmField
    var confirmRow = false

    /**
     * Marks that the screen has been paused, so the next onResume counts as a return to the page.
     */
    override fun onPause() {
        super.onPause()
        isFirstLoad = false
    }

    override fun onResume() {
        super.onResume()
        // The appear event is sent only on a resume that follows onPause. The very first resume is
        // skipped because isFirstLoad starts true.
        if (!isFirstLoad) {
            isFirstLoad = true
            presenter.sendAnalyticsEvent("checkoutPageAppear2")
        }
        isFirstLoad = true
        ZalrorioApplication.tagTracker.logScreenOpen("Order")
    }

    /**
     * Screen capture callbacks exist from API 34. Registering in onStart and unregistering in
     * onStop keeps each registration paired with one removal.
     */
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= 34) {
            requireActivity().registerScreenCaptureCallback(requireActivity().mainExecutor, pageTracker)
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= 34) {
            requireActivity().unregisterScreenCaptureCallback(pageTracker)
        }
    }

    /**
     * Each check below is a separate if rather than else-if, so one URL can match several and run
     * several handlers. The early returns in the promo branch skip every check after them,
     * including the token and agreement handlers.
     */
    override fun onPageLoaded(errorType: Int, url: String) {
        // Сбрасываем ожидание и показываем экран ошибки.
        if (url.contains(ApiUrls.paymentSucceeded)) {
            // dialogShowing is reset before the error screen in every terminal error path here, so
            // later product responses do not continue the upsell flow.
            dialogShowing = false
            MediaHelper.postEmptyTask()
            UIManager.showErrorScreen(activity, "checkout")
        }

        // Не удалось выбрать перелет — сообщаем пользователю.
        if (url.contains(ApiUrls.flightSelectionError)) {
            UIManager.showAlert(
                activity,
                "Не удалось выбрать перелет. Если ошибка повторяется, вы можете изменить перелет на предыдущем экране"
            )
        }

        // Показываем блок обработки заказа, скрываем загрузку и запускаем отложенную задачу на 10 минут.
        if (url.contains(ApiUrls.orderProcessing)) {
            // 600000 ms is 10 minutes.
            processingBlock.setVisibility(android.view.View.VISIBLE)
            loadingView.setVisibility(android.view.View.GONE)
            scheduleDelayedTask(600000L)
        }

        // Заново настраиваем представления туристов из презентера.
        if (url.contains(ApiUrls.tourRefresh)) {
            for (i in 0 until presenter.touristViews.size) {
                setupDatePicker(presenter.touristViews[i] as View)
            }
        }

        // Пока с lastClickTime не прошло 12 секунд, повторяем через секунду, иначе показываем ошибку.
        if (url.contains(ApiUrls.statusPolling)) {
            // Polling stops 12000 ms after lastClickTime, with one request each 1000 ms. For
            // example, a click at t=0 allows status requests until about t=12 s, then the paylater
            // error dialog is shown.
            if (System.currentTimeMillis() < lastClickTime + 12000) {
                Handler().postDelayed({ presenter.sendStatusRequestWithLimit() }, 1000)
            } else {
                dialogShowing = false
                MediaHelper.postEmptyTask()
                presenter.showPaylateErrorDialog()
            }
        }

        // Ошибка 3-D Secure — событие в AppMetrica и сообщение в зависимости от типа ошибки.
        if (url.contains(ApiUrls.threeDsError)) {
            MediaHelper.postEmptyTask()
            dialogShowing = false
            AppMetrica.reportEvent(
                if (presenter is OrderPaymentPresenter)
                    "ProcessingOrderOnlinePaymentPay3dsSecureError"
                else
                    "CheckoutOnlinePaymentPay3dsSecureError"
            )
            // errorType 2 shows a retry dialog, 1 the error screen, and 3 an invalid-certificate
            // message.
            if (errorType == 2) {
                UIManager.showRetryDialog(activity, "Checkout")
            }
            if (errorType == 1) {
                UIManager.showErrorScreen(activity, "Checkout")
            }
            if (errorType == 3) {
                UIManager.showErrorDialog(
                    activity,
                    "Обнаружен недействительный сертификат. Возможно, у сертификата истек срок действия (в этом случае обновите приложение) или вы подключены к незащищенной сети",
                    "Checkout"
                )
            }
            if (errorType == 0) {
                // errorType 0 shows a non-cancelable PaymentFailedDialog. commitAllowingStateLoss
                // lets the dialog be added even after the activity state is saved.
                val dialog = PaymentFailedDialog()
                if (activity!!.supportFragmentManager != null) {
                    val transaction = activity!!.supportFragmentManager.beginTransaction()
                    transaction.add(dialog, "ErrorPayement")
                    dialog.setCancelable(false)
                    transaction.commitAllowingStateLoss()
                }
            }
        }

        // Server, insurance-request and order errors go to the generic error dialog at the end.
        // Every other URL, including flightSelectionError, enters this branch.
        if (!url.contains(ApiUrls.serverError) && !url.contains(ApiUrls.insuranceRequest) && !url.contains(
                ApiUrls.orderError
            )
        ) {
            // Product confirmed/failed responses are handled in the else branch. Everything else
            // here is treated as a promo response.
            if (!url.contains(ApiUrls.productConfirmed) && !url.contains(ApiUrls.productFailed)) {
                MediaHelper.postEmptyTask()
                // A promoApply response with a non-zero errorType is a transport failure, not a
                // rejected code, so it gets the error screen instead of the inline coupon error.
                if (errorType != 0 && url.contains(ApiUrls.promoApply)) {
                    UIManager.showErrorScreen(activity, "Checkout")
                } else if (url.contains(ApiUrls.promoApply) || url.contains(ApiUrls.promoValidate)) {
                    // A promoValidate response with an empty code is ignored, so no error is shown
                    // on an empty field.
                    if (url.contains(ApiUrls.promoValidate) && presenter.promoCode.length == 0) {
                        return
                    }
                    if (url.contains(ApiUrls.promoApply)) {
                        val savedPromo = AbstractUntypedDecoder.getString(activity, "PROMO")
                        // && binds tighter than ||, so this reads (savedPromo non-null and equal
                        // to the input) or the input is empty. In either case the saved promo is
                        // cleared and no error is shown.
                        if (savedPromo != null && promoInput.text.toString() == savedPromo || LayoutUtils.textLength(promoInput) == 0) {
                            AbstractUntypedDecoder.putString(activity, "PROMO", "")
                            return
                        }
                    }
                    // Помечаем промокод как недействительный.
                    couponErrorView.setVisibility(android.view.View.VISIBLE)
                    couponErrorView.setText("Промокод не действителен")
                    promoInput.background.setColorFilter(-65536, PorterDuff.Mode.SRC_IN)
                    checkIcon.setVisibility(android.view.View.GONE)
                    checkIcon.setImageResource(2131230952)
                    couponHintView.setVisibility(android.view.View.GONE)
                    promoInvalid = true
                }
            } else {
                if (url.contains("visa")) {
                    if (!url.contains(ApiUrls.productConfirmed)) {
                        if (url.contains(ApiUrls.productFailed)) {
                            // On a failed visa product: while dialogShowing, continue to the visa
                            // upsell if any passenger is valid, otherwise to insurance. Outside
                            // the dialog, the checkbox is flipped back.
                            if (countValidPassengers() > 0 && dialogShowing) {
                                presenter.openVisaUpsell()
                            } else if (dialogShowing) {
                                presenter.openInsuranceProduct()
                            } else {
                                // isVisaRequired is true only while the checkbox is toggled in
                                // code, then reset.
                                isVisaRequired = true
                                // The checkbox inside detailsView is used when that view exists;
                                // otherwise fallbackCheckBox.
                                if (detailsView != null) {
                                    detailsView!!.findViewById<CheckBox>(2131362039)
                                        .setChecked(!detailsView!!.findViewById<CheckBox>(2131362039).isChecked)
                                } else {
                                    fallbackCheckBox.setChecked(!fallbackCheckBox.isChecked)
                                }
                                isVisaRequired = false
                                UIManager.showErrorDialog(
                                    activity,
                                    "Возникла ошибка. Состояние виз не было изменено. Проверьте соединение с интернетом и повторите попытку",
                                    "Checkout"
                                )
                            }
                        }
                    } else if (dialogShowing) {
                        presenter.openInsuranceProduct()
                    } else {
                        // When visa is confirmed outside the dialog, every flight row's checkbox
                        // is cleared, with isVisaRequired held true only during the loop.
                        isVisaRequired = true
                        for (flightItem in flightList) {
                            (flightItem as View).findViewById<CheckBox>(2131362039).setChecked(false)
                        }
                        isVisaRequired = false
                        UIManager.showErrorDialog(
                            activity,
                            "Возникла ошибка. Все визы были удалены. Проверьте соединение с интернетом и повторите попытку",
                            "Checkout"
                        )
                    }
                }

                if (url.contains("concierge") && dialogShowing) {
                    continueToUpsells()
                    updateConciergeButton()
                }

                // A confirmed extra-baggage product drops both baggage selections from the tour
                // before the route list and baggage block are rebuilt.
                if (url.contains("AdditionalBaggageProduct") && url.contains(ApiUrls.productConfirmed)) {
                    val tour6 = presenter.tour
                    tour6.checkedBaggage = null
                    tour6.handBaggage = null
                    UIManager.showMessage(activity, getString(2131951884))
                    refreshRouteList()
                    showExtraBaggage()
                    presenter.hidePaymentStep()
                }

                if (url.contains("insurance")) {
                    if (url.contains(ApiUrls.productConfirmed)) {
                        val tour4 = presenter.tour
                        // A confirmed insurance product clears locked and closed. On failure
                        // outside the dialog they are restored from previousFlagO/previousFlagN.
                        tour4.locked = false
                        tour4.closed = false
                        if (dialogShowing) {
                            RequestHelper.startSignedPost(
                                activity, this,
                                ApiUrls.insuranceRequest,
                                presenter.buildPaymentParams(presenter.tour.operatorName), false
                            )
                        } else if (errorType == 0) {
                            baseInsurancePrice = 0
                            cancellationInsuranceAmount = 0
                            updateInsuranceVisibility()
                        } else {
                            WireFormatUtil.reportAlert(
                                activity, "Checkout", "tost",
                                "Возникла ошибка. Пожалуйста, попробуйте добавить страховки повторно"
                            )
                            Toast.makeText(
                                activity,
                                "Возникла ошибка. Пожалуйста, попробуйте добавить страховки повторно",
                                0
                            ).show()
                        }
                    }

                    if (url.contains(ApiUrls.productFailed)) {
                        if (dialogShowing) {
                            RequestHelper.startSignedPost(
                                activity, this,
                                ApiUrls.insuranceRequest,
                                presenter.buildPaymentParams(presenter.tour.operatorName), false
                            )
                        } else {
                            presenter.tour.closed = previousFlagO
                            presenter.tour.locked = previousFlagN
                            WireFormatUtil.reportAlert(
                                activity, "Checkout", "tost",
                                "Возникла ошибка. Пожалуйста, проверьте ваше интернет соединение и повторите попытку"
                            )
                            Toast.makeText(
                                activity,
                                "Возникла ошибка. Пожалуйста, проверьте ваше интернет соединение и повторите попытку",
                                0
                            ).show()
                        }
                    }
                    // Cleared for both confirmed and failed insurance responses, and for insurance
                    // responses that are neither.
                    insuranceInProgress = false
                }

                // Runs for every product response, whatever the product.
                presenter.hidePaymentStep()

                if (url.contains("konkretization") && url.contains(ApiUrls.productConfirmed)) {
                    presenter.tour.refundable = false
                    presenter.hidePaymentStep()
                    refreshPriceBlock()
                    val selectedRouteIndex = presenter.tour.routeIndex
                    // The route is reset and re-requested only when a non-first route was
                    // selected. The size check keeps routeIndex 0 from reading past an empty route
                    // list.
                    if (selectedRouteIndex != 0) {
                        presenter.tour.selectRoute(0)
                        presenter.tour.getRoutes()
                        if (presenter.tour.getRoutes().size > presenter.tour.routeIndex) {
                            // fromPlace takes the route's routeKey and toPlace its title.
                            presenter.tour.fromPlace =
                                (presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route).routeKey
                            presenter.tour.toPlace =
                                (presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route).title
                        }
                        requestRouteUpdate(0)
                    }
                }
            }
        } else {
            // Ошибка отправки данных на сервер.
            dialogShowing = false
            MediaHelper.postEmptyTask()
            UIManager.showErrorDialog(
                activity,
                "При отправке данных на сервер возникла ошибка. Возможно, данный тур устарел. Повторите позже или попробуйте забронировать другой тур",
                "Checkout"
            )
        }

        // После ошибки выбора перелета возвращаемся к первому маршруту и обновляем данные.
        if (url.contains(ApiUrls.flightSelectionError)) {
            // Same route reset as the konkretization branch, but hidePaymentStep,
            // refreshPriceBlock and the delayed registerPayment run even when route 0 was already
            // selected.
            val selectedRouteIndex = presenter.tour.routeIndex
            if (selectedRouteIndex != 0) {
                presenter.tour.selectRoute(0)
                presenter.tour.getRoutes()
                if (presenter.tour.getRoutes().size > presenter.tour.routeIndex) {
                    presenter.tour.fromPlace =
                        (presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route).routeKey
                    presenter.tour.toPlace =
                        (presenter.tour.getRoutes()[presenter.tour.routeIndex] as Route).title
                }
            }
            presenter.hidePaymentStep()
            refreshPriceBlock()
            // Payment registration is retried 1000 ms after the route reset.
            Handler().postDelayed({ presenter.registerPayment() }, 1000)
        }

        // Сбрасываем базовую цену страховки и отправляем запрос на ApiUrls.tokenStatus.
        if (url.contains(ApiUrls.tokenRequest)) {
            // Token handling is two steps: the tokenRequest response zeroes baseInsurancePrice and
            // posts tokenStatus, and the tokenStatus response zeroes cancellationInsuranceAmount
            // and refreshes insurance visibility.
            baseInsurancePrice = 0
            RequestHelper.startSignedPost(
                presenter.fragment.activity,
                presenter.fragment,
                ApiUrls.tokenStatus,
                "uuid=" + presenter.tour.operatorName + presenter.buildTouristDocumentsParams(),
                false
            )
        }
        if (url.contains(ApiUrls.tokenStatus)) {
            cancellationInsuranceAmount = 0
            updateInsuranceVisibility()
        }

        // Отмечаем галочку согласия, пока установлен флаг confirmRow.
        if (url.contains(ApiUrls.agreeReset)) {
            dialogShowing = false
            // confirmRow is true only while the agreement box is checked in code, then reset.
            // agreeCheckBox may be null, in which case only the flags change.
            confirmRow = true
            if (agreeCheckBox != null) {
                agreeCheckBox!!.setChecked(true)
            }
            confirmRow = false
        }

        // Скрываем блок covidRow.
        if (url.contains(ApiUrls.contentHidden)) {
            covidRow.setVisibility(android.view.View.GONE)
        }
    }
}
