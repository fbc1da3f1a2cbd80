/*
 * Bundles many composable bodies behind one Function2, storing four untyped values and choosing a
 * body by the integer case each time invoke runs. Each body casts the stored values, and invoke's
 * own composer and changed arguments, to the types its callee expects, so an instance whose case
 * does not match those types fails with ClassCastException only when invoked. Most cases forward
 * the four values and the composer to a named composable, replacing the caller's changed bits with
 * a fixed mask. Cases 1 and 2 instead build a layout node by hand and fill it with text, a field
 * and a button. Case 13 reinterprets both invoke arguments and registers the items of the tourist
 * documents form through w1_2.n.
 */
package app.ui.documents

import androidx.compose.foundation.layout.LayoutWeightElement
import app.accordion.AccordionStyle
import app.banner.BannerCallbacks
import app.banner.BannerModel
import app.bonus.BonusCardContent
import app.contacts.CustomerContactsLambda
import app.coupon.CouponState
import app.coupon.HeaderShell
import app.documents.fields.FormContent
import app.documents.form.DocumentFormKt
import app.documents.form.FieldRenderer
import app.flight.ui2.FlightComponents
import app.helpers.AndroidUtils
import app.insurance.TransfersOffersViewModel
import app.insurance.TransfersPhoneViewModel
import app.notice.UpsellScreens
import app.solrezo.PassengerInfo
import ancillary.PassportForm
import app.solrezo.state.FieldLayout
import app.solrezo.TouristDocumentsState
import app.resources.Res
import app.search.ui.SearchParamRows
import app.search4.ContentLambda
import app.search4.SearchComposables
import app.travel.model.City2
import app.travel.model.DateRange
import app.travel.model.DocumentType
import app.travel.model.ExtraLuggage
import app.travel.model.KLuggage
import app.travel.model.Link
import app.travel.model.NightRange
import app.travel.model.SearchType
import app.ui.colors.AppColors
import app.ui.colors.AppColorsKt
import app.ui.compose.ButtonStyle
import designsystem.PrimaryButtonStyle
import text.theme.DSShape
import app.ui.dimens.DSShapeKt
import text.theme.DsPaddings
import app.ui.dimens.DsPaddingsKt
import app.ui.textfield.ColorScheme
import app.util6.Date2
import app.util7.WireFormatUtil
import app.core2.ValidatableField
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.gms.internal.measurement.w1_2

// Several composable lambdas sharing one class; [case] selects which body runs.
class ComposeContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val case: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Accepts a flags value and discards it; the four values keep their positions, so first stays
     * first.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, flags: Int, case: Int) :
        this(first, second, third, fourth, case)

    /**
     * Modifier-first constructor: its first parameter is stored in the second field and its second
     * parameter in the first, which is why cases 5, 6, 10, 11 and 12 read the Modifier from
     * second. The flags value is discarded.
     */
    constructor(second: androidx.compose.ui.Modifier, first: Any?, third: Any?, fourth: kotlin.Function<*>, flags: Int, case: Int) :
        this(first, second, third, fourth, case)

    /**
     * Neither argument has a fixed meaning: most cases treat composer as a Composer and ignore
     * changed, cases 1 and 2 also read changed as an Int of change bits, and case 13 casts the two
     * arguments to L.u and AccordionStyle instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Unit {
        // The empty Modifier companion is the base of every modifier chain built below, so none of
        // them inherit modifiers from the caller.
        val modifier = androidx.compose.ui.Modifier
        when (case) {
            0 -> {
                // The fixed mask replaces whatever changed value invoke received, so Panel is not
                // told the caller's bits; the four values must be a Gc.h_2, a Modifier, a
                // PanelState and a PanelStyle in that order.
                val changedFlags = androidx.compose.runtime.updateChangedFlags(1)
                PanelKt.Panel(
                    first as Gc.h_2,
                    second as androidx.compose.ui.Modifier,
                    third as PanelState,
                    fourth as PanelStyle,
                    composer as androidx.compose.runtime.Composer,
                    changedFlags
                )
                return
            }
            1 -> {
                val changedValue = changed as Int
                val noChanges = 0
                // shouldCompose is false only when the low two bits of changed are exactly 2:
                // changed = 6 gives 6 and 3 = 2, so false, while 5 gives 1, so true. Bit 0 goes to
                // shouldExecute separately, and shouldExecute decides whether the body runs or is
                // skipped.
                val shouldCompose = (changedValue and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.shouldExecute(shouldCompose, changedValue and 1)) {
                    val rowModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val measurePolicy = J.z0_2.a(androidx.compose.foundation.layout.Arrangement.Center, verticalAlignment, composerImpl, 54)
                    // Folds the key hash into an Int by xoring its upper 32 bits into the lower
                    // ones, e.g. 0x0000000100000002 becomes 1 xor 2 = 3; the result is stored on
                    // the node below.
                    val keyHash = composerImpl.compositeKeyHashCode
                    val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = x0.a_2.c(composerImpl, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // startReusableNode must come before createNode or useNode, and the node stays
                    // open until endNode at the end of this branch; children composed in between
                    // become its children.
                    composerImpl.startReusableNode()
                    // inserting is true when this slot is being composed for the first time, so a
                    // fresh node is created; on later passes the existing node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Measure policy and composition locals are written on every pass;
                    // ComposerUtils.set is given the value, the node setter and the composer.
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
                    app.tasks2.ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
                    val setCompositeKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key is written again only on first insertion or when the remembered key
                    // differs, so an unchanged key does not cause another apply on the node.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                        run { composerImpl.updateRememberedValue(compositeKey); composerImpl.apply(compositeKey, setCompositeKey) }
                    }
                    // The modifier was materialized against this composer before the node was
                    // opened and is applied last, after the key.
                    app.tasks2.ComposerUtils.set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
                    (first as androidx.compose.runtime.internal.ComposableLambda).invoke(composerImpl, noChanges)
                    // first and fourth are composable lambdas invoked as the node's leading and
                    // trailing children with 0 change bits; the same 5f value goes to J.g_2.d on
                    // each side of the text.
                    val spacing = 5f
                    J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.o(modifier, spacing))
                    val textModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                    // Reading LocalAppColors during composition ties the text color to the
                    // provided AppColors; second must be an app.factories.P_2, which P_2.a
                    // receives together with that color, and the result is used as the text style.
                    val textColor = (composerImpl.consume(AppColorsKt.LocalAppColors) as AppColors).textPrimary
                    val textStyle = app.factories.P_2.a(second as app.factories.P_2, textColor, 0L, null, null, 0L, 0L, null, null, 16777214)
                    val textAlign = androidx.compose.ui.text.style.TextAlign(3)
                    // third must be a non-null String; it is shown with textModifier and the
                    // textAlign built above.
                    app.search.ui.y4_2.b(
                        third as String, textModifier, 0L, 0L, null, null, null, 0L, textAlign, 0L, 0, false, 0, 0,
                        null, textStyle, composerImpl, 48, 0, 130044
                    )
                    J.g_2.d(composerImpl, androidx.compose.foundation.layout.d_2.o(modifier, spacing))
                    (fourth as androidx.compose.runtime.internal.ComposableLambda).invoke(composerImpl, noChanges)
                    // Closes the node opened by startReusableNode; without it the node would still
                    // be open when this body returns.
                    composerImpl.endNode()
                    return
                } else {
                    // When shouldExecute is false nothing is emitted and the composer skips to the
                    // end of the group, keeping what was composed before.
                    composerImpl.skipToGroupEnd()
                    return
                }
            }
            // Builds a row of a field showing promoCode and an apply button from a MutableState
            // holding a CouponState (first), an event callback (second) and MutableStates holding
            // the helper text (third) and error text (fourth).
            2 -> {
                val changedValue = changed as Int
                val shouldCompose = (changedValue and 3) != 2
                val composerImpl = composer as androidx.compose.runtime.ComposerImpl
                if (composerImpl.shouldExecute(shouldCompose, changedValue and 1)) {
                    val rowModifier = androidx.compose.animation.c_2.a(
                        androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
                        null,
                        3
                    )
                    val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
                    // Children are spaced by the itemSpacing from LocalDsPaddings and aligned to
                    // the top; the node steps that follow run in the same order as in case 1.
                    val measurePolicy = J.z0_2.a(
                        J.m_2.g((composerImpl.consume(DsPaddingsKt.LocalDsPaddings) as DsPaddings).itemSpacing),
                        androidx.compose.ui.Alignment.Top,
                        composerImpl,
                        48
                    )
                    val keyHash = composerImpl.compositeKeyHashCode
                    val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = x0.a_2.c(composerImpl, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composerImpl)
                    app.tasks2.ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composerImpl)
                    val setCompositeKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                        run { composerImpl.updateRememberedValue(compositeKey); composerImpl.apply(compositeKey, setCompositeKey) }
                    }
                    app.tasks2.ComposerUtils.set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier, composerImpl)
                    val fieldModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                    if (!(1.0f > 0.0)) {
                        K.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight of 1.0f gives the field the space the 40f button does not take.
                    val weightedModifier = fieldModifier.j(LayoutWeightElement(true, 1.0f))
                    // Every .value read in this branch happens during composition, so changes to
                    // the coupon, helper-text or error-text states recompose this body; the values
                    // must be a CouponState and two Strings or the casts fail.
                    val couponState = first as androidx.compose.runtime.MutableState
                    val promoCode = (couponState.value as CouponState).promoCode
                    val fieldStyle = ColorScheme.Default
                    val options = (couponState.value as CouponState).options
                    val promoLabel = com.bumptech.glide.ResourceStrings.stringResource(Res.promo, composerImpl)
                    val helperText = (third as androidx.compose.runtime.MutableState).value as String
                    val errorText = (fourth as androidx.compose.runtime.MutableState).value as String
                    val onEvent = second as Function1<Any?, Unit>
                    // The value-change callback is remembered: it is rebuilt with B.y0_2 only when
                    // onEvent differs from the one seen last time or the slot is still empty, so
                    // recompositions with the same onEvent hand the field the same instance.
                    val onEventChanged = composerImpl.changed(onEvent)
                    var onValueChange = composerImpl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (onEventChanged || onValueChange == empty) {
                        onValueChange = B.y0_2(onEvent, 6)
                        composerImpl.updateRememberedValue(onValueChange)
                    }
                    // The field receives promoCode, the promo label, errorText, helperText and the
                    // coupon options, plus the remembered callback.
                    AndroidUtils.SecondStepContent(
                        weightedModifier, promoCode, onValueChange as Function1<Any?, Unit>, fieldStyle, null,
                        promoLabel, errorText, false, helperText, options, false, false, 1, 0,
                        null, null, null, null, null, null, null, null, false, null, null, null,
                        composerImpl, 3072, 24576, 0, 536852112
                    )
                    // The button's modifier is built with a 40f value; its shape comes from
                    // LocalAppShapes.items and its options are the same CouponState options given
                    // to the field.
                    val buttonModifier = androidx.compose.foundation.layout.d_2.d(modifier, 40f)
                    val buttonSize = ButtonStyle.flightPackage
                    val buttonKind = PrimaryButtonStyle.NORMAL
                    val buttonShape = (composerImpl.consume(DSShapeKt.LocalAppShapes) as DSShape).items
                    val buttonIcon = Res.able_use_money
                    val buttonOptions = (couponState.value as CouponState).options
                    val couponValue = couponState.value as CouponState
                    // applyEnabled is true only when promoCode is not empty and checkoutUrl is not
                    // HeaderShell.Default: an empty code gives false whatever the checkoutUrl,
                    // "ABC" with the default gives false, "ABC" with any other value gives true.
                    val applyEnabled: Boolean
                    if (couponValue.promoCode.length > 0) {
                        val defaultHeader = HeaderShell.Default
                        if (couponValue.checkoutUrl != defaultHeader) {
                            applyEnabled = true
                        } else {
                            applyEnabled = false
                        }
                    } else {
                        applyEnabled = false
                    }
                    // A second changed(onEvent) check is needed because each changed call compares
                    // against its own slot; reusing onEventChanged would skip this slot and shift
                    // the slots read after it. onApply is rebuilt with U6.a_2 under the same rule
                    // as onValueChange.
                    val onApplyChanged = composerImpl.changed(onEvent)
                    var onApply = composerImpl.rememberedValue()
                    if (onApplyChanged || onApply == empty) {
                        onApply = U6.a_2(onEvent, 9)
                        composerImpl.updateRememberedValue(onApply)
                    }
                    // onApply is passed regardless of applyEnabled; whether a click reaches it is
                    // left to PrimaryButton.
                    WireFormatUtil.PrimaryButton(
                        buttonModifier, null, null, null, buttonKind, buttonSize, buttonShape, null, applyEnabled,
                        buttonOptions, null, null, buttonIcon, onApply as Function0<Unit>, composerImpl,
                        221190, 0, 15502
                    )
                    // Closes the node opened above, after both the field and the button have been
                    // composed into it.
                    composerImpl.endNode()
                    return
                } else {
                    composerImpl.skipToGroupEnd()
                    return
                }
            }
            3 -> {
                // Uses mask 7 rather than 1; third may be null since it is cast to Int?, while
                // first, second and fourth must be a Date2, a DateRange and a Function0.
                val changedFlags = androidx.compose.runtime.updateChangedFlags(7)
                SearchComposables.equalPrice(
                    first as Date2,
                    second as DateRange,
                    third as Int?,
                    fourth as Function0<Unit>,
                    composer as androidx.compose.runtime.Composer,
                    changedFlags
                )
                return
            }
            4 -> {
                val changedFlags = androidx.compose.runtime.updateChangedFlags(1)
                // first must be the Modifier here, unlike cases 5 and 6; second and third are both
                // KLuggage and are passed in stored order, so swapping them at construction swaps
                // them in the call.
                FlightComponents.setEndTime(
                    first as androidx.compose.ui.Modifier,
                    second as KLuggage,
                    third as KLuggage,
                    fourth as ExtraLuggage,
                    composer as androidx.compose.runtime.Composer,
                    changedFlags
                )
                return
            }
            5 -> {
                val changedFlags = androidx.compose.runtime.updateChangedFlags(1)
                // second is the Modifier and first an ImmutableList, matching the Modifier-first
                // constructor; third and fourth are two separate Function0 callbacks.
                Q1.h_2.d(
                    second as androidx.compose.ui.Modifier,
                    first as kotlinx.collections.immutable.ImmutableList,
                    third as Function0<Unit>,
                    fourth as Function0<Unit>,
                    composer as androidx.compose.runtime.Composer,
                    changedFlags
                )
                return
            }
            6 -> {
                val changedFlags = androidx.compose.runtime.updateChangedFlags(1)
                // second is the Modifier and first a SearchType; the cast to Function1 checks only
                // the function type, so a callback with a narrower parameter type fails only when
                // it is called.
                w1_2.i(
                    second as androidx.compose.ui.Modifier,
                    first as SearchType,
                    third as kotlinx.collections.immutable.ImmutableList,
                    fourth as Function1<Any?, Unit>,
                    composer as androidx.compose.runtime.Composer,
                    changedFlags
                )
                return
            }
            7 -> {
                val changedFlags = androidx.compose.runtime.updateChangedFlags(1)
                // first is the Modifier again here; a PassengerInfo, an ImmutableList and a
                // Function1 follow in stored order.
                E1_2.h(
                    first as androidx.compose.ui.Modifier,
                    second as PassengerInfo,
                    third as kotlinx.collections.immutable.ImmutableList,
                    fourth as Function1<Any?, Unit>,
                    composer as androidx.compose.runtime.Composer,
                    changedFlags
                )
                return
            }
            8 -> {
                // This body passes a fixed mask of 27649 instead of 1; the BannerModel and
                // BannerCallbacks arrive as third and fourth.
                val changedFlags = androidx.compose.runtime.updateChangedFlags(27649)
                Z1_2.a(
                    first as androidx.compose.ui.Modifier,
                    second as ib.a_2,
                    third as BannerModel,
                    fourth as BannerCallbacks,
                    composer as androidx.compose.runtime.Composer,
                    changedFlags
                )
                return
            }
            9 -> {
                val changedFlags = androidx.compose.runtime.updateChangedFlags(1)
                // All four stored values are passed in stored order with the same fixed mask as
                // case 0; fourth must be a Function2.
                i0.p2_2.b(
                    first as i0.a0_2,
                    second as app.search.ui.G3_2,
                    third as i0.j5_2,
                    fourth as Function2<Any?, Any?, Unit>,
                    composer as androidx.compose.runtime.Composer,
                    changedFlags
                )
                return
            }
            10 -> {
                val changedFlags = androidx.compose.runtime.updateChangedFlags(7)
                // Cases 10 to 12 share SearchParamRows and mask 7, and all read the Modifier from
                // second; first is a DateRange here but a Link in cases 11 and 12.
                SearchParamRows.DatesRow(
                    second as androidx.compose.ui.Modifier,
                    first as DateRange,
                    third as NightRange,
                    fourth as Function0<Unit>,
                    composer as androidx.compose.runtime.Composer,
                    changedFlags
                )
                return
            }
            11 -> {
                val changedFlags = androidx.compose.runtime.updateChangedFlags(7)
                // fourth is handed over as is, without the remember step used in case 2.
                SearchParamRows.NightsRow(
                    second as androidx.compose.ui.Modifier,
                    first as Link,
                    third as NightRange,
                    fourth as Function0<Unit>,
                    composer as androidx.compose.runtime.Composer,
                    changedFlags
                )
                return
            }
            12 -> {
                val changedFlags = androidx.compose.runtime.updateChangedFlags(7)
                // third must be a City2; any other stored type fails the cast when this body runs.
                SearchParamRows.CityRow(
                    second as androidx.compose.ui.Modifier,
                    first as Link,
                    third as City2,
                    fourth as Function0<Unit>,
                    composer as androidx.compose.runtime.Composer,
                    changedFlags
                )
                return
            }
            13 -> {
                // Lays out the accordion items of the tourist documents form, one block per tourist.
                val scope = composer as L.u
                val appearance = changed as AccordionStyle
                w1_2.n(scope, null, appearance, DocumentFormKt.beforeGeneralHint, 5)
                val documentsState = first as androidx.compose.runtime.MutableState
                // The general hint and contacts blocks wrap lambdas in composableLambdaInstance
                // with fixed keys and true, and get fixed string keys of their own.
                val generalHint = ContentLambda(documentsState, 3)
                w1_2.n(
                    scope,
                    "tourist_documents_block_general_hint",
                    appearance,
                    androidx.compose.runtime.internal.composableLambdaInstance(-1580203422, true, generalHint),
                    4
                )
                w1_2.n(scope, null, appearance, DocumentFormKt.beforeCustomerContacts, 5)
                val contactsState = third as androidx.compose.runtime.MutableState
                val onContactsEvent = fourth as Function1<Any?, Unit>
                // Contacts read their state from third and send events through fourth, while the
                // tourist forms below send theirs through second.
                val customerContacts = CustomerContactsLambda(16, onContactsEvent, contactsState)
                w1_2.n(
                    scope,
                    "LazyCustomerContactsBlockKey",
                    appearance,
                    androidx.compose.runtime.internal.composableLambdaInstance(1751543968, true, customerContacts),
                    4
                )
                w1_2.n(scope, null, appearance, DocumentFormKt.afterCustomerContacts, 5)
                w1_2.n(scope, null, appearance, DocumentFormKt.beforeTouristForms, 5)
                // documents and minAge are read from documentsState while this body runs, and the
                // same minAge is passed to every field of every form.
                val documents = (documentsState.value as TouristDocumentsState).documents
                val minAge = (documentsState.value as TouristDocumentsState).minAge
                documents.forEachIndexed { index, item ->
                    val form = item as PassportForm
                    val onEvent = second as Function1<Any?, Unit>
                    w1_2.n(scope, null, appearance, DocumentFormKt.formTop, 5)
                    val parentPassport = DocumentType.ParentForeignPassport
                    if (form.documentType == parentPassport) {
                        w1_2.n(scope, null, appearance, DocumentFormKt.parentPassportNotice, 5)
                    }
                    val formId = form.id
                    // Field keys are built from the form id and a FieldLayout value, so the same
                    // field of two tourists gets different keys as long as their ids differ.
                    val sexKey = DocumentFormKt.buildFormKey(formId, FieldLayout.Sex)
                    // The lambda keys given to composableLambdaInstance are fixed per field; the
                    // FieldRenderer instances below differ only in their leading number.
                    val sexField = FormContent(index, form, onEvent, minAge)
                    w1_2.n(scope, sexKey, appearance, androidx.compose.runtime.internal.composableLambdaInstance(-1713216197, true, sexField), 4)
                    w1_2.n(scope, null, appearance, DocumentFormKt.afterSex, 5)
                    w1_2.n(scope, null, appearance, DocumentFormKt.beforeLastName, 5)
                    val lastNameKey = DocumentFormKt.buildFormKey(formId, FieldLayout.LastName)
                    val lastNameField = FieldRenderer(5, form, onEvent, minAge)
                    w1_2.n(scope, lastNameKey, appearance, androidx.compose.runtime.internal.composableLambdaInstance(-876230952, true, lastNameField), 4)
                    w1_2.n(scope, null, appearance, DocumentFormKt.beforeFirstName, 5)
                    val firstNameKey = DocumentFormKt.buildFormKey(formId, FieldLayout.FirstName)
                    val firstNameField = FieldRenderer(6, form, onEvent, minAge)
                    w1_2.n(scope, firstNameKey, appearance, androidx.compose.runtime.internal.composableLambdaInstance(-1749896554, true, firstNameField), 4)
                    // Optional fields depend on documentType: isDomestic() adds middle name and
                    // issue date, its negation adds the unkeyed extra field, ForeignPassport adds
                    // the expire date and ParentForeignPassport swaps in the parent serial block.
                    // A ForeignPassport form whose isDomestic() is false gets sex, last name,
                    // first name, birthday, extra field, document fields, serial number and expire
                    // date.
                    val documentType = form.documentType
                    if (documentType.isDomestic()) {
                        w1_2.n(scope, null, appearance, DocumentFormKt.beforeMiddleName, 5)
                        val middleNameKey = DocumentFormKt.buildFormKey(formId, FieldLayout.MiddleName)
                        val middleNameField = FieldRenderer(7, form, onEvent, minAge)
                        w1_2.n(scope, middleNameKey, appearance, androidx.compose.runtime.internal.composableLambdaInstance(-1191891543, true, middleNameField), 4)
                    }
                    w1_2.n(scope, null, appearance, DocumentFormKt.beforeBirthday, 5)
                    val birthdayKey = DocumentFormKt.buildFormKey(formId, FieldLayout.Birthday)
                    val birthdayField = FieldRenderer(8, form, onEvent, minAge)
                    w1_2.n(scope, birthdayKey, appearance, androidx.compose.runtime.internal.composableLambdaInstance(1671405140, true, birthdayField), 4)
                    if (!documentType.isDomestic()) {
                        w1_2.n(scope, null, appearance, DocumentFormKt.beforeExtraField, 5)
                        val extraField = FieldRenderer(9, form, onEvent, minAge)
                        w1_2.n(scope, null, appearance, androidx.compose.runtime.internal.composableLambdaInstance(518759304, true, extraField), 5)
                    }
                    w1_2.n(scope, null, appearance, DocumentFormKt.beforeDocumentFields, 5)
                    // Document fields and the extra field are added without a key, unlike the
                    // named fields around them.
                    val documentFields = FieldRenderer(10, form, onEvent, minAge)
                    w1_2.n(scope, null, appearance, androidx.compose.runtime.internal.composableLambdaInstance(-1291642607, true, documentFields), 5)
                    // Both branches key the serial item with FieldLayout.SerialNumber, so exactly
                    // one of them is added per form and the key does not repeat within a form.
                    if (documentType == parentPassport) {
                        w1_2.n(scope, null, appearance, DocumentFormKt.parentPassportHeader, 5)
                        w1_2.n(scope, null, appearance, DocumentFormKt.parentPassportHint, 5)
                        w1_2.n(scope, null, appearance, DocumentFormKt.beforeParentSerialNumber, 5)
                        val serialKey = DocumentFormKt.buildFormKey(formId, FieldLayout.SerialNumber)
                        val serialField = FieldRenderer(0, form, onEvent, minAge)
                        w1_2.n(scope, serialKey, appearance, androidx.compose.runtime.internal.composableLambdaInstance(453335077, true, serialField), 4)
                    } else {
                        w1_2.n(scope, null, appearance, DocumentFormKt.beforeSerialNumber, 5)
                        val serialKey = DocumentFormKt.buildFormKey(formId, FieldLayout.SerialNumber)
                        val serialField = FieldRenderer(1, form, onEvent, minAge)
                        w1_2.n(scope, serialKey, appearance, androidx.compose.runtime.internal.composableLambdaInstance(273016446, true, serialField), 4)
                    }
                    if (documentType.isDomestic()) {
                        w1_2.n(scope, null, appearance, DocumentFormKt.beforeIssueDate, 5)
                        val issueDateKey = DocumentFormKt.buildFormKey(formId, FieldLayout.IssueDate)
                        val issueDateField = FieldRenderer(2, form, onEvent, minAge)
                        w1_2.n(scope, issueDateKey, appearance, androidx.compose.runtime.internal.composableLambdaInstance(-354906298, true, issueDateField), 4)
                    }
                    if (documentType == DocumentType.ForeignPassport) {
                        w1_2.n(scope, null, appearance, DocumentFormKt.beforeExpireDate, 5)
                        val expireDateKey = DocumentFormKt.buildFormKey(formId, FieldLayout.IssueExpireDate)
                        val expireDateField = FieldRenderer(3, form, onEvent, minAge)
                        w1_2.n(scope, expireDateKey, appearance, androidx.compose.runtime.internal.composableLambdaInstance(1355744549, true, expireDateField), 4)
                    }
                    val bonusCards = form.bonusCards
                    // A non-empty list gets a header and a keyed summary item; the individual
                    // cards follow only when bonusCardsExpanded is true, each as an unkeyed item,
                    // so an empty list adds nothing even when expanded.
                    if (!bonusCards.isEmpty()) {
                        w1_2.n(scope, null, appearance, DocumentFormKt.beforeBonusCards, 5)
                        val bonusCardsKey = DocumentFormKt.buildFormKey(formId, FieldLayout.BonusCards)
                        val bonusCardsField = FieldRenderer(4, form, onEvent, minAge)
                        w1_2.n(scope, bonusCardsKey, appearance, androidx.compose.runtime.internal.composableLambdaInstance(-1228571900, true, bonusCardsField), 4)
                        if (form.bonusCardsExpanded) {
                            for (card in bonusCards) {
                                val bonusCard = card as ValidatableField
                                w1_2.n(scope, null, appearance, DocumentFormKt.beforeBonusCard, 5)
                                val bonusCardContent = BonusCardContent(form, bonusCard, minAge, onEvent)
                                w1_2.n(scope, null, appearance, androidx.compose.runtime.internal.composableLambdaInstance(736480743, true, bonusCardContent), 5)
                            }
                        }
                    }
                    // Divider between tourists, not after the last one.
                    if (documents.size > 1 && index != documents.lastIndex) {
                        // With three forms (lastIndex 2) dividers follow indices 0 and 1; a single
                        // form gets none.
                        w1_2.n(scope, null, appearance, DocumentFormKt.formDivider, 5)
                    }
                }
                return
            }
            else -> {
                // Every case outside 0 to 13, negatives included, ends here; first must be a
                // MutableState and second and third the transfers view models, passed with a fixed
                // mask of 577.
                val changedFlags = androidx.compose.runtime.updateChangedFlags(577)
                UpsellScreens.TransfersContent(
                    first as androidx.compose.runtime.MutableState,
                    second as TransfersOffersViewModel,
                    third as TransfersPhoneViewModel,
                    fourth as Function1<Any?, Unit>,
                    composer as androidx.compose.runtime.Composer,
                    changedFlags
                )
                return
            }
        }
    }
}
