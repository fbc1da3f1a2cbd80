package app.tour.search

import B.C0_2
import B.S0_2
import D.A0_2
import D.h0_2
import D.i0_2
import E0.C_2
import E0.Q_2
import E0.v_2
import F.G0_2
import F.t0_2
import J.N0_2
import J.u0_2
import J.z0_2
import J.z_2
import N.N_2
import Nc.E_2
import O.t_2
import Q6.F_2
import Q6.G_2
import Q6.M_2
import Q6.O_2
import Q6.V_2
import Q6.X_2
import Q6.d0_2
import Q6.e0_2
import Q6.f0
import Q6.s_2
import Qc.q0_2
import T.a0_2
import T.b0_2
import Tb.u
import Tb.w_2
import Tb.x_2
import U0.S_2
import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.y0_2
import app.schedule.y_2
import com.google.firebase.components.DependencyCycleException
import com.yandex.metrica.impl.ob.A_2
import api.models.p4_2
import app.factories.P_2
import app.search.ui.y4_2
import io.appmetrica.analytics.impl.Ko
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Locale
import app.tasks2.T_2
import app.tasks2.X0
import app.tasks2.q_2
import app.mapping.H_2
import rj.g2_2 as KResort
import rj.s3_2 as Transfer4
import rj.t2_2 as SimpleCountry
import rj.t3_2 as ChipTravelKind
import rj.u3_2 as TransferOffer
import rj.v3_2 as ServiceClass
import rj.y3_2 as AccessType
import t1.o_2
import x0.r_2

abstract class UiHelpers {
    abstract fun handleEvent(observer: mf.d_2)
    companion object {
        @JvmField
        var instance: K0.f_2? = null

        @JvmStatic
        fun continueCca2c(event: y_2) {
            event.n()
        }

        @JvmStatic
        fun DEV2(event: y_2) {
            event.j()
        }

        @JvmStatic
        fun findHintParent(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                // Walks up the view hierarchy without taking anything from it.
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun buildValues(builder: (S0_2) -> Unit): u {
            val values: S0_2 = w_2(5)
            builder(values)
            val map = values.a as Map<*, *>
            return x_2(map)
        }

        @JvmStatic
        fun instantiateModule(className: String) {
            val moduleClass: Class<*>
            try {
                // A missing class becomes IllegalArgumentException with the original exception
                // kept as the cause.
                moduleClass = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            var module: Any? = moduleClass
            try {
                // Each reflective failure is rethrown by throwInstantiation with the class name in
                // the message.
                module = moduleClass.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiation(moduleClass, e)
            } catch (e: IllegalAccessException) {
                throwInstantiation(moduleClass, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiation(moduleClass, e)
            } catch (e: InvocationTargetException) {
                throwInstantiation(moduleClass, e)
            }
            throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }

        @JvmStatic
        suspend fun readToBuffer(source: m6.e_2): Kd.j_2 {
            val buffer = Kd.j_2()
            source.use {
                // Long.MAX_VALUE reads until the source is exhausted. use closes the source even
                // when the copy throws.
                S7.a_2.y(it.a, buffer, Long.MAX_VALUE)
            }
            return buffer
        }

        @JvmStatic
        fun lineHeightInPx(lineHeight: Long, fontSize: Float, density: t1.c_2): Float {
            val type = o_2.b(lineHeight)
            val value: Float
            // 4294967296L marks sp values, 8589934592L marks em values.
            if (t1.p_2.a(type, 4294967296L)) {
                // When R() is at most 1.05, the sp value converts directly through g0. Above that,
                // the ratio of lineHeight to H(fontSize) scales fontSize instead.
                if (!(density.R() > 1.05)) {
                    return density.g0(lineHeight)
                }
                val scaled = density.H(fontSize)
                // For example, a lineHeight of 24 against a scaled size of 16 gives 1.5, which is
                // then multiplied by fontSize.
                value = o_2.c(lineHeight) / o_2.c(scaled)
            } else {
                if (!t1.p_2.a(type, 8589934592L)) {
                    // Any unit other than sp or em yields NaN. Callers must check for NaN before
                    // using the result.
                    return Float.NaN
                }
                // An em value is a multiplier of fontSize. For example, 1.5em at a fontSize of 16
                // gives 24.
                value = o_2.c(lineHeight)
            }
            return value * fontSize
        }

        @JvmStatic
        fun setColor(spannable: Spannable, color: Long, start: Int, end: Int) {
            // 16L is the unspecified color.
            if (color != 16L) {
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
                // span does not take the color.
                spannable.setSpan(ForegroundColorSpan(Q_2.F(color)), start, end, 33)
            }
        }

        @JvmStatic
        fun setFontSize(spannable: Spannable, fontSize: Long, density: t1.c_2, start: Int, end: Int) {
            val type = o_2.b(fontSize)
            if (t1.p_2.a(type, 4294967296L)) {
                // An sp size becomes an absolute pixel span (dip = false). An em size becomes a
                // relative span. Any other unit adds no span.
                spannable.setSpan(AbsoluteSizeSpan(Bc.c_2.b(density.g0(fontSize)), false), start, end, 33)
                return
            }
            if (t1.p_2.a(type, 8589934592L)) {
                spannable.setSpan(RelativeSizeSpan(o_2.c(fontSize)), start, end, 33)
            }
        }

        @JvmStatic
        fun setLocaleList(spannable: Spannable, localeList: n1.b_2?, start: Int, end: Int) {
            if (localeList != null) {
                val sdk = Build.VERSION.SDK_INT
                val items = localeList.a
                val span: LocaleSpan
                if (sdk >= 24) {
                    // From API 24 on, LocaleSpan takes the whole list, so every item is kept.
                    val locales = ArrayList<Locale>(lc.u.q(localeList, 10))
                    for (item in items as List<n1.a_2>) {
                        locales.add(item.a)
                    }
                    val array = locales.toTypedArray()
                    span = A_2.l(Y2.d_2.k(*array))
                } else {
                    // Below API 24, LocaleSpan holds a single Locale, so only one item applies. An
                    // empty list falls back to n1.d_2.a.h().b().
                    val item = if (items.isEmpty()) n1.d_2.a.h().b() else localeList.b()
                    span = LocaleSpan(item.a)
                }
                spannable.setSpan(span, start, end, 33)
            }
        }

        @JvmStatic
        fun throwInstantiation(moduleClass: Class<*>, e: ReflectiveOperationException) {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $moduleClass", e)
        }

        @JvmStatic
        fun toResort(source: p4_2): KResort {
            val id = source.a
            // The country gets an empty string as its second value, because p4_2 supplies only c
            // for it.
            val country = SimpleCountry(source.c, "")
            return KResort(id, source.b, country, source.d)
        }

        @JvmStatic
        fun toLowerCaseAscii(string: String): String {
            // The same String instance is returned when there is no 'A'..'Z'. Otherwise the copy
            // starts at the first uppercase letter. xor 0x20 maps 'A' (65) to 'a' (97). Non-ASCII
            // letters such as 'Ä' are left unchanged.
            val length = string.length
            var index = 0
            while (index < length) {
                val ch = string[index]
                if (ch >= 'A' && ch <= 'Z') {
                    val chars = string.toCharArray()
                    while (index < length) {
                        val c = chars[index]
                        if (c >= 'A' && c <= 'Z') {
                            chars[index] = (c.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(chars)
                }
                index++
            }
            return string
        }

        @JvmStatic
        fun toTransfer(offer: TransferOffer, value: String?): Transfer4 {
            // Access is always AccessType.Individual, whatever the offer contains.
            val access = AccessType.Individual
            val kind = rj.m_2.a(rj.m_2.f, offer.e)
            val first = offer.h.toString()
            val second = offer.d.toString()
            val travelKind: ChipTravelKind = offer.c
            val id = offer.a
            val count = offer.f
            val name = offer.b
            val serviceClass: ServiceClass = offer.i
            // The empty strings and nulls fill fields that the offer does not provide.
            return Transfer4(id, access, count, kind, "", first, second, "", "", name, null, null, value, serviceClass, travelKind, null)
        }

        @JvmStatic
        fun toUpperCaseAscii(string: String): String {
            // This mirrors toLowerCaseAscii. Only 'a'..'z' are flipped, and the input instance is
            // returned when there is nothing to change.
            val length = string.length
            var index = 0
            while (index < length) {
                val ch = string[index]
                if (ch >= 'a' && ch <= 'z') {
                    val chars = string.toCharArray()
                    while (index < length) {
                        val c = chars[index]
                        if (c >= 'a' && c <= 'z') {
                            chars[index] = (c.code xor 0x20).toChar()
                        }
                        index++
                    }
                    return String(chars)
                }
                index++
            }
            return string
        }

        @JvmStatic
        fun RequestPermissions(permissionsController: fb.l_2, composerParam: l0.m_2, changed: Int) {
            val composer = composerParam as q_2
            composer.e0(-689984616)
            val lifecycleOwner = composer.k(LocalLifecycleOwner) as androidx.lifecycle.y_2
            val context = composer.k(LocalContext) as Context
            // There is no skip test. The l0.b_2.f call runs on every invocation.
            l0.b_2.f(permissionsController, lifecycleOwner, context, gb.a_2(context, permissionsController, null), composer)
            val scope = composer.u()
            if (scope != null) {
                scope.d = A.h_2(permissionsController, changed, 7)
            }
        }

        @JvmStatic
        fun InfoText(modifier: x0.o_2?, composerParam: l0.m_2, changed: Int) {
            val composer = composerParam as q_2
            composer.e0(598231577)
            // Or-ing in 6 fills the modifier field with both bits. dirty and 3 is then 2 unless
            // bit 0 of changed is set. For example, changed = 0 gives 6 and 3 = 2, so the second
            // argument is false.
            val dirty = changed or 6
            val usedModifier: x0.o_2?
            if (composer.T(dirty and 1, (dirty and 3) != 2)) {
                val baseModifier = x0.o_2.a
                usedModifier = baseModifier
                val filled = androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f)
                val dimensions = Ki.c_2.a
                val padded = androidx.compose.foundation.layout.c_2.j(filled, (composer.k(dimensions) as Ki.d_2).e)
                val measurePolicy = z_2.a(J.m_2.g((composer.k(dimensions) as Ki.d_2).e), x0.c_2.m, composer, 0)
                // This folds the 64-bit T into an Int the same way Long.hashCode does. For
                // example, 0x1_0000_0002 becomes 1 xor 2 = 3.
                val hashLong = composer.T
                val hash = (hashLong xor (hashLong ushr 32)).toInt()
                val locals = composer.m()
                val materialized = x0.a_2.c(composer, padded)
                val constructor = W0.j_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                l0.b_2.u(measurePolicy, W0.j_2.f, composer)
                l0.b_2.u(locals, W0.j_2.e, composer)
                val setHash = W0.j_2.g
                // b4.a_2.H is reached only on first insertion or when the stored hash differs, so
                // an unchanged hash writes nothing.
                if (composer.S || composer.Q() != hash) {
                    b4.a_2.H(hash, composer, hash, setHash)
                }
                l0.b_2.u(materialized, W0.j_2.d, composer)
                val textModifier = androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f)
                val text = com.bumptech.glide.c_2.B(sk.a_2.Ca, composer)
                val style = (composer.k(Ki.k_2.b) as Ki.i_2).b.a.c
                y4_2.b(text, textModifier, (composer.k(Ki.a_2.a) as Ki.b_2).d, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                        composer, 48, 0, 131064)
                composer.q(true)
            } else {
                composer.W()
                usedModifier = modifier
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = Xh.i_2(usedModifier, changed, 10)
            }
        }

        @JvmStatic
        fun AndroidTextView(modifier: x0.o_2?, text: String, style: P_2?, color: Long, composerParam: l0.m_2, changed: Int) {
            var currentModifier = modifier
            val composer = composerParam as q_2
            composer.e0(1920551971)
            val dirty = changed or 6 or (if (composer.g(text)) 32 else 16) or (if (composer.g(style)) 256 else 128) or
                    (if (composer.f(color)) 2048 else 1024)
            if (composer.T(dirty and 1, (dirty and 0x493) != 1170)) {
                composer.Y()
                if ((changed and 1) != 0 && !composer.C()) {
                    composer.W()
                } else {
                    currentModifier = x0.o_2.a
                }
                composer.r()
                // Each of text, style and color follows the same rule. A field equal to its 0b100
                // pattern forces a new factory, and a field of 0 defers to g or f.
                val invalid = (if ((dirty and 0x70) == 32) 1 else 0) or
                        (if (((dirty and 0x380) xor 0x180) > 256 && composer.g(style) || (dirty and 0x180) == 256) 1 else 0) or
                        (if ((((dirty and 0x1c00) xor 0xc00) <= 2048 || !composer.f(color)) && (dirty and 0xc00) != 2048) 0 else 1)
                var factory = composer.Q()
                if (invalid != 0 || factory == l0.l_2.a) {
                    factory = Fi.a_2(text, style, color)
                    composer.n0(factory)
                }
                androidx.compose.ui.viewinterop.a_2.b(factory as Function1<*, *>, currentModifier, null, composer, 48, 4)
            } else {
                composer.W()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = Fi.b_2(currentModifier, text, style, color, changed)
            }
        }

        @JvmStatic
        fun ConfirmationDialog(
            modifier: r_2?, title: String, description: String, confirmButtonText: String, dismissButtonText: String,
            onConfirm: () -> Unit, onDismiss: () -> Unit, onOutsideClick: () -> Unit, composerParam: l0.m_2, changed: Int,
            default: Int
        ) {
            val composer = composerParam as q_2
            composer.e0(-1509860256)
            val modifierDefault = default and 1
            var dirty: Int
            var currentModifier = modifier
            // Bit 1 of default means modifier was omitted. Its field is then set to both bits and
            // the value becomes x0.o_2.a.
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.g(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(title)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(description)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(confirmButtonText)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(dismissButtonText)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.i(onConfirm)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.i(onDismiss)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.i(onOutsideClick)) 8388608 else 4194304)
            }
            if (composer.T(dirty and 1, (0x492493 and dirty) != 4793490)) {
                if (modifierDefault != 0) {
                    currentModifier = x0.o_2.a
                }
                val shape = (composer.k(Ii.f_2.b) as Ii.d_2).a
                val containerColor = (composer.k(Ii.f_2.a) as Ii.c_2).g
                // The packed flags move onOutsideClick's field (0xc00000) down to bits 1–3 with
                // shr 21, and modifier's field to 0x380 with shl 6. 0x1b0c30 fills the remaining
                // fields with fixed values.
                i0.u3_2.a(onOutsideClick, t0.d_2.d(-1861341528, Zh.a_2(0, confirmButtonText, onConfirm), composer), currentModifier,
                        t0.d_2.d(-1738059862, Zh.a_2(1, dismissButtonText, onDismiss), composer), null,
                        t0.d_2.d(-1614778196, Zh.b_2(title, 0), composer), t0.d_2.d(594346285, Zh.b_2(description, 1), composer),
                        shape, containerColor, 0L, 0L, 0L, 0.0f, null, composer,
                        ((dirty shr 21) and 0xe) or 0x1b0c30 or ((dirty shl 6) and 0x380), 0, 15888)
            } else {
                composer.W()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = Zh.c_2(currentModifier, title, description, confirmButtonText, dismissButtonText, onConfirm, onDismiss,
                        onOutsideClick, changed, default, 0)
            }
        }

        @JvmStatic
        fun TextInput(
            modifier: r_2?, value: String, onValueChanged: (String) -> Unit, visualTransformation: Ko?, hint: String?,
            textStyle: P_2?, titleStyle: P_2?, subtitleStyle: P_2?, hintStyle: P_2?, captionStyle: P_2?, lines: Int,
            enabled: Boolean, onFocusChanged: Function1<*, *>?, shape: S.a_2?, colors: bi.f_2?, keyboardOptions: b0_2?,
            keyboardActions: a0_2?, leadingIcon: t0.c_2?, composerParam: l0.m_2, changed: Int
        ) {
            var currentEnabled = enabled
            val composer = composerParam as q_2
            composer.e0(366871459)
            var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(value)) 32 else 16)
            }
            // Setting both bits of a field (0xc00, 0xdb0000) makes the skip test read it as
            // unchanged, because that test checks only the lower bit of each pair. For example,
            // 0xc00 and 0x400 gives 0x400, which is the expected value.
            dirty = (if ((changed and 0x180) == 0) dirty or (if (composer.i(onValueChanged)) 256 else 128) else dirty) or 0xc00
            dirty = (if ((changed and 0x6000) == 0) dirty or (if (composer.g(hint)) 16384 else 8192) else dirty) or 0xdb0000
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.g(textStyle)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or 0x10000000
            }
            // dirtyStyles and dirtyExtra are built only from composer answers and constants.
            // changed never supplies these fields.
            val dirtyStyles = (if (composer.g(hintStyle)) 32 else 16) or 0x6db6c82 or (if (composer.g(shape)) 536870912 else 268435456)
            val dirtyExtra = 0xc00 or (if (composer.g(colors)) 4 else 2) or (if (composer.g(keyboardOptions)) 32 else 16) or
                    (if (composer.g(keyboardActions)) 256 else 128) or 0x6000
            val resultTransformation: Ko?
            val resultFocus: Function1<*, *>?
            val resultTitle: P_2?
            val resultSubtitle: P_2?
            val resultCaption: P_2?
            if (composer.T(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirtyStyles and 0x12492493) != 306783378 ||
                            (dirtyExtra and 0x2493) != 9362)) {
                composer.Y()
                val empty = l0.l_2.a
                val maskedDirty: Int
                if ((changed and 1) != 0 && !composer.C()) {
                    composer.W()
                    resultTransformation = visualTransformation
                    resultTitle = titleStyle
                    resultFocus = onFocusChanged
                    maskedDirty = dirty and 0x8fffffff.toInt()
                    resultSubtitle = subtitleStyle
                    resultCaption = captionStyle
                } else {
                    resultTransformation = H_2.a
                    val typography = Ii.f_2.c
                    resultTitle = (composer.k(typography) as Ji.b_2).i
                    maskedDirty = dirty and 0x8fffffff.toInt()
                    resultSubtitle = (composer.k(typography) as Ji.b_2).j
                    resultCaption = (composer.k(typography) as Ji.b_2).n
                    var focusCallback = composer.Q()
                    if (focusCallback == empty) {
                        focusCallback = U3.p_2(28)
                        composer.n0(focusCallback)
                    }
                    resultFocus = focusCallback as Function1<*, *>
                    currentEnabled = true
                }
                composer.r()
                var focusedHolder = composer.Q()
                if (focusedHolder == empty) {
                    focusedHolder = androidx.compose.runtime.d_2.j(java.lang.Boolean.FALSE)
                    composer.n0(focusedHolder)
                }
                val focused = focusedHolder as l0.b0_2
                // The width holder is rebuilt whenever the focused value changes per h. A focused
                // field gets a 2f border and an unfocused one gets 1f.
                val focusedChanged = composer.h(focused.value as Boolean)
                var borderWidthHolder = composer.Q()
                if (focusedChanged || borderWidthHolder == empty) {
                    val width = if (focused.value as Boolean) 2f else 1f
                    borderWidthHolder = androidx.compose.runtime.d_2.j(t1.f_2(width))
                    composer.n0(borderWidthHolder)
                }
                val borderWidth = borderWidthHolder as l0.b0_2
                val resolvedColors = S7.a_2.N(focused.value as Boolean, colors, composer)
                var focusHandler = composer.Q()
                // The focus handler is remembered once. It closes over the focused holder, so
                // later focus changes update that holder instead of replacing the handler.
                if (focusHandler == empty) {
                    focusHandler = bi.b_2(0, resultFocus, focused)
                    composer.n0(focusHandler)
                }
                val onFocus = focusHandler as Function1<*, *>
                val decoration = t0.d_2.d(1205202860, bi.c_2(resolvedColors, value, resultTitle, resultSubtitle, hint, hintStyle,
                        resultCaption, shape, leadingIcon, borderWidth), composer)
                O0.c_2.g(modifier, value, onValueChanged, resultTransformation, false, lines, currentEnabled, onFocus, resolvedColors.c,
                        resolvedColors.e, textStyle, keyboardActions, keyboardOptions, decoration, composer,
                        (maskedDirty and 0x1ffe) or 0xdb6000,
                        ((maskedDirty shr 21) and 0x70) or 0x6000 or (dirtyExtra and 0x380) or ((dirtyExtra shl 6) and 0x1c00))
            } else {
                composer.W()
                resultTransformation = visualTransformation
                resultTitle = titleStyle
                resultSubtitle = subtitleStyle
                resultCaption = captionStyle
                resultFocus = onFocusChanged
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = bi.d_2(modifier, value, onValueChanged, resultTransformation, hint, textStyle, resultTitle, resultSubtitle,
                        hintStyle, resultCaption, lines, currentEnabled, resultFocus, shape, colors, keyboardOptions, keyboardActions,
                        leadingIcon, changed)
            }
        }

        @JvmStatic
        fun TextInputDecoration(
            value: String, titleStyle: P_2?, subtitleStyle: P_2?, hint: String, hintStyle: P_2?, captionStyle: P_2?,
            backgroundColor: Long, borderColor: Long, hintColor: Long, textColor: Long, iconColor: Long, shape: S.a_2,
            borderWidth: Float, innerTextField: Function2<l0.m_2, Int, Unit>, leadingIcon: t0.c_2?, composerParam: l0.m_2,
            changed: Int, changed1: Int
        ) {
            val composer = composerParam as q_2
            composer.e0(606800933)
            var dirty = changed or (if (composer.g(value)) 4 else 2) or (if (composer.g(null)) 32 else 16)
            dirty = dirty or (if (composer.g(titleStyle)) 256 else 128)
            dirty = dirty or (if (composer.g(null)) 2048 else 1024)
            dirty = dirty or (if (composer.g(subtitleStyle)) 16384 else 8192)
            dirty = dirty or (if (composer.g(hint)) 131072 else 65536)
            dirty = dirty or (if (composer.g(hintStyle)) 1048576 else 524288)
            dirty = dirty or (if (composer.g(null)) 8388608 else 4194304)
            dirty = dirty or (if (composer.g(captionStyle)) 67108864 else 33554432)
            dirty = dirty or (if (composer.h(false)) 536870912 else 268435456)
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.f(backgroundColor)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.f(borderColor)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.f(hintColor)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.f(textColor)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composer.f(iconColor)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composer.g(shape)) 131072 else 65536)
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if (!composer.d(borderWidth)) 524288 else 1048576)
            }
            if ((changed1 and 0xc00000) == 0) {
                dirty1 = dirty1 or (if (composer.i(innerTextField)) 8388608 else 4194304)
            }
            if ((changed1 and 0x6000000) == 0) {
                dirty1 = dirty1 or (if (composer.i(leadingIcon)) 67108864 else 33554432)
            }
            if ((changed1 and 0x30000000) == 0) {
                dirty1 = dirty1 or (if (composer.i(null)) 536870912 else 268435456)
            }
            // The field layouts are given at 541 and 550. Fields built from g(null) and h(false)
            // still take up their slots, so later shifts such as dirty shr 15 land on the intended
            // field.
            if (composer.T(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378)) {
                composer.Y()
                if ((changed and 1) != 0 && !composer.C()) {
                    composer.W()
                }
                composer.r()
                val baseModifier = x0.o_2.a
                val fullWidth = androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f)
                val columnArrangement = J.m_2.c
                val start = x0.c_2.m
                val columnPolicy = z_2.a(columnArrangement, start, composer, 0)
                val columnHashLong = composer.T
                val columnHash = (columnHashLong xor (columnHashLong ushr 32)).toInt()
                val columnLocals = composer.m()
                val columnModifier = x0.a_2.c(composer, fullWidth)
                val constructor = W0.j_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                val setMeasurePolicy = W0.j_2.f
                l0.b_2.u(columnPolicy, setMeasurePolicy, composer)
                val setLocals = W0.j_2.e
                l0.b_2.u(columnLocals, setLocals, composer)
                val setHash = W0.j_2.g
                if (composer.S || composer.Q() != columnHash) {
                    b4.a_2.H(columnHash, composer, columnHash, setHash)
                }
                val setModifier = W0.j_2.d
                l0.b_2.u(columnModifier, setModifier, composer)
                composer.c0(-1776631031)
                composer.q(false)
                // Background and border share one shape, so fill and outline follow the same
                // outline. The 16f padding wraps last, which places it inside the border and
                // background.
                val rowModifier = androidx.compose.foundation.layout.c_2.l(Ed.e_2.Q(androidx.compose.foundation.a_2.b(a.a_2.q(
                        androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f), 36f, 0.0f, 2),
                        shape), backgroundColor, Q_2.a), borderWidth, borderColor, shape), 16f, 0.0f, 2)
                val centerVertically = x0.c_2.k
                val rowPolicy = z0_2.a(J.m_2.g, centerVertically, composer, 54)
                val rowHashLong = composer.T
                val rowHash = (rowHashLong xor (rowHashLong ushr 32)).toInt()
                val rowLocals = composer.m()
                val rowMaterialized = x0.a_2.c(composer, rowModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                l0.b_2.u(rowPolicy, setMeasurePolicy, composer)
                l0.b_2.u(rowLocals, setLocals, composer)
                if (composer.S || composer.Q() != rowHash) {
                    b4.a_2.H(rowHash, composer, rowHash, setHash)
                }
                l0.b_2.u(rowMaterialized, setModifier, composer)
                if (!(1.0f > 0.0)) {
                    K.a_2.a("invalid weight; must be greater than zero")
                }
                val weighted = androidx.compose.foundation.layout.d_2.c(LayoutWeightElement(false, 1.0f), 1.0f)
                val arrangementStart = J.m_2.a
                val innerRowPolicy = z0_2.a(arrangementStart, centerVertically, composer, 48)
                val innerRowHashLong = composer.T
                val innerRowHash = (innerRowHashLong xor (innerRowHashLong ushr 32)).toInt()
                val innerRowLocals = composer.m()
                val innerRowMaterialized = x0.a_2.c(composer, weighted)
                composer.g0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                l0.b_2.u(innerRowPolicy, setMeasurePolicy, composer)
                l0.b_2.u(innerRowLocals, setLocals, composer)
                if (composer.S || composer.Q() != innerRowHash) {
                    b4.a_2.H(innerRowHash, composer, innerRowHash, setHash)
                }
                l0.b_2.u(innerRowMaterialized, setModifier, composer)
                // Without an icon only an empty group is recorded. With one, the icon gets its own
                // row followed by a 12f spacer.
                if (leadingIcon == null) {
                    composer.c0(823690180)
                    composer.q(false)
                } else {
                    composer.c0(823690181)
                    val iconPolicy = z0_2.a(arrangementStart, x0.c_2.j, composer, 0)
                    val iconHashLong = composer.T
                    val iconHash = (iconHashLong xor (iconHashLong ushr 32)).toInt()
                    val iconLocals = composer.m()
                    val iconMaterialized = x0.a_2.c(composer, baseModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.q0()
                    }
                    l0.b_2.u(iconPolicy, setMeasurePolicy, composer)
                    l0.b_2.u(iconLocals, setLocals, composer)
                    if (composer.S || composer.Q() != iconHash) {
                        b4.a_2.H(iconHash, composer, iconHash, setHash)
                    }
                    l0.b_2.u(iconMaterialized, setModifier, composer)
                    leadingIcon.invoke(composer, 0)
                    J.g_2.d(composer, androidx.compose.foundation.layout.d_2.o(baseModifier, 12f))
                    composer.q(true)
                    composer.q(false)
                }
                val textColumnPolicy = z_2.a(columnArrangement, start, composer, 48)
                val textColumnHashLong = composer.T
                val textColumnHash = (textColumnHashLong xor (textColumnHashLong ushr 32)).toInt()
                val textColumnLocals = composer.m()
                val textColumnMaterialized = x0.a_2.c(composer, baseModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                l0.b_2.u(textColumnPolicy, setMeasurePolicy, composer)
                l0.b_2.u(textColumnLocals, setLocals, composer)
                if (composer.S || composer.Q() != textColumnHash) {
                    b4.a_2.H(textColumnHash, composer, textColumnHash, setHash)
                }
                l0.b_2.u(textColumnMaterialized, setModifier, composer)
                composer.c0(1957445986)
                composer.q(false)
                val boxPolicy = J.q_2.d(x0.c_2.d, false)
                val boxHashLong = composer.T
                val boxHash = (boxHashLong xor (boxHashLong ushr 32)).toInt()
                val boxLocals = composer.m()
                val boxMaterialized = x0.a_2.c(composer, baseModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                l0.b_2.u(boxPolicy, setMeasurePolicy, composer)
                l0.b_2.u(boxLocals, setLocals, composer)
                if (composer.S || composer.Q() != boxHash) {
                    b4.a_2.H(boxHash, composer, boxHash, setHash)
                }
                l0.b_2.u(boxMaterialized, setModifier, composer)
                // The hint appears only for an empty value. A non-empty value records group
                // -443421213 with nothing inside, so the box keeps the same group shape in both
                // cases.
                if (value.length == 0) {
                    composer.c0(-436457249)
                    // The packed flags pass only this text's inputs. (dirty shr 15) and 0xe
                    // carries the hint field (bits 16–18). dirty1 and 0x380 carries the hintColor
                    // field. (dirty shl 3) and 0x1c00000 moves the hintStyle field from bits 19–21
                    // to 22–24.
                    y4_2.b(hint, androidx.compose.foundation.layout.c_2.n(baseModifier, 0.0f, 2f, 0.0f, 0.0f, 13), hintColor, 0L, null, null,
                            null, 0L, null, 0L, 2, false, 0, 0, null, hintStyle, composer,
                            ((dirty shr 15) and 0xe) or 0x30 or (dirty1 and 0x380), ((dirty shl 3) and 0x1c00000) or 0x180, 126968)
                } else {
                    composer.c0(-443421213)
                }
                composer.q(false)
                val fieldModifier = androidx.compose.foundation.layout.c_2.n(baseModifier, 0.0f, 0.0f, 0.0f, 2f, 7)
                val fieldPolicy = J.q_2.d(x0.c_2.a, false)
                val fieldHashLong = composer.T
                val fieldHash = (fieldHashLong xor (fieldHashLong ushr 32)).toInt()
                val fieldLocals = composer.m()
                val fieldMaterialized = x0.a_2.c(composer, fieldModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                l0.b_2.u(fieldPolicy, setMeasurePolicy, composer)
                l0.b_2.u(fieldLocals, setLocals, composer)
                if (composer.S || composer.Q() != fieldHash) {
                    b4.a_2.H(fieldHash, composer, fieldHash, setHash)
                }
                l0.b_2.u(fieldMaterialized, setModifier, composer)
                // (dirty1 shr 21) and 0xe brings innerTextField's own field (0xc00000) down to
                // bits 1–3. For example, 8388608 becomes 4.
                innerTextField.invoke(composer, (dirty1 shr 21) and 0xe)
                // These four closes, plus the two q(true) calls below, balance the six g0 calls
                // opened for column, row, weighted row, text column, hint box and field box. They
                // run innermost first. Adding or removing a node means keeping this count matched.
                composer.q(true)
                composer.q(true)
                composer.q(true)
                composer.q(true)
                composer.c0(-1391063780)
                composer.q(false)
                composer.q(true)
                J.g_2.d(composer, androidx.compose.foundation.layout.d_2.d(baseModifier, 5f))
                composer.c0(-1782024441)
                composer.q(false)
                composer.q(true)
            } else {
                composer.W()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = bi.e_2(value, titleStyle, subtitleStyle, hint, hintStyle, captionStyle, backgroundColor, borderColor, hintColor,
                        textColor, iconColor, shape, borderWidth, innerTextField, leadingIcon, changed, changed1)
            }
        }

        @JvmStatic
        fun HorizontalThumb(changed: Int, interactionSource: H.m_2?, sliderScope: X_2, composerParam: l0.m_2, thumb: t0.c_2,
                modifier: r_2?, enabled: Boolean) {
            var currentEnabled = enabled
            val composer = composerParam as q_2
            composer.e0(-1262891184)
            var dirty = if ((changed and 6) == 0) (if (composer.i(sliderScope)) 4 else 2) or changed else changed
            // 0x6d80 fills the 0x180, 0xc00 and 0x6000 fields with both bits. ThumbContainer
            // therefore keeps them as given and does not query the composer for them.
            dirty = (if ((changed and 0x30) == 0) dirty or (if (composer.g(modifier)) 32 else 16) else dirty) or 0x6d80
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.i(thumb)) 131072 else 65536)
            }
            val source: H.m_2?
            if ((0x12493 and dirty) == 74898 && composer.F()) {
                composer.W()
                source = interactionSource
            } else {
                composer.c0(1849434622)
                val remembered = composer.Q()
                source = (if (remembered == l0.l_2.a) b4.a_2.s(composer) else remembered) as H.m_2
                composer.q(false)
                // (dirty shl 3) and 0x380000 moves thumb's field (bits 16–18) into
                // ThumbContainer's content slot (0x180000). 0x30000 fills the vertical field with
                // both bits because a literal is passed for it. The other fields pass through in
                // place.
                ThumbContainer(((dirty shl 3) and 0x380000) or (0x30000 or (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or
                        (dirty and 0x1c00) or (0xe000 and dirty)), source, sliderScope, composer, thumb, modifier, false)
                currentEnabled = true
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = G_2(sliderScope, modifier, currentEnabled, source, thumb, changed, 2)
            }
        }

        @JvmStatic
        fun PainterImage(
            painter: J0.b_2, contentDescription: String?, modifier: r_2?, alignment: x0.j_2?, contentScale: U0.k_2?,
            alpha: Float, colorFilter: v_2?, composerParam: l0.m_2, changed: Int, default: Int
        ) {
            var currentAlpha = alpha
            val composer = composerParam as q_2
            composer.e0(1142754848)
            var dirty = if ((changed and 6) == 0) (if (composer.i(painter)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(contentDescription)) 32 else 16)
            }
            val modifierDefault = default and 4
            var currentModifier = modifier
            // Each bit of default marks a parameter left to its default. 4 marks modifier, 8
            // alignment, 0x10 scale, 0x20 alpha and 0x40 filter. A defaulted field is filled with
            // both bits so it is never compared.
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 256 else 128)
            }
            val alignmentDefault = default and 8
            var currentAlignment = alignment
            if (alignmentDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(alignment)) 2048 else 1024)
            }
            val scaleDefault = default and 0x10
            if (scaleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(contentScale)) 16384 else 8192)
            }
            val alphaDefault = default and 0x20
            if (alphaDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.d(alpha)) 131072 else 65536)
            }
            val filterDefault = default and 0x40
            if (filterDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.g(colorFilter)) 1048576 else 524288)
            }
            val currentScale: U0.k_2?
            val currentFilter: v_2?
            if (composer.T(dirty and 1, (dirty and 0x92493) != 599186)) {
                var semanticsModifier: r_2 = x0.o_2.a
                if (modifierDefault != 0) {
                    currentModifier = semanticsModifier
                }
                if (alignmentDefault != 0) {
                    currentAlignment = x0.c_2.e
                }
                // The defaults are x0.c_2.e for alignment, U0.j_2.b for scale, 1.0f for alpha and
                // null for filter.
                currentScale = if (scaleDefault != 0) U0.j_2.b else contentScale
                if (alphaDefault != 0) {
                    currentAlpha = 1.0f
                }
                currentFilter = if (filterDefault != 0) null else colorFilter
                val empty = l0.l_2.a
                // A semantics modifier is added only when a description is present. It is rebuilt
                // when the description field equals 32.
                if (contentDescription != null) {
                    composer.c0(1899234820)
                    val descriptionChanged = if ((dirty and 0x70) == 32) 1 else 0
                    var semantics = composer.Q()
                    if (descriptionChanged != 0 || semantics == empty) {
                        semantics = h0_2(contentDescription, 0)
                        composer.n0(semantics)
                    }
                    semanticsModifier = d1.m_2.b(semanticsModifier, false, semantics as Function1<*, *>)
                    composer.q(false)
                } else {
                    composer.c0(1899393602)
                    composer.q(false)
                }
                val paintModifier = androidx.compose.ui.draw.a_2.d(a.a_2.r(currentModifier!!.j(semanticsModifier)), painter,
                        currentAlignment, currentScale, currentAlpha, currentFilter, 2)
                // The measure policy is remembered once and never re-keyed.
                var rememberedPolicy = composer.Q()
                if (rememberedPolicy == empty) {
                    rememberedPolicy = D.j0_2.a
                    composer.n0(rememberedPolicy)
                }
                val measurePolicy = rememberedPolicy as S_2
                val hashLong = composer.T
                val hash = (hashLong xor (hashLong ushr 32)).toInt()
                val materialized = x0.a_2.c(composer, paintModifier)
                val locals = composer.m()
                val constructor = W0.j_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                l0.b_2.u(measurePolicy, W0.j_2.f, composer)
                l0.b_2.u(locals, W0.j_2.e, composer)
                l0.b_2.u(materialized, W0.j_2.d, composer)
                val setHash = W0.j_2.g
                if (composer.S || composer.Q() != hash) {
                    b4.a_2.H(hash, composer, hash, setHash)
                }
                composer.q(true)
            } else {
                composer.W()
                currentScale = contentScale
                currentFilter = colorFilter
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = i0_2(painter, contentDescription, currentModifier, currentAlignment, currentScale, currentAlpha, currentFilter,
                        changed, default)
            }
        }

        @JvmStatic
        fun VectorImage(imageVector: E0.g_2, contentDescription: String?, modifier: r_2?, composerParam: l0.m_2, changed: Int,
                default: Int) {
            val fit = U0.j_2.d
            val center = x0.c_2.e
            // Bit 0x10 of default selects U0.j_2.b. Otherwise U0.j_2.d is used.
            val contentScale = if ((default and 0x10) != 0) U0.j_2.b else fit
            val composer = composerParam as q_2
            val vectorChanged = composer.g(imageVector)
            var painter = composer.Q()
            // The painter is rebuilt only when imageVector changes per g. Otherwise it is reused
            // across recompositions.
            if (vectorChanged || painter == l0.l_2.a) {
                painter = android.support.v4.media.session.a_2.c(imageVector, 1)
                composer.n0(painter)
            }
            // changed and 0x3ffff0 clears bits 0–3, which drops imageVector's field because
            // painter takes that slot. default is 0 because alignment, scale, alpha and filter are
            // already resolved here.
            PainterImage(painter as J0.a_2, contentDescription, modifier, center, contentScale, 1.0f, null, composer,
                    changed and 0x3ffff0, 0)
        }

        @JvmStatic
        fun VerticalLazyList(
            state: O.y_2, arrangement: O.u, modifier: r_2, contentPadding: u0_2, flingBehavior: F.m_2,
            userScrollEnabled: Boolean, overscrollEffect: D.B0_2?, spacing: Float, secondarySpacing: Float,
            content: io.intercom.android.sdk.m5.conversation.ui.components.composer.g_2, composerParam: l0.m_2, changed: Int,
            changed1: Int
        ) {
            val orientation = t0_2.Vertical
            val composer = composerParam as q_2
            composer.e0(-1904835166)
            var dirty = if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.e(0)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (if ((changed and 0x200) == 0) composer.g(arrangement) else composer.i(arrangement)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(contentPadding)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.h(false)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.g(flingBehavior)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.h(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.g(overscrollEffect)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.d(spacing)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.d(secondarySpacing)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.i(content)) 32 else 16)
            }
            // 0x12492493 keeps bit 0 plus the low bit of every 3-bit field. The result equals
            // 306783378 (0x12492492) only when bit 0 is clear and every field reads as its
            // 2-pattern. dirty1 uses the same test over its two fields: 0x13 against 18.
            if (composer.T(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
                composer.Y()
                val empty = l0.l_2.a
                var scrollModifier: r_2 = x0.o_2.a
                if ((changed and 1) != 0 && !composer.C()) {
                    composer.W()
                }
                composer.r()
                val stateBits = dirty and 0xe
                val providerBits = stateBits or (dirty1 and 0x70)
                val latestContent = androidx.compose.runtime.d_2.k(content, composer)
                // content is not part of this key. It reaches the provider only through
                // latestContent, so the provider is rebuilt only for a new state.
                val providerStateChanged =
                        if (((providerBits and 0xe) xor 6) > 4 && composer.g(state) || (providerBits and 6) == 4) 1 else 0
                var rememberedProvider = composer.Q()
                if (providerStateChanged != 0 || rememberedProvider == empty) {
                    val valueClass = X0::class.java
                    val policy = T_2.d
                    val intervals = androidx.compose.runtime.d_2.e(L.m_2(latestContent, 3), policy)
                    val providerState = androidx.compose.runtime.d_2.e(B.g_2(7, intervals, state), policy)
                    rememberedProvider = L.n(0, 2, valueClass, providerState, "value", "getValue()Ljava/lang/Object;")
                    composer.n0(rememberedProvider)
                }
                val itemProvider = rememberedProvider as Gc.h_2
                var rememberedScope = composer.Q()
                if (rememberedScope == empty) {
                    rememberedScope = l0.b_2.l(kotlin.coroutines.g_2.a, composer)
                    composer.n0(rememberedScope)
                }
                val coroutineScope = rememberedScope as E_2
                val graphicsContext = composer.k(y0_2.g) as C_2
                val shifted6 = dirty shr 6
                val shifted12 = dirty shr 12
                // Moves each argument's field out of dirty into the slot that the checks below
                // read. For example, contentPadding sits in dirty's 0x6000 field, and shr 6 moves
                // it to 0x180, where it is tested against 256. The arrangement field 0x180 moves
                // to 0x6000000 by shl 18. secondarySpacing moves from bits 1–3 of dirty1 to
                // 0x180000.
                val policyBits = (shifted6 and 0x1c00) or (stateBits or (shifted6 and 0x380)) or ((dirty shl 9) and 0xe000) or
                        (shifted12 and 0x70000) or ((dirty1 shl 18) and 0x380000) or ((dirty shl 18) and 0xe000000)
                val stateOrProvider = (((policyBits and 0xe) xor 6) > 4 && composer.g(state) || (policyBits and 6) == 4) or
                        composer.g(itemProvider)
                // Every term follows one rule. If a field already equals its 0b100 pattern (256
                // inside 0x180, 2048 inside 0xc00), the term is true without asking the composer.
                // The composer is queried only when the field xor 0b110 is greater than 0b100.
                // That holds only for a field of 0, or one with its top bit set. Field 0 gives 6 >
                // 4, so the composer is asked. Field 2 gives 4, so the term is false.
                val layoutInputs = (((policyBits and 0x380) xor 0x180) > 256 && composer.g(contentPadding) ||
                        (policyBits and 0x180) == 256) or stateOrProvider or
                        (((policyBits and 0x1c00) xor 0xc00) > 2048 && composer.h(false) || (policyBits and 0xc00) == 2048) or
                        (((policyBits and 0xe000) xor 0x6000) > 16384 && composer.e(0) || (policyBits and 0x6000) == 16384) or
                        (((policyBits and 0x70000) xor 0x30000) > 131072 && composer.d(spacing) || (policyBits and 0x30000) == 131072) or
                        (((policyBits and 0x380000) xor 0x180000) > 1048576 && composer.d(secondarySpacing) ||
                                (policyBits and 0x180000) == 1048576)
                // The policy is rebuilt when arrangement, any of the layoutInputs, or
                // graphicsContext reports a change. Otherwise the remembered O.o_2 is reused
                // across recompositions.
                val policyInvalid = (((policyBits and 0xe000000) xor 0x6000000) > 67108864 && composer.g(arrangement) ||
                        (policyBits and 0x6000000) == 67108864) or layoutInputs or composer.g(graphicsContext)
                var rememberedPolicy = composer.Q()
                if (policyInvalid || rememberedPolicy == empty) {
                    rememberedPolicy = O.o_2(state, arrangement, itemProvider, contentPadding, spacing, coroutineScope, graphicsContext)
                    composer.n0(rememberedPolicy)
                }
                val measurePolicy = rememberedPolicy as N_2
                // The semantics key reads state and the field taken from dirty bits 16–18 (the
                // h(false) slot), moved down to 0x70 by shr 12.
                val semanticsBits = stateBits or (shifted12 and 0x70)
                val semanticsStateChanged =
                        if (((semanticsBits and 0xe) xor 6) > 4 && composer.g(state) || (semanticsBits and 6) == 4) 1 else 0
                val semanticsInvalid = (if (((semanticsBits and 0x70) xor 0x30) > 32 && composer.h(false) ||
                                (semanticsBits and 0x30) == 32) 1 else 0) or semanticsStateChanged
                var rememberedSemantics = composer.Q()
                if (semanticsInvalid != 0 || rememberedSemantics == empty) {
                    rememberedSemantics = t_2(state)
                    composer.n0(rememberedSemantics)
                }
                val semanticsState = rememberedSemantics as t_2
                // Bounds are remembered only while user scroll is enabled. When it is disabled,
                // scrollModifier stays x0.o_2.a and adds nothing to the chain.
                if (userScrollEnabled) {
                    composer.c0(-1834534838)
                    val boundsStateChanged = if ((stateBits xor 6) > 4 && composer.g(state) || (dirty and 6) == 4) 1 else 0
                    var rememberedBounds = composer.Q()
                    if (boundsStateChanged != 0 || rememberedBounds == empty) {
                        rememberedBounds = O.a_2(state)
                        composer.n0(rememberedBounds)
                    }
                    scrollModifier = androidx.compose.foundation.lazy.layout.b_2.d(rememberedBounds as O.a_2, state.k, orientation)
                    composer.q(false)
                } else {
                    composer.c0(-1834229984)
                    composer.q(false)
                }
                // Modifier order matters here. modifier comes first, then state.i and state.j,
                // then the semantics wrapper from b_2.e, then scrollModifier, and state.t.k comes
                // last.
                N.G_2.a(itemProvider,
                        androidx.compose.foundation.a_2.j(androidx.compose.foundation.lazy.layout.b_2.e(modifier.j(state.i).j(state.j),
                                itemProvider, semanticsState, orientation, userScrollEnabled).j(scrollModifier).j(state.t.k), state,
                                orientation, userScrollEnabled, false, flingBehavior, state.r, false, overscrollEffect, null),
                        state.m, measurePolicy, composer, 0)
            } else {
                composer.W()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = O.h_2(state, arrangement, modifier, contentPadding, flingBehavior, userScrollEnabled, overscrollEffect, spacing,
                        secondarySpacing, content, changed, changed1)
            }
        }

        @JvmStatic
        fun StateContainer(state: Q6.Y_2, overscrollEffect: D.B0_2?, items: List<*>?, content: t0.c_2, composerParam: l0.m_2,
                changed: Int) {
            val modifier = x0.o_2.a
            val composer = composerParam as q_2
            composer.e0(1550375884)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.g(state) else composer.i(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(overscrollEffect)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.i(items)) 2048 else 1024)
            }
            // The content field is merged here only for the test and is not kept in dirty. 0x2493
            // against 9362 (0x2492) requires bit 0 clear and four unchanged fields, and F() must
            // also return true, before W() is taken.
            if (((if ((changed and 0x6000) == 0) dirty or (if (composer.i(content)) 16384 else 8192) else dirty) and 0x2493) == 9362 &&
                    composer.F()) {
                composer.W()
            } else {
                composer.Y()
                if ((changed and 1) != 0 && !composer.C()) {
                    composer.W()
                }
                composer.r()
                var rememberedScope = composer.Q()
                val empty = l0.l_2.a
                if (rememberedScope == empty) {
                    rememberedScope = l0.b_2.l(kotlin.coroutines.g_2.a, composer)
                    composer.n0(rememberedScope)
                }
                val coroutineScope = rememberedScope as E_2
                composer.c0(1849434622)
                var rememberedFlow = composer.Q()
                // The flow is created once and kept for the composable's lifetime. New state or
                // items do not replace it.
                if (rememberedFlow == empty) {
                    rememberedFlow = q0_2.b(0, 0, null, 7)
                    composer.n0(rememberedFlow)
                }
                val events = rememberedFlow as Qc.h0_2
                composer.q(false)
                Q1.h_2.m(t0.d_2.d(-761153891, M_2(coroutineScope, overscrollEffect, items, events, state, content), composer), composer, 6)
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = s_2(state, overscrollEffect, items, content, changed, 1)
            }
        }

        @JvmStatic
        fun DefaultStateContainer(state: Q6.Y_2, content: t0.c_2, composerParam: l0.m_2, changed: Int) {
            val modifier = x0.o_2.a
            val composer = composerParam as q_2
            composer.e0(-1014701288)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.g(state) else composer.i(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.i(content)) 256 else 128)
            }
            // 0x93 against 146 (0x92) covers bit 0 and three fields: state, modifier and content.
            if ((dirty and 0x93) == 146 && composer.F()) {
                composer.W()
            } else {
                val context = composer.k(LocalContext) as Context
                val density = composer.k(y0_2.h) as t1.c_2
                val config = composer.k(A0_2.a) as D.z0_2?
                val overscrollEffect: D.B0_2?
                if (config == null) {
                    composer.c0(-1555310353)
                    composer.q(false)
                    overscrollEffect = null
                } else {
                    composer.c0(-1555277648)
                    // The effect is rebuilt whenever context, density or config differs from the
                    // previous composition.
                    val invalid = composer.g(context) or composer.g(density) or composer.g(config)
                    var remembered = composer.Q()
                    if (invalid || remembered == l0.l_2.a) {
                        val effect = D.u(context, density, config.a, config.b)
                        composer.n0(effect)
                        remembered = effect
                    }
                    overscrollEffect = remembered as D.u
                    composer.q(false)
                }
                // This passes its own state and modifier fields through unchanged and moves
                // content from 0x380 to 0xe000 with shl 6. 0xc00 fills the items field with both
                // bits, so StateContainer never calls i on the list, which is freshly built on
                // each call.
                StateContainer(state, overscrollEffect ?: G0_2.a, lc.t_2.k(F_2(), F_2()), content, composer,
                        (dirty and 0xe) or 0xc00 or (dirty and 0x70) or ((dirty shl 6) and 0xe000))
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = C0_2(changed, 6, state, content)
            }
        }

        @JvmStatic
        fun ThumbContainer(changed: Int, interactionSource: H.m_2?, sliderScope: X_2, composerParam: l0.m_2, content: t0.c_2,
                modifier: r_2?, vertical: Boolean) {
            val composer = composerParam as q_2
            composer.e0(-674775856)
            var dirty = if ((changed and 6) == 0) (if (composer.i(sliderScope)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(true)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(interactionSource)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(false)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(vertical)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.i(content)) 1048576 else 524288)
            }
            // 0x92493 against 599186 (0x92492) covers bit 0 and the six fields above it. The
            // vertical field is not in the mask.
            if ((0x92493 and dirty) == 599186 && composer.F()) {
                composer.W()
            } else {
                val empty = l0.l_2.a
                val density = composer.k(y0_2.h) as t1.c_2
                val rtl = composer.k(y0_2.n) == t1.m_2.Rtl
                composer.c0(1849434622)
                var rememberedInteraction = composer.Q()
                if (rememberedInteraction == empty) {
                    rememberedInteraction = androidx.compose.runtime.d_2.j(null)
                    composer.n0(rememberedInteraction)
                }
                val interactionState = rememberedInteraction as l0.b0_2
                composer.q(false)
                composer.c0(-1633490746)
                val sourceChanged = if ((dirty and 0x1c00) == 2048) 1 else 0
                var rememberedEffect = composer.Q()
                if (sourceChanged != 0 || rememberedEffect == empty) {
                    rememberedEffect = Q6.H_2(interactionState, interactionSource, 0)
                    composer.n0(rememberedEffect)
                }
                val interactionEffect = rememberedEffect as Function1<*, *>
                composer.q(false)
                l0.b_2.d(interactionSource, interactionEffect, composer)
                composer.c0(1849434622)
                var rememberedSize = composer.Q()
                // The thumb size starts at 0 and is written later through the Y0 size updater. The
                // first drag state is therefore built with size 0 and is rebuilt once a real size
                // is stored.
                if (rememberedSize == empty) {
                    rememberedSize = androidx.compose.runtime.d_2.j(0)
                    composer.n0(rememberedSize)
                }
                val thumbSize = rememberedSize as l0.b0_2
                composer.q(false)
                // offsetPx is a Float and goes through d. spacingPx at 1251 is an Int and goes
                // through e. These types must stay matched to the calls that consume them.
                val offsetPx = density.U(16f)
                var rememberedScope = composer.Q()
                if (rememberedScope == empty) {
                    rememberedScope = l0.b_2.l(kotlin.coroutines.g_2.a, composer)
                    composer.n0(rememberedScope)
                }
                val coroutineScope = rememberedScope as E_2
                val sliderState = sliderScope.a
                val sizeValue = (thumbSize.value as Number).toInt()
                composer.c0(-1224400529)
                val stateChanged = composer.g(sliderState)
                // The drag state is rebuilt on a change to thumb size, slider state, offset,
                // layout direction, the vertical field (131072), or the coroutine scope. A stale
                // size here would position the thumb against its old measurement.
                val dragInvalid = composer.e(sizeValue) or stateChanged or composer.d(offsetPx) or composer.h(rtl) or
                        ((dirty and 0x70000) == 131072) or composer.g(coroutineScope)
                var rememberedDrag = composer.Q()
                if (dragInvalid || rememberedDrag == empty) {
                    val currentSize = (thumbSize.value as Number).toInt()
                    val currentState = sliderScope.a
                    rememberedDrag = d0_2(currentState, currentSize, offsetPx, rtl, vertical, coroutineScope)
                    composer.n0(rememberedDrag)
                }
                val dragState = rememberedDrag as d0_2
                composer.q(false)
                val currentSize = (thumbSize.value as Number).toInt()
                composer.c0(-1633490746)
                val dragChanged = composer.g(dragState)
                val contentScopeInvalid = composer.e(currentSize) or dragChanged
                var rememberedContentScope = composer.Q()
                if (contentScopeInvalid || rememberedContentScope == empty) {
                    val currentState = sliderScope.a
                    val values = sliderScope.b
                    rememberedContentScope = Q6.a0_2(interactionState, dragState, interactionSource, currentState, values)
                    composer.n0(rememberedContentScope)
                }
                val contentScope = rememberedContentScope as Q6.a0_2
                composer.q(false)
                val spacingPx = density.Z(8f)
                val measurePolicy: S_2
                // The two branches differ only in the constants passed. Vertical uses Y0 mode 2
                // and T_2 mode 1, horizontal uses 3 and 0. The pairs must change together.
                if (vertical) {
                    composer.c0(487297250)
                    composer.c0(-1633490746)
                    val invalid = composer.g(dragState) or composer.e(spacingPx)
                    var rememberedPolicy = composer.Q()
                    if (invalid || rememberedPolicy == empty) {
                        val sizeUpdater = F.Y0(thumbSize, 2)
                        rememberedPolicy = Q6.T_2(sizeUpdater, dragState, spacingPx, 1)
                        composer.n0(rememberedPolicy)
                    }
                    measurePolicy = rememberedPolicy as S_2
                    composer.q(false)
                    composer.q(false)
                } else {
                    composer.c0(487460000)
                    composer.c0(-1633490746)
                    val invalid = composer.g(dragState) or composer.e(spacingPx)
                    var rememberedPolicy = composer.Q()
                    if (invalid || rememberedPolicy == empty) {
                        val sizeUpdater = F.Y0(thumbSize, 3)
                        rememberedPolicy = Q6.T_2(sizeUpdater, dragState, spacingPx, 0)
                        composer.n0(rememberedPolicy)
                    }
                    measurePolicy = rememberedPolicy as S_2
                    composer.q(false)
                    composer.q(false)
                }
                val layoutModifier = x0.a_2.a(androidx.compose.foundation.a_2.h(modifier, interactionSource), V_2(dragState, rtl, vertical))
                val hash = l0.b_2.m(composer)
                val locals = composer.m()
                val materialized = x0.a_2.c(composer, layoutModifier)
                val constructor = W0.j_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                l0.b_2.u(measurePolicy, W0.j_2.f, composer)
                l0.b_2.u(locals, W0.j_2.e, composer)
                val setHash = W0.j_2.g
                if (composer.S || composer.Q() != hash) {
                    b4.a_2.H(hash, composer, hash, setHash)
                }
                l0.b_2.u(materialized, W0.j_2.d, composer)
                // (dirty shr 15) and 0x70 moves content's field from 0x180000 down to bits 4–6.
                // For example, 1048576 becomes 32.
                content.invoke(contentScope, composer, (dirty shr 15) and 0x70)
                composer.q(true)
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = G_2(sliderScope, modifier, interactionSource, vertical, content, changed)
            }
        }

        @JvmStatic
        fun ThumbLabel(contentScope: Q6.a0_2, modifier: r_2?, style: S7.a_2, composerParam: l0.m_2, changed: Int) {
            val composer = composerParam as q_2
            composer.e0(699897841)
            var dirty = if ((changed and 6) == 0) (if (composer.i(contentScope)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(style)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(true)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.F()) {
                composer.W()
            } else {
                val alwaysVisible = e0_2.c
                val label = t0.d_2.d(1326197392, J.x_2(3, modifier, contentScope), composer)
                // There are three cases. e0_2.c shows the label unconditionally. An f0 style
                // animates visibility from the pressed, dragged and visible holders. Any other
                // style renders nothing.
                if (style == alwaysVisible) {
                    composer.c0(-1409057768)
                    label.invoke(composer, 6)
                    composer.q(false)
                } else if (style is f0) {
                    composer.c0(-1408950446)
                    composer.c0(1849434622)
                    var rememberedVisible = composer.Q()
                    val empty = l0.l_2.a
                    if (rememberedVisible == empty) {
                        rememberedVisible = androidx.compose.runtime.d_2.j(java.lang.Boolean.FALSE)
                        composer.n0(rememberedVisible)
                    }
                    val visible = rememberedVisible as l0.b0_2
                    composer.q(false)
                    val interactionSource = contentScope.c
                    var rememberedPressed = composer.Q()
                    if (rememberedPressed == empty) {
                        rememberedPressed = androidx.compose.runtime.d_2.j(java.lang.Boolean.FALSE)
                        composer.n0(rememberedPressed)
                    }
                    val pressed = rememberedPressed as l0.b0_2
                    val sourceChanged = composer.g(interactionSource)
                    var pressEffect = composer.Q()
                    if (sourceChanged || pressEffect == empty) {
                        pressEffect = H.k_2(interactionSource, pressed, null)
                        composer.n0(pressEffect)
                    }
                    l0.b_2.h(interactionSource, pressEffect as Function2<*, *, *>, composer)
                    val dragSource = contentScope.d.b()
                    var rememberedDragged = composer.Q()
                    if (rememberedDragged == empty) {
                        rememberedDragged = androidx.compose.runtime.d_2.j(java.lang.Boolean.FALSE)
                        composer.n0(rememberedDragged)
                    }
                    val dragged = rememberedDragged as l0.b0_2
                    val dragSourceChanged = composer.g(dragSource)
                    var dragEffect = composer.Q()
                    if (dragSourceChanged || dragEffect == empty) {
                        dragEffect = H.e_2(dragSource, dragged, null)
                        composer.n0(dragEffect)
                    }
                    l0.b_2.h(dragSource, dragEffect as Function2<*, *, *>, composer)
                    val visibleValue = visible.value as Boolean
                    val draggedValue = dragged.value as Boolean
                    val pressedValue = pressed.value as Boolean
                    composer.c0(-1224400529)
                    // The update is rebuilt when the style field equals 256 or either holder
                    // changes identity. Plain value changes of those holders do not rebuild it.
                    val invalid = ((dirty and 0x380) == 256) or (composer.g(dragged) or composer.g(pressed))
                    var rememberedUpdate = composer.Q()
                    if (invalid || rememberedUpdate == empty) {
                        rememberedUpdate = O_2(style, dragged, pressed, visible, null)
                        composer.n0(rememberedUpdate)
                    }
                    val updateVisibility = rememberedUpdate as Function2<*, *, *>
                    composer.q(false)
                    l0.b_2.f(visibleValue, draggedValue, pressedValue, updateVisibility, composer)
                    composer.c0(-1633490746)
                    val scopeChanged = composer.i(contentScope)
                    var rememberedHide = composer.Q()
                    if (scopeChanged || rememberedHide == empty) {
                        rememberedHide = Q6.P_2(contentScope, visible, null)
                        composer.n0(rememberedHide)
                    }
                    val hideEffect = rememberedHide as Function2<*, *, *>
                    composer.q(false)
                    l0.b_2.h(Unit, hideEffect, composer)
                    val isVisible = visible.value as Boolean
                    androidx.compose.animation.b_2.d(isVisible, null, style.c, style.d, null,
                            t0.d_2.d(1247927061, N0_2(4, label), composer), composer, 196608, 18)
                    composer.q(false)
                } else {
                    composer.c0(-1408213359)
                    composer.q(false)
                }
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = E.h_2(changed, 4, contentScope, style, modifier)
            }
        }

        @JvmStatic
        fun VerticalThumb(changed: Int, interactionSource: H.m_2?, sliderScope: X_2, composerParam: l0.m_2, thumb: t0.c_2,
                modifier: r_2?, enabled: Boolean) {
            var currentEnabled = enabled
            val composer = composerParam as q_2
            composer.e0(974533410)
            var dirty = if ((changed and 6) == 0) (if (composer.i(sliderScope)) 4 else 2) or changed else changed
            dirty = (if ((changed and 0x30) == 0) dirty or (if (composer.g(modifier)) 32 else 16) else dirty) or 0x6d80
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.i(thumb)) 131072 else 65536)
            }
            val source: H.m_2?
            if ((0x12493 and dirty) == 74898 && composer.F()) {
                composer.W()
                source = interactionSource
            } else {
                composer.c0(1849434622)
                val remembered = composer.Q()
                source = (if (remembered == l0.l_2.a) b4.a_2.s(composer) else remembered) as H.m_2
                composer.q(false)
                // This is the same packing as in HorizontalThumb. The only difference is the final
                // argument: this call passes true for vertical.
                ThumbContainer(((dirty shl 3) and 0x380000) or (0x30000 or (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or
                        (dirty and 0x1c00) or (0xe000 and dirty)), source, sliderScope, composer, thumb, modifier, true)
                currentEnabled = true
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = G_2(sliderScope, modifier, currentEnabled, source, thumb, changed, 0)
            }
        }

        @JvmStatic
        fun pixelRange(dragState: d0_2): IntRange {
            val start = Bc.c_2.a(dragState.a())
            // The end is start plus c(), so c() is treated as a length rather than a position.
            return kotlin.ranges.d_2.j(start, Bc.c_2.a(dragState.c()) + start)
        }

        @JvmStatic
        fun cancelChannel(channel: io.ktor.utils.io.n) {
            channel.a(IOException("Channel was cancelled"))
        }

        @JvmStatic
        fun combineHeaders(cachedHeaders: vd.t_2, networkHeaders: vd.t_2): vd.t_2 {
            val builder = J6.b_2(5)
            val size = cachedHeaders.size()
            for (i in 0 until size) {
                val name = cachedHeaders.g(i)
                val value = cachedHeaders.i(i)
                // Drops 1xx warnings and lets the network response override end-to-end headers.
                if ((!"Warning".equals(name, ignoreCase = true) || !kotlin.text.v_2.t(value, "1", false)) &&
                        ("Content-Length".equals(name, ignoreCase = true) || "Content-Encoding".equals(name, ignoreCase = true) ||
                                "Content-Type".equals(name, ignoreCase = true) || !isEndToEnd(name) || networkHeaders.b(name) == null)) {
                    builder.j(name, value)
                }
            }
            val networkSize = networkHeaders.size()
            for (i in 0 until networkSize) {
                val name = networkHeaders.g(i)
                // The network's Content-Length, Content-Encoding and Content-Type are never
                // copied, so the cached body description stands. Hop-by-hop headers from the
                // network are not copied either.
                if (!"Content-Length".equals(name, ignoreCase = true) && !"Content-Encoding".equals(name, ignoreCase = true) &&
                        !"Content-Type".equals(name, ignoreCase = true) && isEndToEnd(name)) {
                    builder.j(name, networkHeaders.i(i))
                }
            }
            return builder.k()
        }

        @JvmStatic
        fun detectCycles(components: ArrayList<*>) {
            val dependencyMap = HashMap<l9.f_2, MutableSet<l9.e_2>>(components.size)
            val count = components.size
            var index = 0
            while (index < count) {
                val component = components[index] as l9.a_2
                index++
                val node = l9.e_2(component)
                for (anInterface in component.b as Set<l9.m_2>) {
                    val isValue = component.e == 0
                    val dep = l9.f_2(anInterface, !isValue)
                    if (!dependencyMap.containsKey(dep)) {
                        dependencyMap[dep] = HashSet()
                    }
                    val nodes = dependencyMap[dep]!!
                    // An interface keyed as a value (e == 0) may have only one provider, and the
                    // second provider to register throws. Set-keyed entries accept any number of
                    // providers.
                    if (!nodes.isEmpty() && isValue) {
                        throw IllegalArgumentException("Multiple components provide $anInterface.")
                    }
                    nodes.add(node)
                }
            }
            for (nodes in dependencyMap.values) {
                for (node in nodes) {
                    for (dependency in node.a.c as Set<l9.g_2>) {
                        // Only dependencies whose c is 0 become edges. b equal to 2 looks up the
                        // set-keyed entry. A dependency with no provider in the map is skipped
                        // here without error.
                        if (dependency.c == 0) {
                            val isSet = dependency.b == 2
                            val dependents = dependencyMap[l9.f_2(dependency.a, isSet)] ?: continue
                            for (dependent in dependents) {
                                node.b.add(dependent)
                                dependent.c.add(node)
                            }
                        }
                    }
                }
            }
            val allNodes = HashSet<l9.e_2>()
            for (nodes in dependencyMap.values) {
                allNodes.addAll(nodes)
            }
            // Repeatedly removes nodes nothing depends on; whatever remains is part of a cycle.
            val roots = HashSet<l9.e_2>()
            for (node in allNodes) {
                if (node.c.isEmpty()) {
                    roots.add(node)
                }
            }
            var processed = 0
            while (!roots.isEmpty()) {
                // HashSet order is arbitrary. Removal order does not change which nodes end up
                // processed.
                val node = roots.iterator().next()
                roots.remove(node)
                processed++
                for (dependent in node.b as HashSet<l9.e_2>) {
                    dependent.c.remove(node)
                    if (dependent.c.isEmpty()) {
                        roots.add(dependent)
                    }
                }
            }
            // Every component was removed, so there is no cycle.
            if (processed == components.size) {
                return
            }
            val cycle = ArrayList<Any?>()
            for (node in allNodes) {
                // A node is reported when it still has both dependents and dependencies. Besides
                // cycle members, this can include a node that a cycle depends on, if it has
                // dependencies of its own.
                if (!node.c.isEmpty() && !node.b.isEmpty()) {
                    cycle.add(node.a)
                }
            }
            throw DependencyCycleException("Dependency cycle detected: " + Arrays.toString(cycle.toArray()))
        }

        @JvmStatic
        fun equalsIgnoreCaseAscii(first: String, second: String): Boolean {
            val length = first.length
            // Identical references return true without comparing. Non-ASCII characters match only
            // when exactly equal.
            if (first !== second) {
                if (length == second.length) {
                    for (i in 0 until length) {
                        val firstChar = first[i]
                        val secondChar = second[i]
                        if (firstChar != secondChar) {
                            // Letters map to 0..25 here; anything else wraps to a larger value.
                            val letter = ((firstChar.code or 0x20) - 97).toChar()
                            if (letter >= '\u001a' || letter != ((secondChar.code or 0x20) - 97).toChar()) {
                                return false
                            }
                        }
                    }
                    return true
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun remainingValue(state: Q6.Y_2): Double {
            val difference = state.d() - state.e()
            // A negative difference is clamped to 0.0. For example, d() = 3 and e() = 5 gives 0.0.
            if (difference < 0.0) {
                return 0.0
            }
            return difference
        }

        @JvmStatic
        fun constructKey2(projectId: String, packageName: String): String {
            // Both values are concatenated without escaping, so a '/' in projectId changes the
            // path.
            return "https://console.firebase.google.com/project/" + projectId + "/performance/app/android:" + packageName
        }

        @JvmStatic
        fun hasMatchingAnnotation(text: g1.g_2): Boolean {
            val length = text.b.length
            val annotations = text.a
            if (annotations != null) {
                val size = annotations.size
                for (i in 0 until size) {
                    val range = annotations[i] as g1.e_2
                    // A null annotation list returns false. Only items of type g1.n count, and
                    // each is tested with g1.h_2.b against 0..length.
                    if (range.a is g1.n && g1.h_2.b(0, length, range.b, range.c)) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            // This returns a 5-bit field in 0..31. For example, value 864 (27 shl 5) with shift 5
            // gives 27.
            return (value shr shift) and 0x1f
        }

        @JvmStatic
        fun isEndToEnd(name: String): Boolean {
            // These eight names apply to one connection only. Matching ignores case, so
            // "keep-alive" is excluded too.
            return !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(name, ignoreCase = true) &&
                    !"Proxy-Authenticate".equals(name, ignoreCase = true) && !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                    !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(name, ignoreCase = true) &&
                    !"Transfer-Encoding".equals(name, ignoreCase = true) && !"Upgrade".equals(name, ignoreCase = true)
        }

        @JvmStatic
        fun StageLayout4(event: y_2) {
            event.g()
        }
    }
}
