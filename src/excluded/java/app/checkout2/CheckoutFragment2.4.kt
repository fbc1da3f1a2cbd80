package app.checkout2

import android.graphics.Point
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Html
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.actions.ActionClickListener
import app.advert.ApiUrls
import app.base.FragmentCallback
import app.base.SearchCallback
import app.booking.CheckoutPaymentPresenter
import app.booking.OrderPaymentPresenter
import app.booking.TouristFormPresenter2
import app.common.input.LayoutUtils
import app.config.RemoteConfig
import app.dialogs2.DateInputWatcher
import app.params.ParamMap
import app.params.RequestParams
import app.parsing.RequestHelper
import app.prefs.AbstractUntypedDecoder
import app.tracking.AnalyticsTracker
import app.tracking.EventBuilder
import app.util7.WireFormatUtil
import com.google.firebase.analytics.FirebaseAnalytics
import io.appmetrica.analytics.AppMetrica
import java.net.URLEncoder
import net.cachapa.expandablelayout.ExpandableLayout
import org.json.JSONException
import org.json.JSONObject
import ru.zalrorio.app.app.ZalrorioApplication
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Order
import ru.zalrorio.app.dataclasses.Tour
import ru.zalrorio.app.managers.UIManager
import ru.zalrorio.app.widgets.EditTextWithError

/**
 * Checkout screen for a single order. Its views, presenter and listeners are built once on the
 * first onCreateView, and later calls reuse them.
 */
open class CheckoutFragment2 : Fragment(), SearchCallback, FragmentCallback {

    // Layout views
    var articleText: TextView? = null
    var medicalInsuranceBlock: RelativeLayout? = null
    var bonusRow: RelativeLayout? = null
    var containerLayout: LinearLayout? = null
    var contactExpander: ExpandableLayout? = null
    var infoBlock: LinearLayout? = null
    var cardBlock: LinearLayout? = null
    var expandableDetails: ExpandableLayout? = null
    var dateView2: TextView? = null
    var serverErrorsBlock: LinearLayout? = null
    var headerText: TextView? = null
    var dateView: TextView? = null
    var passportFieldsBlock: LinearLayout? = null
    var fareText: TextView? = null
    var fareRowTwo: RelativeLayout? = null
    var headerValue: TextView? = null
    var arrowIcon: ImageView? = null
    var bottomPanel: RelativeLayout? = null
    var countryText3: TextView? = null
    var foreignCountryText: TextView? = null
    var checkIcon: ImageView? = null
    var flightDivider2: View? = null
    var phoneHint: TextView? = null
    var contentContainer: LinearLayout? = null
    var childCountText: TextView? = null
    var surchargeText: TextView? = null
    var contactBlock2: LinearLayout? = null
    var passportDivider: View? = null
    var flightText: TextView? = null
    var cityText: TextView? = null
    var insuranceText: TextView? = null
    var cardExtraTitle: TextView? = null
    var cardExpiryIcon: TextView? = null
    var covidRow: RelativeLayout? = null
    var summaryText: TextView? = null
    var visaHintText: TextView? = null
    var payButtonText2: TextView? = null
    var innerDivider: View? = null
    var dialogOverlay: RelativeLayout? = null
    var lastfour: RelativeLayout? = null
    var payButtonText: TextView? = null
    var addonsView: View? = null
    var cityBlock: LinearLayout? = null
    var allowToggle: ToggleButton? = null
    var freeOptionsBlock: View? = null
    var bottomContainer: LinearLayout? = null
    var luggageBlock: LinearLayout? = null
    var coronaBlockTwo: View? = null
    var serverErrorBlock: LinearLayout? = null
    var contactBlock: LinearLayout? = null
    var discountView: TextView? = null
    var cardLogoImage: View? = null
    var cardHintLayout: View? = null
    var nameDivider: RelativeLayout? = null
    var giftProgressBar: View? = null
    var cardFooterDivider: View? = null
    var nameField: EditText? = null
    var checkIcon2: View? = null
    var addIcon: View? = null
    var conciergeHiddenView: View? = null
    var actionIcon: ImageView? = null
    var bottomDivider: View? = null
    var userTo: View? = null
    var footerDivider2: View? = null
    var couponHintView: TextView? = null
    var sectionDivider3: View? = null
    var flightInfoBlock: View? = null
    var cardIcon: TextView? = null
    var errorValueOne: TextView? = null
    var freeOptionsLabel: TextView? = null
    var agreeCheckBox3: CheckBox? = null
    var tourDatesText: TextView? = null
    var errorValue4: TextView? = null
    var serverErrorsTitle: TextView? = null
    var dateDivider: View? = null
    var docsRowView: RelativeLayout? = null
    var promoBlockView: View? = null
    var hotelNameView: TextView? = null
    var luggageBlock2: LinearLayout? = null
    var bottomContainer2: LinearLayout? = null
    var residencyDivider: View? = null
    var dividerView: View? = null
    var errorBlock: LinearLayout? = null
    var priceText: TextView? = null
    var moneyDivider: View? = null
    var topLayout: LinearLayout? = null
    var flightDivider: View? = null
    var insuranceText2: TextView? = null
    var rootView: View? = null
    var operatorText: TextView? = null
    var bottomDivider2: View? = null
    var loadingView: View? = null
    var discountBlock: LinearLayout? = null
    var presenter: TouristFormPresenter2? = null
    var errorBlock2: LinearLayout? = null
    var cardFooterDivider2: View? = null
    var paidFeeDivider: View? = null
    var totalText: TextView? = null
    var inflater: LayoutInflater? = null
    var mealText: TextView? = null
    var gapDivider: View? = null
    var bonusValueText: View? = null
    var optionsBlock: LinearLayout? = null
    var priceBlock: LinearLayout? = null
    var touristsBlock: LinearLayout? = null
    var hotelInfoView: View? = null
    var roomText: TextView? = null
    var noteText: TextView? = null
    var statusText: TextView? = null
    var prepayText: TextView? = null
    var predictionRow: View? = null
    var detailsBirthField: EditText? = null
    var titleText: TextView? = null
    var bookingText: TextView? = null
    /**
     * Never null once the first onCreateView has run, because an absent intent list becomes empty.
     */
    var paymentDefinitions: ArrayList<Parcelable>? = null
    var guestsDividerView: View? = null
    var subtitleText: TextView? = null
    var bottomDivider3: View? = null
    var freeOptionsExpander: ExpandableLayout? = null
    var couponErrorView: View? = null
    var footerRowView: View? = null
    var emailField: EditTextWithError? = null
    var emailHiddenView: View? = null
    var birthCertificateBlock: View? = null
    var phoneField: EditTextWithError? = null
    var scrollView2: ScrollView? = null
    var childRowView: View? = null
    var hotelImage: ImageView? = null
    var cardNumberField: EditTextWithError? = null
    var extrasRowView: View? = null
    var ratingStar3: ImageView? = null
    var emailInput: EditTextWithError? = null
    var sectionDivider2: View? = null
    var ratingStar5: ImageView? = null
    var cardExpiryField: EditTextWithError? = null
    var freeSlotView: View? = null
    var ratingStar4: ImageView? = null
    var cardCvvField2: EditTextWithError? = null
    var topDivider: View? = null
    var ratingStar2: ImageView? = null
    var middleDivider: View? = null
    var paymentDivider: View? = null
    var ratingStar1: ImageView? = null
    var summaryRowView: View? = null
    /**
     * Set to a fresh empty list on first creation only.
     */
    var flightList: ArrayList<Any?>? = null
    var totalRowView: View? = null
    var detailsText: TextView? = null
    var fareRowView: View? = null
    var headerDivider: View? = null
    var requiredLabelText: TextView? = null
    var paymentBlock: LinearLayout? = null
    var optionsDivider: View? = null
    var topicText: TextView? = null
    var agreeCheckBox: CheckBox? = null
    var warningText: TextView? = null
    var departureText: TextView? = null
    var detailsNameField: RelativeLayout? = null
    var arrivalText: TextView? = null
    var allowCheckBox: CheckBox? = null
    /**
     * Wall-clock start of checkout in epoch milliseconds. It stays 0 until the first onCreateView.
     */
    var checkoutStartTime: Long = 0
    var progressBar: ProgressBar? = null
    var bonusText: TextView? = null
    /**
     * Read from the "IS_HOT_TOUR" extra, and false when that extra is missing.
     */
    var hotToursMode = false
    var bookingRow: RelativeLayout? = null
    var delayHandler: Handler? = null
    var cardView: CardView? = null
    var promoText: TextView? = null
    var dialogAdapter: FragmentTaskRunnable? = null
    var discountRow: RelativeLayout? = null
    var agreeCheckBox2: CheckBox? = null
    var dateRowView: View? = null
    var containerLayout2: RelativeLayout? = null
    var activeTouristIndex = 0
    /**
     * Set to true once layoutListener is attached in onCreateView. It is not tied to saving form
     * data in this code.
     */
    var isDataSaved = false
    /**
     * -1 means no value came with the order. Only a positive value from the order in onCreateView
     * replaces it.
     */
    var baseInsurancePrice = -1
    /**
     * Same -1 "not supplied" convention as baseInsurancePrice.
     */
    var cancellationInsuranceAmount = -1
    var checkoutStarted = false
    /**
     * This single watcher instance is attached to all four card and email fields, so it receives
     * edits from each of them.
     */
    val emailWatcher = FormTextWatcher(this, 1)
    /**
     * Registered on the root view's ViewTreeObserver at most once, guarded by isDataSaved.
     */
    val layoutListener = CheckoutLayoutListener(1, this)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the root view and presenter already exist (the fragment's view is being recreated),
        // nothing below is rebuilt: the cached rootView is returned with its listeners and state
        // intact, and only updatePassportState(false) and trackCheckoutPage() run. Any new setup
        // placed in the else branch will therefore not run on that path.
        if (rootView != null && presenter != null) {
            updatePassportState(false)
        } else {
            rootView =
                inflater.inflate(
                    2131558626,
                    container,
                    false
                )
            // Milliseconds since the epoch, taken once per first inflation. The reused-view path
            // leaves it unchanged.
            checkoutStartTime = System.currentTimeMillis()

            this.inflater = inflater
            agreeCheckBox3 = agreeCheckBox
            flightList = ArrayList<Any?>()

            // The extras key is "ORDER " including the trailing space, so the sender must use the
            // identical key. extras!! throws if the activity was started with no extras at all.
            val tour = requireActivity().intent.extras!!.getParcelable<Order>("ORDER ")
            // getBoolean returns false when "IS_HOT_TOUR" is absent, so hot-tour mode is opt-in.
            hotToursMode = requireActivity().intent.extras!!.getBoolean("IS_HOT_TOUR")

            // All view lookups happen only on first inflation. The reused path relies on these
            // fields still holding the same views.
            headerText = rootView!!.findViewById<TextView>(2131363728)
            emailField = rootView!!.findViewById<EditTextWithError>(2131362217)
            phoneField = rootView!!.findViewById<EditTextWithError>(2131362233)
            hotelImage = rootView!!.findViewById<ImageView>(2131362527)
            ratingStar3 = rootView!!.findViewById<ImageView>(2131362626)
            ratingStar5 = rootView!!.findViewById<ImageView>(2131362628)
            ratingStar4 = rootView!!.findViewById<ImageView>(2131362627)
            ratingStar2 = rootView!!.findViewById<ImageView>(2131362625)
            ratingStar1 = rootView!!.findViewById<ImageView>(2131362624)
            detailsText = rootView!!.findViewById<TextView>(2131363895)
            departureText = rootView!!.findViewById<TextView>(2131363768)
            arrivalText = rootView!!.findViewById<TextView>(2131363787)
            progressBar = rootView!!.findViewById<ProgressBar>(2131363127)
            requiredLabelText = rootView!!.findViewById<TextView>(2131364064)
            topicText = rootView!!.findViewById<TextView>(2131363831)
            priceBlock = rootView!!.findViewById<LinearLayout>(2131362940)
            articleText = rootView!!.findViewById<TextView>(2131363794)
            containerLayout = rootView!!.findViewById<LinearLayout>(2131362754)
            cardBlock = rootView!!.findViewById<LinearLayout>(2131362839)
            headerValue = rootView!!.findViewById<TextView>(2131364007)
            countryText3 = rootView!!.findViewById<TextView>(2131363791)
            phoneHint = rootView!!.findViewById<TextView>(2131363790)
            cardExtraTitle = rootView!!.findViewById<TextView>(2131363988)
            summaryText = rootView!!.findViewById<TextView>(2131363854)
            dialogOverlay = rootView!!.findViewById<RelativeLayout>(2131363361)
            cityBlock = rootView!!.findViewById<LinearLayout>(2131362885)
            nameDivider = rootView!!.findViewById<RelativeLayout>(2131363362)
            nameField = rootView!!.findViewById<EditText>(2131362234)
            actionIcon = rootView!!.findViewById<ImageView>(2131362585)
            couponHintView = rootView!!.findViewById<TextView>(2131364092)
            cardIcon = rootView!!.findViewById<TextView>(2131364097)
            tourDatesText = rootView!!.findViewById<TextView>(2131364098)
            docsRowView = rootView!!.findViewById<RelativeLayout>(2131363324)
            titleText = rootView!!.findViewById<TextView>(2131362019)
            statusText = rootView!!.findViewById<TextView>(2131363982)
            luggageBlock = rootView!!.findViewById<LinearLayout>(2131362884)
            discountView = rootView!!.findViewById<TextView>(2131364095)
            scrollView2 = rootView!!.findViewById<ScrollView>(2131363555)
            bookingRow = rootView!!.findViewById<RelativeLayout>(2131363423)
            cardNumberField = rootView!!.findViewById<EditTextWithError>(2131362226)
            emailInput = rootView!!.findViewById<EditTextWithError>(2131362216)
            cardExpiryField = rootView!!.findViewById<EditTextWithError>(2131362215)
            cardCvvField2 = rootView!!.findViewById<EditTextWithError>(2131362213)
            priceText = rootView!!.findViewById<TextView>(2131363924)
            bottomContainer2 = rootView!!.findViewById<LinearLayout>(2131362811)
            contentContainer = rootView!!.findViewById<LinearLayout>(2131362961)
            contactBlock2 = rootView!!.findViewById<LinearLayout>(2131362857)
            cityText = rootView!!.findViewById<TextView>(2131364280)
            cardExpiryIcon = rootView!!.findViewById<TextView>(2131364022)
            touristsBlock = rootView!!.findViewById<LinearLayout>(2131362964)
            prepayText = rootView!!.findViewById<TextView>(2131364270)
            foreignCountryText = rootView!!.findViewById<TextView>(2131364281)
            subtitleText = rootView!!.findViewById<TextView>(2131363985)
            visaHintText = rootView!!.findViewById<TextView>(2131364271)
            serverErrorsBlock = rootView!!.findViewById<LinearLayout>(2131362738)
            cardView = rootView!!.findViewById<CardView>(2131362109)
            lastfour = rootView!!.findViewById<RelativeLayout>(2131363358)
            allowToggle = rootView!!.findViewById<ToggleButton>(2131363573)
            passportFieldsBlock = rootView!!.findViewById<LinearLayout>(2131362862)
            surchargeText = rootView!!.findViewById<TextView>(2131364050)
            flightText = rootView!!.findViewById<TextView>(2131364051)
            coronaBlockTwo = rootView!!.findViewById<View>(2131362113)
            cardLogoImage = rootView!!.findViewById<View>(2131362117)
            giftProgressBar = rootView!!.findViewById<View>(2131362119)
            checkIcon2 = rootView!!.findViewById<View>(2131362111)
            bottomDivider = rootView!!.findViewById<View>(2131363300)
            sectionDivider3 = rootView!!.findViewById<View>(2131363302)
            errorValueOne = rootView!!.findViewById<TextView>(2131363641)
            errorValue4 = rootView!!.findViewById<TextView>(2131363642)
            promoBlockView = rootView!!.findViewById<View>(2131363299)
            residencyDivider = rootView!!.findViewById<View>(2131363301)
            moneyDivider = rootView!!.findViewById<View>(2131363721)
            flightDivider = rootView!!.findViewById<View>(2131363722)
            bottomDivider2 = rootView!!.findViewById<View>(2131363913)
            cardFooterDivider2 = rootView!!.findViewById<View>(2131363910)
            topLayout = rootView!!.findViewById<LinearLayout>(2131362808)
            operatorText = rootView!!.findViewById<TextView>(2131363915)
            errorBlock2 = rootView!!.findViewById<LinearLayout>(2131362809)
            mealText = rootView!!.findViewById<TextView>(2131363916)
            dividerView = rootView!!.findViewById<View>(2131363304)
            middleDivider = rootView!!.findViewById<View>(2131362116)
            summaryRowView = rootView!!.findViewById<View>(2131363349)
            fareRowView = rootView!!.findViewById<View>(2131364011)
            val extraLayout = rootView!!.findViewById<RelativeLayout>(2131363355)
            paymentBlock = rootView!!.findViewById<LinearLayout>(2131362854)
            agreeCheckBox = rootView!!.findViewById<CheckBox>(2131361994)
            agreeCheckBox2 = rootView!!.findViewById<CheckBox>(2131362022)
            promoText = rootView!!.findViewById<TextView>(2131364036)
            containerLayout2 = rootView!!.findViewById<RelativeLayout>(2131363275)
            medicalInsuranceBlock = rootView!!.findViewById<RelativeLayout>(2131363345)
            contactExpander = rootView!!.findViewById<ExpandableLayout>(2131362191)
            expandableDetails = rootView!!.findViewById<ExpandableLayout>(2131362193)
            fareText = rootView!!.findViewById<TextView>(2131364030)
            insuranceText = rootView!!.findViewById<TextView>(2131363807)
            arrowIcon = rootView!!.findViewById<ImageView>(2131362465)
            checkIcon = rootView!!.findViewById<ImageView>(2131362459)
            childCountText = rootView!!.findViewById<TextView>(2131364210)
            passportDivider = rootView!!.findViewById<View>(2131363194)
            predictionRow = rootView!!.findViewById<View>(2131363234)
            bookingText = rootView!!.findViewById<TextView>(2131363640)
            bottomDivider3 = rootView!!.findViewById<View>(2131363233)
            couponErrorView = rootView!!.findViewById<View>(2131363720)
            insuranceText2 = rootView!!.findViewById<TextView>(2131364152)
            emailHiddenView = rootView!!.findViewById<View>(2131363308)
            covidRow = rootView!!.findViewById<RelativeLayout>(2131363455)
            payButtonText2 = rootView!!.findViewById<TextView>(2131364276)
            payButtonText = rootView!!.findViewById<TextView>(2131364277)
            freeOptionsBlock = rootView!!.findViewById<View>(2131363452)
            serverErrorBlock = rootView!!.findViewById<LinearLayout>(2131362962)
            cardHintLayout = rootView!!.findViewById<View>(2131362864)
            cardFooterDivider = rootView!!.findViewById<View>(2131362863)
            addIcon = rootView!!.findViewById<View>(2131363341)
            userTo = rootView!!.findViewById<View>(2131363276)
            flightInfoBlock = rootView!!.findViewById<View>(2131363347)
            val leftLabel = rootView!!.findViewById<TextView>(2131364019)
            val rightLabel = rootView!!.findViewById<TextView>(2131364020)
            freeOptionsLabel = rootView!!.findViewById<TextView>(2131363877)
            serverErrorsTitle = rootView!!.findViewById<TextView>(2131364052)
            hotelNameView = rootView!!.findViewById<TextView>(2131364049)
            detailsNameField = rootView!!.findViewById<RelativeLayout>(2131363453)
            allowCheckBox = rootView!!.findViewById<CheckBox>(2131362039)
            bonusText = rootView!!.findViewById<TextView>(2131364279)
            discountRow = rootView!!.findViewById<RelativeLayout>(2131363288)
            dateRowView = rootView!!.findViewById<View>(2131362495)
            loadingView = rootView!!.findViewById<View>(2131363309)
            paidFeeDivider = rootView!!.findViewById<View>(2131363223)
            bonusValueText = rootView!!.findViewById<View>(2131363738)
            gapDivider = rootView!!.findViewById<View>(2131363911)
            hotelInfoView = rootView!!.findViewById<View>(2131363912)
            roomText = rootView!!.findViewById<TextView>(2131363889)
            bonusRow = rootView!!.findViewById<RelativeLayout>(2131363220)
            infoBlock = rootView!!.findViewById<LinearLayout>(2131362722)
            dateView = rootView!!.findViewById<TextView>(2131363983)
            dateView2 = rootView!!.findViewById<TextView>(2131363984)
            bottomContainer = rootView!!.findViewById<LinearLayout>(2131362784)
            contactBlock = rootView!!.findViewById<LinearLayout>(2131362782)
            fareRowTwo = rootView!!.findViewById<RelativeLayout>(2131363242)
            bottomPanel = rootView!!.findViewById<RelativeLayout>(2131363392)
            flightDivider2 = rootView!!.findViewById<View>(2131363360)
            innerDivider = rootView!!.findViewById<View>(2131362107)
            addonsView = rootView!!.findViewById<View>(2131363724)
            conciergeHiddenView = rootView!!.findViewById<View>(2131362126)
            footerDivider2 = rootView!!.findViewById<View>(2131364235)
            totalText = rootView!!.findViewById<TextView>(2131364258)
            discountBlock = rootView!!.findViewById<LinearLayout>(2131362956)
            noteText = rootView!!.findViewById<TextView>(2131363694)
            optionsBlock = rootView!!.findViewById<LinearLayout>(2131362708)
            dateDivider = rootView!!.findViewById<View>(2131362128)
            luggageBlock2 = rootView!!.findViewById<LinearLayout>(2131362952)
            errorBlock = rootView!!.findViewById<LinearLayout>(2131362951)
            detailsBirthField = rootView!!.findViewById<EditText>(2131362214)
            guestsDividerView = rootView!!.findViewById<View>(2131362737)
            freeOptionsExpander = rootView!!.findViewById<ExpandableLayout>(2131362189)
            footerRowView = rootView!!.findViewById<View>(2131364031)
            birthCertificateBlock = rootView!!.findViewById<View>(2131362861)
            childRowView = rootView!!.findViewById<View>(2131364005)
            extrasRowView = rootView!!.findViewById<View>(2131362847)
            sectionDivider2 = rootView!!.findViewById<View>(2131364033)
            freeSlotView = rootView!!.findViewById<View>(2131364035)
            topDivider = rootView!!.findViewById<View>(2131364039)
            paymentDivider = rootView!!.findViewById<View>(2131364040)
            totalRowView = rootView!!.findViewById<View>(2131362793)
            headerDivider = rootView!!.findViewById<View>(2131362848)
            optionsDivider = rootView!!.findViewById<View>(2131362129)
            warningText = rootView!!.findViewById<TextView>(2131364291)

            // A paid order gets OrderPaymentPresenter and its header hidden. Both an unpaid order
            // and a missing order get CheckoutPaymentPresenter.
            if (tour != null && tour.isPaid) {
                presenter = OrderPaymentPresenter(this)
                headerText!!.setVisibility(View.GONE)
            } else {
                presenter = CheckoutPaymentPresenter(this)
            }

            val accountEmail =
                AbstractUntypedDecoder.getStringPref(requireActivity(), "EMAIL")
            // The account email is URL-encoded before going into the query string. The
            // single-argument URLEncoder.encode uses the platform default charset.
            RequestHelper.startGetRequest(
                this,
                requireActivity(),
                ApiUrls.subscriptionUrl + "?email=" + URLEncoder.encode(
                    accountEmail
                ) + "&scope=marketing", false
            )

            // With no order in the extras, the presenter keeps whatever order it started with, and
            // presenter.tour below is read from that.
            if (tour != null) {
                presenter!!.order = tour

                // For express orders the order's minStay value is taken as the cancellation
                // insurance amount. Only a positive value replaces the -1 default, so 0 or a
                // negative value leaves it unset.
                if (tour.isExpress) {
                    val insuranceFromExpress: Int = tour.minStay
                    if (insuranceFromExpress > 0) {
                        cancellationInsuranceAmount = insuranceFromExpress
                    }
                }
                // For promo orders the order's rooms value is taken as the base insurance price.
                // As above, only a positive value overrides -1.
                if (tour.isPromo) {
                    val promoRoomPrice: Int = tour.rooms
                    if (promoRoomPrice > 0) {
                        baseInsurancePrice = promoRoomPrice
                    }
                }
            }
            val zalrorioTour: Tour = presenter!!.tour
            FirebaseAnalytics.getInstance(requireActivity()).a(Bundle(), "order_tour_click")
            AppMetrica.reportEvent("order tour click")

            // Checkout analytics hit with the tour as its product.
            val hit: ParamMap = ParamMap()
            hit.put("id", zalrorioTour.code)
            hit.put("nm", zalrorioTour.getHotelOrNew().name)
            hit.put("qt", Integer.toString(1))
            hit.put("br", zalrorioTour.getOperatorOrNew().name)
            hit.put("ca", zalrorioTour.getCountryOrNew().name)

            // This hit carries "&cos" = 2 on the "checkout" action, alongside the single tour
            // product built above.
            val hitTwo: RequestParams = RequestParams("checkout")
            hitTwo.put("&cos", Integer.toString(2))

            val builder: EventBuilder = EventBuilder(2)
            builder.addParams(hit)
            builder.params = hitTwo
            val tracker: AnalyticsTracker = ZalrorioApplication.tracker
            // The currency is set on the tracker before send(), so it is already in place for this
            // checkout hit.
            tracker.set("&cu", "RUB")
            tracker.setScreenName("Order")
            tracker.send(builder.build())

            footerDivider2!!
                .setOnClickListener(
                    CheckoutClickListener3(
                        this,
                        0
                    )
                )
            addonsView!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    1
                )
            )
            cityText!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    2
                )
            )
            payButtonText2!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    3
                )
            )
            couponHintView!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    4
                )
            )
            (nameField)!!.setOnEditorActionListener(
                CheckoutEditorListener(
                    this,
                    1
                )
            )
            (nameField)!!.addTextChangedListener(
                FormTextWatcher(
                    this,
                    0
                )
            )
            nameDivider!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    5
                )
            )
            docsRowView!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    6
                )
            )
            fareRowView!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    7
                )
            )
            fareText!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    8
                )
            )
            agreeCheckBox!!.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
            agreeCheckBox2!!.setOnCheckedChangeListener(CheckedChangeListener(this, 1))

            medicalInsuranceBlock!!
                .setOnClickListener(
                    CheckoutClickListener3(
                        this,
                        9
                    )
                )
            containerLayout2!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    10
                )
            )

            // fareText carries both a click action (index 8) and a separate long-click listener.
            fareText!!
                .setOnLongClickListener(
                    TestFillLongClickListener(
                        0,
                        this
                    )
                )

            // -0x1 is 0xFFFFFFFF, opaque white. SRC_ATOP paints it over the visible pixels of each
            // field background.
            cardNumberField!!.getBackground()
                .setColorFilter(-0x1, PorterDuff.Mode.SRC_ATOP)
            emailInput!!.getBackground()
                .setColorFilter(-0x1, PorterDuff.Mode.SRC_ATOP)
            cardExpiryField!!.getBackground()
                .setColorFilter(-0x1, PorterDuff.Mode.SRC_ATOP)
            cardCvvField2!!.getBackground()
                .setColorFilter(-0x1, PorterDuff.Mode.SRC_ATOP)

            // The shared emailWatcher is added to each field before that field's own
            // FormTextWatcher.
            cardNumberField!!.addTextWatcher(emailWatcher)
            cardExpiryField!!.addTextWatcher(emailWatcher)
            emailInput!!.addTextWatcher(emailWatcher)
            cardCvvField2!!.addTextWatcher(emailWatcher)
            cardNumberField!!.addTextWatcher(
                FormTextWatcher(
                    this,
                    5
                )
            )
            cardNumberField!!.setOnFocusChangeListener(
                FormFocusChangeListener(
                    this,
                    0
                )
            )
            cardNumberField!!.addTextWatcher(
                FormTextWatcher(
                    this,
                    2
                )
            )
            cardExpiryField!!.setOnFocusChangeListener(
                FormFocusChangeListener(
                    this,
                    1
                )
            )
            cardExpiryField!!.addTextWatcher(
                FormTextWatcher(
                    this,
                    3
                )
            )
            // emailInput gets a DateInputWatcher as well as its FormTextWatcher, and is the only
            // field with two dedicated watchers.
            emailInput!!.addTextWatcher(DateInputWatcher(4, this))
            emailInput!!.addTextWatcher(FormTextWatcher(this, 4))
            emailInput!!.setOnFocusChangeListener(
                FormFocusChangeListener(
                    this,
                    2
                )
            )
            cardCvvField2!!.setOnFocusChangeListener(
                FormFocusChangeListener(
                    this,
                    3
                )
            )

            cardLogoImage!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    11
                )
            )

            giftProgressBar!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    12
                )
            )
            addIcon!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    13
                )
            )
            userTo!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    14
                )
            )
            flightInfoBlock!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    15
                )
            )
            errorValue4!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    16
                )
            )
            errorValueOne!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    17
                )
            )
            flightDivider!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    18
                )
            )
            moneyDivider!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    19
                )
            )
            scrollView2!!.getViewTreeObserver().addOnScrollChangedListener(
                ScrollToolbarListener(
                    this,
                    1
                )
            )
            arrowIcon!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    20
                )
            )
            checkIcon!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    21
                )
            )
            rootView!!.findViewById<View>(2131362642)
                .setOnClickListener(
                    CheckoutClickListener3(
                        this,
                        22
                    )
                )
            rootView!!.findViewById<View>(2131362643)
                .setOnClickListener(
                    CheckoutClickListener3(
                        this,
                        23
                    )
                )
            insuranceText2!!
                .setOnClickListener(
                    CheckoutClickListener3(
                        this,
                        24
                    )
                )
            couponErrorView!!
                .setOnClickListener(
                    CheckoutClickListener3(
                        this,
                        25
                    )
                )
            bookingText!!.setOnClickListener(CheckoutClickListener3(this, 26))
            bonusValueText!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    27
                )
            )
            checkIcon2!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    28
                )
            )
            detailsNameField!!.setOnClickListener(
                CheckoutClickListener3(
                    this,
                    29
                )
            )
            allowCheckBox!!.setOnCheckedChangeListener(CheckedChangeListener(this, 2))

            dateRowView!!.setOnClickListener(ClickListener(this, 0))
            bonusRow!!.setOnClickListener(ClickListener(this, 1))
            infoBlock!!.setOnClickListener(ActionClickListener(19))
            guestsDividerView!!.setOnClickListener(ClickListener(this, 2))
            birthCertificateBlock!!.setOnClickListener(ClickListener(this, 3))
            extrasRowView!!.setOnClickListener(ClickListener(this, 4))
            footerRowView!!.setOnClickListener(ClickListener(this, 5))
            childRowView!!.setOnClickListener(ClickListener(this, 6))
            delayHandler = Handler()
            dialogAdapter = FragmentTaskRunnable(this, 0)
            restartIdleTimer()
            val screenSize = Point()
            requireActivity().getWindowManager().getDefaultDisplay().getSize(screenSize)
            phoneField!!.setText("+7")
            phoneField!!.setText(
                AbstractUntypedDecoder.getStringPref(
                    requireActivity(),
                    "PHONE"
                )
            )
            emailField!!.setText(
                AbstractUntypedDecoder.getStringPref(
                    requireActivity(),
                    "EMAIL"
                )
            )
            presenter!!.loadDictionaries()
            bindHotelData()
            val presenter2: TouristFormPresenter2? = presenter
            val remark: String? = presenter2!!.tour.remark
            // A non-empty remark triggers setupScreen() now. setupScreen() is also called
            // unconditionally further down, so with a remark it runs twice.
            if (remark != null && remark.length > 0
            ) presenter2.setupScreen()
            loadTourOptions()

            // countryId is appended directly, with no "?" or "&", so ApiUrls.countryUrl must
            // already end with a query separator. presenter.hotel and its country are also
            // dereferenced here, so both must be set by this point.
            RequestHelper.startGetRequest(
                this,
                requireActivity(),
                ApiUrls.countryUrl
                        + "countryId=" + presenter!!.hotel.country.id,
                false
            )

            presenter!!.setupAgreementTexts()

            // emailHiddenView is always visible when the tour has a positive rank, non-empty
            // outbound and return leg lists, and a passenger limit of exactly 1. Otherwise it
            // depends on routes: 0 or 1 route hides it, 2 or more show it. In that branch routes
            // is read without a null check.
            if (presenter!!.tour.nonNegativeRank <= 0 ||
                presenter!!.tour.returnLegs == null ||
                presenter!!.tour.outboundLegs == null ||
                presenter!!.tour.outboundLegs.size <= 0 ||
                presenter!!.tour.returnLegs.size <= 0 ||
                presenter!!.tour.passengerLimit != 1
            ) {
                presenter!!.tour.routes
                val alternativeFlights =
                    presenter!!.tour.routes.size <= 1
                if (alternativeFlights) {
                    emailHiddenView!!.visibility = View.GONE
                } else {
                    emailHiddenView!!
                        .visibility = View.VISIBLE
                }
            } else {
                emailHiddenView!!
                    .visibility = View.VISIBLE
            }
            paidFeeDivider!!.setVisibility(View.GONE)
            // A missing "PREPAY_INFO_ARRAY" is replaced by an empty list, so paymentDefinitions is
            // never null after first creation and its size can be read directly.
            val bundle = requireActivity().intent.extras
            val prepayOptions =
                bundle!!.getParcelableArrayList<Parcelable>("PREPAY_INFO_ARRAY")
            paymentDefinitions = prepayOptions
            if (paymentDefinitions == null) {
                paymentDefinitions = ArrayList()
            }
            // Every visa type other than 2 gets the visa-required text. Type 2 keeps whatever text
            // the layout defines.
            if (presenter!!.criteria.country.visaType != 2) {
                visaHintText!!.setText("Для посещения этой страны необходима виза. После подтверждения тура вы можете заказать визовую поддержку для подачи документов в визовый центр вашего региона.")
            }

            lastfour!!.setVisibility(View.GONE)
            // The toggle starts unchecked when "IS_TOGGLE_CHECKED" is absent from the extras.
            allowToggle!!.setChecked(
                requireActivity().intent.extras!!.getBoolean("IS_TOGGLE_CHECKED")
            )

            presenter!!.resetPaymentState()

            val currentTour: Tour = presenter!!.tour
            // Tour details are requested only for a refundable tour with a positive rank that has
            // no remark yet. A tour that already has a remark skips the request.
            if (currentTour.refundable && currentTour.nonNegativeRank > 0 &&
                (presenter!!.tour.remark == null || presenter!!.tour.remark.length == 0)
            ) {
                requestTourDetails()
            }
            // isDataSaved only records that layoutListener has been registered on the root view.
            // It keeps the global layout listener from being added a second time.
            if (!isDataSaved) {
                rootView!!.getViewTreeObserver()
                    .addOnGlobalLayoutListener(layoutListener)
                isDataSaved = true
            }

            presenter!!.setupScreen()

            val params = HashMap<String, Any>()
            val definitions = paymentDefinitions
            // eventvalue is 1 when at least one prepayment option exists and 0 when the list is
            // empty.
            params.put("eventvalue", if (definitions != null && definitions.size > 0) 1 else 0)
            WireFormatUtil.logAnalyticsEvent(requireActivity(), "partialPaymentView", params)

            presenter!!.showPaymentStep()

            presenter!!.hidePaymentStep()

            showFillFieldsHint()

            nameField!!.getBackground()
                .setColorFilter(-3483942, PorterDuff.Mode.SRC_IN)
            UIManager.setupFonts(rootView as ViewGroup)
            // The hint colour tracks the name field's length: under 4 characters uses the fixed
            // colour, 4 or more uses the colour resource.
            if (LayoutUtils.getTextLength(nameField) < 4) {
                couponHintView!!.setTextColor(-7361868)
            } else {
                couponHintView!!.setTextColor(resources.getColor(2131100511))
            }
            // Required-field markers
            topicText!!.append(Html.fromHtml("<font color=#e84f08>*</font> "))
            requiredLabelText!!.append(Html.fromHtml("<font color=#e84f08>*</font> "))
            presenter!!.buildTouristList()
            // The runnable fires no sooner than 500 ms later on the main looper, so it always runs
            // after this method has returned and the view has been attached.
            Handler().postDelayed(FragmentTaskRunnable(this, 1), 500L)

            reportPageView()

            updateInsuranceVisibility()
            updateConciergeButton()
            // The expiry field gets a plain number keyboard, so separators cannot be typed from
            // the keyboard.
            cardExpiryField!!.setInputType(InputType.TYPE_CLASS_NUMBER)
            cardNumberField!!.setNeedImage(false)
            cardExpiryField!!.setNeedImage(false)
            emailInput!!.setNeedImage(false)
            cardCvvField2!!.setNeedImage(false)
            refreshPriceBlock()
            setCovidInsuranceText(rootView!!.findViewById<TextView>(2131363804))
            val currentHotel: Hotel? = presenter!!.hotel
            // The COVID block appears only when the stored flag is exactly 1, a hotel is present,
            // and its country passes UIManager.isCovidCountry. Any other flag value hides it.
            if (AbstractUntypedDecoder.getLongPref(
                    requireActivity(),
                    "IS_SHOW_COVID_CHECKOUT"
                ) == 1L
                && currentHotel != null && UIManager.isCovidCountry(
                    currentHotel.country.id
                )
            ) {
                coronaBlockTwo!!.setVisibility(View.VISIBLE)
            } else {
                coronaBlockTwo!!.setVisibility(View.GONE)
            }
            // The figure appended to insuranceText2 is nonNegativeRank times every traveller,
            // children included. For example, rank 1500 with 2 adults and 1 child gives 4500.
            // "%,d" uses the default locale's grouping separator, so that shows as "4,500 руб." in
            // an English locale and with a space separator in a Russian one.
            val totalTravelers: Int =
                presenter!!.criteria.getChildrenCount() + presenter!!.criteria.adults
            insuranceText2!!.append(
                String.format(
                    "%,d руб.",
                    presenter!!.tour.nonNegativeRank * totalTravelers
                )
            )

            presenter!!.sendAnalyticsEvent("checkoutPageAppear")
            RequestHelper.startGetRequest(
                this,
                requireActivity(),
                ApiUrls.checkoutUrl,
                false
            )

            // PayLate terms block
            val partExtraText: TextView = rootView!!.findViewById<TextView>(2131364045)
            // The PayLate text comes from the "paylate_config" remote value. Only a null or empty
            // value falls back to the bundled JSON below. A non-empty value that is malformed, or
            // that lacks "checkoutText", leaves the block with empty text rather than the default.
            val partRaw = RemoteConfig.getInstance().getString("paylate_config")
            // Fall back to the bundled default config when the remote value is empty.
            val partJson =
                if (AbstractUntypedDecoder.isNullOrEmpty(partRaw)) "{\"isPaylateActive\": true, \"maxPrice\": 400000, \"checkoutText\": \"• Оплата тура за счет беспроцентного займа PayLate<br/><br/>• При полной оплате в течение <b>50</b> дней, проценты не начисляются<br/><br/>• На оплату есть <b>365</b> дней<br/><br/>• После окончания льготного периода проценты начисляются согласно условиям договора\",\"label1\":\"0 ₽\",\"label2\":\"0 %\",\"label3\":\"365\",\"description1\":\"вы платите сейчас\",\"description2\":\"переплата при оплате тура в течение 50 дней\",\"description3\":\"дней на оплату\", \"popup_text\":\"Рекомендуем вам пользоваться рассрочкой, если у вас нет возможности купить тур сейчас, но вы планируете погасить рассрочку в течение 50 дней. Если вы погасите ее позже, вам придется также платить проценты согласно условиям договора\"}" else partRaw
            var partDescription: String
            try {
                partDescription =
                    JSONObject(partJson).getString("checkoutText")
            } catch (ex: JSONException) {
                partDescription = ""
            }
            // checkoutText may carry HTML such as <br/> and <b>, which is why it goes through
            // Html.fromHtml rather than setText on the raw string.
            partExtraText.setText(Html.fromHtml(partDescription))
        }
        // Runs on both paths, so the checkout page is tracked on every view creation, not only the
        // first.
        trackCheckoutPage()
        // On the reuse path this returns the same view instance as the previous call.
        return rootView
    }
}
