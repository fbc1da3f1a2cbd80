/*
 * Packs many unrelated two-argument functions into one class and picks the behavior by the id
 * fixed at construction, so each instance acts as a single lambda. Ids 0 through 4 are dependency
 * factories: they cast the first argument to a Koin Scope and build a client or repository from
 * types resolved in it. Ids 5 through 15 are composable bodies that receive a Composer and a
 * changed-flags integer. Ids 16 and up, along with every id not matched, turn a value into
 * saveable primitives or lists for a SaverScope. Each branch casts its arguments without checks,
 * so pairing an id with the wrong argument types throws ClassCastException.
 */
package app.dispatch5

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import app.brarobex.SaveDalroMexUseCase
import app.cities.CriteriaRepository
import app.cities.TourSearchRepository
import app.destinations2.HotelLoader
import app.destinations2.HotelsDao
import app.destinations2.SearchDatabaseHolder
import app.factories.AnnotatedRange
import app.factories.AnnotatedText
import app.factories.NamedString
import app.factories.SaverDefaults
import app.factories.TextRange
import app.quote2.CustomerConsentsClient
import app.quote2.SignedGetRequest
import app.quote2.SignedPostRequest
import app.quote2.TourCriteriaRepository
import app.request.AppSettings
import app.request.AppVersionProvider
import app.resources.AppResources
import io.ktor.client.HttpClient
import app.ui.card.ShadowCard
import app.ui.compat.UiUtils
import app.ui.compose5.ShowIcon
import app.ui.image.ClickableImage
import app.ui.image.ComponentSize
import collections.CollectionUtils
import com.google.android.gms.internal.measurement.Z1_2
import faq.AnnotationKind
import font.FontFamilyTokens
import geometry.OffsetMath
import graphics.ColorValue
import graphics.UnitSpec
import icons.IconColors
import icons.IconTone
import identity.DeviceIdentity
import intl.BaselineShift
import intl.LocaleWrapper
import layout.Spacer
import layout.boxMeasurePolicy
import org.koin.core.parameter.ParametersHolder
import ru.zalrorio.core_network.AndroidSignatureProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.tasks2.ComposerUtils
import saveable.SaverScope
import org.koin.core.scope.Scope
import style.FloatPairHolder
import style.LineSpacingHolder
import style.SpacingHolder
import style.TextIndent
import text.theme.ColorTokens
import text.theme.PaddingTokens
import text.theme.Paddings
import text.theme.ThemeColors
import androidx.compose.ui.Modifier
import units.ColorHolder
import units.ColorSpaceHolder

/**
 * The id is read on every invoke and never reassigned, so the branch an instance runs stays the
 * same for its whole life.
 */
class SwitchFunction2(@JvmField val id: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    // Ignores its argument and always selects case 5
    constructor(ignored: Int) : this(5, 0)

    /**
     * Returns the branch's value: a built object for the factories, Unit for the composable
     * bodies, and the saved form for the savers. Any id outside 0 through 28, including negative
     * ids, runs the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The Modifier companion is the starting modifier for the layout branches 8, 9 and 10.
        val modifier = Modifier
        return when (id) {
            0 -> {
                val scope = p1 as Scope
                // Constructor arguments in branches 0 to 4 come only from scope.get with a null
                // qualifier, so lookup is by type alone and fails if the scope holds no matching
                // definition.
                val params = p2 as ParametersHolder
                CustomerConsentsClient(
                    scope.get(HttpClient::class, null),
                    scope.get(AndroidSignatureProvider::class, null)
                )
            }
            1 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                SignedPostRequest(
                    scope.get(HttpClient::class, null),
                    scope.get(AndroidSignatureProvider::class, null)
                )
            }
            2 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                SignedGetRequest(
                    scope.get(HttpClient::class, null),
                    scope.get(AndroidSignatureProvider::class, null)
                )
            }
            3 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // The first four dependencies are cast again to their declared types after lookup,
                // and the remaining three are passed on as returned.
                TourSearchRepository(
                    scope.get(HotelLoader::class, null) as HotelLoader,
                    scope.get(HotelsDao::class, null) as HotelsDao,
                    scope.get(TourCriteriaRepository::class, null) as TourCriteriaRepository,
                    scope.get(SaveDalroMexUseCase::class, null) as SaveDalroMexUseCase,
                    scope.get(AppSettings::class, null),
                    scope.get(AppVersionProvider::class, null),
                    scope.get(DeviceIdentity::class, null)
                )
            }
            4 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                CriteriaRepository(scope.get(SearchDatabaseHolder::class, null))
            }
            5 -> {
                val composer = p1 as Composer
                // The changed flags are cast only as a type check. ShowIcon receives
                // updateChangedFlags(7) instead, so the caller's flags are not passed on.
                p2 as Int
                ShowIcon(composer, androidx.compose.runtime.updateChangedFlags(7))
                Unit
            }
            6 -> {
                // Returns the kind's string form; the Int first argument is only type-checked.
                p1 as Int
                (p2 as AnnotationKind).toString()
            }
            7 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // The first argument is true unless the two low bits of changed equal 2. For
                // example, changed 6 gives 6 and 3 = 2, so it is false, while changed 3 gives
                // true. changed and 1 is passed as the second argument. When shouldExecute returns
                // false, skipToGroupEnd skips the body and keeps the composer's group structure
                // balanced.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The icon call gets the composer and a constant flags value rather than the
                    // caller's changed value.
                    Z1_2.a(null, AppResources.slateIcon, IconColors.tint, IconTone.Slate, composer, 27648)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The Spacer size comes from the m field of the Paddings read through
                    // composer.consume, so it follows the current theme's padding value.
                    Spacer(composer, d_2.d(modifier, (composer.consume(PaddingTokens.cache) as Paddings).m))
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The card's modifier is built from the same theme padding m, and the
                    // remaining numeric arguments are zeros.
                    ShadowCard(
                        c_2.l(modifier, 0.0f, (composer.consume(PaddingTokens.cache) as Paddings).m, 1),
                        0L,
                        0.0f,
                        0.0f,
                        0.0f,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Box layout node holding two stacked images
                    val measurePolicy = boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    // Folds the 64-bit key hash into an int by xoring its halves. For
                    // 0x1_00000002, xoring with 0x1 leaves low bits 3, so keyHash is 3.
                    val keyHashLong = composer.compoundKeyHash
                    val keyHash = (keyHashLong xor (keyHashLong ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = x0.a_2.c(composer, modifier)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Node setup must run in this order: start the node, create it when inserting
                    // or reuse the existing one, apply the measure policy, locals, key hash and
                    // modifier, emit the children, then endNode. Only children emitted before
                    // endNode become the box's content.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                    ComposerUtils.set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on first insertion or when the remembered value
                    // differs, so an unchanged hash costs no update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        UiUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                    val boxScope = a_2.a
                    val backgroundIcon = AppResources.backgroundIcon
                    val backgroundColor = (composer.consume(ColorTokens.cache) as ThemeColors).textSecondary
                    // Drawn first with the plain modifier, so it sits at the box's top start,
                    // beneath the centered image emitted after it.
                    ClickableImage(
                        modifier,
                        backgroundIcon,
                        ComponentSize.sizeL,
                        backgroundColor,
                        false,
                        null,
                        null,
                        composer,
                        390,
                        112
                    )
                    // Only the second image gets a centered modifier from the box scope.
                    val centered = boxScope.a(modifier, androidx.compose.ui.Alignment.Center)
                    val centerIcon = AppResources.centerIcon
                    val centerColor = ColorTokens.paletteLowL0
                    ClickableImage(
                        centered,
                        centerIcon,
                        ComponentSize.sizeS,
                        centerColor,
                        false,
                        null,
                        null,
                        composer,
                        384,
                        112
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Branches 11 to 15 have no body of their own. They call skipToGroupEnd when
            // shouldExecute returns false and otherwise do nothing.
            11 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val scope = p1 as SaverScope
                val annotated = p2 as AnnotatedText
                val text = annotated.text
                val saver = SaverDefaults.brushSaver
                // The result is a two-element list: the raw text, then the annotations saved
                // through brushSaver, or the default form that saveOrDefault produces.
                CollectionUtils.listOf(text, SaverDefaults.saveOrDefault(annotated.annotations, saver, scope))
            }
            17 -> {
                p1 as SaverScope
                (p2 as SpacingHolder).sizeValue
            }
            18 -> {
                p1 as SaverScope
                val pair = p2 as FloatPairHolder
                // Saves both floats in order, so a restore must read index 0 as first and index 1
                // as second.
                CollectionUtils.listOf(pair.first, pair.second)
            }
            19 -> {
                val scope = p1 as SaverScope
                val indent = p2 as TextIndent
                val firstLine = indent.firstLine
                val holder = ColorHolder(firstLine)
                val saver = SaverDefaults.offsetConverter
                // Each indent value is wrapped in ColorHolder and saved with the same
                // offsetConverter, giving a two-element list of the first line followed by the
                // rest line.
                val savedFirst = SaverDefaults.saveOrDefault(holder, saver, scope)
                val restLine = indent.restLine
                CollectionUtils.listOf(savedFirst, SaverDefaults.saveOrDefault(ColorHolder(restLine), saver, scope))
            }
            20 -> {
                p1 as SaverScope
                (p2 as FontFamilyTokens).value
            }
            21 -> {
                val scope = p1 as SaverScope
                val named = p2 as NamedString
                val text = named.text
                val saver = SaverDefaults.stringSaver
                CollectionUtils.listOf(text, SaverDefaults.saveOrDefault(named.value, saver, scope))
            }
            22 -> {
                p1 as SaverScope
                (p2 as LineSpacingHolder).value
            }
            23 -> {
                val scope = p1 as SaverScope
                val ranges = p2 as List<*>
                // Preallocated to the input size and filled index by index, so order is kept and
                // an empty list saves as an empty list.
                val saved = ArrayList<Any?>(ranges.size)
                for (i in 0 until ranges.size) {
                    saved.add(SaverDefaults.saveOrDefault(ranges[i] as AnnotatedRange, SaverDefaults.offsetSaver, scope))
                }
                saved
            }
            24 -> {
                p1 as SaverScope
                val range = p2 as TextRange
                // Splits the packed long into its high and low 32-bit halves: value
                // 0x0000000300000007 saves as [3, 7].
                CollectionUtils.listOf((range.value shr 32).toInt(), (range.value and 0xffffffffL).toInt())
            }
            25 -> {
                val scope = p1 as SaverScope
                val spec = p2 as UnitSpec
                val color = spec.color
                // Color and offset are wrapped and saved through their converters, while extra is
                // stored as is, giving a three-element list.
                val savedColor = SaverDefaults.saveOrDefault(ColorValue(color), SaverDefaults.colorConverter, scope)
                val offset = spec.offset
                CollectionUtils.listOf(
                    savedColor,
                    SaverDefaults.saveOrDefault(OffsetMath(offset), SaverDefaults.sizeConverter, scope),
                    spec.extra
                )
            }
            26 -> {
                p1 as SaverScope
                val holder = p2 as ColorHolder?
                val unspecified = ColorHolder.unspecified
                // An unspecified value is saved as false
                if (holder != null && ColorHolder.equalsPacked(holder.packed, unspecified)) {
                    false
                } else {
                    // In the other case, saves a two-element list of the alpha and the color space
                    // taken from the packed value.
                    val alpha = ColorHolder.alpha(holder!!.packed)
                    val space = ColorHolder.space(holder.packed)
                    CollectionUtils.listOf(alpha, ColorSpaceHolder(space))
                }
            }
            27 -> {
                p1 as SaverScope
                val offset = p2 as OffsetMath?
                // An unspecified offset is saved as false
                if (offset != null && OffsetMath.equalsPacked(offset.packed, 9205357640488583168L)) {
                    false
                } else {
                    // Reinterprets each 32-bit half of the packed long as a float. A high half of
                    // 0x3F800000 and a low half of 0 save as [1.0, 0.0].
                    CollectionUtils.listOf(
                        Float.fromBits((offset!!.packed shr 32).toInt()),
                        Float.fromBits((offset.packed and 0xffffffffL).toInt())
                    )
                }
            }
            28 -> {
                val scope = p1 as SaverScope
                val items = (p2 as BaselineShift).items
                val saved = ArrayList<Any?>(items.size)
                // Each item is cast to LocaleWrapper and saved through insetsSaver, keeping the
                // input order.
                for (i in 0 until items.size) {
                    saved.add(SaverDefaults.saveOrDefault(items[i] as LocaleWrapper, SaverDefaults.insetsSaver, scope))
                }
                saved
            }
            else -> {
                // Fallback for every id not listed above. It saves the locale as its language tag
                // string.
                p1 as SaverScope
                (p2 as LocaleWrapper).locale.toLanguageTag()
            }
        }
    }
}
