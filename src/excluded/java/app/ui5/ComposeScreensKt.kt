/*
 * Composable UI for a bank-payment bottom sheet driven by SbpPaymentViewModel. ControllerContent
 * collects the view model's state, shows PaymentBottomSheet while state.isVisible is true, and
 * passes the State plus controller::onEvent to ScreenRouter. ScreenRouter picks one of four
 * screens from state.step: the bank list, the QR code with a countdown, success or failure.
 * Clicks, back presses and pause or resume signals only leave these composables as SbpPaymentEvent
 * values; none of them changes payment state itself. BindNavigation runs separately and forwards
 * the view model's effects to a CheckoutNavigator together with the current Context.
 */
package app.ui5

import J.g_2
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.common.builders.UiHelpers
import app.model.ext.CheckoutNavigator
import app.payment2.BankLogo
import app.payment2.ItemViews
import app.payment2.PaymentStep
import app.payment2.SbpPaymentEvent
import app.payment2.SbpPaymentState
import app.payment2.SbpPaymentViewModel
import app.resources.AppResources
import app.search4.ComposableFactory
import app.travel.model.SbpBank
import app.ui.button.DsButtonSize
import app.ui.button.DsButtonStyle
import app.ui.button.DsButtonType
import app.ui.components.DsTextField
import app.ui.components.PaymentErrorContent
import app.ui.components.ScrollbarList
import app.ui.components.TextFieldSizes
import app.ui.lambda2.DispatchLambda
import app.ui.draw.ButtonSizes
import app.ui.image.ComponentSize
import app.ui.image.ImageWidgets
import app.ui.loader.LoaderColor
import app.ui.loader.LoaderSize
import app.ui.result.PaymentSuccessContent
import app.ui.screen.DividerVisibility
import app.ui.screen.DsScreen
import app.ui.screen.formatTimer
import app.ui.sheet.PaymentBottomSheet
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.w1_2
import text.theme.LocalDsColors
import text.theme.LocalDsPaddings
import text.theme.LocalDsTypography

@Composable
fun ActionButton(modifier: Modifier, value: String, onValueChange: (String) -> Unit) {
    // The field keeps no text of its own: value always comes from the caller and each edit is only
    // forwarded through onValueChange, so typing shows nothing unless the caller feeds the new
    // string back in. The leading icon is the shared lambdaH, invoked with the current composer
    // and 0.
    val placeholder = c_2.B(AppResources.bankSearchHint)
    DsTextField(
        modifier      = modifier,
        value         = value,
        onValueChange = { onValueChange(it) },
        size          = TextFieldSizes.S,
        placeholder   = placeholder,
        leadingIcon   = { lambdaH(currentComposer, 0) },
    )
}

/**
 * Stacks four blocks, centred and spaced by the xxl padding: the countdown row, the QR image, the
 * two instruction texts, and finally c_2.i with attemptsLeft.
 */
@Composable
fun QrPaymentContent(qrBase64: String, modifier: Modifier, secondsLeft: Int, attemptsLeft: Int) {
    Column(
        modifier            = modifier.fillMaxWidth().padding(horizontal = LocalDsPaddings.current.l),
        verticalArrangement = Arrangement.spacedBy(LocalDsPaddings.current.xxl),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AlignedLabels(secondsLeft = secondsLeft)
        AsyncImageField(qrBase64 = qrBase64)
        StatusTexts()
        c_2.i(attemptsLeft = attemptsLeft)
    }
}

/**
 * Bank list for the selection step, built from state.value.banks; a row tap sends BankSelected
 * with that bank and leaves any follow-up to the view model.
 */
@Composable
fun ContentPanel(
    modifier: Modifier = Modifier,
    state: State<SbpPaymentState>,
    onEvent: (SbpPaymentEvent) -> Unit,
) {
    // One remembered list state is shared by ScrollbarList and LazyColumn, so the scrollbar
    // follows the same scroll position the list uses, and that position survives recomposition.
    val listState = rememberLazyListState()
    ScrollbarList(state = listState, itemsOffset = 0, reverseLayout = false) {
        LazyColumn(state = listState) {
            // A row shows its loader when its bank equals state.value.loadingBank by ==. While
            // loadingBank is null no row loads, and if two entries compare equal, both show the
            // loader.
            items(state.value.banks) { bank ->
                BankItem(
                    modifier = Modifier,
                    bank     = bank,
                    loading  = state.value.loadingBank == bank,
                    onClick  = { onEvent(SbpPaymentEvent.BankSelected(bank)) },
                )
            }
        }
    }
}

/**
 * Full-width title from bankListTitle in the large bold title style and primary text colour.
 */
@Composable
fun AppBarTitle(modifier: Modifier) {
    Text(
        text     = c_2.B(AppResources.bankListTitle),
        modifier = modifier.fillMaxWidth(),
        color    = LocalDsColors.current.textPrimary,
        style    = LocalDsTypography.current.title.bold.large,
    )
}

/**
 * Footer on the secondary background holding one full-width primary button labelled from
 * cancelPaymentButton; onClick is passed through unchanged, and QrCodeView binds it to the Cancel
 * event.
 */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val paddings = LocalDsPaddings.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalDsColors.current.backgroundSecondary, RectangleShape)
            .padding(horizontal = paddings.xl, vertical = paddings.xxl),
        verticalArrangement = Arrangement.spacedBy(paddings.m),
        horizontalAlignment = Alignment.Start,
    ) {
        UiHelpers.Button(
            modifier = Modifier.fillMaxWidth(),
            text     = c_2.B(AppResources.cancelPaymentButton),
            type     = DsButtonType.Button,
            style    = DsButtonStyle.Primary,
            size     = DsButtonSize.M,
            onClick  = onClick,
        )
    }
}

/**
 * Declared on BoxScope so the text can align itself to TopCenter of the enclosing box. The amount
 * is cut with toInt, which truncates toward zero, so 1499.99 is formatted as 1499 and a NaN amount
 * as 0.
 */
@Composable
fun BoxScope.ProgressLabel(modifier: Modifier = Modifier, amount: Double) {
    val paddings = LocalDsPaddings.current
    // The two padding calls add up: l on both sides, then xl below, all inside the full width set
    // before them.
    Text(
        text      = c_2.C(AppResources.amountToPay, amount.toInt()),
        modifier  = modifier
            .fillMaxWidth()
            .align(Alignment.TopCenter)
            .padding(horizontal = paddings.l)
            .padding(bottom = paddings.xl),
        color     = LocalDsColors.current.textPrimary,
        textAlign = TextAlign.Center,
        style     = LocalDsTypography.current.text.caption,
    )
}

/**
 * Top bar of the bank list: a close icon that sends Close, a centred title, and an empty box on
 * the right.
 */
@Composable
fun WeightedCard(modifier: Modifier = Modifier, onEvent: (SbpPaymentEvent) -> Unit) {
    val paddings = LocalDsPaddings.current
    val colors = LocalDsColors.current
    Row(
        modifier              = modifier.fillMaxWidth().padding(horizontal = paddings.l),
        horizontalArrangement = Arrangement.spacedBy(paddings.l),
        verticalAlignment     = Alignment.CenterVertically,
    ) {
        ImageWidgets.ClickableImage(
            modifier = Modifier,
            icon     = AppResources.icClose,
            size     = ComponentSize.M,
            tint     = colors.textPrimary,
            enabled  = true,
            onClick  = { onEvent(SbpPaymentEvent.Close) },
        )

        Text(
            text      = c_2.B(AppResources.selectBankHeader),
            modifier  = Modifier.weight(1f).fillMaxWidth(),
            color     = colors.textPrimary,
            textAlign = TextAlign.Center,
            overflow  = TextOverflow.Ellipsis,
            maxLines  = 1,
            style     = LocalDsTypography.current.text.caption
                .copy(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )

        // Balances the icon so the title stays centered
        Box(Modifier.size(ComponentSize.M.size))
    }
}

/**
 * Two centred full-width texts: the instruction title in caption style, then the instruction text
 * in the bold medium title style.
 */
@Composable
fun StatusTexts(modifier: Modifier = Modifier) {
    val typography = LocalDsTypography.current
    val colors = LocalDsColors.current
    Column(
        modifier            = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalDsPaddings.current.xxl),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text      = c_2.B(AppResources.qrInstructionTitle),
            modifier  = Modifier.fillMaxWidth(),
            color     = colors.textPrimary,
            textAlign = TextAlign.Center,
            style     = typography.text.caption,
        )
        Text(
            text      = c_2.B(AppResources.qrInstructionText),
            modifier  = Modifier.fillMaxWidth(),
            color     = colors.textPrimary,
            textAlign = TextAlign.Center,
            style     = typography.title.bold.medium,
        )
    }
}

/**
 * While loading, the open-bank icon is replaced by a small loader. The row that uses it still gets
 * onClick as its own click handler, so the row stays clickable while this slot shows the loader.
 */
@Composable
fun LoadingOrContent(modifier: Modifier = Modifier, loading: Boolean, onClick: () -> Unit) {
    if (loading) {
        w1_2.b(modifier, LoaderSize.S, LoaderColor.Primary)
    } else {
        ImageWidgets.ClickableImage(
            modifier = modifier,
            icon     = AppResources.icOpenBank,
            size     = ComponentSize.M,
            tint     = LocalDsColors.current.textPrimary,
            enabled  = true,
            onClick  = onClick,
        )
    }
}

/**
 * "Other bank" row with the shared lambdaC in the leading slot. onClick is used both for the row
 * and for the trailing icon, and the trailing slot switches to a loader the same way BankItem
 * does.
 */
@Composable
fun ConversationHeader(onClick: () -> Unit, modifier: Modifier, loading: Boolean) {
    ItemViews.ItemLabel(
        modifier  = modifier,
        title     = c_2.B(AppResources.otherBankTitle),
        size      = ButtonSizes.L,
        selected  = false,
        clickable = true,
        leading   = { lambdaC(currentComposer, 0) },
        trailing  = { LoadingOrContent(loading = loading, onClick = onClick) },
        onClick   = onClick,
    )
}

/**
 * Countdown row: a label and a time value from formatTimer(secondsLeft), centred horizontally.
 */
@Composable
fun AlignedLabels(secondsLeft: Int, modifier: Modifier = Modifier) {
    val typography = LocalDsTypography.current
    val colors = LocalDsColors.current
    Row(
        modifier              = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment     = Alignment.Top,
    ) {
        // The two texts use different styles and sizes, so both use alignByBaseline; that lines up
        // their baselines, while the row's Top alignment only applies to children without an
        // alignBy modifier.
        Text(
            text     = c_2.B(AppResources.timerLabel),
            modifier = Modifier.alignByBaseline(),
            color    = colors.textSecondary,
            style    = typography.title.bold.medium
                .copy(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
        Spacer(Modifier.width(LocalDsPaddings.current.xs))
        Text(
            text     = c_2.C(AppResources.timerValue, formatTimer(secondsLeft)),
            modifier = Modifier.alignByBaseline(),
            color    = colors.textPrimary,
            style    = typography.text.body
                .copy(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
    }
}

/**
 * Turns the base64 string into an image off the composition path, showing a large loader until a
 * bitmap exists.
 */
@Composable
fun AsyncImageField(modifier: Modifier = Modifier, qrBase64: String) {
    val qrBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    // Keyed on qrBase64, so a new string cancels the running decode and starts another. The state
    // is remembered without a key, so the old bitmap stays on screen until the new result is
    // written.
    LaunchedEffect(qrBase64) {
        // runCatching turns a malformed base64 string into null, and decodeByteArray itself
        // returns null for bytes that are not an image. Either way the box keeps showing the
        // loader and no error is reported. The decode runs in the effect's coroutine with no
        // dispatcher switch.
        qrBitmap.value = runCatching {
            val bytes = Base64.decode(qrBase64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
        }.getOrNull()
    }

    // The fixed 160 dp box keeps the layout the same size whether it holds the loader or the
    // image.
    Box(
        modifier         = modifier.size(160.dp),
        contentAlignment = Alignment.Center,
    ) {
        val bitmap = qrBitmap.value
        if (bitmap != null) {
            Image(bitmap = bitmap, contentDescription = null, modifier = Modifier.fillMaxSize())
        } else {
            w1_2.b(size = LoaderSize.L, color = LoaderColor.Primary)
        }
    }
}

/**
 * Bank row with the bank's logo and name. Tapping the row and tapping the trailing icon both call
 * onClick, and loading only swaps the icon for a loader.
 */
@Composable
fun BankItem(modifier: Modifier, bank: SbpBank, loading: Boolean, onClick: () -> Unit) {
    ItemViews.ItemLabel(
        modifier  = modifier,
        title     = bank.name,
        size      = ButtonSizes.L,
        selected  = false,
        clickable = true,
        leading   = { BankLogo(bank = bank) },
        trailing  = { LoadingOrContent(loading = loading, onClick = onClick) },
        onClick   = onClick,
    )
}

/**
 * Failure step screen; only onConfirm reaches PaymentErrorContent.
 */
@Composable
fun ConfirmDialog(modifier: Modifier = Modifier, onConfirm: () -> Unit) {
    PaymentErrorContent(onConfirm = onConfirm)
}

@Composable
fun BindNavigation(
    controller: SbpPaymentViewModel,
    navigatorBridge: CheckoutNavigator,
) {
    // The Context is read during composition and passed with the controller to
    // navigatorBridge.handle for each effect that CollectEffects delivers.
    val context = LocalContext.current
    controller.CollectEffects { effect ->
        navigatorBridge.handle(effect, context, controller)
    }
}

/**
 * Bank selection screen: WeightedCard as the top bar, ContentPanel as the content, no dividers.
 * The caller's modifier is made full width and then passed through g_2.k.
 */
@Composable
fun StateScreen(
    modifier: Modifier = Modifier,
    state: State<SbpPaymentState>,
    onEvent: (SbpPaymentEvent) -> Unit,
) {
    DsScreen(
        modifier      = g_2.k(modifier.fillMaxWidth()),
        topDivider    = DividerVisibility.Invisible,
        bottomDivider = DividerVisibility.Invisible,
        topBar        = { WeightedCard(onEvent = onEvent) },
        bottomBar     = { lambdaD(this, currentComposer, 0) },
        content       = { ContentPanel(state = state, onEvent = onEvent) },
    )
}

@Composable
fun ControllerContent(modifier: Modifier = Modifier, controller: SbpPaymentViewModel) {
    // The State object itself, not its value, is passed down. ScreenRouter and ContentPanel read
    // state.value at their own read sites, so they see the latest value when they recompose.
    val state = controller.collectState()
    // Whether the sheet can be dismissed depends on the current step, and a dismiss request is
    // only reported as Dismiss; hiding the sheet waits for isVisible to change.
    PaymentBottomSheet(
        isVisible        = state.value.isVisible,
        isDismissible    = state.value.step.isDismissible,
        onDismissRequest = { controller.onEvent(SbpPaymentEvent.Dismiss) },
    ) {
        ScreenRouter(state = state, onEvent = controller::onEvent)
    }
}

@Composable
fun ScreenRouter(state: State<SbpPaymentState>, onEvent: (SbpPaymentEvent) -> Unit) {
    // Always enabled while this is composed, so the system back press never takes its default path
    // here; it becomes a Back event and the view model decides what happens.
    BackHandler(enabled = true) { onEvent(SbpPaymentEvent.Back) }
    // Pause and resume of the lifecycle are forwarded as events, so whatever depends on the app
    // being in the foreground is driven by the view model.
    UiHelpers.OnLifecycleEvent(Lifecycle.Event.ON_PAUSE, null) { onEvent(SbpPaymentEvent.Pause) }
    UiHelpers.OnLifecycleEvent(Lifecycle.Event.ON_RESUME, null) { onEvent(SbpPaymentEvent.Resume) }

    // animateContentSize animates the sheet's height when the step switches between screens of
    // different sizes.
    Box(modifier = Modifier.animateContentSize()) {
        when (state.value.step) {
            PaymentStep.BankSelection -> StateScreen(state = state, onEvent = onEvent)
            // The QR screen gets plain values copied from state each time this recomposes, so the
            // countdown only moves when the view model publishes a new secondsLeft.
            PaymentStep.QrCode -> QrCodeView(
                amount       = state.value.amount,
                secondsLeft  = state.value.secondsLeft,
                qrBase64     = state.value.qrBase64,
                attemptsLeft = state.value.attemptsLeft,
                onEvent      = onEvent,
            )
            PaymentStep.Success -> ConfirmSheet(onConfirm = { onEvent(SbpPaymentEvent.SuccessConfirmed) })
            PaymentStep.Failure -> ConfirmDialog(onConfirm = { onEvent(SbpPaymentEvent.FailureConfirmed) })
        }
    }
}

/**
 * Success step screen; the modifier and onConfirm are passed straight to PaymentSuccessContent.
 */
@Composable
fun ConfirmSheet(modifier: Modifier = Modifier, onConfirm: () -> Unit) {
    PaymentSuccessContent(modifier = modifier, onConfirm = onConfirm)
}

/**
 * QR payment screen: the amount label as the top bar, a cancel button that sends Cancel as the
 * bottom bar, and the QR block as the content.
 */
@Composable
fun QrCodeView(
    modifier: Modifier = Modifier,
    amount: Double,
    secondsLeft: Int,
    qrBase64: String,
    attemptsLeft: Int,
    onEvent: (SbpPaymentEvent) -> Unit,
) {
    DsScreen(
        modifier      = modifier.fillMaxWidth(),
        topDivider    = DividerVisibility.Invisible,
        bottomDivider = DividerVisibility.Invisible,
        topBar        = { ProgressLabel(amount = amount) },
        bottomBar     = { PrimaryButton(onClick = { onEvent(SbpPaymentEvent.Cancel) }) },
        content       = { QrPaymentContent(qrBase64, Modifier, secondsLeft, attemptsLeft) },
    )
}

// Shared composable lambdas of this file

val lambdaA: ComposableLambda = composableLambdaInstance(-1803320668, false, ComposableFactory(8))
val lambdaB: ComposableLambda = composableLambdaInstance(-1673456090, false, ComposableFactory(9))
/**
 * Each of these is a top-level val, created once when the file is first loaded and then shared by
 * every call site. lambdaC fills the leading slot of ConversationHeader.
 */
val lambdaC: ComposableLambda = composableLambdaInstance(1957024771, false, ComposableFactory(10))

/**
 * lambdaD fills the bottom bar of StateScreen.
 */
val lambdaD: ComposableLambda = composableLambdaInstance(1155400443, false, DispatchLambda(8))
val lambdaE: ComposableLambda = composableLambdaInstance(1471735335, false, DispatchLambda(9))
val lambdaF: ComposableLambda = composableLambdaInstance(-2139271255, false, DispatchLambda(10))
val lambdaG: ComposableLambda = composableLambdaInstance(807992139, false, DispatchLambda(11))
/**
 * lambdaH is the leading icon of the text field in ActionButton.
 */
val lambdaH: ComposableLambda = composableLambdaInstance(-354761812, false, DispatchLambda(12))
