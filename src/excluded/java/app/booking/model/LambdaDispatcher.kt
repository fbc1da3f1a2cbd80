/*
 * Runs one of 30 behaviours chosen by the integer kind, applying it to the argument and to the
 * captured value. Most branches cast both values to the types that behaviour expects, so a kind
 * paired with the wrong captured object fails with a ClassCastException on the first call. The
 * branches cover filling a card payment request, running database callables, drawing and layer
 * effects, link styling, applying search filters on a results screen, shutting down a recomposer,
 * and rendering type projections, collections and map entries as text. No state is kept between
 * calls except the captured value.
 */
package app.booking.model

import app.analytics3.AnalyticsButton
import android.app.Dialog
import animation.Animatable
import animation.AnimationState
import animation.FinishedListener
import callables.CallableHolder
import collections.BaseCollection
import collections.BaseMap
import collections.MapUtils
import app.async2.CoroutineLauncher
import draw.CacheDrawScope
import drawing.DrawScope
import effects.DisposeAction
import app.search4.TourCriteriaFragment
import fonts.FontResolver
import fonts.TypefaceRequest
import geometry.Position
import geometry.Rect
import graphics.Color
import graphics.LayerScope
import graphics.OutlinePaths
import graphics.PathFactory
import handlers.CompletionLambda
import helpers.Helpers
import io.appmetrica.analytics.AppMetrica
import io.intercom.android.sdk.blocks.messengercard.CardWebView
import io.intercom.android.sdk.m5.data.IntercomEvent
import io.intercom.android.sdk.m5.push.IntercomNotificationHandler
import io.intercom.android.sdk.m5.push.ui.IntercomPushConversation
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Callable
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import lambdas.IndexedLambda
import mappers.CriteriaMapper
import androidx.compose.material3.ModalBottomSheetDialogWrapper as ComposeDialog
import material.DismissibleState
import material.IndicatorNode
import material.ItemHolder
import material.ListItem
import material.PositionNode
import material.PositionUpdateTask
import material.ShapeLookup
import app.search.ui.Shapes
import app.search.ui.ZoomCalculator
import layout.node.CompositionLocalUtil
import nodes.UiState
import app.attributes.AttributeBuilder
import room.Database
import room.DatabaseConfig
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.TourCriteria
import ru.zalrorio.app.managers.UIManager
import runtime.EffectScope
import runtime.ObservableState
import runtime.ReadObserver
import runtime.Recomposer
import runtime.RecomposerState
import semantics.DrawScopeReceiver
import semantics.GraphicsUtils
import semanticsnodes.ParentSemanticsNode
import sets.ObjectSet
import snapshots.TrackedState
import sqlite.DatabaseConnection
import sqlitedb.SqliteDatabase
import storage.DatabaseHolder
import tasks.CallableTask
import app.factories.AnnotatedRange
import text.ClickableLink
import text.LinkAnnotation
import app.factories.LinkStyles
import text.UrlLink
import tokens.ShapeKeyTokens
import tours.KResort
import app.travel.model.TourCriteria2
import units.Dp

/** Function object whose behaviour is selected by [kind], acting on the [captured] value. */
class LambdaDispatcher(val kind: Int, val captured: Any?) : Function1<Any?, Any?> {
    /**
     * Any kind outside 0 to 28, including negative ones, falls into the final else branch, which
     * formats a map entry. Only kind 0 leaves the when without returning, so it yields Unit from
     * the last line.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Adds five values from the DTO, passing the value first and the key second. The
                // four encrypted fields are nullable and are passed as they are, with no check for
                // null.
                val builder = p1 as AttributeBuilder
                val dto = captured as MakeCardPaymentRequestDTO
                builder.addValue(dto.invoiceUuid, "invoiceUuid")
                builder.addValue(dto.encryptedPan, "pan")
                builder.addValue(dto.encryptedDate, "validDate")
                builder.addValue(dto.encryptedCvv, "cvv")
                builder.addValue(dto.encryptedCardholder, "cardholder")
            }
            1 -> {
                // The connection is only type-checked and not used further. The result of the
                // captured task is returned to the caller.
                p1 as DatabaseConnection
                return (captured as CallableTask).call()
            }
            2 -> {
                // Stores the opened database in the holder and replaces any database it held
                // before.
                val db = p1 as SqliteDatabase
                (captured as DatabaseHolder).database = db
                return Unit
            }
            3 -> {
                val config = p1 as DatabaseConfig
                return (captured as Database).createOpenHelper(config)
            }
            4 -> {
                // Works like kind 1, except that the callable is taken out of the holder first.
                p1 as DatabaseConnection
                return ((captured as CallableHolder).callable as Callable<*>).call()
            }
            5 -> {
                val position = p1 as Position
                val node = captured as PositionNode
                // Starts a PositionUpdateTask for the new position on the node's coroutine scope.
                // It returns at once and does not wait for the task to finish.
                CoroutineLauncher.launch(node.getCoroutineScope(), null, null, PositionUpdateTask(node, position, null), 3)
                return Unit
            }
            6 -> {
                val receiver = p1 as DrawScopeReceiver
                // Only the first component of the captured pair is used, as the label text. The
                // second component is ignored.
                GraphicsUtils.applyLabel((captured as Pair<*, *>).first as String, receiver)
                return Unit
            }
            7 -> {
                val scope = p1 as DrawScope
                val color = ((captured as ObservableState).getValue() as Color).value
                // Nothing is drawn for an unspecified color
                if (!Color.equalsValue(color, Color.UNSPECIFIED)) {
                    Helpers.drawRectDefault(scope, color, 0L, 0L, 0f, 126)
                }
                return Unit
            }
            8 -> {
                val scope = p1 as CacheDrawScope
                val node = captured as IndicatorNode
                // Converts the indicator height from dp to pixels by multiplying by the density.
                // For example, 3 dp at density 2.0 gives 6 px.
                val height = (node.indicatorHeight.getValue() as Dp).value
                val heightPx = scope.getDensity() * height
                val shapePath = PathFactory.create()
                val shape = node.shape
                // Uses the node's own shape when it has one. If the shape is null, it falls back
                // to the indicator shape taken from the Shapes in the composition locals.
                OutlinePaths.addOutline(
                    shapePath,
                    (shape ?: ShapeLookup.fromKey(
                        CompositionLocalUtil.currentValueOf(node, ShapeLookup.LocalShapes) as Shapes,
                        ShapeKeyTokens.INDICATOR
                    )).createOutline_Pq9zytI(scope.cacheParams.getSize(), scope.cacheParams.getLayoutDirection(), scope)
                )
                // Strip of the indicator's height along the bottom edge of the size
                val clipPath = PathFactory.create()
                // The packed size holds the width bits in its high 32 bits and the height bits in
                // its low 32 bits. For a 200×48 size and a 6 px height, the rectangle is left 0,
                // top 42, right 200, bottom 48.
                Helpers.addRect(
                    clipPath,
                    Rect(
                        0f,
                        Float.fromBits((scope.cacheParams.getSize() and 0xffffffffL).toInt()) - heightPx,
                        Float.fromBits((scope.cacheParams.getSize() shr 32).toInt()),
                        Float.fromBits((0xffffffffL and scope.cacheParams.getSize()).toInt())
                    )
                )
                val resultPath = PathFactory.create()
                resultPath.op(clipPath, shapePath, 1)
                // The path that combines the strip and the outline is passed, together with the
                // node, to the content-drawing lambda.
                return scope.drawWithContent(IndexedLambda(22, resultPath, node))
            }
            9 -> {
                val layer = p1 as LayerScope
                val value = ((captured as Animatable).getValue() as Number).toFloat()
                val scaled = ZoomCalculator.scaledSize(layer, value)
                val full = ZoomCalculator.fullSize(layer, value)
                // The scale is the ratio of the scaled size to the full size. For example, 50 over
                // 100 gives 0.5. A full size of zero gives a scale of 1, because float division by
                // zero would give an infinite or NaN value.
                layer.setScale(if (full == 0f) 1f else scaled / full)
                layer.setTransformOrigin(ZoomCalculator.ORIGIN)
                return Unit
            }
            10 -> {
                p1 as EffectScope
                val dialog: Dialog = captured as ComposeDialog
                // Shows the dialog when the effect starts. It returns a DisposeAction built from
                // the same dialog, which the effect scope keeps for its disposal.
                dialog.show()
                return DisposeAction(12, dialog)
            }
            11 -> { // predicate: T -> Boolean
                // Compares with ==, so the result depends on how ListItem defines equals.
                return (p1 as ItemHolder).item == captured as ListItem
            }
            12 -> {
                var result = p1 as AnnotatedRange
                val annotation = result.item as LinkAnnotation
                val style = captured as LinkStyles
                // Links without own styles get the given ones
                if (annotation is UrlLink) {
                    if (annotation.styles == null) {
                        // A UrlLink with no styles returns right away as a copy with the same url
                        // and listener.
                        return AnnotatedRange.copyDefault(result, UrlLink(annotation.url, style, annotation.listener), 0, 14)
                    }
                }
                // A ClickableLink with no styles is replaced in the same way. Links that already
                // have styles, and any other kind of annotation, are returned unchanged.
                if (annotation is ClickableLink) {
                    if (annotation.styles == null) {
                        result = AnnotatedRange.copyDefault(result, ClickableLink(annotation.tag, style, annotation.listener), 0, 14)
                    }
                }
                return result
            }
            13 -> {
                val tourCriteria = p1 as TourCriteria2
                val sf = captured as TourCriteriaFragment
                val serpass = sf.serpFragment
                // If there is no results fragment, none of the work below runs and the sheet is
                // only closed.
                if (serpass != null) {
                    val criteria = CriteriaMapper.toTourCriteria(tourCriteria)
                    // Compares the mapped new criteria with the criteria the view model is using
                    // now. If nothing changed, no new search starts, but the params_apply event
                    // below is still reported.
                    if (serpass.isChanged(criteria, serpass.viewModel!!.criteria)) {
                        // Starts from a copy of the current criteria and then overwrites the
                        // filter fields. The lists and dates go into new instances, so later
                        // changes to the mapped criteria do not reach tc.
                        val tc = TourCriteria()
                        tc.copyFrom(serpass.viewModel!!.criteria)
                        tc.departureCity = criteria.departureCity
                        tc.country = criteria.country
                        tc.countries = java.util.ArrayList(criteria.countries)
                        tc.resorts = java.util.ArrayList(criteria.getResorts())
                        tc.hotel = criteria.hotel
                        tc.nightsFrom = criteria.nightsFrom
                        tc.nightsTo = criteria.nightsTo
                        tc.adults = criteria.adults
                        tc.kidsAges = java.util.ArrayList(criteria.getKidsAges())
                        if (criteria.getDateFrom() != null) tc.dateFrom = Date(criteria.getDateFrom().time)
                        if (criteria.getDateTo() != null) tc.dateTo = Date(criteria.getDateTo().time)
                        tc.meals = criteria.meals
                        // A criteria set edited here is no longer counted as a preset.
                        tc.isPreset = false
                        tc.hotelCategories = criteria.hotelCategories
                        tc.priceFrom = criteria.priceFrom
                        tc.priceTo = criteria.priceTo
                        tc.sortType = criteria.sortType
                        // Turns off flexible dates when the updated criteria can no longer use
                        // them.
                        if (tc.flexibleDates && !tc.canUseFlexibleDates()) tc.flexibleDates = false
                        if (tc.hotel != null) {
                            // For a multi-country search with at least one country, the id comes
                            // from the first entry in countries. Otherwise it comes from the
                            // single country.
                            val countryId = if (serpass.isMultiCountry() && tc.countries.size > 0) (tc.countries[0] as Country).id else tc.country.id
                            val params = MapUtils.mapOf(
                                Pair("search_uuid", serpass.viewModel!!.getSearchUuid()),
                                Pair("hotel_id", tc.hotel.id),
                                Pair("hotel_country_id", countryId),
                                Pair("product_type", serpass.getProductType())
                            )
                            val button = AnalyticsButton.SearchPageButton
                            AppMetrica.reportEvent("hp_open_from_serp", params)
                            val hotel = tc.hotel
                            // Opens the hotel page with the full criteria. The hotel is then
                            // cleared, so the search that follows uses only the other filters.
                            serpass.openHotel(hotel, 0, ArrayList<Any?>(), 100, tc, "", true)
                            tc.hotel = null
                        }
                        // Checks again after the hotel was cleared. The results are reset and a
                        // new search starts only if tc still differs from the current criteria.
                        if (serpass.isChanged(tc, serpass.viewModel!!.criteria)) {
                            // The old results are cleared before the criteria are replaced and the
                            // search begins. Then the header and subtitle are rebuilt from tc.
                            serpass.hasResults = false
                            serpass.clearResults()
                            serpass.viewModel!!.setCriteria(tc, true)
                            serpass.adapter?.criteria = tc
                            serpass.updateHeader(tc)
                            serpass.getBinding().subtitleText.setText(UIManager.formatSummary(tc.summary, serpass.getActivity()))
                            serpass.search(tc)
                        }
                    }
                    // The changed fields are sent as an array, and this event is reported whether
                    // or not anything changed.
                    val changedFields = serpass.changedFields.toTypedArray()
                    val params = MapUtils.mapOf(
                        Pair("changed_fields", changedFields),
                        Pair("product_type", serpass.getProductType()),
                        Pair("search_uuid", serpass.viewModel!!.getSearchUuid())
                    )
                    val button = AnalyticsButton.SearchPageButton
                    AppMetrica.reportEvent("params_apply", params)
                }
                // The sheet is closed on every path through this branch.
                sf.close()
                return Unit
            }
            14 -> {
                return CardWebView.a(captured as CardWebView, p1 as IntercomEvent)
            }
            15 -> {
                return IntercomNotificationHandler.b(captured as IntercomPushConversation, p1 as IntercomPushConversation)
            }
            16 -> {
                val result = p1 as Throwable?
                if (result != null) {
                    val channel = captured as io.ktor.utils.io.ByteChannel
                    // A null throwable means normal completion and leaves the channel alone. A
                    // failure cancels the channel, but only if it is still open for writing.
                    if (!channel.isClosedForWrite) {
                        channel.cancel(result)
                    }
                }
                return Unit
            }
            17 -> {
                p1 as Throwable?
                (captured as FinishedListener).invoke()
                return Unit
            }
            18 -> {
                p1 as EffectScope
                // Does nothing when the effect starts. It only returns a DisposeAction built from
                // the captured state.
                return DisposeAction(13, captured as DismissibleState)
            }
            19 -> {
                val node = p1 as UiState
                val sem = node as ParentSemanticsNode
                // Marks the node active and runs its semantics block against the captured
                // receiver. It then invalidates the semantics so the change is picked up, and
                // returns false to the caller.
                sem.active = true
                sem.semanticsBlock.invoke(captured as DrawScopeReceiver)
                CompositionLocalUtil.invalidateSemantics(sem)
                return false
            }
            // Sets the layer's alpha from the animation's current value, converted to a float.
            20 -> {
                (p1 as LayerScope).setAlpha(((captured as AnimationState).getValue() as Number).toFloat())
                return Unit
            }
            21 -> { // predicate: same id as the captured resort
                // Two resorts match when their ids are equal, even if their other fields differ.
                return (p1 as KResort).id == (captured as KResort).id
            }
            22 -> {
                val request = p1 as TypefaceRequest
                val weight = request.weight
                // Rebuilds the request with its first argument set to null, keeping the weight,
                // style, synthesis and cache key. It then returns the value the resolver produced.
                val newRequest = TypefaceRequest(null, weight, request.style, request.synthesis, request.cacheKey)
                return (captured as FontResolver).resolve(newRequest).getValue()
            }
            23 -> { // typeToString for KTypeProjection
                val proj = p1 as KTypeProjection
                // A projection with a null variance is a star projection and renders as "*". A
                // TypeReference renders itself, and any other type uses toString.
                val str = if (proj.variance == null) "*" else {
                    val type = proj.type
                    val typeRef = if (Helpers.isTypeReference(type)) type as TypeReference else null
                    typeRef?.f(true) ?: type.toString()
                }
                // Adds the variance keyword in front. For example, IN over kotlin.String gives "in
                // kotlin.String", while INVARIANT gives the bare type.
                return when (proj.variance) {
                    null -> str
                    KVariance.INVARIANT -> str
                    KVariance.IN -> "in $str"
                    KVariance.OUT -> "out $str"
                }
            }
            24 -> {
                return (captured as kotlin.text.k_2).g(p1 as Int)
            }
            // Passes the argument to the observer as a recorded read.
            25 -> {
                (captured as ReadObserver).recordRead(p1)
                return Unit
            }
            26 -> {
                val recomposer = captured as Recomposer
                val error = p1 as Throwable?
                val completion = CoroutineLauncher.cancellationException("Recomposer effect job completed", error)
                // Uses the state lock so the runner job check and the state change happen
                // together.
                synchronized(recomposer.stateLock) {
                    val job = recomposer.runnerJob
                    // If a runner job exists, the state moves to ShuttingDown, the job is
                    // cancelled, and the work continuation is cleared. A completion handler
                    // carrying the error is then registered. Without a job, the close cause is
                    // stored and the state goes straight to ShutDown.
                    if (job != null) {
                        recomposer.stateFlow.updateState(null, RecomposerState.ShuttingDown)
                        job.cancel(completion)
                        recomposer.workContinuation = null
                        job.invokeOnCompletion(CompletionLambda(18, recomposer, error))
                    } else {
                        recomposer.closeCause = completion
                        recomposer.stateFlow.updateState(null, RecomposerState.ShutDown)
                    }
                }
                return Unit
            }
            27 -> {
                // Tracked states are marked read before they are added. Every argument is added to
                // the set, whatever its type.
                if (p1 is TrackedState) {
                    p1.markRead(4)
                }
                (captured as ObjectSet).add(p1)
                return Unit
            }
            28 -> { // joinToString element
                // Prints the collection as "(this Collection)" when it contains itself, so
                // building the string does not recurse without end.
                return if (p1 === captured as BaseCollection<*>) "(this Collection)" else p1.toString()
            }
            else -> { // map entry toString
                val entry = p1 as MutableMap.MutableEntry<*, *>
                val map = captured as BaseMap<*, *>
                // Does the same for a map that is its own key or value. For example, key "a" with
                // the map as its value gives "a=(this Map)".
                return StringBuilder().append(if (entry.key === map) "(this Map)" else entry.key.toString())
                    .append('=')
                    .append(if (entry.value !== map) entry.value.toString() else "(this Map)")
                    .toString()
            }
        }
        return Unit
    }
}
