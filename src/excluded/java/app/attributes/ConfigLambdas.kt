/*
 * Bundles twenty-nine argument-to-result functions into one Function1 class: the constructor's
 * caseIndex picks the branch that invoke runs, and that branch casts the untyped argument to the
 * type it expects, so a mismatched argument throws ClassCastException. The branches register a
 * JSON converter on a negotiation config and measure distances from the selection end to the
 * neighbouring character, word and line boundaries. Others rebuild scroll state from a list, add
 * style ranges for links, unwrap contexts, set navigation options, join query pairs and list
 * text-processing activities. Instances hold nothing but caseIndex, so each result depends only on
 * the argument and shared global objects.
 */
package app.attributes

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.Intent.ACTION_PROCESS_TEXT
import android.content.pm.PackageManager
import app.checkout.Orientation
import app.factories.AnnotatedRange
import app.factories.LayoutResult
import app.factories.LinkAnnotation
import app.factories.TextStyle
import app.mapping.InputState
import app.mapping.TextRange
import app.navigation.wiring.LambdaDispatcher
import app.request.ConfigHolder
import app.ui.support.PairUtil
import app.ui.support.ScrollState
import app.viewmodel.initializer.CreationExtras
import graphics.GraphicsScope
import http.ContentTypeMatcher
import http.ContentTypes
import http.UrlEncoder2
import matching.ExactContentTypeMatcher
import navigation.AnimBuilder
import navigation.NavBackStackEntry2
import navigation.NavDestinationRef
import navigation.NavOptionsBuilder
import navigation.NavOptionsState2
import navigation.PopUpOptions
import pointer.UpEvent
import selection.state.AnyContentMatcher
import selection.state.ConverterEntry
import selection.state.NegotiationConfig
import semantics.ComposeStateKeys
import semantics.DrawScopeReceiver
import semantics.ModifierScope
import serialization.JsonConverter
import textfield.SelectionState

/**
 * caseIndex is fixed at construction, and any value outside 0 to 28, negative ones included, falls
 * through to the final branch.
 */
class ConfigLambdas(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Builds a converter over the shared config and appends it after any converters
                // already in the negotiation's list.
                val negotiation = p1 as NegotiationConfig
                val json = ConfigHolder.config
                val contentType = ContentTypes.json
                val converter = JsonConverter(json)
                val configuration = LambdaDispatcher(7)
                // contentType was just set to ContentTypes.json, so this entry gets
                // AnyContentMatcher.
                val matcher: ContentTypeMatcher =
                    if (contentType == ContentTypes.json) AnyContentMatcher else ExactContentTypeMatcher(contentType)
                // The dispatcher runs against the converter before the entry is built and added.
                configuration.invoke(converter)
                val entry = ConverterEntry(
                    converter,
                    contentType,
                    matcher
                )
                negotiation.converters.add(entry)
                Unit
            }
            // Wraps the string in square brackets, so "id" becomes "[id]", and a non-String
            // argument throws.
            1 -> "[" + (p1 as String) + "]"
            2 -> {
                val configuration = p1 as LayoutResult
                Unit
            }
            3 -> {
                val configuration = p1 as LayoutResult
                Unit
            }
            4 -> {
                val configuration = p1 as GraphicsScope
                Unit
            }
            5 -> {
                val configuration = p1 as GraphicsScope
                Unit
            }
            6 -> {
                val configuration = p1 as InputState
                Unit
            }
            7 -> {
                val configuration = p1 as SelectionState
                val text = configuration.annotatedString.text
                // The end offset sits in the low 32 bits of the packed selection.
                val end = (configuration.selection and 0xffffffffL).toInt()
                // Stays -1 when the selection end is 0, which makes the branch return null because
                // nothing lies before the start.
                var previousCharLength = -1
                if (end > 0) {
                    // With no break iterator, the step back is one Unicode code point.
                    val emoji = PairUtil.breakIterator()
                    previousCharLength =
                        if (emoji == null) {
                            if (end > 0) {
                                // Gives the index where the code point ending at end starts, so a
                                // surrogate pair just before end steps back two chars.
                                Character.offsetByCodePoints(text, end, -1)
                            } else {
                                -1
                            }
                        } else {
                            // A negative result from b falls back to the code-point step;
                            // otherwise its value is used as the start of the previous unit.
                            val emojiStart = emoji.b(text, end - 1)
                            if (emojiStart < 0) {
                                if (end > 0) {
                                    Character.offsetByCodePoints(text, end, -1)
                                } else {
                                    -1
                                }
                            } else {
                                emojiStart
                            }
                        }
                }
                if (previousCharLength != -1) {
                    // previousCharLength holds a start offset, and subtracting it from end gives
                    // the distance back, so text "ab" with end 2 steps to 1 and yields
                    // TextRange(1, 0). In this branch and the five after it, the first TextRange
                    // argument holds the distance behind the selection end and the second holds
                    // the distance ahead.
                    val before = (configuration.selection and 0xffffffffL).toInt() - previousCharLength
                    TextRange(before, 0)
                } else {
                    null
                }
            }
            8 -> {
                val configuration = p1 as SelectionState
                val text = configuration.annotatedString.text
                // nextBoundary signals no boundary with -1, which yields null; otherwise the
                // result is the forward distance, so end 3 and boundary 5 give TextRange(0, 2).
                val next = PairUtil.nextBoundary((configuration.selection and 0xffffffffL).toInt(), text)
                if (next != -1) {
                    val after = next - (configuration.selection and 0xffffffffL).toInt()
                    TextRange(0, after)
                } else {
                    null
                }
            }
            9 -> {
                val configuration = p1 as SelectionState
                // A null offset means there is no earlier word position, and the branch returns
                // null. Otherwise the distance is end minus target, so end 10 and a word start of
                // 6 give TextRange(4, 0).
                val offset = configuration.previousWordOffset()
                if (offset != null) {
                    val target = offset.toInt()
                    val selection = configuration.selection
                    TextRange((selection and 0xffffffffL).toInt() - target, 0)
                } else {
                    null
                }
            }
            10 -> {
                val configuration = p1 as SelectionState
                // This mirrors the previous branch toward the next word, so end 4 and target 9
                // give TextRange(0, 5).
                val offset = configuration.nextWordOffset()
                if (offset != null) {
                    val target = offset.toInt()
                    val selection = configuration.selection
                    TextRange(0, target - (selection and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            11 -> {
                val configuration = p1 as SelectionState
                // The same backward rule applies against the line start, so when the line start
                // equals the end the result is TextRange(0, 0).
                val offset = configuration.lineStartOffset()
                if (offset != null) {
                    val target = offset.toInt()
                    val selection = configuration.selection
                    TextRange((selection and 0xffffffffL).toInt() - target, 0)
                } else {
                    null
                }
            }
            12 -> {
                val configuration = p1 as SelectionState
                // Returns the forward distance to the line end, or null when lineEndOffset returns
                // null.
                val offset = configuration.lineEndOffset()
                if (offset != null) {
                    val target = offset.toInt()
                    val selection = configuration.selection
                    TextRange(0, target - (selection and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            13 -> {
                val configuration = p1 as List<*>
                // Expects a Float at index 0 and a Boolean at index 1, where true selects
                // Vertical; other element types make the casts throw.
                val orientation =
                    if (configuration[1] as Boolean) Orientation.Vertical else Orientation.Horizontal
                val value = configuration[0] as Float
                ScrollState(
                    orientation, value
                )
            }
            14 -> {
                val configuration = p1 as AnnotatedRange<*>
                val item = configuration.item
                // Only link annotations with at least one of the four styles get a second range;
                // other items and unstyled links come back alone in a one-item list.
                if (item is LinkAnnotation) {
                    val styles = item.styles()
                    if (styles != null && (styles.style != null || styles.focusedStyle != null ||
                            styles.hoveredStyle != null || styles.pressedStyle != null)
                    ) {
                        // The added range spans the same start and end and uses the base style, or
                        // a default TextStyle when only the focused, hovered or pressed styles are
                        // set.
                        val linkStyles = (configuration.item as LinkAnnotation).styles()
                        listOf(
                            configuration,
                            AnnotatedRange(
                                linkStyles?.style ?: TextStyle(),
                                configuration.start,
                                configuration.end
                            )
                        )
                    } else {
                        listOf(configuration)
                    }
                } else {
                    listOf(configuration)
                }
            }
            15 -> {
                val configuration = p1 as ModifierScope
                // Sets flagKey to Unit on the receiver, and the scope must also be a
                // DrawScopeReceiver or the cast throws.
                val key = ComposeStateKeys.flagKey
                (configuration as DrawScopeReceiver).set(key, Unit)
                Unit
            }
            16 -> {
                val configuration = p1 as Context
                // Unwraps one ContextWrapper level and returns null for a context that is not a
                // wrapper.
                if (configuration is ContextWrapper) {
                    configuration.baseContext
                } else {
                    null
                }
            }
            17 -> {
                // Performs the same single-level unwrap as branch 16.
                val configuration = p1 as Context
                if (configuration is ContextWrapper) {
                    configuration.baseContext
                } else {
                    null
                }
            }
            18 -> {
                val configuration = p1 as AnimBuilder
                // Setting both to zero clears the enter and exit animation values.
                configuration.enter = 0
                configuration.exit = 0
                Unit
            }
            19 -> {
                val configuration = p1 as PopUpOptions
                // Only the inclusive flag is changed on the pop-up options.
                configuration.inclusive = true
                Unit
            }
            20 -> {
                val configuration = p1 as CreationExtras
                // Ignores the creation extras and returns a new NavOptionsState2 on each call.
                NavOptionsState2()
            }
            21 -> {
                val configuration = p1 as Context
                if (configuration is ContextWrapper) {
                    configuration.baseContext
                } else {
                    null
                }
            }
            22 -> {
                val configuration = p1 as Context
                // Returns the context only when it is itself an Activity, without unwrapping any
                // wrapper.
                if (configuration is Activity) {
                    configuration
                } else {
                    null
                }
            }
            23 -> {
                val configuration = p1 as NavBackStackEntry2
                configuration.parent
            }
            24 -> {
                val configuration = p1 as NavBackStackEntry2
                // Only NavDestinationRef entries resolve to their start node, which is looked up
                // by startId; other entries give null.
                if (configuration is NavDestinationRef) {
                    val nodes = configuration.nodes
                    nodes.find(nodes.startId)
                } else {
                    null
                }
            }
            25 -> {
                val configuration = p1 as NavOptionsBuilder
                configuration.launchSingleTop = true
                Unit
            }
            26 -> {
                val configuration = p1 as UpEvent
                // Returns true for every up event, whatever its contents.
                true
            }
            27 -> {
                val key = p1 as Pair<*, *>
                // Encodes both key and value with the same flag, and a null value emits the bare
                // key: ("q", null) gives "q" and ("q", 5) gives "q=5".
                val str = UrlEncoder2.encode(key.first as String, true)
                val value = key.second
                if (value != null) {
                    "$str=${UrlEncoder2.encode(value.toString(), true)}"
                } else {
                    str
                }
            }
            28 -> {
                val key = p1 as Pair<*, *>
                // This is the unencoded variant, where the value enters through its toString, so
                // ("a", 1) gives "a=1".
                val str = key.first as String
                val value = key.second
                if (value != null) {
                    "$str=$value"
                } else {
                    str
                }
            }
            else -> {
                val configuration = p1 as Context
                // Asks the package manager for activities that accept ACTION_PROCESS_TEXT on
                // text/plain, with no query flags.
                val queryIntentActivities =
                    configuration.packageManager.queryIntentActivities(
                        Intent()
                            .setAction(ACTION_PROCESS_TEXT)
                            .setType("text/plain"),
                        0
                    )
                // Own activities always qualify; others must be exported and permitted.
                queryIntentActivities.filter {
                    configuration.packageName == it
                        .activityInfo.packageName || (
                        it.activityInfo.exported && (
                            it.activityInfo.permission == null ||
                                configuration
                                .checkSelfPermission(it.activityInfo.permission) == PackageManager.PERMISSION_GRANTED
                            )
                        )
                }
            }
        }
    }
}
