package app.tour.search

import kotlin.math.roundToInt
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
import androidx.compose.foundation.layout.PaddingValues
import J.z0_2
import J.z_2
import N.N_2
import kotlinx.coroutines.CoroutineScope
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
import androidx.compose.runtime.State
import androidx.compose.runtime.ComposerImpl
import app.mapping.H_2
import rj.g2_2 as KResort
import rj.s3_2 as Transfer4
import rj.t2_2 as SimpleCountry
import rj.t3_2 as ChipTravelKind
import rj.u3_2 as TransferOffer
import rj.v3_2 as ServiceClass
import rj.y3_2 as AccessType
import t1.o_2
import androidx.compose.ui.Modifier

abstract class UiHelpers {
    abstract fun handleEvent(observer: mf.d_2)
    companion object {
        // @JvmField makes this a bare static field with no accessors. It starts null and any
        // caller can replace it, so every reader must handle null.
        @JvmField
        var instance: K0.f_2? = null

        // Forwards to event.n() and does nothing else, dropping any result of that call. DEV2 and
        // StageLayout4 have the same shape with j() and g().
        @JvmStatic
        fun continueCca2c(event: y_2) {
            event.n()
        }

        @JvmStatic
        fun DEV2(event: y_2) {
            event.j()
        }

        // The upward walk runs only when a connection exists and info carries no hint text. It
        // stops at the first parent that is not a View. When either condition is unmet, the method
        // returns at once.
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

        // The builder must finish filling values before its a field is read. w_2(5) is created,
        // handed to builder, and only after builder returns is values.a cast to a Map and passed
        // to x_2, whose result is returned.
        @JvmStatic
        fun buildValues(builder: (S0_2) -> Unit): u {
            val values: S0_2 = w_2(5)
            builder(values)
            val map = values.a as Map<*, *>
            return x_2(map)
        }

        // Resolves className with Class.forName, then calls its no-argument constructor. A missing
        // class becomes an IllegalArgumentException that wraps the ClassNotFoundException. Each of
        // the four reflective failures goes to throwInstantiation, which rethrows it as a
        // RuntimeException naming the class.
        @JvmStatic
        fun instantiateModule(className: String) {
            val moduleClass: Class<*>
            try {
                moduleClass = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            var module: Any? = moduleClass
            try {
                // getDeclaredConstructor() finds only a constructor with no parameters, so a class
                // without one fails with NoSuchMethodException. An exception thrown inside the
                // constructor arrives wrapped in InvocationTargetException.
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

        // Creates a Kd.j_2 and hands it, with it.a and Long.MAX_VALUE, to S7.a_2.y inside use. The
        // source is therefore closed whether that call returns or throws. The buffer is returned
        // only on success; a throw propagates after the close.
        @JvmStatic
        suspend fun readToBuffer(source: m6.e_2): Kd.j_2 {
            val buffer = Kd.j_2()
            source.use {
                S7.a_2.y(it.a, buffer, Long.MAX_VALUE)
            }
            return buffer
        }

        // Branches on the value o_2.b gives for lineHeight. In the first branch, a density.R() of
        // at most 1.05 returns density.g0(lineHeight) directly; otherwise the ratio
        // o_2.c(lineHeight) / o_2.c(density.H(fontSize)) is scaled by fontSize. In the second
        // branch, o_2.c(lineHeight) itself is the multiplier, so 1.5 with fontSize 20 gives 30.
        // Any other value yields Float.NaN.
        @JvmStatic
        fun lineHeightInPx(lineHeight: Long, fontSize: Float, density: androidx.compose.ui.unit.Density): Float {
            val type = o_2.b(lineHeight)
            val value: Float
            // 4294967296L marks sp values, 8589934592L marks em values.
            if (t1.p_2.a(type, 4294967296L)) {
                // Written as !(x > 1.05) rather than x <= 1.05, so a NaN from density.R() also
                // takes the early return.
                if (!(density.R() > 1.05)) {
                    return density.g0(lineHeight)
                }
                val scaled = density.H(fontSize)
                // Worked numbers: o_2.c(lineHeight) of 24 over o_2.c(scaled) of 16 gives 1.5. The
                // shared return multiplies that by fontSize, so fontSize 32 yields 48.
                value = o_2.c(lineHeight) / o_2.c(scaled)
            } else {
                if (!t1.p_2.a(type, 8589934592L)) {
                    // A lineHeight that matches neither branch gives NaN rather than zero. Callers
                    // must test the result with isNaN, because every comparison with NaN is false.
                    return Float.NaN
                }
                value = o_2.c(lineHeight)
            }
            return value * fontSize
        }

        // Adds nothing when color equals 16L, so any span already on the range stays in effect.
        // Otherwise the Long is converted by Q_2.F into the Int that ForegroundColorSpan takes.
        @JvmStatic
        fun setColor(spannable: Spannable, color: Long, start: Int, end: Int) {
            // 16L is the unspecified color.
            if (color != 16L) {
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either boundary of
                // start..end does not take the span. The size and locale setters below use the
                // same flag.
                spannable.setSpan(ForegroundColorSpan(Q_2.F(color)), start, end, 33)
            }
        }

        // Picks the span from the same two values that lineHeightInPx branches on. The first gives
        // an absolute size from density.g0, rounded to whole pixels. The second gives a
        // RelativeSizeSpan with o_2.c(fontSize) as the factor. Any other value adds no span and
        // returns silently.
        @JvmStatic
        fun setFontSize(spannable: Spannable, fontSize: Long, density: androidx.compose.ui.unit.Density, start: Int, end: Int) {
            val type = o_2.b(fontSize)
            if (t1.p_2.a(type, 4294967296L)) {
                // The false argument tells AbsoluteSizeSpan its size is in pixels rather than
                // dips, which is why the density conversion and roundToInt run first. For example,
                // 17.6 rounds to 18.
                spannable.setSpan(AbsoluteSizeSpan(density.g0(fontSize).roundToInt(), false), start, end, 33)
                return
            }
            if (t1.p_2.a(type, 8589934592L)) {
                spannable.setSpan(RelativeSizeSpan(o_2.c(fontSize)), start, end, 33)
            }
        }

        // Does nothing for a null list. On API 24 and up, every entry's a field is collected in
        // order and the span is built from the whole list through Y2.d_2.k and A_2.l. Below API
        // 24, LocaleSpan holds a single Locale, so only one entry is used.
        @JvmStatic
        fun setLocaleList(spannable: Spannable, localeList: n1.b_2?, start: Int, end: Int) {
            if (localeList != null) {
                val sdk = Build.VERSION.SDK_INT
                val items = localeList.a
                val span: LocaleSpan
                if (sdk >= 24) {
                    val locales = ArrayList<Locale>(if (localeList is Collection<*>) localeList.size else 10)
                    for (item in items as List<n1.a_2>) {
                        locales.add(item.a)
                    }
                    val array = locales.toTypedArray()
                    span = A_2.l(Y2.d_2.k(*array))
                } else {
                    // An empty items list falls back to n1.d_2.a.h().b() instead of failing on a
                    // missing first element. A non-empty list uses localeList.b().
                    val item = if (items.isEmpty()) n1.d_2.a.h().b() else localeList.b()
                    span = LocaleSpan(item.a)
                }
                spannable.setSpan(span, start, end, 33)
            }
        }

        // Always throws and never returns. The RuntimeException keeps e as its cause and names
        // moduleClass in the message, so stack traces show the underlying reflective failure.
        @JvmStatic
        fun throwInstantiation(moduleClass: Class<*>, e: ReflectiveOperationException) {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $moduleClass", e)
        }

        // Copies fields by position. source.a becomes the id and source.b the second argument.
        // source.c goes into a new SimpleCountry with an empty second argument, and source.d is
        // the last argument. No field is checked or transformed.
        @JvmStatic
        fun toResort(source: p4_2): KResort {
            val id = source.a
            val country = SimpleCountry(source.c, "")
            return KResort(id, source.b, country, source.d)
        }

        // Returns string itself when it holds no A..Z character, so no allocation happens and
        // callers get the same instance. At the first capital it copies the string to a char array
        // and converts from that index onward, since every earlier character is already known not
        // to be a capital. Characters outside ASCII pass through unchanged.
        @JvmStatic
        fun toLowerCaseAscii(string: String): String {
            val length = string.length
            var index = 0
            while (index < length) {
                val ch = string[index]
                if (ch >= 'A' && ch <= 'Z') {
                    val chars = string.toCharArray()
                    while (index < length) {
                        val c = chars[index]
                        if (c >= 'A' && c <= 'Z') {
                            // Flipping bit 0x20 turns an ASCII capital into its small letter: 'A'
                            // is 65, and 65 xor 32 is 97, which is 'a'. The range check before the
                            // flip keeps it off non-letters such as '@' (64), which would
                            // otherwise become '`'.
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

        // Builds a Transfer4 by position. The arguments are: id; a fixed AccessType.Individual;
        // offer.f as the count; a kind from rj.m_2.a(rj.m_2.f, offer.e); an empty string; the
        // toString forms of offer.h, then offer.d; two more empty strings; offer.b as the name;
        // two nulls; the caller's value; offer.i; offer.c; and a final null. first and second are
        // both Strings, so swapping them would compile and silently reverse the two fields.
        @JvmStatic
        fun toTransfer(offer: TransferOffer, value: String?): Transfer4 {
            val access = AccessType.Individual
            val kind = rj.m_2.a(rj.m_2.f, offer.e)
            val first = offer.h.toString()
            val second = offer.d.toString()
            val travelKind: ChipTravelKind = offer.c
            val id = offer.a
            val count = offer.f
            val name = offer.b
            val serviceClass: ServiceClass = offer.i
            return Transfer4(id, access, count, kind, "", first, second, "", "", name, null, null, value, serviceClass, travelKind, null)
        }

        // Mirror of toLowerCaseAscii for a..z. It returns the same instance when no small ASCII
        // letter occurs. Otherwise it copies the string and flips bit 0x20 from the first match
        // onward, so 'aB1' becomes 'AB1' and digits stay unchanged.
        @JvmStatic
        fun toUpperCaseAscii(string: String): String {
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

        // Opens a restart group and reads the lifecycle owner and the Context from composition
        // locals. It then passes permissionsController, the owner, the context and a block built
        // by gb.a_2 to ComposerUtils.launchedEffect. There is no dirty check, so this body runs on
        // every recomposition of the group.
        @JvmStatic
        fun RequestPermissions(permissionsController: fb.l_2, composerParam: androidx.compose.runtime.Composer, changed: Int) {
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(-689984616)
            val lifecycleOwner = composer.consume(LocalLifecycleOwner) as androidx.lifecycle.LifecycleOwner
            val context = composer.consume(LocalContext) as Context
            app.tasks2.ComposerUtils.launchedEffect(permissionsController, lifecycleOwner, context, gb.a_2(context, permissionsController, null), composer)
            // endRestartGroup returns null when the group needs no restart. Otherwise updateScope
            // stores a lambda from A.h_2, holding the same controller and changed bits, so the
            // function can be re-invoked on its own.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(A.h_2(permissionsController, changed, 7))
            }
        }

        // Emits one layout node. Its modifier comes from d_2.c with 1.0f, then c_2.j with the e
        // dimension from the Ki.c_2.a local. Its policy comes from J.m_2.g of that same dimension
        // with start alignment. The node holds a single text for the string resource sk.a_2.Ca,
        // styled from the Ki.k_2.b local.
        @JvmStatic
        fun InfoText(modifier: androidx.compose.ui.Modifier?, composerParam: androidx.compose.runtime.Composer, changed: Int) {
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(598231577)
            // changed or 6 sets both bits of the first field without any comparison. With changed
            // 0, dirty is 6 and dirty and 3 is 2, so shouldExecute gets false and the body runs
            // only when the composer is not skipping. With changed 1, dirty is 7 and dirty and 3
            // is 3, which makes the first argument true.
            val dirty = changed or 6
            val usedModifier: androidx.compose.ui.Modifier?
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                val baseModifier = androidx.compose.ui.Modifier
                usedModifier = baseModifier
                val filled = androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f)
                val dimensions = Ki.c_2.a
                val padded = androidx.compose.foundation.layout.c_2.j(filled, (composer.consume(dimensions) as Ki.d_2).e)
                val measurePolicy = z_2.a(J.m_2.g((composer.consume(dimensions) as Ki.d_2).e), androidx.compose.ui.Alignment.Start, composer, 0)
                val hashLong = composer.compositeKeyHashCode
                // Folds the 64-bit compositeKeyHashCode into an Int by xoring its high half into
                // its low half and then truncating. For example, 0x1_00000002 gives 2 xor 1, which
                // is 3. The same fold recurs for every node emitted in this class except
                // ThumbContainer's.
                val hash = (hashLong xor (hashLong ushr 32)).toInt()
                val locals = composer.currentCompositionLocalMap
                val materialized = x0.a_2.c(composer, padded)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The key hash is applied to the node only when the node was just created or the
                // remembered hash differs, so an unchanged hash costs no apply. This
                // remembered-value read must stay at its position in the sequence, because values
                // are matched to slots by order across recompositions.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    run { composer.updateRememberedValue(hash); composer.apply(hash, setHash) }
                }
                app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                val textModifier = androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f)
                val text = com.bumptech.glide.c_2.B(sk.a_2.Ca, composer)
                val style = (composer.consume(Ki.k_2.b) as Ki.i_2).b.a.c
                y4_2.b(text, textModifier, (composer.consume(Ki.a_2.a) as Ki.b_2).d, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                        composer, 48, 0, 131064)
                // Closes the node opened by startReusableNode. Every node start must be matched
                // before endRestartGroup, or the slot table is left unbalanced.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
                usedModifier = modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(Xh.i_2(usedModifier, changed, 10))
            }
        }

        @JvmStatic
        fun AndroidTextView(modifier: androidx.compose.ui.Modifier?, text: String, style: P_2?, color: Long, composerParam: androidx.compose.runtime.Composer, changed: Int) {
            var currentModifier = modifier
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(1920551971)
            // Each argument owns a field of bits: the code ORs in the larger value when
            // composer.changed reports a change and the smaller one otherwise, while the first
            // field is forced to 6. With text, style and color all unchanged, dirty and 0x493 is
            // 2+16+128+1024, which is 1170. The test then fails, and the body runs only when the
            // composer is not skipping.
            val dirty = changed or 6 or (if (composer.changed(text)) 32 else 16) or (if (composer.changed(style)) 256 else 128) or
                    (if (composer.changed(color)) 2048 else 1024)
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                composer.startDefaults()
                // With bit 0 of changed set and defaults still valid, the defaults block is
                // skipped. In every other case, currentModifier is reassigned before use.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                } else {
                    currentModifier = androidx.compose.ui.Modifier
                }
                composer.endDefaults()
                // A field is trusted when it already holds its changed value, and is rechecked
                // through composer.changed only when it holds neither marker. For style: field 256
                // sets invalid directly; field 128 gives 128 xor 384 = 256, which is not above
                // 256, so there is no recheck; field 0 gives 384, which triggers
                // composer.changed(style). The color line states the same rule in negated form.
                val invalid = (if ((dirty and 0x70) == 32) 1 else 0) or
                        (if (((dirty and 0x380) xor 0x180) > 256 && composer.changed(style) || (dirty and 0x180) == 256) 1 else 0) or
                        (if ((((dirty and 0x1c00) xor 0xc00) <= 2048 || !composer.changed(color)) && (dirty and 0xc00) != 2048) 0 else 1)
                var factory = composer.rememberedValue()
                // The factory from Fi.a_2 is rebuilt only when some input is flagged or nothing is
                // stored yet. Otherwise the remembered instance is passed on, so the interop call
                // gets the same object across recompositions with equal text, style and color.
                if (invalid != 0 || factory == androidx.compose.runtime.Composer.Empty) {
                    factory = Fi.a_2(text, style, color)
                    composer.updateRememberedValue(factory)
                }
                androidx.compose.ui.viewinterop.a_2.b(factory as Function1<*, *>, currentModifier, null, composer, 48, 4)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda carries currentModifier, not the modifier argument, so a
                // restart replays whichever value this run settled on.
                scope.updateScope(Fi.b_2(currentModifier, text, style, color, changed))
            }
        }

        // Fills an eight-field dirty mask, one field per argument. It then hands everything to
        // i0.u3_2.a with onOutsideClick first, plus four composable slots built from Zh.a_2 and
        // Zh.b_2 for the confirm button, dismiss button, title and description. It also passes the
        // shape from the Ii.f_2.b local and the container color from the Ii.f_2.a local.
        @JvmStatic
        fun ConfirmationDialog(
            modifier: Modifier?, title: String, description: String, confirmButtonText: String, dismissButtonText: String,
            onConfirm: () -> Unit, onDismiss: () -> Unit, onOutsideClick: () -> Unit, composerParam: androidx.compose.runtime.Composer, changed: Int,
            default: Int
        ) {
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(-1509860256)
            val modifierDefault = default and 1
            var dirty: Int
            var currentModifier = modifier
            // Bit 1 of default means modifier was omitted. Its field is then set to both bits and
            // the value becomes androidx.compose.ui.Modifier.a.
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // A non-zero field in changed means the caller already supplied the argument's status,
            // so no comparison is made and no slot is read. Only zero fields are compared here.
            // The three lambdas use changedInstance, which compares by reference.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(title)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(description)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(confirmButtonText)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(dismissButtonText)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onConfirm)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onOutsideClick)) 8388608 else 4194304)
            }
            // 4793490 is 2+16+128+1024+8192+65536+524288+4194304, the value the mask yields when
            // none of the eight fields reports a change and bit 0 is clear. Any changed argument,
            // or a forced run through bit 0, makes the first argument true.
            if (composer.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
                if (modifierDefault != 0) {
                    currentModifier = androidx.compose.ui.Modifier
                }
                val shape = (composer.consume(Ii.f_2.b) as Ii.d_2).a
                val containerColor = (composer.consume(Ii.f_2.a) as Ii.c_2).g
                // The last flags rearrange dirty for the callee. (dirty shr 21) and 0xe moves the
                // onOutsideClick field from bits 22-24 down to bits 1-3, since it is the first
                // argument there. (dirty shl 6) and 0x380 moves the modifier field from bits 1-3
                // up to bits 7-9, its third position. 0x1b0c30 is ORed in as a constant.
                i0.u3_2.a(onOutsideClick, androidx.compose.runtime.internal.composableLambda(composer, -1861341528, true, Zh.a_2(0, confirmButtonText, onConfirm)), currentModifier,
                        androidx.compose.runtime.internal.composableLambda(composer, -1738059862, true, Zh.a_2(1, dismissButtonText, onDismiss)), null,
                        androidx.compose.runtime.internal.composableLambda(composer, -1614778196, true, Zh.b_2(title, 0)), androidx.compose.runtime.internal.composableLambda(composer, 594346285, true, Zh.b_2(description, 1)),
                        shape, containerColor, 0L, 0L, 0L, 0.0f, null, composer,
                        ((dirty shr 21) and 0xe) or 0x1b0c30 or ((dirty shl 6) and 0x380), 0, 15888)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Passing changed and default unchanged lets a restart resolve the modifier
                // default exactly as this call did.
                scope.updateScope(Zh.c_2(currentModifier, title, description, confirmButtonText, dismissButtonText, onConfirm, onDismiss,
                        onOutsideClick, changed, default, 0))
            }
        }

        // Resolves defaults, tracks focus in a remembered Boolean state, and derives border width
        // and colors from it. It then passes a decoration lambda from bi.c_2 to O0.c_2.g, along
        // with the value, callbacks, styles and keyboard options. visualTransformation,
        // titleStyle, subtitleStyle, captionStyle, onFocusChanged and enabled are kept as given
        // only when the defaults block is skipped. Otherwise they come from H_2.a, the typography
        // local, a remembered U3.p_2(28), and true.
        @JvmStatic
        fun TextInput(
            modifier: Modifier?, value: String, onValueChanged: (String) -> Unit, visualTransformation: Ko?, hint: String?,
            textStyle: P_2?, titleStyle: P_2?, subtitleStyle: P_2?, hintStyle: P_2?, captionStyle: P_2?, lines: Int,
            enabled: Boolean, onFocusChanged: Function1<*, *>?, shape: S.a_2?, colors: bi.f_2?, keyboardOptions: b0_2?,
            keyboardActions: a0_2?, leadingIcon: androidx.compose.runtime.internal.ComposableLambda?, composerParam: androidx.compose.runtime.Composer, changed: Int
        ) {
            var currentEnabled = enabled
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(366871459)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(value)) 32 else 16)
            }
            // The OR with 0xc00, and with 0xdb0000 on the next line, sets both bits of those
            // fields without a comparison. The skip test reads only each field's low bit, so those
            // fields always count as unchanged there.
            dirty = (if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(onValueChanged)) 256 else 128) else dirty) or 0xc00
            dirty = (if ((changed and 0x6000) == 0) dirty or (if (composer.changed(hint)) 16384 else 8192) else dirty) or 0xdb0000
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(textStyle)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or 0x10000000
            }
            // dirtyStyles and dirtyExtra call composer.changed on every run, regardless of
            // changed, and add constant bits for their other fields. Together with dirty they feed
            // the three-way test below: the body runs if any one mask differs from its unchanged
            // value, or if the composer is not skipping.
            val dirtyStyles = (if (composer.changed(hintStyle)) 32 else 16) or 0x6db6c82 or (if (composer.changed(shape)) 536870912 else 268435456)
            val dirtyExtra = 0xc00 or (if (composer.changed(colors)) 4 else 2) or (if (composer.changed(keyboardOptions)) 32 else 16) or
                    (if (composer.changed(keyboardActions)) 256 else 128) or 0x6000
            val resultTransformation: Ko?
            val resultFocus: Function1<*, *>?
            val resultTitle: P_2?
            val resultSubtitle: P_2?
            val resultCaption: P_2?
            if (composer.shouldExecute((dirty and 0x12492493) != 306783378 || (dirtyStyles and 0x12492493) != 306783378 ||
                            (dirtyExtra and 0x2493) != 9362, dirty and 1)) {
                // When bit 0 of changed is set and defaults are valid, the caller's values are
                // kept. In the other branch all five are computed and enabled is forced to true.
                // Both branches clear bits 28-30 of dirty with 0x8fffffff before maskedDirty is
                // forwarded.
                composer.startDefaults()
                val empty = androidx.compose.runtime.Composer.Empty
                val maskedDirty: Int
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    resultTransformation = visualTransformation
                    resultTitle = titleStyle
                    resultFocus = onFocusChanged
                    maskedDirty = dirty and 0x8fffffff.toInt()
                    resultSubtitle = subtitleStyle
                    resultCaption = captionStyle
                } else {
                    resultTransformation = H_2.a
                    val typography = Ii.f_2.c
                    resultTitle = (composer.consume(typography) as Ji.b_2).i
                    maskedDirty = dirty and 0x8fffffff.toInt()
                    resultSubtitle = (composer.consume(typography) as Ji.b_2).j
                    resultCaption = (composer.consume(typography) as Ji.b_2).n
                    // The default focus callback is created on the first composition of this call
                    // site and reused afterwards, so its identity stays stable across
                    // recompositions.
                    var focusCallback = composer.rememberedValue()
                    if (focusCallback == empty) {
                        focusCallback = U3.p_2(28)
                        composer.updateRememberedValue(focusCallback)
                    }
                    resultFocus = focusCallback as Function1<*, *>
                    currentEnabled = true
                }
                composer.endDefaults()
                // focused is remembered once and starts false. It is handed to bi.b_2 below, and
                // every read of focused.value in this body ties the group to its later changes.
                var focusedHolder = composer.rememberedValue()
                if (focusedHolder == empty) {
                    focusedHolder = androidx.compose.runtime.mutableStateOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(focusedHolder)
                }
                val focused = focusedHolder as androidx.compose.runtime.MutableState
                val focusedChanged = composer.changed(focused.value as Boolean)
                var borderWidthHolder = composer.rememberedValue()
                // composer.changed(focused.value) compares the current Boolean with the one stored
                // on the previous pass, so the width state is rebuilt exactly when focus flips.
                // true gives 2f and false gives 1f; the first composition gives 1f because focused
                // starts false.
                if (focusedChanged || borderWidthHolder == empty) {
                    val width = if (focused.value as Boolean) 2f else 1f
                    borderWidthHolder = androidx.compose.runtime.mutableStateOf(t1.f_2(width))
                    composer.updateRememberedValue(borderWidthHolder)
                }
                val borderWidth = borderWidthHolder as androidx.compose.runtime.MutableState
                // Colors are resolved on every pass from the focus flag and the caller's colors.
                // Their c and e fields go straight to O0.c_2.g, and the whole object is captured
                // by the decoration.
                val resolvedColors = S7.a_2.N(focused.value as Boolean, colors, composer)
                var focusHandler = composer.rememberedValue()
                // The focus handler is built only on the first composition, and keeps the
                // resultFocus and focused values it captured then.
                if (focusHandler == empty) {
                    focusHandler = bi.b_2(0, resultFocus, focused)
                    composer.updateRememberedValue(focusHandler)
                }
                val onFocus = focusHandler as Function1<*, *>
                // The decoration captures the current value, the resolved styles, hint, shape,
                // leading icon and the border-width state. composableLambda with a fixed key keeps
                // one lambda per call site, so O0.c_2.g receives the same reference each pass.
                val decoration = androidx.compose.runtime.internal.composableLambda(composer, 1205202860, true, bi.c_2(resolvedColors, value, resultTitle, resultSubtitle, hint, hintStyle,
                        resultCaption, shape, leadingIcon, borderWidth))
                // (maskedDirty and 0x1ffe) forwards the first four fields, bits 1-12, unchanged.
                // (maskedDirty shr 21) and 0x70 moves bits 25-27 down to bits 4-6. dirtyExtra's
                // fields are shifted into the positions the callee's flags use.
                O0.c_2.g(modifier, value, onValueChanged, resultTransformation, false, lines, currentEnabled, onFocus, resolvedColors.c,
                        resolvedColors.e, textStyle, keyboardActions, keyboardOptions, decoration, composer,
                        (maskedDirty and 0x1ffe) or 0xdb6000,
                        ((maskedDirty shr 21) and 0x70) or 0x6000 or (dirtyExtra and 0x380) or ((dirtyExtra shl 6) and 0x1c00))
            } else {
                composer.skipToGroupEnd()
                // On a skip, the restart lambda receives the caller's original arguments, not
                // resolved defaults, so the next run resolves them again.
                resultTransformation = visualTransformation
                resultTitle = titleStyle
                resultSubtitle = subtitleStyle
                resultCaption = captionStyle
                resultFocus = onFocusChanged
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(bi.d_2(modifier, value, onValueChanged, resultTransformation, hint, textStyle, resultTitle, resultSubtitle,
                        hintStyle, resultCaption, lines, currentEnabled, resultFocus, shape, colors, keyboardOptions, keyboardActions,
                        leadingIcon, changed))
            }
        }

        // Lays out a full-width column holding a row, then J.g_2.d with 5f. The row holds a
        // weighted inner row, which contains an optional leading icon followed by J.g_2.d with
        // 12f, and then a text column. The text column contains a CenterStart node that shows the
        // hint only while value is empty; inside that node, a TopStart node holds innerTextField.
        // Nodes close in reverse order of opening, so any new node needs its endNode at the
        // matching depth.
        @JvmStatic
        fun TextInputDecoration(
            value: String, titleStyle: P_2?, subtitleStyle: P_2?, hint: String, hintStyle: P_2?, captionStyle: P_2?,
            backgroundColor: Long, borderColor: Long, hintColor: Long, textColor: Long, iconColor: Long, shape: S.a_2,
            borderWidth: Float, innerTextField: Function2<androidx.compose.runtime.Composer, Int, Unit>, leadingIcon: androidx.compose.runtime.internal.ComposableLambda?, composerParam: androidx.compose.runtime.Composer,
            changed: Int, changed1: Int
        ) {
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(606800933)
            // dirty compares its own arguments on every call, whatever changed says. The
            // composer.changed(null) and changed(false) calls compare constants but still consume
            // one slot each, so removing one would shift every later slot.
            var dirty = changed or (if (composer.changed(value)) 4 else 2) or (if (composer.changed(null)) 32 else 16)
            dirty = dirty or (if (composer.changed(titleStyle)) 256 else 128)
            dirty = dirty or (if (composer.changed(null)) 2048 else 1024)
            dirty = dirty or (if (composer.changed(subtitleStyle)) 16384 else 8192)
            dirty = dirty or (if (composer.changed(hint)) 131072 else 65536)
            dirty = dirty or (if (composer.changed(hintStyle)) 1048576 else 524288)
            dirty = dirty or (if (composer.changed(null)) 8388608 else 4194304)
            dirty = dirty or (if (composer.changed(captionStyle)) 67108864 else 33554432)
            dirty = dirty or (if (composer.changed(false)) 536870912 else 268435456)
            // dirty1 follows the usual rule: a non-zero field in changed1 is taken as given, and
            // otherwise composer.changed decides. The borderWidth line writes its test inverted
            // but sets the same two values.
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.changed(backgroundColor)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changed(borderColor)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.changed(hintColor)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.changed(textColor)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composer.changed(iconColor)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composer.changed(shape)) 131072 else 65536)
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if (!composer.changed(borderWidth)) 524288 else 1048576)
            }
            if ((changed1 and 0xc00000) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(innerTextField)) 8388608 else 4194304)
            }
            if ((changed1 and 0x6000000) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(leadingIcon)) 67108864 else 33554432)
            }
            if ((changed1 and 0x30000000) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(null)) 536870912 else 268435456)
            }
            // Each mask must equal 306783378, the sum 2+16+…+268435456 of ten unchanged markers,
            // for the body to be skipped while the composer skips.
            if (composer.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378, dirty and 1)) {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                val baseModifier = androidx.compose.ui.Modifier
                val fullWidth = androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f)
                val columnArrangement = androidx.compose.foundation.layout.Arrangement.Top
                val start = androidx.compose.ui.Alignment.Start
                val columnPolicy = z_2.a(columnArrangement, start, composer, 0)
                val columnHashLong = composer.compositeKeyHashCode
                val columnHash = (columnHashLong xor (columnHashLong ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = x0.a_2.c(composer, fullWidth)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                app.tasks2.ComposerUtils.set(columnPolicy, setMeasurePolicy, composer)
                val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                app.tasks2.ComposerUtils.set(columnLocals, setLocals, composer)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    run { composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash) }
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                app.tasks2.ComposerUtils.set(columnModifier, setModifier, composer)
                composer.startReplaceGroup(-1776631031)
                composer.endReplaceGroup()
                // The row modifier is built inside out: full width, then d_2.f with 36f, then
                // a.a_2.q with shape, then androidx.compose.foundation.a_2.b with backgroundColor
                // and Q_2.a, then Ed.e_2.Q with borderWidth, borderColor and shape, and finally
                // c_2.l with 16f. Reordering these calls changes which step receives which earlier
                // result.
                val rowModifier = androidx.compose.foundation.layout.c_2.l(Ed.e_2.Q(androidx.compose.foundation.a_2.b(a.a_2.q(
                        androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0f), 36f, 0.0f, 2),
                        shape), backgroundColor, Q_2.a), borderWidth, borderColor, shape), 16f, 0.0f, 2)
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                val rowPolicy = z0_2.a(androidx.compose.foundation.layout.Arrangement.SpaceBetween, centerVertically, composer, 54)
                val rowHashLong = composer.compositeKeyHashCode
                val rowHash = (rowHashLong xor (rowHashLong ushr 32)).toInt()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = x0.a_2.c(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.tasks2.ComposerUtils.set(rowPolicy, setMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(rowLocals, setLocals, composer)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    run { composer.updateRememberedValue(rowHash); composer.apply(rowHash, setHash) }
                }
                app.tasks2.ComposerUtils.set(rowMaterialized, setModifier, composer)
                if (!(1.0f > 0.0)) {
                    K.a_2.a("invalid weight; must be greater than zero")
                }
                // The inner row's modifier starts from LayoutWeightElement with fill false and
                // weight 1.0f, then goes through d_2.c with 1.0f.
                val weighted = androidx.compose.foundation.layout.d_2.c(LayoutWeightElement(false, 1.0f), 1.0f)
                val arrangementStart = androidx.compose.foundation.layout.Arrangement.Start
                val innerRowPolicy = z0_2.a(arrangementStart, centerVertically, composer, 48)
                val innerRowHashLong = composer.compositeKeyHashCode
                val innerRowHash = (innerRowHashLong xor (innerRowHashLong ushr 32)).toInt()
                val innerRowLocals = composer.currentCompositionLocalMap
                val innerRowMaterialized = x0.a_2.c(composer, weighted)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.tasks2.ComposerUtils.set(innerRowPolicy, setMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(innerRowLocals, setLocals, composer)
                if (composer.inserting || composer.rememberedValue() != innerRowHash) {
                    run { composer.updateRememberedValue(innerRowHash); composer.apply(innerRowHash, setHash) }
                }
                app.tasks2.ComposerUtils.set(innerRowMaterialized, setModifier, composer)
                // The two branches use different replace-group keys, so slots stored for the icon
                // branch are not reused by the empty branch when leadingIcon switches between null
                // and non-null.
                if (leadingIcon == null) {
                    composer.startReplaceGroup(823690180)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(823690181)
                    val iconPolicy = z0_2.a(arrangementStart, androidx.compose.ui.Alignment.Top, composer, 0)
                    val iconHashLong = composer.compositeKeyHashCode
                    val iconHash = (iconHashLong xor (iconHashLong ushr 32)).toInt()
                    val iconLocals = composer.currentCompositionLocalMap
                    val iconMaterialized = x0.a_2.c(composer, baseModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    app.tasks2.ComposerUtils.set(iconPolicy, setMeasurePolicy, composer)
                    app.tasks2.ComposerUtils.set(iconLocals, setLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != iconHash) {
                        run { composer.updateRememberedValue(iconHash); composer.apply(iconHash, setHash) }
                    }
                    app.tasks2.ComposerUtils.set(iconMaterialized, setModifier, composer)
                    // The icon is invoked inside its own Top-aligned row and followed by J.g_2.d
                    // with a 12f modifier. The endNode right after closes that row.
                    leadingIcon.invoke(composer, 0)
                    J.g_2.d(composer, androidx.compose.foundation.layout.d_2.o(baseModifier, 12f))
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                val textColumnPolicy = z_2.a(columnArrangement, start, composer, 48)
                val textColumnHashLong = composer.compositeKeyHashCode
                val textColumnHash = (textColumnHashLong xor (textColumnHashLong ushr 32)).toInt()
                val textColumnLocals = composer.currentCompositionLocalMap
                val textColumnMaterialized = x0.a_2.c(composer, baseModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.tasks2.ComposerUtils.set(textColumnPolicy, setMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(textColumnLocals, setLocals, composer)
                if (composer.inserting || composer.rememberedValue() != textColumnHash) {
                    run { composer.updateRememberedValue(textColumnHash); composer.apply(textColumnHash, setHash) }
                }
                app.tasks2.ComposerUtils.set(textColumnMaterialized, setModifier, composer)
                composer.startReplaceGroup(1957445986)
                composer.endReplaceGroup()
                val boxPolicy = J.q_2.d(androidx.compose.ui.Alignment.CenterStart, false)
                val boxHashLong = composer.compositeKeyHashCode
                val boxHash = (boxHashLong xor (boxHashLong ushr 32)).toInt()
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterialized = x0.a_2.c(composer, baseModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.tasks2.ComposerUtils.set(boxPolicy, setMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(boxLocals, setLocals, composer)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    run { composer.updateRememberedValue(boxHash); composer.apply(boxHash, setHash) }
                }
                app.tasks2.ComposerUtils.set(boxMaterialized, setModifier, composer)
                // The hint is emitted only for an empty value, and the two branches again carry
                // different group keys. The flags move the hint field from bits 16-18 down to bits
                // 1-3, take hintColor's field from dirty1 bits 7-9, and shift the hintStyle field
                // up by three bits.
                if (value.length == 0) {
                    composer.startReplaceGroup(-436457249)
                    y4_2.b(hint, androidx.compose.foundation.layout.c_2.n(baseModifier, 0.0f, 2f, 0.0f, 0.0f, 13), hintColor, 0L, null, null,
                            null, 0L, null, 0L, 2, false, 0, 0, null, hintStyle, composer,
                            ((dirty shr 15) and 0xe) or 0x30 or (dirty1 and 0x380), ((dirty shl 3) and 0x1c00000) or 0x180, 126968)
                } else {
                    composer.startReplaceGroup(-443421213)
                }
                composer.endReplaceGroup()
                // The field node opens inside the CenterStart node while that node is still open.
                // The hint and innerTextField therefore share the same parent, built with J.q_2.d.
                val fieldModifier = androidx.compose.foundation.layout.c_2.n(baseModifier, 0.0f, 0.0f, 0.0f, 2f, 7)
                val fieldPolicy = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
                val fieldHashLong = composer.compositeKeyHashCode
                val fieldHash = (fieldHashLong xor (fieldHashLong ushr 32)).toInt()
                val fieldLocals = composer.currentCompositionLocalMap
                val fieldMaterialized = x0.a_2.c(composer, fieldModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.tasks2.ComposerUtils.set(fieldPolicy, setMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(fieldLocals, setLocals, composer)
                if (composer.inserting || composer.rememberedValue() != fieldHash) {
                    run { composer.updateRememberedValue(fieldHash); composer.apply(fieldHash, setHash) }
                }
                app.tasks2.ComposerUtils.set(fieldMaterialized, setModifier, composer)
                // (dirty1 shr 21) and 0xe moves the innerTextField field from bits 22-24 down to
                // bits 1-3, so the callee receives its own change status.
                innerTextField.invoke(composer, (dirty1 shr 21) and 0xe)
                // These four endNode calls close, in order, the field node, the CenterStart node,
                // the text column and the inner row. The endNode after the next empty group closes
                // the outer row, and the last one closes the column.
                composer.endNode()
                composer.endNode()
                composer.endNode()
                composer.endNode()
                composer.startReplaceGroup(-1391063780)
                composer.endReplaceGroup()
                composer.endNode()
                J.g_2.d(composer, androidx.compose.foundation.layout.d_2.d(baseModifier, 5f))
                composer.startReplaceGroup(-1782024441)
                composer.endReplaceGroup()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(bi.e_2(value, titleStyle, subtitleStyle, hint, hintStyle, captionStyle, backgroundColor, borderColor, hintColor,
                        textColor, iconColor, shape, borderWidth, innerTextField, leadingIcon, changed, changed1))
            }
        }

        // Remembers a new MutableInteractionSource on the first composition and passes it to
        // ThumbContainer with vertical false. The interactionSource argument is used only when the
        // body is skipped. After a run, enabled is reported to the restart lambda as true.
        @JvmStatic
        fun HorizontalThumb(changed: Int, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?, sliderScope: X_2, composerParam: androidx.compose.runtime.Composer, thumb: androidx.compose.runtime.internal.ComposableLambda,
                modifier: Modifier?, enabled: Boolean) {
            var currentEnabled = enabled
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(-1262891184)
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(sliderScope)) 4 else 2) or changed else changed
            // 0x6d80 sets both bits of the fields for slots 2 to 4 without any comparison, so
            // those fields always count as unchanged.
            dirty = (if ((changed and 0x30) == 0) dirty or (if (composer.changed(modifier)) 32 else 16) else dirty) or 0x6d80
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changedInstance(thumb)) 131072 else 65536)
            }
            val source: androidx.compose.foundation.interaction.MutableInteractionSource?
            if ((0x12493 and dirty) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
                source = interactionSource
            } else {
                composer.startReplaceGroup(1849434622)
                val remembered = composer.rememberedValue()
                source = (if (remembered == androidx.compose.runtime.Composer.Empty) androidx.compose.foundation.interaction.MutableInteractionSource().also { composer.updateRememberedValue(it) } else remembered) as androidx.compose.foundation.interaction.MutableInteractionSource
                composer.endReplaceGroup()
                // The flags copy the first five fields as they are and set 0x30000 for
                // ThumbContainer's vertical field. They also move the thumb field from bits 16-18
                // up three bits to 19-21, where ThumbContainer keeps its content field.
                ThumbContainer(((dirty shl 3) and 0x380000) or (0x30000 or (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or
                        (dirty and 0x1c00) or (0xe000 and dirty)), source, sliderScope, composer, thumb, modifier, false)
                currentEnabled = true
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(G_2(sliderScope, modifier, currentEnabled, source, thumb, changed, 2))
            }
        }

        // Applies defaults chosen by bits of default: 4 modifier, 8 alignment, 0x10 contentScale,
        // 0x20 alpha and 0x40 colorFilter, which become androidx.compose.ui.Modifier, Center,
        // U0.j_2.b, 1.0f and null. Semantics are added only for a non-null contentDescription. The
        // painter is drawn through androidx.compose.ui.draw.a_2.d inside one leaf node, whose
        // measure policy is remembered once from D.j0_2.a.
        @JvmStatic
        fun PainterImage(
            painter: J0.b_2, contentDescription: String?, modifier: Modifier?, alignment: androidx.compose.ui.Alignment?, contentScale: U0.k_2?,
            alpha: Float, colorFilter: v_2?, composerParam: androidx.compose.runtime.Composer, changed: Int, default: Int
        ) {
            var currentAlpha = alpha
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(1142754848)
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(painter)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(contentDescription)) 32 else 16)
            }
            // A defaulted argument gets both bits of its field set without a comparison, so
            // defaults never count as changed. For example, default 0x24 marks modifier and alpha,
            // adding 0x180 and 0x30000.
            val modifierDefault = default and 4
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            val alignmentDefault = default and 8
            var currentAlignment = alignment
            if (alignmentDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(alignment)) 2048 else 1024)
            }
            val scaleDefault = default and 0x10
            if (scaleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(contentScale)) 16384 else 8192)
            }
            val alphaDefault = default and 0x20
            if (alphaDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(alpha)) 131072 else 65536)
            }
            val filterDefault = default and 0x40
            if (filterDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(colorFilter)) 1048576 else 524288)
            }
            val currentScale: U0.k_2?
            val currentFilter: v_2?
            if (composer.shouldExecute((dirty and 0x92493) != 599186, dirty and 1)) {
                var semanticsModifier: Modifier = androidx.compose.ui.Modifier
                if (modifierDefault != 0) {
                    currentModifier = semanticsModifier
                }
                if (alignmentDefault != 0) {
                    currentAlignment = androidx.compose.ui.Alignment.Center
                }
                currentScale = if (scaleDefault != 0) U0.j_2.b else contentScale
                if (alphaDefault != 0) {
                    currentAlpha = 1.0f
                }
                currentFilter = if (filterDefault != 0) null else colorFilter
                val empty = androidx.compose.runtime.Composer.Empty
                // The h0_2 semantics are rebuilt only when the description field equals 32, its
                // changed marker, or when nothing is stored yet.
                if (contentDescription != null) {
                    composer.startReplaceGroup(1899234820)
                    val descriptionChanged = if ((dirty and 0x70) == 32) 1 else 0
                    var semantics = composer.rememberedValue()
                    if (descriptionChanged != 0 || semantics == empty) {
                        semantics = h0_2(contentDescription, 0)
                        composer.updateRememberedValue(semantics)
                    }
                    semanticsModifier = d1.m_2.b(semanticsModifier, false, semantics as Function1<*, *>)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1899393602)
                    composer.endReplaceGroup()
                }
                // currentModifier!! throws NullPointerException when a null modifier is passed
                // without bit 4 of default. The semantics modifier is appended after the caller's
                // chain.
                val paintModifier = androidx.compose.ui.draw.a_2.d(a.a_2.r(currentModifier!!.j(semanticsModifier)), painter,
                        currentAlignment, currentScale, currentAlpha, currentFilter, 2)
                var rememberedPolicy = composer.rememberedValue()
                if (rememberedPolicy == empty) {
                    rememberedPolicy = D.j0_2.a
                    composer.updateRememberedValue(rememberedPolicy)
                }
                val measurePolicy = rememberedPolicy as S_2
                val hashLong = composer.compositeKeyHashCode
                val hash = (hashLong xor (hashLong ushr 32)).toInt()
                val materialized = x0.a_2.c(composer, paintModifier)
                val locals = composer.currentCompositionLocalMap
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    run { composer.updateRememberedValue(hash); composer.apply(hash, setHash) }
                }
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
                currentScale = contentScale
                currentFilter = colorFilter
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(i0_2(painter, contentDescription, currentModifier, currentAlignment, currentScale, currentAlpha, currentFilter,
                        changed, default))
            }
        }

        // Opens no restart group of its own. It remembers a painter from
        // android.support.v4.media.session.a_2.c(imageVector, 1), rebuilt whenever
        // composer.changed(imageVector) reports a change. It forwards to PainterImage with Center
        // alignment, alpha 1.0f, no color filter and default 0, so every value is taken as passed.
        @JvmStatic
        fun VectorImage(imageVector: E0.g_2, contentDescription: String?, modifier: Modifier?, composerParam: androidx.compose.runtime.Composer, changed: Int,
                default: Int) {
            val fit = U0.j_2.d
            val center = androidx.compose.ui.Alignment.Center
            // Bit 0x10 of default selects U0.j_2.b; otherwise U0.j_2.d is used. No other default
            // bit is read here.
            val contentScale = if ((default and 0x10) != 0) U0.j_2.b else fit
            val composer = composerParam as ComposerImpl
            val vectorChanged = composer.changed(imageVector)
            var painter = composer.rememberedValue()
            if (vectorChanged || painter == androidx.compose.runtime.Composer.Empty) {
                painter = android.support.v4.media.session.a_2.c(imageVector, 1)
                composer.updateRememberedValue(painter)
            }
            // changed and 0x3ffff0 clears bits 0-3, which are the force bit and the first field,
            // so PainterImage sees 0 there and its own changedInstance(painter) decides. Bits
            // above 21 are dropped as well.
            PainterImage(painter as J0.a_2, contentDescription, modifier, center, contentScale, 1.0f, null, composer,
                    changed and 0x3ffff0, 0)
        }

        // Builds a vertical lazy list from several remembered objects. An item provider comes from
        // derived states over the latest content and the state, and a measure policy from O.o_2 is
        // rebuilt when layout inputs change. Semantics come from t_2(state), with a bounds
        // modifier added while user scroll is enabled. The modifier chain adds the state's own
        // modifiers and a final androidx.compose.foundation.a_2.j call before N.G_2.a lays the
        // items out.
        @JvmStatic
        fun VerticalLazyList(
            state: O.y_2, arrangement: O.u, modifier: Modifier, contentPadding: PaddingValues, flingBehavior: F.m_2,
            userScrollEnabled: Boolean, overscrollEffect: D.B0_2?, spacing: Float, secondarySpacing: Float,
            content: io.intercom.android.sdk.m5.conversation.ui.components.composer.g_2, composerParam: androidx.compose.runtime.Composer, changed: Int,
            changed1: Int
        ) {
            val orientation = t0_2.Vertical
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(-1904835166)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(state)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                // composer.changed(0), and later changed(false), compare constants. They still
                // take one slot each, so every later slot depends on them staying in place.
                dirty = dirty or (if (composer.changed(0)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 of changed picks the comparison for arrangement: composer.changed when
                // the bit is clear, changedInstance when it is set.
                dirty = dirty or (if (if ((changed and 0x200) == 0) composer.changed(arrangement) else composer.changedInstance(arrangement)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changed(false)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changed(flingBehavior)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changed(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.changed(overscrollEffect)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.changed(spacing)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.changed(secondarySpacing)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(content)) 32 else 16)
            }
            // The first mask must equal 306783378, the ten unchanged markers summed, and dirty1's
            // two fields must read 2+16, which is 18, for the body to be skipped while the
            // composer skips.
            if (composer.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18, dirty and 1)) {
                composer.startDefaults()
                val empty = androidx.compose.runtime.Composer.Empty
                var scrollModifier: Modifier = androidx.compose.ui.Modifier
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                val stateBits = dirty and 0xe
                val providerBits = stateBits or (dirty1 and 0x70)
                // content passes through ComposerUtils.rememberUpdatedState, and only that result
                // enters the derived state. The provider's rebuild test below looks at the state
                // field alone, so a new content lambda by itself does not rebuild the provider.
                val latestContent = app.tasks2.ComposerUtils.rememberUpdatedState(content, composer)
                // The state check works as follows: field value 4 rebuilds directly, and 2 or 6
                // count as unchanged. Values whose low bits xor 6 exceed 4, such as 0 and 8,
                // recheck with composer.changed(state). Worked: 0 xor 6 is 6, which is above 4, so
                // it rechecks; 2 xor 6 is 4, which is not.
                val providerStateChanged =
                        if (((providerBits and 0xe) xor 6) > 4 && composer.changed(state) || (providerBits and 6) == 4) 1 else 0
                var rememberedProvider = composer.rememberedValue()
                if (providerStateChanged != 0 || rememberedProvider == empty) {
                    val valueClass = State::class.java
                    val policy = T_2.d
                    val intervals = androidx.compose.runtime.derivedStateOf(policy, L.m_2(latestContent, 3))
                    val providerState = androidx.compose.runtime.derivedStateOf(policy, B.g_2(7, intervals, state))
                    rememberedProvider = L.n(0, 2, valueClass, providerState, "value", "getValue()Ljava/lang/Object;")
                    composer.updateRememberedValue(rememberedProvider)
                }
                val itemProvider = rememberedProvider as Gc.h_2
                var rememberedScope = composer.rememberedValue()
                if (rememberedScope == empty) {
                    rememberedScope = androidx.compose.runtime.createCompositionCoroutineScope(kotlin.coroutines.g_2.a, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                val graphicsContext = composer.consume(androidx.compose.ui.platform.LocalGraphicsContext) as C_2
                val shifted6 = dirty shr 6
                val shifted12 = dirty shr 12
                // policyBits regroups dirty so each input sits where its check below reads it.
                // State stays at bits 1-3, and contentPadding moves from 13-15 to 7-9. The
                // constant false moves from 16-18 to 10-12, and the constant 0 from 4-6 to 13-15.
                // Spacing moves from 28-30 to 16-18, secondarySpacing from dirty1 bits 1-3 to
                // 19-21, and arrangement from 7-9 to 25-27.
                val policyBits = (shifted6 and 0x1c00) or (stateBits or (shifted6 and 0x380)) or ((dirty shl 9) and 0xe000) or
                        (shifted12 and 0x70000) or ((dirty1 shl 18) and 0x380000) or ((dirty shl 18) and 0xe000000)
                val stateOrProvider = (((policyBits and 0xe) xor 6) > 4 && composer.changed(state) || (policyBits and 6) == 4) or
                        composer.changed(itemProvider)
                val layoutInputs = (((policyBits and 0x380) xor 0x180) > 256 && composer.changed(contentPadding) ||
                        (policyBits and 0x180) == 256) or stateOrProvider or
                        (((policyBits and 0x1c00) xor 0xc00) > 2048 && composer.changed(false) || (policyBits and 0xc00) == 2048) or
                        (((policyBits and 0xe000) xor 0x6000) > 16384 && composer.changed(0) || (policyBits and 0x6000) == 16384) or
                        (((policyBits and 0x70000) xor 0x30000) > 131072 && composer.changed(spacing) || (policyBits and 0x30000) == 131072) or
                        (((policyBits and 0x380000) xor 0x180000) > 1048576 && composer.changed(secondarySpacing) ||
                                (policyBits and 0x180000) == 1048576)
                // The measure policy is rebuilt when any of those fields reports a change, when
                // itemProvider or graphicsContext differs from its stored value, or when nothing
                // is stored yet.
                val policyInvalid = (((policyBits and 0xe000000) xor 0x6000000) > 67108864 && composer.changed(arrangement) ||
                        (policyBits and 0x6000000) == 67108864) or layoutInputs or composer.changed(graphicsContext)
                var rememberedPolicy = composer.rememberedValue()
                if (policyInvalid || rememberedPolicy == empty) {
                    rememberedPolicy = O.o_2(state, arrangement, itemProvider, contentPadding, spacing, coroutineScope, graphicsContext)
                    composer.updateRememberedValue(rememberedPolicy)
                }
                val measurePolicy = rememberedPolicy as N_2
                // semanticsBits pairs the state field with the constant false, moved from bits
                // 16-18 down to 4-6. t_2(state) is rebuilt when either one is flagged.
                val semanticsBits = stateBits or (shifted12 and 0x70)
                val semanticsStateChanged =
                        if (((semanticsBits and 0xe) xor 6) > 4 && composer.changed(state) || (semanticsBits and 6) == 4) 1 else 0
                val semanticsInvalid = (if (((semanticsBits and 0x70) xor 0x30) > 32 && composer.changed(false) ||
                                (semanticsBits and 0x30) == 32) 1 else 0) or semanticsStateChanged
                var rememberedSemantics = composer.rememberedValue()
                if (semanticsInvalid != 0 || rememberedSemantics == empty) {
                    rememberedSemantics = t_2(state)
                    composer.updateRememberedValue(rememberedSemantics)
                }
                val semanticsState = rememberedSemantics as t_2
                // Bounds are remembered only while user scroll is enabled. When it is disabled,
                // scrollModifier stays androidx.compose.ui.Modifier.a and adds nothing to the chain.
                if (userScrollEnabled) {
                    composer.startReplaceGroup(-1834534838)
                    val boundsStateChanged = if ((stateBits xor 6) > 4 && composer.changed(state) || (dirty and 6) == 4) 1 else 0
                    var rememberedBounds = composer.rememberedValue()
                    if (boundsStateChanged != 0 || rememberedBounds == empty) {
                        rememberedBounds = O.a_2(state)
                        composer.updateRememberedValue(rememberedBounds)
                    }
                    scrollModifier = androidx.compose.foundation.lazy.layout.b_2.d(rememberedBounds as O.a_2, state.k, orientation)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1834229984)
                    composer.endReplaceGroup()
                }
                // The modifier chain is built in this order: the caller's modifier, state.i,
                // state.j, the semantics from b_2.e, the bounds modifier, state.t.k, and last the
                // a_2.j call with orientation, userScrollEnabled, flingBehavior, state.r and
                // overscrollEffect. The result goes to N.G_2.a together with itemProvider, state.m
                // and the measure policy.
                N.G_2.a(itemProvider,
                        androidx.compose.foundation.a_2.j(androidx.compose.foundation.lazy.layout.b_2.e(modifier.then(state.i).j(state.j),
                                itemProvider, semanticsState, orientation, userScrollEnabled).j(scrollModifier).j(state.t.k), state,
                                orientation, userScrollEnabled, false, flingBehavior, state.r, false, overscrollEffect, null),
                        state.m, measurePolicy, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(O.h_2(state, arrangement, modifier, contentPadding, flingBehavior, userScrollEnabled, overscrollEffect, spacing,
                        secondarySpacing, content, changed, changed1))
            }
        }

        // Puts androidx.compose.ui.Modifier into the modifier field regardless of the caller. It
        // remembers one coroutine scope and one q0_2.b(0, 0, null, 7) value per call site. Both
        // are passed, with overscrollEffect, items, state and content, into a composable lambda
        // from M_2, which Q1.h_2.m receives.
        @JvmStatic
        fun StateContainer(state: Q6.Y_2, overscrollEffect: D.B0_2?, items: List<*>?, content: androidx.compose.runtime.internal.ComposableLambda, composerParam: androidx.compose.runtime.Composer,
                changed: Int) {
            val modifier = androidx.compose.ui.Modifier
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(1550375884)
            // Bit 8 of changed selects changedInstance over changed for state. This is the same
            // rule VerticalLazyList applies to arrangement with bit 0x200.
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(overscrollEffect)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(items)) 2048 else 1024)
            }
            // 9362 is 2+16+128+1024+8192, meaning all five fields are unchanged. The content field
            // is folded in inline for this test but is not stored back into dirty.
            if (((if ((changed and 0x6000) == 0) dirty or (if (composer.changedInstance(content)) 16384 else 8192) else dirty) and 0x2493) == 9362 &&
                    composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                var rememberedScope = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (rememberedScope == empty) {
                    rememberedScope = androidx.compose.runtime.createCompositionCoroutineScope(kotlin.coroutines.g_2.a, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                composer.startReplaceGroup(1849434622)
                var rememberedFlow = composer.rememberedValue()
                if (rememberedFlow == empty) {
                    // The q0_2.b value is created once for this call site, so every recomposition
                    // hands the lambda the same instance.
                    rememberedFlow = q0_2.b(0, 0, null, 7)
                    composer.updateRememberedValue(rememberedFlow)
                }
                val events = rememberedFlow as Qc.h0_2
                composer.endReplaceGroup()
                Q1.h_2.m(androidx.compose.runtime.internal.composableLambda(composer, -761153891, true, M_2(coroutineScope, overscrollEffect, items, events, state, content)), composer, 6)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(s_2(state, overscrollEffect, items, content, changed, 1))
            }
        }

        // Supplies the overscroll effect and items for StateContainer. It reads Context, density
        // and an optional config from A0_2.a. With a config, it remembers D.u(context, density,
        // config.a, config.b), rebuilt when any of those three changes. Without a config, G0_2.a
        // is passed instead.
        @JvmStatic
        fun DefaultStateContainer(state: Q6.Y_2, content: androidx.compose.runtime.internal.ComposableLambda, composerParam: androidx.compose.runtime.Composer, changed: Int) {
            val modifier = androidx.compose.ui.Modifier
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(-1014701288)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(LocalContext) as Context
                val density = composer.consume(androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density
                val config = composer.consume(A0_2.a) as D.z0_2?
                val overscrollEffect: D.B0_2?
                if (config == null) {
                    composer.startReplaceGroup(-1555310353)
                    composer.endReplaceGroup()
                    overscrollEffect = null
                } else {
                    composer.startReplaceGroup(-1555277648)
                    val invalid = composer.changed(context) or composer.changed(density) or composer.changed(config)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered == androidx.compose.runtime.Composer.Empty) {
                        val effect = D.u(context, density, config.a, config.b)
                        composer.updateRememberedValue(effect)
                        remembered = effect
                    }
                    overscrollEffect = remembered as D.u
                    composer.endReplaceGroup()
                }
                // items is a new two-element list of F_2 on every run, so its field is set to
                // 0xc00 instead of being compared. The state and modifier fields pass through, and
                // the overscrollEffect field is left 0 for StateContainer to check itself. (dirty
                // shl 6) and 0xe000 moves the content field from bits 7-9 to 13-15.
                StateContainer(state, overscrollEffect ?: G0_2.a, listOf(F_2(), F_2()), content, composer,
                        (dirty and 0xe) or 0xc00 or (dirty and 0x70) or ((dirty shl 6) and 0xe000))
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(C0_2(changed, 6, state, content))
            }
        }

        // Shared body of both thumbs. An interaction value is kept in a remembered state tied to
        // interactionSource through a disposable effect, and the thumb size lives in a remembered
        // Int state starting at 0. A d0_2 drag state and a Q6.a0_2 content scope are derived from
        // these, and one node is laid out whose policy Q6.T_2 and modifier V_2 depend on vertical.
        // content receives the content scope.
        @JvmStatic
        fun ThumbContainer(changed: Int, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?, sliderScope: X_2, composerParam: androidx.compose.runtime.Composer, content: androidx.compose.runtime.internal.ComposableLambda,
                modifier: Modifier?, vertical: Boolean) {
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(-674775856)
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(sliderScope)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(true)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(interactionSource)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(false)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(vertical)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 1048576 else 524288)
            }
            // 599186 is the sum of the seven unchanged markers, 2 through 524288. Only when all
            // seven hold and the composer is skipping does the call end early.
            if ((0x92493 and dirty) == 599186 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val empty = androidx.compose.runtime.Composer.Empty
                val density = composer.consume(androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density
                val rtl = composer.consume(androidx.compose.ui.platform.LocalLayoutDirection) == androidx.compose.ui.unit.LayoutDirection.Rtl
                composer.startReplaceGroup(1849434622)
                var rememberedInteraction = composer.rememberedValue()
                if (rememberedInteraction == empty) {
                    rememberedInteraction = androidx.compose.runtime.mutableStateOf(null)
                    composer.updateRememberedValue(rememberedInteraction)
                }
                val interactionState = rememberedInteraction as androidx.compose.runtime.MutableState
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1633490746)
                val sourceChanged = if ((dirty and 0x1c00) == 2048) 1 else 0
                var rememberedEffect = composer.rememberedValue()
                // Q6.H_2 is rebuilt only when the interactionSource field reads 2048, its changed
                // marker, or when nothing is stored yet. ComposerUtils.disposableEffect then
                // receives it with interactionSource as the key.
                if (sourceChanged != 0 || rememberedEffect == empty) {
                    rememberedEffect = Q6.H_2(interactionState, interactionSource, 0)
                    composer.updateRememberedValue(rememberedEffect)
                }
                val interactionEffect = rememberedEffect as Function1<*, *>
                composer.endReplaceGroup()
                app.tasks2.ComposerUtils.disposableEffect(interactionSource, interactionEffect, composer)
                composer.startReplaceGroup(1849434622)
                // The size state goes, via F.Y0, into the measure policy below. Reading
                // thumbSize.value in this body ties the group to its later values.
                var rememberedSize = composer.rememberedValue()
                if (rememberedSize == empty) {
                    rememberedSize = androidx.compose.runtime.mutableStateOf(0)
                    composer.updateRememberedValue(rememberedSize)
                }
                val thumbSize = rememberedSize as androidx.compose.runtime.MutableState
                composer.endReplaceGroup()
                // 16f here and 8f below are converted through density.U and density.Z. Each result
                // is also a key of the remembered object built from it.
                val offsetPx = density.U(16f)
                var rememberedScope = composer.rememberedValue()
                if (rememberedScope == empty) {
                    rememberedScope = androidx.compose.runtime.createCompositionCoroutineScope(kotlin.coroutines.g_2.a, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                val sliderState = sliderScope.a
                val sizeValue = (thumbSize.value as Number).toInt()
                composer.startReplaceGroup(-1224400529)
                val stateChanged = composer.changed(sliderState)
                // The drag state is rebuilt when the thumb size, slider state, offset, layout
                // direction or scope changes, or when the vertical field reads 131072, its changed
                // marker. It is built from fresh reads of thumbSize and sliderScope.a, which hold
                // the same values as sizeValue and sliderState at this point.
                val dragInvalid = composer.changed(sizeValue) or stateChanged or composer.changed(offsetPx) or composer.changed(rtl) or
                        ((dirty and 0x70000) == 131072) or composer.changed(coroutineScope)
                var rememberedDrag = composer.rememberedValue()
                if (dragInvalid || rememberedDrag == empty) {
                    val currentSize = (thumbSize.value as Number).toInt()
                    val currentState = sliderScope.a
                    rememberedDrag = d0_2(currentState, currentSize, offsetPx, rtl, vertical, coroutineScope)
                    composer.updateRememberedValue(rememberedDrag)
                }
                val dragState = rememberedDrag as d0_2
                composer.endReplaceGroup()
                val currentSize = (thumbSize.value as Number).toInt()
                composer.startReplaceGroup(-1633490746)
                val dragChanged = composer.changed(dragState)
                // A new d0_2 or a new size builds a new Q6.a0_2 from interactionState, dragState,
                // interactionSource, sliderScope.a and sliderScope.b.
                val contentScopeInvalid = composer.changed(currentSize) or dragChanged
                var rememberedContentScope = composer.rememberedValue()
                if (contentScopeInvalid || rememberedContentScope == empty) {
                    val currentState = sliderScope.a
                    val values = sliderScope.b
                    rememberedContentScope = Q6.a0_2(interactionState, dragState, interactionSource, currentState, values)
                    composer.updateRememberedValue(rememberedContentScope)
                }
                val contentScope = rememberedContentScope as Q6.a0_2
                composer.endReplaceGroup()
                val spacingPx = density.Z(8f)
                val measurePolicy: S_2
                // The two branches differ only in the F.Y0 selector (2 for vertical, 3 otherwise)
                // and the last Q6.T_2 argument (1 or 0). Their different replace-group keys keep
                // the two remembered policies apart if vertical flips.
                if (vertical) {
                    composer.startReplaceGroup(487297250)
                    composer.startReplaceGroup(-1633490746)
                    val invalid = composer.changed(dragState) or composer.changed(spacingPx)
                    var rememberedPolicy = composer.rememberedValue()
                    if (invalid || rememberedPolicy == empty) {
                        val sizeUpdater = F.Y0(thumbSize, 2)
                        rememberedPolicy = Q6.T_2(sizeUpdater, dragState, spacingPx, 1)
                        composer.updateRememberedValue(rememberedPolicy)
                    }
                    measurePolicy = rememberedPolicy as S_2
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(487460000)
                    composer.startReplaceGroup(-1633490746)
                    val invalid = composer.changed(dragState) or composer.changed(spacingPx)
                    var rememberedPolicy = composer.rememberedValue()
                    if (invalid || rememberedPolicy == empty) {
                        val sizeUpdater = F.Y0(thumbSize, 3)
                        rememberedPolicy = Q6.T_2(sizeUpdater, dragState, spacingPx, 0)
                        composer.updateRememberedValue(rememberedPolicy)
                    }
                    measurePolicy = rememberedPolicy as S_2
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                }
                // V_2(dragState, rtl, vertical) is attached through x0.a_2.a after the caller's
                // modifier and the a_2.h call with interactionSource.
                val layoutModifier = x0.a_2.a(androidx.compose.foundation.a_2.h(modifier, interactionSource), V_2(dragState, rtl, vertical))
                // Uses compoundKeyHash, which is already an Int, where the other nodes in this
                // class fold the 64-bit compositeKeyHashCode.
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = x0.a_2.c(composer, layoutModifier)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.tasks2.ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, composer)
                app.tasks2.ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, composer)
                val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    run { composer.updateRememberedValue(hash); composer.apply(hash, setHash) }
                }
                app.tasks2.ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, composer)
                // (dirty shr 15) and 0x70 moves the content field from bits 19-21 down to bits
                // 4-6, the second field, because the content scope fills the first argument.
                content.invoke(contentScope, composer, (dirty shr 15) and 0x70)
                composer.endNode()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(G_2(sliderScope, modifier, interactionSource, vertical, content, changed))
            }
        }

        // Has three modes chosen by style. If style equals e0_2.c, the label is shown directly. If
        // style is an f0, the label is wrapped in an animation driven by remembered visible,
        // pressed and dragged flags. Any other style shows nothing. The label itself always comes
        // from J.x_2(3, modifier, contentScope).
        @JvmStatic
        fun ThumbLabel(contentScope: Q6.a0_2, modifier: Modifier?, style: S7.a_2, composerParam: androidx.compose.runtime.Composer, changed: Int) {
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(699897841)
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(contentScope)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(style)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(true)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val alwaysVisible = e0_2.c
                val label = androidx.compose.runtime.internal.composableLambda(composer, 1326197392, true, J.x_2(3, modifier, contentScope))
                if (style == alwaysVisible) {
                    composer.startReplaceGroup(-1409057768)
                    label.invoke(composer, 6)
                    composer.endReplaceGroup()
                } else if (style is f0) {
                    composer.startReplaceGroup(-1408950446)
                    composer.startReplaceGroup(1849434622)
                    var rememberedVisible = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (rememberedVisible == empty) {
                        rememberedVisible = androidx.compose.runtime.mutableStateOf(java.lang.Boolean.FALSE)
                        composer.updateRememberedValue(rememberedVisible)
                    }
                    val visible = rememberedVisible as androidx.compose.runtime.MutableState
                    composer.endReplaceGroup()
                    // pressed is paired with H.k_2 over contentScope.c, and dragged with H.e_2
                    // over contentScope.d.b(). Each effect is rebuilt when its source differs and
                    // is launched with that source as the key.
                    val interactionSource = contentScope.c
                    var rememberedPressed = composer.rememberedValue()
                    if (rememberedPressed == empty) {
                        rememberedPressed = androidx.compose.runtime.mutableStateOf(java.lang.Boolean.FALSE)
                        composer.updateRememberedValue(rememberedPressed)
                    }
                    val pressed = rememberedPressed as androidx.compose.runtime.MutableState
                    val sourceChanged = composer.changed(interactionSource)
                    var pressEffect = composer.rememberedValue()
                    if (sourceChanged || pressEffect == empty) {
                        pressEffect = H.k_2(interactionSource, pressed, null)
                        composer.updateRememberedValue(pressEffect)
                    }
                    app.tasks2.ComposerUtils.launchedEffect(interactionSource, pressEffect as Function2<*, *, *>, composer)
                    val dragSource = contentScope.d.b()
                    var rememberedDragged = composer.rememberedValue()
                    if (rememberedDragged == empty) {
                        rememberedDragged = androidx.compose.runtime.mutableStateOf(java.lang.Boolean.FALSE)
                        composer.updateRememberedValue(rememberedDragged)
                    }
                    val dragged = rememberedDragged as androidx.compose.runtime.MutableState
                    val dragSourceChanged = composer.changed(dragSource)
                    var dragEffect = composer.rememberedValue()
                    if (dragSourceChanged || dragEffect == empty) {
                        dragEffect = H.e_2(dragSource, dragged, null)
                        composer.updateRememberedValue(dragEffect)
                    }
                    app.tasks2.ComposerUtils.launchedEffect(dragSource, dragEffect as Function2<*, *, *>, composer)
                    val visibleValue = visible.value as Boolean
                    val draggedValue = dragged.value as Boolean
                    val pressedValue = pressed.value as Boolean
                    composer.startReplaceGroup(-1224400529)
                    // O_2 is rebuilt when the style field reads 256, or when the dragged or
                    // pressed state objects change. The three current Boolean values are passed to
                    // launchedEffect as its keys.
                    val invalid = ((dirty and 0x380) == 256) or (composer.changed(dragged) or composer.changed(pressed))
                    var rememberedUpdate = composer.rememberedValue()
                    if (invalid || rememberedUpdate == empty) {
                        rememberedUpdate = O_2(style, dragged, pressed, visible, null)
                        composer.updateRememberedValue(rememberedUpdate)
                    }
                    val updateVisibility = rememberedUpdate as Function2<*, *, *>
                    composer.endReplaceGroup()
                    app.tasks2.ComposerUtils.launchedEffect(visibleValue, draggedValue, pressedValue, updateVisibility, composer)
                    composer.startReplaceGroup(-1633490746)
                    val scopeChanged = composer.changedInstance(contentScope)
                    var rememberedHide = composer.rememberedValue()
                    // Q6.P_2 is rebuilt whenever contentScope changes by reference, but it is
                    // launched with Unit as its only key.
                    if (scopeChanged || rememberedHide == empty) {
                        rememberedHide = Q6.P_2(contentScope, visible, null)
                        composer.updateRememberedValue(rememberedHide)
                    }
                    val hideEffect = rememberedHide as Function2<*, *, *>
                    composer.endReplaceGroup()
                    app.tasks2.ComposerUtils.launchedEffect(Unit, hideEffect, composer)
                    val isVisible = visible.value as Boolean
                    // The visible flag is the first argument of androidx.compose.animation.b_2.d,
                    // with style.c and style.d as further arguments and the label wrapped by
                    // N0_2(4, label) as the content.
                    androidx.compose.animation.b_2.d(isVisible, null, style.c, style.d, null,
                            androidx.compose.runtime.internal.composableLambda(composer, 1247927061, true, N0_2(4, label)), composer, 196608, 18)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1408213359)
                    composer.endReplaceGroup()
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(E.h_2(changed, 4, contentScope, style, modifier))
            }
        }

        // Same as HorizontalThumb, except vertical is true and G_2 receives 0 as its last
        // argument.
        @JvmStatic
        fun VerticalThumb(changed: Int, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?, sliderScope: X_2, composerParam: androidx.compose.runtime.Composer, thumb: androidx.compose.runtime.internal.ComposableLambda,
                modifier: Modifier?, enabled: Boolean) {
            var currentEnabled = enabled
            val composer = composerParam as ComposerImpl
            composer.startRestartGroup(974533410)
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(sliderScope)) 4 else 2) or changed else changed
            dirty = (if ((changed and 0x30) == 0) dirty or (if (composer.changed(modifier)) 32 else 16) else dirty) or 0x6d80
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changedInstance(thumb)) 131072 else 65536)
            }
            val source: androidx.compose.foundation.interaction.MutableInteractionSource?
            if ((0x12493 and dirty) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
                source = interactionSource
            } else {
                composer.startReplaceGroup(1849434622)
                val remembered = composer.rememberedValue()
                source = (if (remembered == androidx.compose.runtime.Composer.Empty) androidx.compose.foundation.interaction.MutableInteractionSource().also { composer.updateRememberedValue(it) } else remembered) as androidx.compose.foundation.interaction.MutableInteractionSource
                composer.endReplaceGroup()
                ThumbContainer(((dirty shl 3) and 0x380000) or (0x30000 or (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or
                        (dirty and 0x1c00) or (0xe000 and dirty)), source, sliderScope, composer, thumb, modifier, true)
                currentEnabled = true
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(G_2(sliderScope, modifier, currentEnabled, source, thumb, changed, 0))
            }
        }

        // Starts at a() rounded and spans c() rounded, with the end exclusive. For example, a() of
        // 10.4 and c() of 20.6 give 10 until 31, which covers 10..30. A rounded c() of zero or
        // less gives an empty range.
        @JvmStatic
        fun pixelRange(dragState: d0_2): IntRange {
            val start = dragState.a().roundToInt()
            return start until dragState.c().roundToInt() + start
        }

        // Builds a new IOException on each call and passes it to channel.a. Nothing is returned or
        // caught here.
        @JvmStatic
        fun cancelChannel(channel: io.ktor.utils.io.n) {
            channel.a(IOException("Channel was cancelled"))
        }

        // Builds the result through J6.b_2(5) in two passes. The first pass keeps each cached
        // header unless the rule below drops it. The second adds every end-to-end network header
        // except Content-Length, Content-Encoding and Content-Type. Example: cached Cache-Control
        // max-age=60 and network Cache-Control no-cache leave only the network value, while a
        // cached Content-Type is kept and the network one is ignored.
        @JvmStatic
        fun combineHeaders(cachedHeaders: okhttp3.Headers, networkHeaders: okhttp3.Headers): okhttp3.Headers {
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
            // Network hop-by-hop headers such as Connection are never copied, so any such header
            // in the result came from the cached set.
            val networkSize = networkHeaders.size()
            for (i in 0 until networkSize) {
                val name = networkHeaders.g(i)
                if (!"Content-Length".equals(name, ignoreCase = true) && !"Content-Encoding".equals(name, ignoreCase = true) &&
                        !"Content-Type".equals(name, ignoreCase = true) && isEndToEnd(name)) {
                    builder.j(name, networkHeaders.i(i))
                }
            }
            return builder.k()
        }

        // Builds one node per component and files it under a key for each interface in
        // component.b. The key pairs the interface with whether component.e is non-zero, which
        // keeps the two kinds of provider apart. Each dependency whose c is 0 links the node to
        // every provider under its key. Nodes are then peeled off starting from those no other
        // node depends on; if fewer than components.size are peeled, the method throws
        // DependencyCycleException.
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
                    // A second provider for a key whose flag is false fails at once. Keys with the
                    // flag set can collect any number of nodes.
                    if (!nodes.isEmpty() && isValue) {
                        throw IllegalArgumentException("Multiple components provide $anInterface.")
                    }
                    nodes.add(node)
                }
            }
            for (nodes in dependencyMap.values) {
                for (node in nodes) {
                    // Only dependencies whose c is 0 create edges, and dependency.b == 2 selects
                    // the key with the flag set. A dependency with no providers is passed over by
                    // continue.
                    for (dependency in node.a.c as Set<l9.g_2>) {
                        if (dependency.c == 0) {
                            val isSet = dependency.b == 2
                            val dependents = dependencyMap[l9.f_2(dependency.a, isSet)] ?: continue
                            for (dependent in dependents) {
                                // Edges are kept in both directions: node.b holds the providers
                                // node needs, and each provider's c holds the nodes that need it.
                                // The peeling below relies on the two sets agreeing.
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
                val node = roots.iterator().next()
                roots.remove(node)
                // Example: A needs B and B needs C. Only A has an empty c, so A goes first;
                // removing it empties B's c, and then C's, so processed reaches 3. If C also
                // needed A, every c would stay non-empty, processed would stay 0, and all three
                // would be reported.
                processed++
                for (dependent in node.b as HashSet<l9.e_2>) {
                    dependent.c.remove(node)
                    if (dependent.c.isEmpty()) {
                        roots.add(dependent)
                    }
                }
            }
            if (processed == components.size) {
                return
            }
            val cycle = ArrayList<Any?>()
            // Only nodes with both sets non-empty are listed. A node that the cycle depends on but
            // that depends on nothing itself is left out of the message.
            for (node in allNodes) {
                if (!node.c.isEmpty() && !node.b.isEmpty()) {
                    cycle.add(node.a)
                }
            }
            throw DependencyCycleException("Dependency cycle detected: " + Arrays.toString(cycle.toArray()))
        }

        // The same reference returns true, and unequal lengths return false. Each differing pair
        // must be the same ASCII letter ignoring case. Worked: 'A' (65) and 'a' (97) both become
        // 97 after or 0x20, giving 0 and 0, a match. '[' and '{' both give 26, which the bound
        // rejects. '@' gives 96 - 97, which wraps to 0xFFFF as a Char and is also rejected.
        @JvmStatic
        fun equalsIgnoreCaseAscii(first: String, second: String): Boolean {
            val length = first.length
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

        // Returns state.d() minus state.e(), floored at 0.0: 5.0 and 7.0 give 0.0, while 7.0 and
        // 5.0 give 2.0. A NaN difference fails the < 0.0 test and is returned as NaN.
        @JvmStatic
        fun remainingValue(state: Q6.Y_2): Double {
            val difference = state.d() - state.e()
            if (difference < 0.0) {
                return 0.0
            }
            return difference
        }

        // Plain concatenation of a fixed prefix, projectId, a fixed infix and packageName. Neither
        // argument is encoded or checked, so a '/' in either ends up in the path unchanged.
        @JvmStatic
        fun constructKey2(projectId: String, packageName: String): String {
            return "https://console.firebase.google.com/project/" + projectId + "/performance/app/android:" + packageName
        }

        // Scans annotations in list order, where length is the length of text.b. It returns true
        // at the first entry whose a is a g1.n and for which g1.h_2.b(0, length, range.b, range.c)
        // holds. A null list returns false.
        @JvmStatic
        fun hasMatchingAnnotation(text: g1.g_2): Boolean {
            val length = text.b.length
            val annotations = text.a
            if (annotations != null) {
                val size = annotations.size
                for (i in 0 until size) {
                    val range = annotations[i] as g1.e_2
                    if (range.a is g1.n && g1.h_2.b(0, length, range.b, range.c)) {
                        return true
                    }
                }
            }
            return false
        }

        // Keeps the five bits starting at shift. For value 864 (27 × 32) and shift 5, 864 shr 5 is
        // 27, and 27 and 0x1f is 27. The mask drops the sign that shr keeps, so results lie in
        // 0..31. Kotlin uses only the low five bits of shift, so shift 32 acts like shift 0.
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            return (value shr shift) and 0x1f
        }

        // Case-insensitive: returns false for the eight listed names in any case, such as
        // keep-alive or te, and true for all others. combineHeaders uses it to decide which cached
        // headers the network copy may replace.
        @JvmStatic
        fun isEndToEnd(name: String): Boolean {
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
