@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package app.helpers

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.tasks2.ComposerUtils
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.availableForRead
import kotlinx.io.Source

/*
 * Members that AndroidUtils calls under shrunk names, handed on to the real ones: Ktor's URL builder and byte
 * channel, Compose's keyboard and text types, and helpers of the shrunk objects it calls (U7.e_2, N2.d_2, F4.C_2,
 * Q1.h_2).
 */

// Ktor's URL builder: user (e), password (f), host (a_5), port (c), protocol (d()), encoded path segments (h),
// encoded parameters (i), trailing query (b) and fragment (g).
val URLBuilder.e: String? get() = user
val URLBuilder.f: String? get() = password
val URLBuilder.a_5: String get() = host
val URLBuilder.c: Int get() = port
fun URLBuilder.d(): URLProtocol = protocol
var URLBuilder.h: List<String>
    get() = encodedPathSegments
    set(value) {
        encodedPathSegments = value
    }
val URLBuilder.i: ParametersBuilder get() = encodedParameters
val URLBuilder.b: Boolean get() = trailingQuery
val URLBuilder.g: String get() = encodedFragment

/** The protocol's name. */
val URLProtocol.a: String get() = name

/** The protocol's default port. */
val URLProtocol.b: Int get() = defaultPort

/** The parameters as a map of names to values. */
val ParametersBuilder.a: Map<String, List<String>> get() = entries().associate { it.key to it.value }

// Ktor's byte read channel: closed for reading (e()), its close cause (b()), its buffer (d()), and waiting for
// [min] bytes (c()).
fun ByteReadChannel.e(): Boolean = isClosedForRead
fun ByteReadChannel.b(): Throwable? = closedCause
fun ByteReadChannel.d(): Source = readBuffer
suspend fun ByteReadChannel.c(min: Int): Boolean = awaitContent(min)

/** Bytes that can be read now without waiting. */
fun Q1.h_2.z(channel: ByteReadChannel): Int = channel.availableForRead

/** Android's back handling while [enabled]: [onBack] runs instead of leaving. */
fun Q1.h_2.a(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int) {
    ComposerUtils.call(composer) {
        androidx.activity.compose.BackHandler(enabled) { onBack.invoke() }
    }
}

/** The message with each "%s" replaced by the next argument (extra arguments are appended in brackets). */
fun U7.e_2.D(template: String, vararg args: Any?): String {
    val out = StringBuilder(template.length + 16 * args.size)
    var start = 0
    var index = 0
    while (index < args.size) {
        val at = template.indexOf("%s", start)
        if (at == -1) break
        out.append(template, start, at).append(args[index++])
        start = at + 2
    }
    out.append(template, start, template.length)
    if (index < args.size) {
        out.append(" [").append(args.drop(index).joinToString(", ")).append(']')
    }
    return out.toString()
}

/** [value] with one decimal, as Compose prints sizes and radii (e.g. 2.0, 3.5). */
fun U7.e_2.J(value: Float): String {
    if (value.isNaN() || value.isInfinite()) return value.toString()
    return (Math.round(value * 10.0) / 10.0).toString()
}

/** The payment type as sent for the domain's one (the same value). */
fun N2.d_2.Companion.c0(type: Any?): Any? = type

/**
 * The design system's information dialog: [title] and [message] with one button that calls [onConfirm]; the
 * other arguments (icon, extra content, paddings, colours) keep the dialog's defaults.
 */
@Suppress("UNUSED_PARAMETER")
fun N2.d_2.Companion.o(
    modifier: Modifier?, icon: Any?, a3: Any?, a4: Any?, title: String?, a6: Any?, message: String?, a8: Any?,
    a9: Float, a10: Any?, a11: Any?, a12: Any?, a13: Any?, onConfirm: Function0<*>?, a15: Any?,
    composer: Composer, changed: Int, changed1: Int, defaults: Int
) {
    ComposerUtils.call(composer) {
        AlertDialog(
            onDismissRequest = { onConfirm?.invoke() },
            confirmButton = {
                TextButton(onClick = { onConfirm?.invoke() }) { Text(stringResource(android.R.string.ok)) }
            },
            modifier = modifier ?: Modifier,
            title = title?.let { { Text(it) } },
            text = message?.let { { Text(it) } }
        )
    }
}

/**
 * The input's colours now: the text is the disabled colour when not [enabled], the error colour on [isError],
 * else the text colour; the cursor colour marks selections.
 */
@Suppress("UNUSED_PARAMETER")
fun F4.C_2.I(
    colors: qi.b_2?, active: Boolean, readOnly: Boolean, enabled: Boolean, isError: Boolean, composer: Composer,
    changed: Int
): qi.FieldColors {
    val set = colors ?: Ed.m_2.m(0L, 0L, 0L, 0L, composer, 0, 15)
    val text = if (!enabled) set.disabled else if (isError) set.error else set.text
    val cursor = Color(set.cursor.toULong())
    return qi.FieldColors(text, TextSelectionColors(cursor, cursor.copy(alpha = 0.4f)))
}

/** [style] in [color] (a packed colour); the other arguments keep the style's values. */
@Suppress("UNUSED_PARAMETER")
fun TextStyle.Companion.a(
    style: TextStyle, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long,
    background: Long, a8: Any?, a9: Any?, defaults: Int
): TextStyle = style.copy(color = Color(color.toULong()))

/** The default keyboard options. */
val KeyboardOptions.Companion.e: KeyboardOptions get() = Default

/** The default keyboard actions. */
val KeyboardActions.Companion.d: KeyboardActions get() = Default

/** Provides [value] for this local. */
fun <T> ProvidableCompositionLocal<T>.a(value: T): ProvidedValue<T> = provides(value)

/** A tourist as sent: their document data. */
fun android.support.v4.media.session.a_2.Companion.i0(tourist: sj.Tourist): Any? = tourist.document
