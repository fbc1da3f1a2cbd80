/*
 * Maps an integer kind to one of many small actions, using value and owner as captured inputs and
 * p1 as the call argument, each cast to the type its branch expects. Kinds 0 to 3 copy a
 * PassportForm and pass it through the view model's validation, returning what that yields. Kinds
 * 4, 6, 8, 21 and 25 add an entry to a holder and, like kind 7, return a DisposeResult holding
 * that holder and entry. The other kinds draw, place layout items, emit scroll or interaction
 * events, copy headers, check a document number or build span constraints. An argument of the
 * wrong type ends in a ClassCastException at the branch's cast.
 */
package app.solrezo

import android.view.View
import androidx.lifecycle.viewModelScope
import app.bridge2.AnimationGroup
import app.bridge2.AnimationGroupJob
import app.bridge2.AnimationItem
import app.bridge2.DeferredAnimationItem
import app.bridge2.DisposeResult
import app.bridge2.NoArgDisposeResult
import app.bridge2.TransitionEntry
import app.bridge2.TransitionRegistry
import app.checkout.Axis
import app.checkout.DragVelocity
import app.checkout.FlingOwner
import app.checkout.FrameAccumulator
import app.checkout.RequestQueue
import app.checkout.ScrollController
import app.checkout.ScrollLogic
import app.checkout.ScrollRequest
import app.core2.FieldStatus
import app.dispatch.MainHandlerContext
import app.domain.Citizenship
import app.travel.model.DocumentType
import app.domain.PassengerSex
import app.domain.Tourist
import app.draw.ContentDrawer
import app.drawing.drawPath
import app.effects.EdgeEffectSpec
import app.events.ScrollEvents
import app.form.DomesticFormatError
import app.form.ForeignFormatError
import ancillary.PassportForm
import app.form.RequiredError
import app.form.TooShortError
import app.geometry.Offsets
import app.graphics.FillBrush
import app.graphics.GenericOutline
import app.graphics.ShapePath
import app.grid.ItemProvider
import app.grid.ItemSpan
import app.grid.LineProvider
import app.grid.SpanLayout
import app.insets.InsetsAnimationCompat
import app.insets.InsetsCompat
import app.interaction.InteractionEvent
import app.interaction.InteractionSource
import app.layout.PlaceableItem
import app.layout.Placer
import app.mapping.createPassportForm
import app.metrics.LayoutConstraints
import app.metrics.PixelSize
import app.metrics.ScreenDensity
import app.prefs.PreferenceStore
import app.runtime.MutableValue
import app.saveable.StateHolder
import app.saveable.StateRegistry
import app.scroll.ScrollBridge
import app.scroll.ScrollReceiver
import app.shapes.ShapeUpdater
import app.storage.EditablePreferences
import app.tasks.PendingTask
import app.tasks2.InsetsHolder
import app.tasks2.OffsetNode
import app.tasks2.OffsetPxNode
import app.tasks2.RelativeOffsetNode
import app.text.PlaceAllAction
import app.time.today
import app.ui.documents.SaveableHolder
import app.units.Dimensions
import validation.FormValidator
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.content.OutgoingContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.Pair
import kotlin.Unit

/**
 * kind is matched with no range check: any value other than 0 to 28 runs the final branch, which
 * reads p1 as a PixelSize.
 */
class FormUpdateLambda(
    val kind: Int,
    val value: Any?,
    val owner: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds a kind 1 action whose value is the new document type and whose owner is the view
     * model, so invoking it with a PassportForm switches that form's document type.
     */
    constructor(viewModel: SolreZoViewModel, documentType: DocumentType) : this(1, documentType, viewModel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 1 and 2 compare each field's status with this value; a field that is still not
        // validated is not passed to its validator.
        val notValidated = FieldStatus.NotValidated
        val owner = this.owner
        val value = this.value
        return when (kind) {
            0 -> {
                val form = p1 as PassportForm
                val index = form.index
                val details = form.details
                // Rebuilds the form from the tourist in value, carrying over the index, key and
                // details of the current form.
                val updated = createPassportForm(value as Tourist, index, form.key, details)
                val options = updated.options
                val empty = options.isEmpty()
                val birthDate = updated.birthDate
                val birthDateText = birthDate.value as String
                val todayDate = today()
                val viewModel = owner as SolreZoViewModel
                // All three ages are measured from the rebuilt form's birth date, so they follow
                // the tourist's date and not the old form's: the age today and the ages at the
                // view model's startDate and endDate. The casts require the birth date value to be
                // a String.
                val ageNow = viewModel.getYearsBetween(todayDate, birthDateText)
                val birthDateValue = birthDate.value as String
                val ageAtStart = viewModel.getYearsBetween(viewModel.startDate, birthDateValue)
                val ageAtEnd = viewModel.getYearsBetween(viewModel.endDate, birthDateValue)
                // Keep the previous options when the tourist brings none
                val list = if (empty) form.options else options
                // optionsEnabled follows the same choice as options, so both come from one source:
                // for an old form with options [A, B] and a tourist with none, the list and its
                // enabled flag both stay those of the old form.
                viewModel.validateForm(
                    updated.copy(
                        optionsEnabled = if (!empty) updated.optionsEnabled else form.optionsEnabled,
                        options = list,
                        ageNow = ageNow,
                        ageAtStart = ageAtStart,
                        ageAtEnd = ageAtEnd,
                    ),
                    true,
                )
            }
            1 -> {
                val form = p1 as PassportForm
                val viewModel = owner as SolreZoViewModel
                val countryId = viewModel.countryId
                val documentType = value as DocumentType
                // HandleDocumentLambda is launched only when countryId is 76, the type really
                // changes and the new type is ForeignPassport, so picking ForeignPassport a second
                // time launches nothing. The form update below does not wait for the launched
                // coroutine.
                if (countryId == 76 && form.documentType != documentType && documentType == DocumentType.ForeignPassport) {
                    viewModel.viewModelScope.launch(block = HandleDocumentLambda(viewModel, null))
                }
                // The new document type is set first, so every validator below sees it.
                var updated = form.copy(documentType = documentType)
                val validator = viewModel.validator
                // Revalidate only the fields that were already validated before
                if (form.lastName.status != notValidated) {
                    updated = validator.validateLastName(updated, false, true)
                }
                if (form.firstName.status != notValidated) {
                    updated = validator.validateFirstName(updated, false, true)
                }
                // Each validator takes the output of the one before it, while the decision to run
                // each one reads the status from the original form.
                var result = if (form.middleName.status != notValidated) {
                    validator.validateMiddleName(updated, false, true)
                } else {
                    updated
                }
                if (form.birthDate.status != notValidated) {
                    val id = viewModel.countryId
                    // countryId is read again and turned into two flags for the birth date check:
                    // the first is true for 29 and the second for 92.
                    result = viewModel.validator.validateBirthDate(result, false, id == 29, id == 92, true)
                }
                if (form.issueDate.status != notValidated) {
                    result = validator.validateIssueDate(result, false, true)
                }
                val state = viewModel.state
                if (form.expiryDate.status != notValidated) {
                    val startDate = viewModel.startDate
                    val endDate = viewModel.endDate
                    val features = state.value.features
                    // The expiry check also gets the trip's startDate and endDate, the features of
                    // the current state and whether countryId is 76.
                    result = viewModel.validator.validateExpiryDate(
                        result,
                        false,
                        startDate,
                        endDate,
                        features,
                        viewModel.countryId == 76,
                        true,
                    )
                }
                // This if/else is the branch's value: the form after the document number check, or
                // result unchanged when that field was never validated.
                if (form.documentNumber.status != notValidated) {
                    validator.validateDocumentNumber(result, false, state.value.numberRules(), true)
                } else {
                    result
                }
            }
            2 -> {
                val form = p1 as PassportForm
                // After a citizenship change only the document number is checked again, using the
                // number rules of the current state, and only if it was validated before.
                var updated = form.copy(citizenship = value as Citizenship)
                if (form.documentNumber.status != notValidated) {
                    val viewModel = owner as SolreZoViewModel
                    updated = viewModel.validator.validateDocumentNumber(updated, false, viewModel.state.value.numberRules(), true)
                }
                updated
            }
            3 -> {
                val form = p1 as PassportForm
                // Unlike kinds 1 and 2, the gender is validated on every call, whatever its
                // previous status.
                val updated = form.copy(gender = form.gender.copy(value = value as PassengerSex))
                (owner as SolreZoViewModel).validator.validateGender(updated, true)
            }
            4 -> {
                // Adds the entry to the registry, marks the registry active and returns a
                // DisposeResult that holds both.
                val registry = value as TransitionRegistry
                val entries = registry.entries
                val entry = owner as TransitionEntry
                entries.add(entry)
                registry.isActive.value = true
                DisposeResult(0, registry, entry)
            }
            5 -> {
                // CoroutineStart.UNDISPATCHED runs the job on the calling thread up to its first
                // suspension before launch returns; the returned result holds no target.
                val job = AnimationGroupJob(owner as AnimationGroup, null)
                (value as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED, block = job)
                NoArgDisposeResult(0)
            }
            6 -> {
                val group = value as AnimationGroup
                val children = group.children
                val child = owner as AnimationGroup
                // The child group joins the parent's children list, and the result keeps both.
                children.add(child)
                DisposeResult(1, group, child)
            }
            7 -> {
                // Nothing is added here; the deferred item and its group are only handed to the
                // result.
                DisposeResult(2, value as AnimationGroup, owner as DeferredAnimationItem)
            }
            8 -> {
                val group = value as AnimationGroup
                val animations = group.animations
                val item = owner as AnimationItem
                animations.add(item)
                DisposeResult(3, group, item)
            }
            9 -> {
                val scope = p1 as ContentDrawer
                // Content is drawn first, so the filled path paints on top of it.
                scope.drawContent()
                scope.drawPath(value as ShapePath, owner as FillBrush)
                Unit
            }
            10 -> {
                val scope = p1 as ContentDrawer
                scope.drawContent()
                // Works like kind 9, but takes the path from the outline.
                scope.drawPath((value as GenericOutline).path, owner as FillBrush)
                Unit
            }
            11 -> {
                (value as InteractionSource).tryEmit(owner as InteractionEvent)
                Unit
            }
            12 -> {
                val builder = p1 as HeadersBuilder
                val headers = value as Headers
                // Request headers are copied before the content's own headers. appendAll adds
                // values and does not replace them, so a name present in both ends up with the
                // values of both, the request's first.
                headers.forEach { name, values -> builder.appendAll(name, values) }
                val contentHeaders = (owner as OutgoingContent).headers
                contentHeaders.forEach { name, values -> builder.appendAll(name, values) }
                Unit
            }
            13 -> {
                val number = p1 as String
                // A blank or whitespace-only number fails as required before any other check.
                // After that the pattern is checked before the length: a foreign-type number that
                // matches foreignPattern but is shorter than minLength gets TooShortError.
                if (number.length == 0 || number.trim().length == 0) {
                    FieldStatus.Error(RequiredError)
                } else {
                    val documentType = value as DocumentType
                    val foreign = documentType.isForeign()
                    val validator = owner as FormValidator
                    // Non-foreign types are checked against domesticPattern, foreign ones against
                    // foreignPattern.
                    if (!foreign && !validator.domesticPattern.matches(number)) {
                        FieldStatus.Error(DomesticFormatError)
                    } else if (documentType.isForeign() && !validator.foreignPattern.matches(number)) {
                        FieldStatus.Error(ForeignFormatError)
                    } else if (number.length < validator.minLength) {
                        FieldStatus.Error(TooShortError)
                    } else {
                        FieldStatus.Valid
                    }
                }
            }
            14 -> {
                (value as RequestQueue).requests.remove(owner as ScrollRequest)
                Unit
            }
            15 -> {
                val delta = (p1 as DragVelocity).packedValue
                val logic = owner as ScrollLogic
                // The drag delta is negated when reverseDirection is set, so a vertical delta with
                // y = 10 becomes -10.
                val scaled = Offsets.scale(delta, if (logic.reverseDirection) -1f else 1f)
                val orientation = logic.orientation
                // Packed offset: x in the high 32 bits, y in the low 32 bits
                val amount = Float.fromBits(
                    (if (orientation == Axis.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt(),
                )
                // The amount on the chosen axis is converted by the session and emitted to the
                // session's target.
                val session = (value as ScrollBridge).session
                ScrollEvents.emit(session.target as ScrollReceiver, session.convert(amount))
                Unit
            }
            16 -> {
                val velocity = (p1 as DragVelocity).packedValue
                // The cross axis of the velocity is zeroed: a velocity of (300, 50) becomes (300,
                // 0) for a horizontal controller and (0, 50) otherwise.
                val adjusted = if ((owner as ScrollController).orientation == Axis.Horizontal) {
                    Offsets.copy(velocity, y = 0f)
                } else {
                    Offsets.copy(velocity, x = 0f)
                }
                val controller = (value as FlingOwner).controller
                // flingMode is set to 1 before the branch, so applyToFling receives 1.
                controller.flingMode = 1
                val overscroll = controller.overscroll
                // Overscroll handles the fling only when it is set and the scroll state can move
                // in at least one direction; otherwise the fling goes straight to performFling.
                if (overscroll != null &&
                    (controller.scrollState.canScrollForward() || controller.scrollState.canScrollBackward())
                ) {
                    overscroll.applyToFling(adjusted, controller.flingMode, controller.flingCallback)
                } else {
                    controller.performFling(controller.flingScope, adjusted, 1)
                }
                Unit
            }
            17 -> {
                val accumulator = value as FrameAccumulator
                // pending is read and cleared before the callback runs, so the callback gets the
                // whole accumulated amount and new amounts start from zero: with pending 12.5 the
                // callback gets 12.5 and pending is already 0 while it runs.
                val pending = accumulator.pending
                accumulator.pending = 0f
                (owner as (Float) -> Any?).invoke(pending)
                Unit
            }
            18 -> {
                val scope = p1 as Placer
                val node = value as OffsetNode
                val rtlAware = node.rtlAware
                val item = owner as PlaceableItem
                if (rtlAware) {
                    // x and y are rounded to pixels against the placer scope; rtlAware selects
                    // placeRelative, otherwise place is called with 0f as its last argument.
                    val x = node.x
                    scope.placeRelative(item, Dimensions.roundToPx(scope, x), Dimensions.roundToPx(scope, node.y))
                } else {
                    val x = node.x
                    scope.place(item, Dimensions.roundToPx(scope, x), Dimensions.roundToPx(scope, node.y), 0f)
                }
                Unit
            }
            19 -> {
                val scope = p1 as Placer
                val node = value as OffsetPxNode
                // The offset lambda is called with the placer on each placement; its high 32 bits
                // give x and its low 32 bits give y.
                val offset = node.offset.invoke(scope).packedValue
                val rtlAware = node.rtlAware
                val item = owner as PlaceableItem
                if (rtlAware) {
                    scope.placeRelativeWithLayer(item, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    scope.placeWithLayer(item, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                }
                Unit
            }
            20 -> {
                val scope = p1 as Placer
                // Places the item exactly as kind 18 does, reading x and y from a
                // RelativeOffsetNode.
                val node = value as RelativeOffsetNode
                val rtlAware = node.rtlAware
                val item = owner as PlaceableItem
                if (rtlAware) {
                    val x = node.x
                    scope.placeRelative(item, Dimensions.roundToPx(scope, x), Dimensions.roundToPx(scope, node.y))
                } else {
                    val x = node.x
                    scope.place(item, Dimensions.roundToPx(scope, x), Dimensions.roundToPx(scope, node.y), 0f)
                }
                Unit
            }
            21 -> {
                val holder = value as InsetsHolder
                // attachCount counts the users of the holder. Listeners are installed on the view
                // only while it is 0, and every call adds one, so a second call only raises the
                // count to 2.
                val attachCount = holder.attachCount
                val view = owner as View
                // The first accessor installs the listeners on the view
                if (attachCount == 0) {
                    val listener = holder.insetsListener
                    InsetsCompat.setApplyListener(view, listener)
                    // Insets are requested at once only when the view is already attached to a
                    // window.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    InsetsAnimationCompat.setCallback(view, listener)
                }
                holder.attachCount++
                DisposeResult(5, holder, view)
            }
            22 -> {
                val preferences = p1 as EditablePreferences
                val store = value as PreferenceStore
                val key = PreferenceStore.VALUE_KEY
                val text = owner as String
                // The text is written under VALUE_KEY first, then the store is told with the same
                // preferences and text. The branch returns null.
                preferences.set(key, text)
                store.onValueSaved(preferences, text)
                null
            }
            23 -> {
                val lineIndex = p1 as Int
                // Builds one (item index, constraints) pair per span in the line. Item indexes
                // count up from firstItemIndex, and each span starts at the slot after the spans
                // before it: spans [2, 1, 1] with firstItemIndex 10 give items 10, 11 and 12 at
                // slots 0, 2 and 3.
                val line = (value as SpanLayout).lineConfiguration(lineIndex)
                val spans = line.spans
                val list = ArrayList<Pair<Int, LayoutConstraints>>(spans.size)
                val size = spans.size
                var itemIndex = line.firstItemIndex
                var startSlot = 0
                for (i in 0 until size) {
                    val span = (spans[i] as ItemSpan).packedValue.toInt()
                    val constraints = (owner as LineProvider).childConstraints(startSlot, span)
                    list.add(Pair(itemIndex, LayoutConstraints(constraints)))
                    itemIndex++
                    startSlot += span
                }
                list
            }
            24 -> {
                val itemIndex = p1 as Int
                val lineProvider = value as LineProvider
                val spanLayout = lineProvider.spanLayout as SpanLayout
                // The item's constraints are always taken from slot 0 with the item's own span
                // width; createItem gets 0 and the provider's defaultSize.
                val span = spanLayout.spanOf(itemIndex)
                val constraints = lineProvider.childConstraints(0, span)
                val itemProvider = owner as ItemProvider
                itemProvider.createItem(itemIndex, 0, span, itemProvider.defaultSize, constraints)
            }
            25 -> {
                val holder = value as SaveableHolder
                // owner is the key: it is added to composedKeys and kept in the result together
                // with the holder.
                holder.composedKeys.add(owner)
                DisposeResult(6, holder, owner)
            }
            26 -> {
                val restored = p1 as Map<String, List<Any?>>
                SaveableHolder(value as StateRegistry, restored, owner as StateHolder)
            }
            27 -> {
                (value as MainHandlerContext).handler.removeCallbacks(owner as PendingTask)
                Unit
            }
            28 -> {
                val scope = p1 as Placer
                val action = PlaceAllAction(owner as ArrayList<*>, 0)
                // motionFrameOfReference is true only while the items are placed and is set back
                // to false right after.
                scope.motionFrameOfReference = true
                action.invoke(scope)
                scope.motionFrameOfReference = false
                // Read for its side effect of observing the state
                (value as MutableValue<*>).value
                Unit
            }
            else -> {
                // The low 32 bits of the packed size are read as an integer height and turned into
                // a Float for the shape update.
                val height = ((p1 as PixelSize).packedValue and 0xffffffffL).toInt().toFloat()
                val spec = value as EdgeEffectSpec
                val radius = spec.radius
                ShapeUpdater.update(owner as ScreenDensity, spec, height, radius)
                Unit
            }
        }
    }
}
