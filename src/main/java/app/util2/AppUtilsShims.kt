package app.util2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer as builtinSerializer
import ru.zalrorio.feature_search.data.db.entities.PostTourCriteriaDBEntity

/*
 * Members that this package's merged helpers (AppUtils.kt) call under other names, handed on to the real ones:
 * Ktor's status and call, Compose's density, shapes, text style and list state, and the stored search criteria's
 * columns, which AppUtils.kt's mapper names by their place in the row (videoRating is the rating, beach the beach
 * line, and so on to "to", the cashback flag).
 */

val HttpStatusCode.code: Int get() = value

fun HttpClientCall.response(): HttpResponse = response

fun HttpResponse.headers(): Headers = headers

/** [dp] density-independent pixels in pixels. */
fun Density.toPx(dp: Float): Float = dp * density

/** The density's pixels per dp. */
val Density.densityValue: Float get() = density

/** The gap of a spaced arrangement, in dp. */
fun Arrangement.HorizontalOrVertical.getSpacing_D9Ej5fM(): Float = spacing.value

/** The outline of this shape over an area of [size] (packed). */
fun Shape.createOutline_Pq9zytI(size: Long, layoutDirection: LayoutDirection, density: Density): Outline =
    createOutline(
        Size(java.lang.Float.intBitsToFloat((size ushr 32).toInt()), java.lang.Float.intBitsToFloat(size.toInt())),
        layoutDirection,
        density
    )

/** [style] (the default style when null) in [color], a packed colour; the other arguments keep the style's values. */
@Suppress("UNUSED_PARAMETER")
fun TextStyle.Companion.copyWithDefaults(
    style: TextStyle?, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long,
    background: Long, a8: Any?, a9: Any?, defaults: Int
): TextStyle = (style ?: TextStyle.Default).copy(color = Color(color.toULong()))

/** How a lazy list's scroll position is saved. */
val LazyListState.Companion.SAVER: Saver<LazyListState, *> get() = Saver

/** The serializer of an operator id (a string). */
fun String.Companion.serializer(): KSerializer<String> = String.builtinSerializer()

// The stored criteria's columns under the names the mapper gives them.
val PostTourCriteriaDBEntity.videoRating: Double get() = rating
val PostTourCriteriaDBEntity.beach: Int get() = beachLine
val PostTourCriteriaDBEntity.sorting: Int get() = sortingType
val PostTourCriteriaDBEntity.priceFrom: Boolean get() = isNearToCenter
val PostTourCriteriaDBEntity.priceTo: Boolean get() = isNearToBeach
val PostTourCriteriaDBEntity.dateStart: Boolean get() = isNearToLift
val PostTourCriteriaDBEntity.dateEnd: Boolean get() = isBeachOwner
val PostTourCriteriaDBEntity.duration: Boolean get() = isBestPrice
val PostTourCriteriaDBEntity.relocation: Int? get() = guaranteedTypeKey
val PostTourCriteriaDBEntity.relocationFrom: Boolean get() = hasChildBeach
val PostTourCriteriaDBEntity.serTypes: String get() = facilitiesIdsJson
val PostTourCriteriaDBEntity.htTypes: String get() = hotelTypesIdsJson
val PostTourCriteriaDBEntity.offerOperators: String get() = operatorsJson
val PostTourCriteriaDBEntity.from: Boolean get() = isMiles
val PostTourCriteriaDBEntity.to: Boolean get() = isCashBack

/** The size bounds modifier on a modifier that may be missing (then on an empty one). */
fun androidx.compose.foundation.layout.d_2.n(
    m: androidx.compose.ui.Modifier?, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, mask: Int
): androidx.compose.ui.Modifier = n(m ?: androidx.compose.ui.Modifier, minWidth, minHeight, maxWidth, maxHeight, mask)

/** The drawing area's size, packed (width in the high half, height in the low half, as float bits). */
fun androidx.compose.ui.graphics.drawscope.ContentDrawScope.currentSize(): Long =
    (java.lang.Float.floatToRawIntBits(size.width).toLong() shl 32) or
        (java.lang.Float.floatToRawIntBits(size.height).toLong() and 0xFFFFFFFFL)
