/*
 * Collects static helpers for an Android UI layer behind an abstract TemporalAccessor base class.
 * The base class implements range, query and get on top of the getLong and isSupported that
 * subclasses supply, and declares abstract hooks that carry no shared logic. The companion holds
 * the only shared state, a cached AudioManager. Beside it sit stateless helpers for handlers,
 * easing curves, fonts, file copies, a binary mesh list, and network and payment mappings. Its
 * Compose functions all follow one protocol: open a restart group, derive dirty bits per argument,
 * run or skip the body, create or reuse layout nodes in a fixed setter order, and register a
 * restart lambda holding the values used.
 */
package app.ui.compat

import accounts.AccountManager
import actions.DispatchingAction
import app.bridge2.DispatchingLambda
import android.animation.TimeInterpolator
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.activity.SystemBarStyle
import androidx.compose.foundation.layout.FillElement
import androidx.lifecycle.ViewModel
import app.di.AppContainerHolder
import bits.BitReader
import buttons.ButtonSize
import buttons.ButtonSizing
import buttons.PrimaryStyle
import buttons.SecondaryStyle
import callbacks.NoOpCallback
import cards.BookingRowRestart
import cards.ShadowDrawer
import app.travel.model.ChipDisplayMode
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.gms.internal.measurement.w1_2
import connectivity.NetworkStatus
import constraints.ConstraintValues
import controls.Controls
import core.HandlerFactory
import core.LoadStatus
import org.koin.core.module.Module
import app.ui.documents.ComposeContentLambda
import effects.ControllerEffect
import effects.InputFieldRestart
import errors.ErrorType
import font.CancellationPolicy2
import font.FontSpec
import graphics.Alignment
import graphics.ColorValue
import imagecards.ImageCardRestart
import resource.ImageResource
import images.Images
import launchers.ConnectivityEffect
import launchers.PartnerEffect
import app.ui2.ColumnLayoutInfo
import loader.LoaderColor
import loader.LoaderSize
import logos.LogoRestart
import app.ui.support.PairUtil
import measure.ContentScales
import app.ui.lambda.DrawScope
import media.BlockingCondition
import media.ByteReader
import media.MediaExecutors
import media.MediaUtil
import meshes.Mesh
import modifiers.SpacedModifiers
import netstate.ConnectivityMonitor
import network.NetworkSectionRestart
import node.KeySetter
import node.NodeFactory
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalField
import org.threeten.bp.temporal.TemporalQueries
import org.threeten.bp.temporal.TemporalQuery
import org.threeten.bp.temporal.UnsupportedTemporalTypeException
import org.threeten.bp.temporal.ValueRange
import painters.Painters
import palette.Palette
import palette.PaletteLocals
import params.ParametersLambda
import partner.PartnerViewModel
import partnerrestart.PartnerRestart
import partnerui.PartnerBanner
import paths.ActionButtons
import api.models.PaymentType
import projection.MeshPart
import res.Res
import resbundle.StringBundle
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import app.tasks2.ComposerUtils
import androidx.compose.runtime.MutableState
import app.tasks2.SlotTable
import app.search4.MainSearchState
import search.SearchScreen
import sectionui.SectionContainer
import app.coupon.CouponViewModel
import app.coupon.ErrorStatus
import app.coupon.HeaderShell
import sections.OfflineStatus
import sections.SectionState
import services.LocalService
import services.ServiceLocals
import shadows.ShadowCardRestart
import sheet.BottomSheetState
import app.schedule.ValueListener
import sizing.Dimension
import sizing.Pixels
import sizing.Scale
import statecontent.StateContentRestart
import strings.StringResources
import style.TextAlignment
import futures.FutureState
import futures.ListenerNode
import futures.WaitNode
import text.FocusState
import theme.AppTheme
import app.core.BaseUseCase
import tasks.IndexedTask
import text.theme.ColorTokens
import text.theme.DsColors
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.Modifier as ModifierCompanion
import app.ui.compose5.ModifierComposable
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.regex.Pattern
import java.util.zip.Inflater

/**
 * Subclasses supply getLong and isSupported from TemporalAccessor. range, query and get below are
 * built only on those two, so every subclass inherits consistent validation.
 */
abstract class UiUtils : TemporalAccessor {

    constructor()

    constructor(variant: Int)

    /**
     * A ChronoField must first pass isSupported, or UnsupportedTemporalTypeException is thrown,
     * and then reports its own fixed range. Any other field computes its range against this object
     * through rangeRefinedBy.
     */
    override fun range(field: TemporalField): ValueRange {
        if (field is ChronoField) {
            if (!isSupported(field)) throw UnsupportedTemporalTypeException("Unsupported field: $field")
            return field.range()
        }
        return field.rangeRefinedBy(this)
    }

    override fun <R> query(query: TemporalQuery<R>): R? {
        // Zone, chronology and precision queries are answered with null here. Every other query
        // runs queryFrom(this), so it reads values back through get and getLong.
        if (query !== TemporalQueries.zoneId() && query !== TemporalQueries.chronology() && query !== TemporalQueries.precision()) {
            return query.queryFrom(this)
        }
        return null
    }

    /**
     * Reads the long value and lets the field's range check that it fits. A value outside the
     * range, or a range too wide for an int, raises a DateTimeException instead of being silently
     * truncated.
     */
    override fun get(field: TemporalField): Int = range(field).checkValidIntValue(getLong(field), field)

    /**
     * Open hook with an empty default, so subclasses that leave the window alone need not override
     * it.
     */
    open fun configureWindow(window: Window) {}

    /**
     * The abstract members from here on have no shared body; each subclass decides what to do with
     * the FutureState, WaitNode, ListenerNode and window arguments.
     */
    abstract fun canMove(scope: FutureState, from: WaitNode, to: WaitNode): Boolean

    abstract fun onThreadBound(pair: WaitNode, thread: Thread)

    abstract fun setSystemBars(
        primaryStyle: SystemBarStyle,
        secondaryStyle: SystemBarStyle,
        window: Window,
        view: View,
        primaryFlag: Boolean,
        secondaryFlag: Boolean
    )

    /**
     * Two canSwap overloads exist. A call whose arguments are statically typed as ListenerNode
     * binds to this one, and anything else binds to the Any? version.
     */
    abstract fun canSwap(scope: FutureState, from: ListenerNode, to: ListenerNode): Boolean

    abstract fun canSwap(scope: FutureState, from: Any?, to: Any?): Boolean

    abstract fun onPairChanged(pair: WaitNode, prev: WaitNode)

    companion object {
        // Process-wide cache that getAudioManager reads and writes. The field is public and
        // mutable, so a write made outside that synchronized method bypasses its lock.
        @JvmField
        var audioManager: AudioManager? = null

        // Each of these getters returns one fixed ErrorType constant, which lets Java callers
        // reach the enum values as static methods.
        @JvmStatic
        fun sixthErrorType(): ErrorType = ErrorType.SIXTH

        @JvmStatic
        fun secondErrorType(): ErrorType = ErrorType.SECOND

        @JvmStatic
        fun seventhErrorType(): ErrorType = ErrorType.SEVENTH

        @JvmStatic
        fun fifthErrorType(): ErrorType = ErrorType.FIFTH

        @JvmStatic
        fun thirdErrorType(): ErrorType = ErrorType.THIRD

        @JvmStatic
        fun firstErrorType(): ErrorType = ErrorType.FIRST

        @JvmStatic
        fun fourthErrorType(): ErrorType = ErrorType.FOURTH

        // Builds constraints whose width is the requested width bounded as described below.
        // Minimum and maximum height are passed on as 0 and the incoming max height.
        @JvmStatic
        fun constrainDimension(constraints: Long, wrap: Boolean, overflow: Int, width: Float): Long {
            // The width is capped at the constraint's maximum only when wrap is true or overflow
            // is 2, 4 or 5, and only if that maximum is bounded; otherwise the cap is
            // Int.MAX_VALUE. Example: wrap false, overflow 1 and max 300 give a cap of
            // Int.MAX_VALUE, so a width of 450.2 becomes 450.
            val maxWidth = if ((wrap || overflow == 2 || overflow == 4 || overflow == 5) && ConstraintValues.hasBoundedWidth(constraints)) {
                ConstraintValues.maxWidth(constraints)
            } else {
                Int.MAX_VALUE
            }
            // When the minimum already equals the cap, the width is fixed and the requested width
            // is ignored. Otherwise the requested width is rounded and clamped into the range from
            // min to cap. Example: min 0, cap 300 and width 120.6 give 121, and min and cap both
            // 200 give 200.
            return android.support.v4.media.session.a_2.H(
                0,
                if (ConstraintValues.minWidth(constraints) != maxWidth) PairUtil.roundToInt(width).coerceIn(ConstraintValues.minWidth(constraints), maxWidth) else maxWidth,
                0,
                ConstraintValues.maxHeight(constraints)
            )
        }

        // Synchronized on the companion, so concurrent callers take turns around the shared
        // audioManager field.
        @JvmStatic
        @Synchronized
        fun getAudioManager(context: Context): AudioManager {
            val applicationContext = context.applicationContext
            if (applicationContext != null) audioManager = null
            val cached = audioManager
            if (cached != null) return cached
            val looper = Looper.myLooper()
            // On a thread that runs a Looper other than the main one, the lookup is moved to the
            // background executor. An IndexedTask receives the application context and a
            // BlockingCondition, and this thread blocks until the condition opens. A thread with
            // no Looper at all takes the direct path below.
            if (looper != null && looper != Looper.getMainLooper()) {
                // Fetch the service on a background thread and wait for it
                val condition = BlockingCondition()
                MediaExecutors.backgroundExecutor().execute(IndexedTask(6, applicationContext, condition))
                condition.block()
                // The !! throws NullPointerException if the field is still null when the wait
                // ends.
                return audioManager!!
            }
            // The main thread and threads without a Looper look up the "audio" system service
            // directly and store it in the cache.
            val systemService = applicationContext.getSystemService("audio") as AudioManager
            audioManager = systemService
            return systemService
        }

        // From API 28 the work goes to HandlerFactory.createAsync. Earlier releases reflect on the
        // non-public Handler(Looper, Callback, boolean) constructor, passing no callback and true
        // for the flag.
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                return HandlerFactory.createAsync(looper)
            }
            try {
                return Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    .newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
                // If the constructor cannot be found, accessed or instantiated, the failure is
                // logged and a plain Handler on the same looper is returned, so these cases still
                // yield a Handler, just without the flag.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InvocationTargetException) {
                // If the constructor itself threw, its cause is rethrown unwrapped when it is a
                // RuntimeException or an Error, and wrapped in a RuntimeException otherwise.
                val cause = e.cause
                if (cause is RuntimeException) throw cause
                if (cause is Error) throw cause
                throw RuntimeException(cause)
            }
        }

        // Parses one bezier control point from the split easing string. A non-numeric entry fails
        // in toFloat with NumberFormatException before the range check, and values outside 0 to 1,
        // such as 1.2, are rejected with IllegalArgumentException.
        @JvmStatic
        fun parseControlPoint(ss: Array<String>, index: Int): Float {
            val parseFloat = ss[index].toFloat()
            if (parseFloat < 0.0f || parseFloat > 1.0f) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $parseFloat")
            }
            return parseFloat
        }

        // Returns a newly created, empty file in the cache directory, or null. Names join the
        // process and thread ids, for example ".font1234-5678-0", so threads do not collide.
        // Suffixes 0 to 99 are tried in order, skipping any name that already exists or whose
        // creation throws IOException. Null is returned when there is no cache directory or all
        // 100 names fail.
        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
            for (attempt in 0..99) {
                val file = File(cacheDir, prefix + attempt)
                try {
                    if (file.createNewFile()) return file
                } catch (_: IOException) {}
            }
            return null
        }

        // True when value has the form name(...). For example, ("path(M 0,0)", "path") is true,
        // while a bare "path" or an unclosed "cubic-bezier(0,0,1,1" is false. The text inside the
        // parentheses is not checked.
        @JvmStatic
        fun matchesFunction(value: String, name: String): Boolean =
            value.startsWith("$name(") && value.endsWith(")")

        // Instantiates the class reflectively through its public no-argument constructor. A
        // missing or non-public constructor, or an instantiation or access failure, becomes a
        // RuntimeException that names the class. A class that is not a ViewModel fails on the
        // cast.
        @JvmStatic
        fun createModel(modelClass: Class<*>): ViewModel {
            val declaredConstructor: Constructor<*> = try {
                modelClass.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            if (!Modifier.isPublic(declaredConstructor.modifiers)) {
                throw RuntimeException("Cannot create an instance of $modelClass")
            }
            try {
                return declaredConstructor.newInstance() as ViewModel
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        // 0x30 masks the night bits of uiMode
        @JvmStatic
        fun isNightMode(composer: ComposerImpl): Boolean =
            ((composer.consume(androidx.compose.ui.platform.LocalConfiguration) as Configuration).uiMode and 0x30) == 32

        // Alternates characters of the two strings, starting with first, which must be as long as
        // second or exactly one longer. For example, "ace" and "bd" give "abcde", "ab" and "cd"
        // give "acbd", and "a" with "bcd" throws IllegalArgumentException.
        @JvmStatic
        fun interleave(first: String, second: String): String {
            val difference = first.length - second.length
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(first.length + second.length)
            for (index in 0 until first.length) {
                builder.append(first[index])
                // This guard handles a first string that is one longer: its last character is
                // appended without a partner.
                if (second.length > index) {
                    builder.append(second[index])
                }
            }
            return builder.toString()
        }

        // Creates a fresh Koin Module and applies the declaration block to it before returning it.
        // Whatever the block returns is ignored.
        @JvmStatic
        fun createModule(moduleDeclaration: Function1<Module, *>): Module {
            val module = Module()
            moduleDeclaration.invoke(module)
            return module
        }

        // Parses a projection box: a raw or deflate-compressed list of meshes
        @JvmStatic
        fun parseBinaryList(input: ByteReader): ArrayList<Any>? {
            // reader switches to the inflated buffer when the payload is compressed. From then on,
            // positions and limits are relative to that buffer, not to input.
            var reader = input
            // A nonzero leading byte rejects the whole input. The next 7 bytes are skipped unread
            // before the encoding tag.
            if (input.readUnsignedByte() != 0) return null
            input.skipBytes(7)
            val encoding = input.readInt()
            // One tag value marks raw-deflate data; Inflater(true) expects no zlib header. That
            // data is inflated through MediaUtil.inflate into a fresh ByteReader. A second tag
            // means the list follows uncompressed, and any other tag returns null. The inflater is
            // ended in finally, so its native memory is released even when inflation fails or
            // throws.
            if (encoding == 1684433976) {
                val inflated = ByteReader()
                val inflater = Inflater(true)
                try {
                    if (!MediaUtil.inflate(input, inflated, inflater)) return null
                } finally {
                    inflater.end()
                }
                reader = inflated
            } else if (encoding != 1918990112) return null

            val list = ArrayList<Any>()
            var position = reader.position
            val limit = reader.limit
            // Walks child boxes. Each box starts with a size counted from the box start, followed
            // by a type. A size that does not move forward, or that overruns the limit, returns
            // null, which also keeps a zero-size box from looping forever.
            while (position < limit) {
                val next = reader.readInt() + position
                if (next <= position || next > limit) return null
                // Only this box type is decoded; every other type is skipped by the jump to next.
                // A mesh is a table of at most 10000 floats, then up to 32000 vertices of 5
                // bit-packed indices into that table, then its parts. Exceeding either cap leaves
                // mesh null.
                if (reader.readInt() == 1835365224) {
                    val coordinateCount = reader.readInt()
                    var mesh: Mesh? = null
                    if (coordinateCount <= 10000) {
                        // Each float is stored as its raw int bits and costs one readInt.
                        val coordinates = FloatArray(coordinateCount) { java.lang.Float.intBitsToFloat(reader.readInt()) }
                        val vertexCount = reader.readInt()
                        if (vertexCount <= 32000) {
                            val log2 = Math.log(2.0)
                            // Each index is stored in ceil(log2(2 * count)) bits, enough for a
                            // signed delta across the table. For example, 100 coordinates give
                            // ceil(log2 200) = 8 bits, and 1 coordinate gives 1 bit.
                            val coordinateBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                            val data = reader.data
                            val bits = BitReader(data.size, data)
                            // Bit reading starts at the byte just after the vertex count and uses
                            // the same backing array. The ByteReader does not advance with it,
                            // which is why the loop later repositions by next.
                            bits.setPosition(reader.position * 8)
                            val vertices = FloatArray(vertexCount * 5)
                            // Holds the last decoded index for each of the 5 components. Each
                            // component of a vertex is a delta from the same component of the
                            // previous vertex, and every component starts from 0.
                            val indices = IntArray(5)
                            var offset = 0
                            var failed = false
                            for (vertex in 0 until vertexCount) {
                                for (component in 0..4) {
                                    val raw = bits.readBits(coordinateBits)
                                    // zigzag-decoded delta
                                    val index = ((raw shr 1) xor -(raw and 1)) + indices[component]
                                    // Example: a raw value of 5 decodes to -3, so a previous index
                                    // of 10 becomes 7. An index outside the table marks failure.
                                    // The break only leaves the component loop, hence the second
                                    // check below it.
                                    if (index >= coordinateCount || index < 0) { failed = true; break }
                                    vertices[offset++] = coordinates[index]
                                    indices[component] = index
                                }
                                if (failed) break
                            }
                            if (!failed) {
                                // Rounds the bit position up to a byte boundary before the part
                                // table; bit 61 becomes 64, and 64 stays 64.
                                bits.setPosition((bits.getPosition() + 7) and 7.inv())
                                // Each part header holds an 8-bit texture id, an 8-bit draw mode
                                // and a 32-bit index count. The count is capped at 128000.
                                val partCount = bits.readBits(32)
                                val parts = arrayOfNulls<MeshPart>(partCount)
                                for (part in 0 until partCount) {
                                    val textureId = bits.readBits(8)
                                    val drawMode = bits.readBits(8)
                                    val count = bits.readBits(32)
                                    if (count > 128000) { failed = true; break }
                                    // Part indices point into the vertex list, so their width
                                    // follows vertexCount just as coordinateBits follows
                                    // coordinateCount. The running index starts again at 0 for
                                    // every part.
                                    val indexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                                    val positions = FloatArray(count * 3)
                                    val uvs = FloatArray(count * 2)
                                    var index = 0
                                    for (item in 0 until count) {
                                        val raw = bits.readBits(indexBits)
                                        index = ((raw shr 1) xor -(raw and 1)) + index
                                        if (index < 0 || index >= vertexCount) { failed = true; break }
                                        // Each referenced vertex is split: its first three values
                                        // become a position triple and its last two a UV pair. A
                                        // part with 4 indices therefore yields 12 position floats
                                        // and 8 UV floats.
                                        val target = item * 3
                                        val source = index * 5
                                        positions[target] = vertices[source]
                                        positions[target + 1] = vertices[source + 1]
                                        positions[target + 2] = vertices[source + 2]
                                        val uvTarget = item * 2
                                        uvs[uvTarget] = vertices[source + 3]
                                        uvs[uvTarget + 1] = vertices[source + 4]
                                    }
                                    if (failed) break
                                    parts[part] = MeshPart(textureId, drawMode, positions, uvs)
                                }
                                // parts reaches Mesh only when every part decoded; any failure
                                // leaves mesh null.
                                if (!failed) mesh = Mesh(parts)
                            }
                        }
                    }
                    // One bad mesh box fails the whole parse; it is not skipped.
                    if (mesh == null) return null
                    list.add(mesh)
                }
                // Moves to the next box by its declared size, regardless of how far the bit reader
                // got.
                reader.setPosition(next)
                position = next
            }
            // Boxes of other types add nothing, so input with no mesh boxes gives an empty list,
            // not null.
            return list
        }

        // The comparison is case-sensitive. "GET" and "HEAD" give false, while "POST", "DELETE"
        // and even lowercase "get" give true.
        @JvmStatic
        fun requiresBody(method: String): Boolean = method != "GET" && method != "HEAD"

        // Returns the attribute's data only when BaseUseCase.resolveTypedValue yields a decimal
        // integer. A missing value, or any other type such as a hex integer or a dimension, falls
        // back to defValue.
        @JvmStatic
        fun resolveIntAttr(context: Context, attr: Int, defValue: Int): Int {
            val value = BaseUseCase.resolveTypedValue(attr, context)
            return if (value != null && value.type == TypedValue.TYPE_INT_DEC) value.data else defValue
        }

        // Returns the fallback interpolator when the theme does not resolve the attribute.
        // Otherwise the value must be a string. That string is either an easing function or, since
        // resolveAttribute follows references, a resolved interpolator resource whose resourceId
        // is loaded at the end.
        @JvmStatic
        fun resolveInterpolator(context: Context, attr: Int, interpolator: Interpolator): TimeInterpolator {
            val value = TypedValue()
            if (!context.theme.resolveAttribute(attr, value, true)) return interpolator
            require(value.type == TypedValue.TYPE_STRING) {
                "Motion easing theme attribute must be an @interpolator resource for " +
                    "?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
            }
            val text: CharSequence? = value.string
            val s1 = text.toString()
            // cubic-bezier(x1,y1,x2,y2) becomes a PathInterpolator built from four control points,
            // and path(...) passes the inner text to ActionButtons.createPath. The offsets 13 and
            // 5 are the lengths of "cubic-bezier(" and "path(", and the last character dropped is
            // the closing parenthesis.
            return if (matchesFunction(s1, "cubic-bezier") || matchesFunction(s1, "path")) {
                if (matchesFunction(s1, "cubic-bezier")) {
                    // For example, "cubic-bezier(0.4,0,0.2,1)" splits into 0.4, 0, 0.2 and 1.
                    // Three or five values fail the require check.
                    val ss = Pattern.compile(",").split(s1.substring(13, s1.length - 1))
                    require(ss.size == 4) { "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${ss.size}" }
                    PathInterpolator(parseControlPoint(ss, 0), parseControlPoint(ss, 1), parseControlPoint(ss, 2), parseControlPoint(ss, 3))
                } else {
                    require(matchesFunction(s1, "path")) { "Invalid motion easing type: $s1" }
                    PathInterpolator(ActionButtons.createPath(s1.substring(5, s1.length - 1)))
                }
            } else {
                // Any other string is treated as a resource reference. AnimationUtils throws
                // Resources.NotFoundException when resourceId does not name an interpolator.
                AnimationUtils.loadInterpolator(context, value.resourceId)
            }
        }

        // Anything that is not a Typeface, including null, is returned untouched. Bit 1 of
        // synthesis allows a faked weight and bit 2 a faked style; the typeface is returned
        // unchanged unless at least one of them applies.
        @JvmStatic
        fun applyFontSynthesis(synthesis: Int, typeface: Any?, fontSpec: FontSpec, weight: CancellationPolicy2, style: Int): Any? {
            if (typeface !is Typeface) return typeface
            var styleFlags = 0
            val threshold = CancellationPolicy2.boldThreshold
            // Weight is faked only when the requested weight differs from the font's own, reaches
            // boldThreshold, and the font's own weight is below that threshold. Asking for a
            // lighter weight never triggers it.
            val synthesizeWeight = (synthesis and 1) != 0 && fontSpec.weight != weight &&
                weight.compareTo(threshold) >= 0 && fontSpec.weight.value < threshold.value
            val synthesizeStyle = (synthesis and 2) != 0 && style != 0
            if (!synthesizeStyle && !synthesizeWeight) return typeface
            // Before API 28, Typeface.create takes a style int, using the Typeface constants 1 for
            // bold, 2 for italic and 3 for bold italic. Italic requires style 1, so any other
            // nonzero style only has an effect when weight is also being faked.
            if (Build.VERSION.SDK_INT < 28) {
                val italic = synthesizeStyle && style == 1
                if (italic && synthesizeWeight) {
                    styleFlags = 3
                } else if (synthesizeWeight) {
                    styleFlags = 1
                } else if (italic) {
                    styleFlags = 2
                }
                return Typeface.create(typeface, styleFlags)
            }
            // From API 28 an exact weight can be requested. For example, a 400 font asked for 700
            // with bit 1 set becomes weight 700, if 700 reaches boldThreshold. Otherwise the
            // font's own weight is kept. Italic is set only for style 1.
            val finalWeight = if (synthesizeWeight) weight.value else fontSpec.weight.value
            if (synthesizeStyle && style == 1) {
                styleFlags = 1
            }
            return Typeface.create(typeface, finalWeight, styleFlags != 0)
        }

        // A Pixels dimension returns its px value. Any other dimension maps by scale to an
        // extreme: FILL to Int.MIN_VALUE and FIT to Int.MAX_VALUE.
        @JvmStatic
        fun resolveBoundValue(dimension: Dimension, scale: Scale): Int {
            return when (dimension) {
                is Pixels -> dimension.px
                else -> when (scale) {
                    Scale.FILL -> Int.MIN_VALUE
                    Scale.FIT -> Int.MAX_VALUE
                }
            }
        }

        // This mapping and toPaymentType below are exact inverses. Both when blocks are
        // exhaustive, so adding a constant to either enum stops compilation until both mappings
        // are updated.
        @JvmStatic
        fun toPaymentOption(mode: ChipDisplayMode): PaymentType = when (mode) {
            ChipDisplayMode.Full -> PaymentType.Full
            ChipDisplayMode.Credit -> PaymentType.Paylate
            ChipDisplayMode.FirstPayment -> PaymentType.Prepayment
        }

        @JvmStatic
        fun toPaymentType(type: PaymentType): ChipDisplayMode = when (type) {
            PaymentType.Full -> ChipDisplayMode.Full
            PaymentType.Paylate -> ChipDisplayMode.Credit
            PaymentType.Prepayment -> ChipDisplayMode.FirstPayment
        }

        // The flag is true unless the network is Wi-Fi, not cellular, and not metered. For
        // example, unmetered Wi-Fi alone gives false, Wi-Fi with cellular gives true, and null
        // capabilities count as no Wi-Fi and give true.
        @JvmStatic
        fun createNetworkStatus(manager: ConnectivityManager, capabilities: NetworkCapabilities?): NetworkStatus {
            val hasWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            val hasCellular = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
            return NetworkStatus(!hasWifi || hasCellular || manager.isActiveNetworkMetered)
        }

        // Null is a no-op. Only an IOException from close is swallowed; any other exception still
        // propagates.
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (_: IOException) {}
            }
        }

        // Opens the raw resource and copies it through copyStreamToFile, closing the stream in
        // finally. If openRawResource throws, stream is still null, closeQuietly ignores it, and
        // the exception reaches the caller.
        @JvmStatic
        fun copyRawResourceToFile(file: File, resources: Resources, id: Int): Boolean {
            var stream: InputStream? = null
            return try {
                stream = resources.openRawResource(id)
                copyStreamToFile(file, stream)
            } finally {
                closeQuietly(stream)
            }
        }

        // Applies the system font weight adjustment on API 31 and later. Null is returned when
        // there is nothing to adjust: an older API, an adjustment of 0, Int.MAX_VALUE
        // (Configuration's marker for undefined), or a null typeface. In those cases the caller
        // keeps its own typeface.
        @JvmStatic
        fun createWeightAdjustedTypeface(configuration: Configuration, typeface: Typeface?): Typeface? {
            if (Build.VERSION.SDK_INT >= 31 &&
                configuration.fontWeightAdjustment != Int.MAX_VALUE &&
                configuration.fontWeightAdjustment != 0 &&
                typeface != null
            ) {
                return Typeface.create(
                    typeface,
                    Controls.clamp(configuration.fontWeightAdjustment + typeface.weight, 1, 1000),
                    typeface.isItalic
                )
            }
            return null
        }

        // Copies the whole stream into file, replacing its contents. Returns true at end of
        // stream, or false after logging an IOException. The stream stays open for the caller to
        // close, and the file may hold partial data after a failure.
        @JvmStatic
        fun copyStreamToFile(file: File, stream: InputStream): Boolean {
            // Disk writes are allowed on this thread only for the copy. The previous StrictMode
            // policy is restored in finally, after output is closed.
            val policy = StrictMode.allowThreadDiskWrites()
            var output: FileOutputStream? = null
            try {
                output = FileOutputStream(file, false)
                val bs = ByteArray(1024)
                while (true) {
                    val read = stream.read(bs)
                    if (read == -1) {
                        return true
                    }
                    output.write(bs, 0, read)
                }
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                closeQuietly(output)
                StrictMode.setThreadPolicy(policy)
            }
        }

        // Pushes the BottomSheetState.ZERO constant to the listener; nothing is stored or
        // returned.
        @JvmStatic
        fun setZeroPadding(listener: ValueListener) {
            listener.update(BottomSheetState.ZERO)
        }

        // Maps the whole content at uri into memory read-only. Null is returned when the resolver
        // gives no descriptor or when any IOException occurs, including FileNotFoundException. use
        // closes both the descriptor and the stream, and the returned buffer stays valid because a
        // mapping outlives its channel.
        @JvmStatic
        fun mapFontFile(context: Context, uri: Uri): MappedByteBuffer? {
            val contentResolver: ContentResolver = context.contentResolver
            return try {
                val descriptor = contentResolver.openFileDescriptor(uri, "r", null) ?: return null
                descriptor.use {
                    FileInputStream(descriptor.fileDescriptor).use { stream ->
                        val channel = stream.channel
                        val size = channel.size()
                        channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                null
            }
        }

        // Composable that places a remembered ShadowDrawer into a full-width version of modifier.
        // It opens a restart group with a fixed key, checks the dirty bits to decide whether it
        // may skip, and on exit registers a ShadowCardRestart so the group can rerun on its own.
        @JvmStatic
        fun ShadowCard(modifier: Modifier2, color: Long, blurRadius: Float, offsetX: Float, offsetY: Float, composer: Composer, changed: Int) {
            var shadowColor = color
            var blur = blurRadius
            var shiftX = offsetX
            var shiftY = offsetY
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1565767226)
            // The modifier adds 4 when it differs from the stored value and 2 when it is equal.
            // The constant OR sets the bits of the remaining parameters, so their own changes
            // never count here.
            val dirty = changed or (if (impl.changed(modifier)) 4 else 2) or 0x6d90
            // shouldExecute receives whether the masked dirty bits differ from the all-unchanged
            // pattern, plus the lowest bit of dirty. When it declines, the body is skipped and the
            // previous output is kept.
            if (impl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                impl.startDefaults()
                // Defaults group: when the lowest bit of changed is set and the defaults are still
                // valid, the stored defaults stand and the passed values are kept. Otherwise the
                // color comes from the DsColors shadow token, blur becomes 2 and both offsets
                // become 3, replacing whatever was passed.
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                } else {
                    shadowColor = (impl.consume(ColorTokens.local) as DsColors).shadow
                    blur = 2f
                    shiftY = 3f
                    shiftX = 3f
                }
                impl.endDefaults()
                val fullWidth = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                // The drawer is rebuilt only when the shadow color changes or nothing is
                // remembered yet. A change in blur or offsets alone reuses the old drawer.
                val colorChanged = impl.changed(shadowColor)
                var drawer = impl.rememberedValue()
                if (colorChanged || drawer === androidx.compose.runtime.Composer.Empty) {
                    val created = ShadowDrawer(shadowColor, blur, shiftX, shiftY, 1)
                    impl.updateRememberedValue(created)
                    drawer = created
                }
                J.q_2.a(androidx.compose.ui.draw.a_2.a(fullWidth, drawer as Function1<Any?, Any?>), impl, 0)
            } else {
                impl.skipToGroupEnd()
            }
            // endRestartGroup returns a scope only when this group can be recomposed on its own.
            // The restart object then captures the values this pass actually used.
            val scope: ScopeUpdateScope? = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ShadowCardRestart(modifier, shadowColor, blur, shiftX, shiftY, changed))
            }
        }

        // Shows a scrollable column of centered items: title, subtitle, and then a loader while
        // loading or the formatted count otherwise. The modifier argument is not applied; the
        // column is built on the base Modifier, and that is also what the restart receives after a
        // full run.
        @JvmStatic
        fun BookingInfoRow(modifier: ModifierCompanion, count: Int, loading: Boolean, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(286677406)
            // The modifier slot is forced to 6. count and loading each add their changed bit (32
            // or 256) or their same bit (16 or 128) in their own 3-bit slot.
            val dirty = changed or 6 or (if (impl.changed(count)) 32 else 16) or (if (impl.changed(loading)) 256 else 128)
            val usedModifier: ModifierCompanion
            if (impl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                usedModifier = androidx.compose.ui.Modifier
                val columnModifier = androidx.compose.foundation.layout.c_2.n(
                    androidx.compose.foundation.layout.c_2.l(
                        LoadStatus.verticalScroll(
                            androidx.compose.foundation.layout.d_2.c(usedModifier, 1.0f),
                            LoadStatus.rememberScrollState(0, impl, 1), false, true, true
                        ),
                        AppTheme.spacing(impl).extraLarge, 0.0f, 2
                    ),
                    0.0f, 0.0f, 0.0f, AppTheme.spacing(impl).extraLarge, 7
                )
                val horizontal: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.CenterHorizontally
                val measurePolicy: ColumnLayoutInfo = J.z_2.a(androidx.compose.foundation.layout.Arrangement.Top, horizontal, impl, 48)
                // Folds the 64-bit compound key into an int by XORing the high half into the low
                // half; 0x0000000100000002 gives 3. The same fold appears before every node below.
                val hash: Long = impl.compoundKeyHash
                val keyHash = (hash xor (hash ushr 32)).toInt()
                val locals: SlotTable = impl.currentCompositionLocalMap
                val materialized = x0.a_2.c(impl, columnModifier)
                val factory: NodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                // Node protocol: create the layout node on first insertion or reuse the existing
                // one, then set the measure policy, composition locals, key hash and modifier
                // before any children, and close with endNode. The key hash is applied only when
                // inserting or when it differs from the remembered value.
                impl.startReusableNode()
                if (impl.inserting) impl.createNode(factory) else impl.useNode()
                ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, impl)
                ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, impl)
                val setKeyHash: KeySetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) run { impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash) }
                ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, impl)
                val titleModifier = androidx.compose.foundation.layout.d_2.c(usedModifier, 1.0f)
                val title = com.bumptech.glide.c_2.B(Res.bookingTitle, impl)
                val titleStyle: FocusState = AppTheme.typography(impl).headings.title
                app.search.ui.y4_2.b(title, titleModifier, AppTheme.colors(impl).primaryText, 0L, null, null, null, 0L, androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null, titleStyle, impl, 48, 0, 130040)
                val subtitleModifier = SpacedModifiers.spacedFullWidth(usedModifier, AppTheme.spacing(impl).extraLarge, impl, usedModifier, 1.0f)
                val subtitle = com.bumptech.glide.c_2.B(Res.bookingSubtitle, impl)
                val subtitleStyle: FocusState = AppTheme.typography(impl).body.regular.medium
                app.search.ui.y4_2.b(subtitle, subtitleModifier, AppTheme.colors(impl).primaryText, 0L, null, null, null, 0L, androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null, subtitleStyle, impl, 48, 0, 130040)
                J.g_2.d(impl, androidx.compose.foundation.layout.d_2.d(usedModifier, 64f))
                // Each branch opens a replace group with its own key. Toggling loading therefore
                // swaps the loader and the count text instead of diffing one against the other.
                if (loading) {
                    impl.startReplaceGroup(-308312230)
                    w1_2.b(usedModifier, LoaderSize.XS, LoaderColor(AppTheme.colors(impl).secondaryText), impl, 54, 0)
                    impl.endReplaceGroup()
                } else {
                    impl.startReplaceGroup(-308077560)
                    val countModifier = androidx.compose.foundation.layout.d_2.c(usedModifier, 1.0f)
                    // formatNumber receives the count's change bits moved from slot 2 down to slot
                    // 1, because count is its first argument.
                    val countText = com.bumptech.glide.c_2.C(Res.bookingCount, arrayOf<Any?>(AppTheme.formatNumber(count, impl, (dirty shr 3) and 0xe)), impl)
                    val countStyle: FocusState = AppTheme.typography(impl).body.regular.medium
                    app.search.ui.y4_2.b(countText, countModifier, AppTheme.colors(impl).secondaryText, 0L, null, null, null, 0L, androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null, countStyle, impl, 48, 0, 130040)
                    impl.endReplaceGroup()
                }
                impl.endNode()
            } else {
                impl.skipToGroupEnd()
                usedModifier = modifier
            }
            val scope: ScopeUpdateScope? = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(BookingRowRestart(count, changed, usedModifier, loading))
            }
        }

        // Fills the width and height with a box painted in color and puts the search screen
        // content inside it. An argument's dirty bits are computed only when the caller left its
        // slot in changed empty; otherwise the caller's bits are taken as they are.
        @JvmStatic
        fun StateContent(color: Long, state: MainSearchState, onEvent: Function1<Any?, Unit>, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1990188433)
            var dirty = if ((changed and 6) == 0) (if (impl.changed(color)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (impl.changedInstance(state)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (impl.changedInstance(onEvent)) 256 else 128)
            if (impl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val base = androidx.compose.ui.Modifier
                val fullWidth = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                val fillHeight: FillElement = androidx.compose.foundation.layout.d_2.b
                val boxModifier = androidx.compose.foundation.a_2.b(fullWidth.then(fillHeight), color, Alignment.instance)
                val measurePolicy: DrawScope = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
                val hash: Long = impl.compoundKeyHash
                val keyHash = (hash xor (hash ushr 32)).toInt()
                val locals: SlotTable = impl.currentCompositionLocalMap
                val materialized = x0.a_2.c(impl, boxModifier)
                val factory: NodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) impl.createNode(factory) else impl.useNode()
                ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, impl)
                ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, impl)
                val setKeyHash: KeySetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) run { impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash) }
                ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, impl)
                // The state and onEvent bits stay in slots 2 and 3 because SearchScreen.content
                // takes those arguments in the same positions. Slot 1 is fixed at 6 for the new
                // modifier.
                SearchScreen.content(
                    androidx.compose.foundation.layout.d_2.c(base, 1.0f).then(fillHeight), state, onEvent, impl,
                    (dirty and 0x380) or ((dirty and 0x70) or 6)
                )
                impl.endNode()
            } else {
                impl.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(StateContentRestart(color, state, onEvent, changed))
            }
        }

        // Builds a ControllerEffect from the current LocalService and context, keeps it remembered
        // until either instance changes, and hands it to controller.content. The controller's
        // change bits are shifted from slot 1 to slot 2 to match its position in that call.
        @JvmStatic
        fun ControllerHost(controller: CouponViewModel, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1095577250)
            val dirty = (if (impl.changedInstance(controller)) 4 else 2) or changed
            if (impl.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                val service = impl.consume(ServiceLocals.current) as LocalService
                val context = impl.consume(androidx.compose.ui.platform.LocalContext) as Context
                val invalid = impl.changedInstance(service) or impl.changedInstance(context)
                var effect = impl.rememberedValue()
                if (invalid || effect === androidx.compose.runtime.Composer.Empty) {
                    effect = ControllerEffect(service, context, null)
                    impl.updateRememberedValue(effect)
                }
                controller.content(effect as Function2<Any?, Any?, Any?>, impl, (dirty shl 3) and 0x70)
            } else {
                impl.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(DispatchingLambda(controller, changed, 15))
            }
        }

        // Launches an effect keyed on showBanner, then shows either the partner banner with a
        // click action or a background box that holds BrandLogo. viewModel has a default: unless
        // the caller's defaults are still valid, it is fetched from Koin.
        @JvmStatic
        fun PartnerOfferSection(showBanner: Boolean, onEmiratesClick: Function0<Unit>, viewModel: PartnerViewModel?, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-698059516)
            // 0x80 marks the viewModel slot as uncertain, so its identity is checked later with
            // changedInstance instead of being trusted.
            val dirty = changed or (if (impl.changed(showBanner)) 4 else 2) or (if (impl.changedInstance(onEmiratesClick)) 32 else 16) or 0x80
            val usedViewModel: PartnerViewModel?
            if (impl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                impl.startDefaults()
                val defaultsDirty: Int
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                    // Both branches clear the viewModel slot from the dirty bits, because its
                    // changes are tracked by instance below.
                    defaultsDirty = dirty and 0x380.inv()
                    usedViewModel = viewModel
                } else {
                    // Requires Koin to have been started through AppContainerHolder; before that,
                    // this throws IllegalArgumentException. ParametersLambda(21) supplies the
                    // injection parameters for the lookup.
                    val application = AppContainerHolder.koinApplication ?: throw IllegalArgumentException("Required value was null.")
                    val parameters = ParametersLambda(21)
                    usedViewModel = application.koin.get<PartnerViewModel>(PartnerViewModel::class, null, parameters)
                    defaultsDirty = dirty and 0x380.inv()
                }
                impl.endDefaults()
                // A result of 4 in the lowest slot means showBanner changed since the last
                // composition, so the effect is rebuilt.
                val invalid = ((defaultsDirty and 0xe) == 4) or impl.changedInstance(usedViewModel)
                var effect = impl.rememberedValue()
                val empty: Any = androidx.compose.runtime.Composer.Empty
                if (invalid || effect === empty) {
                    effect = PartnerEffect(showBanner, usedViewModel, null)
                    impl.updateRememberedValue(effect)
                }
                // showBanner is the key of the launched effect, so a new value of the flag is what
                // relaunches it. A rebuilt effect object alone is not passed as a key.
                ComposerUtils.launchedEffect(showBanner, effect as Function2<Any?, Any?, Any?>, impl)
                val base = androidx.compose.ui.Modifier
                if (showBanner) {
                    impl.startReplaceGroup(340930121)
                    val bannerModifier = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                    // A result of 32 in slot 2 means the click callback changed. The action is
                    // therefore rebuilt whenever the callback or the view model changes.
                    val clickInvalid = impl.changedInstance(usedViewModel) or ((defaultsDirty and 0x70) == 32)
                    var click = impl.rememberedValue()
                    if (clickInvalid || click === empty) {
                        click = DispatchingAction(23, usedViewModel, onEmiratesClick)
                        impl.updateRememberedValue(click)
                    }
                    PartnerBanner.show(bannerModifier, click as Function0<Unit>, impl, 6)
                    impl.endReplaceGroup()
                } else {
                    impl.startReplaceGroup(341150624)
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.c(base, 1.0f),
                        (impl.consume(PaletteLocals.current) as Palette).background,
                        Alignment.instance
                    )
                    val measurePolicy: DrawScope = J.q_2.d(androidx.compose.ui.Alignment.TopStart, false)
                    val hash: Long = impl.compoundKeyHash
                    val keyHash = (hash xor (hash ushr 32)).toInt()
                    val locals: SlotTable = impl.currentCompositionLocalMap
                    val materialized = x0.a_2.c(impl, boxModifier)
                    val factory: NodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(factory) else impl.useNode()
                    ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, impl)
                    ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, impl)
                    val setKeyHash: KeySetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) run { impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash) }
                    ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, impl)
                    BrandLogo(
                        androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.d_2.c(base, 1.0f), 0.0f, 18f, 1),
                        impl, 6
                    )
                    impl.endNode()
                    impl.endReplaceGroup()
                }
            } else {
                impl.skipToGroupEnd()
                usedViewModel = viewModel
            }
            val scope: ScopeUpdateScope? = impl.endRestartGroup()
            if (scope != null) {
                // The restart receives the resolved view model, not necessarily the argument that
                // was passed in.
                scope.updateScope(PartnerRestart(showBanner, onEmiratesClick, usedViewModel, changed, 1))
            }
        }

        // Centers the logo image in a full-width box built from modifier. The image has the
        // "brand_logo" content description, and its own modifier is built from the base Modifier
        // with 155 and 28, not from the caller's modifier.
        @JvmStatic
        fun BrandLogo(modifier: Modifier2, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1231655702)
            if (impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                val base = androidx.compose.ui.Modifier
                val boxModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                val measurePolicy: DrawScope = J.q_2.d(androidx.compose.ui.Alignment.Center, false)
                val hash: Long = impl.compoundKeyHash
                val keyHash = (hash xor (hash ushr 32)).toInt()
                val locals: SlotTable = impl.currentCompositionLocalMap
                val materialized = x0.a_2.c(impl, boxModifier)
                val factory: NodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) impl.createNode(factory) else impl.useNode()
                ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, impl)
                ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, impl)
                val setKeyHash: KeySetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) run { impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash) }
                ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, impl)
                val logoModifier = androidx.compose.foundation.layout.d_2.l(155f, 28f, base)
                Images.image(Painters.painterResource(Res.logo, impl), "brand_logo", logoModifier, null, null, 0.0f, null, impl, 432, 120)
                impl.endNode()
            } else {
                impl.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(LogoRestart(modifier, changed, 5))
            }
        }

        // Wraps the section content in SectionContainer under the input section title. Two
        // remembered message states are derived from the current SectionState status: a pending
        // message while the status is HeaderShell, and an error message for ErrorStatus or
        // OfflineStatus. Both are rebuilt whenever the status value changes.
        @JvmStatic
        fun LabeledInputField(state: MutableState, onEvent: Function1<Any?, Unit>, composer: Composer, changed: Int) {
            val modifier = androidx.compose.ui.Modifier
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1659731731)
            // The modifier slot is never computed because the modifier is always the base
            // Modifier; only state and onEvent add bits.
            val dirty = (if (impl.changed(state)) 32 else 16) or changed or (if (impl.changedInstance(onEvent)) 256 else 128)
            if (impl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val context = impl.consume(androidx.compose.ui.platform.LocalContext) as Context
                // Each changed call consumes its own slot, so the second call at
                // statusChangedAgain compares against a separate stored copy. Removing either call
                // would shift the slot order and misalign the remembered values that follow.
                val statusChanged = impl.changed((state.value as SectionState).status)
                var pending = impl.rememberedValue()
                val empty: Any = androidx.compose.runtime.Composer.Empty
                var message: String? = null
                if (statusChanged || pending === empty) {
                    pending = androidx.compose.runtime.mutableStateOf(if ((state.value as SectionState).status is HeaderShell) {
                            StringResources.of(StringBundle.instance, Res.pendingMessage).resolve(context)
                        } else {
                            null
                        })
                    impl.updateRememberedValue(pending)
                }
                val pendingState = pending as MutableState
                val statusChangedAgain = impl.changed((state.value as SectionState).status)
                var error = impl.rememberedValue()
                if (statusChangedAgain || error === empty) {
                    val status: LoadStatus = (state.value as SectionState).status
                    if (status is ErrorStatus) {
                        // ErrorStatus supplies its own message and OfflineStatus the localized
                        // offline string. Any other status leaves message null, so there is no
                        // error text.
                        message = status.message
                    } else if (status is OfflineStatus) {
                        message = StringResources.of(StringBundle.instance, Res.offlineMessage).resolve(context)
                    }
                    error = androidx.compose.runtime.mutableStateOf(message)
                    impl.updateRememberedValue(error)
                }
                val errorState = error as MutableState
                // The content lambda is built with a fixed key and captures state, onEvent and
                // both message states. A stable key lets the lambda instance be reused across
                // recompositions.
                SectionContainer.show(
                    androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
                    com.bumptech.glide.c_2.B(Res.inputSectionTitle, impl),
                    false,
                    null,
                    androidx.compose.runtime.internal.composableLambda(impl, 1136365342, true, ComposeContentLambda(state, onEvent, pendingState, errorState, 2)),
                    impl,
                    24960,
                    8
                )
            } else {
                impl.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(InputFieldRestart(changed, 0, onEvent, state))
            }
        }

        // After a spacer, keeps a remembered visibility flag that starts false and is handed to
        // ConnectivityEffect. Only while the flag is true does it render E1_2.d, with the account
        // manager and onEvent, on a full-width background.
        @JvmStatic
        fun NetworkAwareSection(accountManager: AccountManager, connectivityManager: ConnectivityMonitor, onEvent: Function1<Any?, Unit>, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1198983311)
            var dirty = if ((changed and 6) == 0) (if (impl.changedInstance(accountManager)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (impl.changedInstance(connectivityManager)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (impl.changedInstance(onEvent)) 256 else 128)
            if (impl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val base = androidx.compose.ui.Modifier
                J.g_2.d(impl, androidx.compose.foundation.layout.d_2.d(base, 12f))
                var visible = impl.rememberedValue()
                val empty: Any = androidx.compose.runtime.Composer.Empty
                // Remembered without a key, so the flag survives recompositions and only starts
                // again from false when this call leaves and re-enters composition.
                if (visible === empty) {
                    visible = androidx.compose.runtime.mutableStateOf(false)
                    impl.updateRememberedValue(visible)
                }
                val visibleState = visible as MutableState
                val managerChanged = impl.changedInstance(connectivityManager)
                var effect = impl.rememberedValue()
                // The effect object is rebuilt when the monitor instance changes, but it is
                // launched with Unit as its key.
                if (managerChanged || effect === empty) {
                    effect = ConnectivityEffect(connectivityManager, visibleState, null)
                    impl.updateRememberedValue(effect)
                }
                ComposerUtils.launchedEffect(Unit, effect as Function2<Any?, Any?, Any?>, impl)
                // Both branches start a replace group with different keys and share the single
                // endReplaceGroup below. The empty branch still needs its group so that the slot
                // structure matches.
                if (visibleState.value as Boolean) {
                    impl.startReplaceGroup(-1963361933)
                    E1_2.d(
                        androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c(base, 1.0f), ColorValue.background, Alignment.instance),
                        accountManager, onEvent, impl, (dirty and 0x380) or (((dirty shl 3) and 0x70) or 6)
                    )
                } else {
                    impl.startReplaceGroup(-1966838831)
                }
                impl.endReplaceGroup()
            } else {
                impl.skipToGroupEnd()
            }
            val scope: ScopeUpdateScope? = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(NetworkSectionRestart(accountManager, connectivityManager, onEvent, changed, 19))
            }
        }

        // Scrollable column holding a spacer, a text in the caption style, an image cropped to
        // imageHeight, a title, and an optional subtitle with up to two optional buttons. defaults
        // is a bitmask of omitted parameters: 4 description, 0x20 subtitle, 0x80 secondary text,
        // 0x100 height, 0x200 primary size, 0x1000 secondary style and 0x4000 secondary click. An
        // omitted slot gets fixed dirty bits and is never compared.
        @JvmStatic
        fun ImageTitleCard(
            modifier: Modifier2, imageResource: ImageResource, imageDescription: String?, caption: String?, title: String,
            subtitle: String?, primaryText: String?, secondaryText: String?, imageHeight: Float, primarySize: ButtonSize?,
            secondarySize: ButtonSizing?, primaryStyle: PrimaryStyle?, secondaryStyle: Z1_2?, onPrimaryClick: Function0<Unit>,
            onSecondaryClick: Function0<Unit>?, composer: Composer, changed: Int, changed1: Int, defaults: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-81484557)
            var dirty = if ((changed and 6) == 0) (if (impl.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (impl.changedInstance(imageResource)) 32 else 16)
            val descriptionDefault = defaults and 4
            if (descriptionDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(imageDescription)) 256 else 128)
            }
            // The caption slot is fixed at 0xc00, so caption never triggers work. Title, primary
            // text and the later arguments add their changed or same bits in higher slots of
            // dirty2.
            var dirty2 = dirty or 0xc00
            val unchangedFlag = 8192
            if ((changed and 0x6000) == 0) dirty2 = dirty2 or (if (impl.changed(title)) 16384 else 8192)
            val subtitleDefault = defaults and 0x20
            var shownSubtitle: String?
            if (subtitleDefault != 0) {
                dirty2 = dirty2 or 0x30000
                shownSubtitle = subtitle
            } else {
                shownSubtitle = subtitle
                if ((changed and 0x30000) == 0) dirty2 = dirty2 or (if (impl.changed(subtitle)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) dirty2 = dirty2 or (if (impl.changed(primaryText)) 1048576 else 524288)
            val secondaryDefault = defaults and 0x80
            var shownSecondary: String?
            if (secondaryDefault != 0) {
                dirty2 = dirty2 or 0xc00000
                shownSecondary = secondaryText
            } else {
                shownSecondary = secondaryText
                if ((changed and 0xc00000) == 0) dirty2 = dirty2 or (if (impl.changed(secondaryText)) 8388608 else 4194304)
            }
            val heightDefault = defaults and 0x100
            if (heightDefault != 0) {
                dirty2 = dirty2 or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty2 = dirty2 or (if (impl.changed(imageHeight)) 67108864 else 33554432)
            }
            val sizeDefault = defaults and 0x200
            if (sizeDefault != 0) {
                dirty2 = dirty2 or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty2 = dirty2 or (if (impl.changed(primarySize?.ordinal ?: -1)) 536870912 else 268435456)
            }
            // dirty3 tracks the second word of changed flags. Its first two slots are fixed by
            // 0x36, and the secondary style, primary click and secondary click fill the next ones.
            var dirty3 = changed1 or 0x36
            val styleDefault = defaults and 0x1000
            if (styleDefault != 0) {
                dirty3 = changed1 or 0x1b6
            } else if ((changed1 and 0x180) == 0) {
                dirty3 = dirty3 or (if (impl.changed(secondaryStyle)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) dirty3 = dirty3 or (if (impl.changedInstance(onPrimaryClick)) 2048 else 1024)
            val clickDefault = defaults and 0x4000
            if (clickDefault != 0) {
                dirty3 = dirty3 or 0x6000
            } else if ((changed1 and 0x6000) == 0) {
                dirty3 = dirty3 or (if (impl.changedInstance(onSecondaryClick)) 16384 else unchangedFlag)
            }
            var usedDescription = imageDescription
            var usedHeight = imageHeight
            // These hold the values used both in the body and in the restart. The body runs unless
            // every slot of both dirty words reads as unchanged, and the lowest bit of dirty2
            // forces it to run.
            val usedPrimaryStyle: PrimaryStyle?
            val usedPrimarySize: ButtonSize?
            val usedSecondaryStyle: Z1_2?
            val usedSecondarySize: ButtonSizing?
            val usedSecondaryClick: Function0<Unit>?
            val usedCaption: String?
            if (impl.shouldExecute((dirty2 and 0x12492493) != 306783378 || (dirty3 and 0x2493) != 9362, dirty2 and 1)) {
                // Defaults are applied here: an empty description, null subtitle and secondary
                // text, a height of 233 and primary size L. The secondary size is always L and the
                // primary style is always PrimaryStyle.instance, whatever was passed.
                val description = if (descriptionDefault != 0) "" else imageDescription
                if (subtitleDefault != 0) shownSubtitle = null
                if (secondaryDefault != 0) shownSecondary = null
                if (heightDefault != 0) usedHeight = 233f
                usedPrimarySize = if (sizeDefault != 0) ButtonSize.L else primarySize
                usedSecondarySize = ButtonSize.L
                usedPrimaryStyle = PrimaryStyle.instance
                usedSecondaryStyle = if (styleDefault != 0) SecondaryStyle.instance else secondaryStyle
                // The no-op secondary click is remembered once, so its identity stays stable
                // across recompositions and the button never sees a new lambda.
                if (clickDefault != 0) {
                    var noOp = impl.rememberedValue()
                    if (noOp === androidx.compose.runtime.Composer.Empty) {
                        noOp = NoOpCallback(25)
                        impl.updateRememberedValue(noOp)
                    }
                    usedSecondaryClick = noOp as Function0<Unit>
                } else {
                    usedSecondaryClick = onSecondaryClick
                }
                val columnModifier = androidx.compose.foundation.layout.c_2.n(
                    androidx.compose.foundation.layout.c_2.l(
                        LoadStatus.verticalScroll(
                            androidx.compose.foundation.layout.d_2.c(modifier, 1.0f),
                            LoadStatus.rememberScrollState(0, impl, 1), false, true, true
                        ),
                        AppTheme.spacing(impl).extraLarge, 0.0f, 2
                    ),
                    0.0f, 0.0f, 0.0f, AppTheme.spacing(impl).extraLarge, 7
                )
                val horizontal: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.CenterHorizontally
                val startArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal = androidx.compose.foundation.layout.Arrangement.Start
                val measurePolicy: ColumnLayoutInfo = J.z_2.a(J.m_2.g(AppTheme.spacing(impl).medium), horizontal, impl, 48)
                val hash: Long = impl.compoundKeyHash
                val keyHash = (hash xor (hash ushr 32)).toInt()
                val locals: SlotTable = impl.currentCompositionLocalMap
                val materialized = x0.a_2.c(impl, columnModifier)
                val factory: NodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) impl.createNode(factory) else impl.useNode()
                ComposerUtils.set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy, impl)
                ComposerUtils.set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals, impl)
                val setKeyHash: KeySetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) run { impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash) }
                ComposerUtils.set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier, impl)
                val base = androidx.compose.ui.Modifier
                J.g_2.d(impl, androidx.compose.foundation.layout.d_2.d(base, AppTheme.spacing(impl).small))
                val captionStyle: FocusState = AppTheme.typography(impl).headings.title
                app.search.ui.y4_2.b("", null, AppTheme.colors(impl).primaryText, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, impl, (dirty2 shr 9) and 0xe, 0, 131066)
                J.g_2.d(impl, androidx.compose.foundation.layout.d_2.d(base, AppTheme.spacing(impl).small))
                // The image fills the width at usedHeight, which is 233 when the height was
                // omitted, is cropped, and uses description as its content description.
                Images.image(
                    Painters.painterResource(imageResource, impl), description,
                    androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.d(base, usedHeight), 1.0f),
                    null, ContentScales.crop, 0.0f, null, impl, ((dirty2 shr 3) and 0x70) or 0x6000, 104
                )
                J.g_2.d(impl, androidx.compose.foundation.layout.d_2.d(base, AppTheme.spacing(impl).large))
                val titleStyle: FocusState = AppTheme.typography(impl).headings.title
                val titleColor = AppTheme.colors(impl).primaryText
                val titleModifier = androidx.compose.foundation.layout.d_2.c(base, 1.0f)
                val alignment = androidx.compose.ui.text.style.TextAlign(3)
                // shifted moves dirty2 right by 12 so the title's bits land in the slot its text
                // call expects. The same value also supplies the primary button's flags.
                val shifted = dirty2 shr 12
                usedDescription = description
                app.search.ui.y4_2.b(title, titleModifier, titleColor, 0L, null, null, null, 0L, alignment, 0L, 0, false, 0, 0, null, titleStyle, impl, (shifted and 0xe) or 0x30, 0, 130040)
                // An absent text or button still opens and closes an empty replace group whose key
                // differs by one from the filled branch. Showing or hiding it therefore swaps
                // groups cleanly.
                if (shownSubtitle == null) {
                    impl.startReplaceGroup(1556409857)
                    impl.endReplaceGroup()
                } else {
                    impl.startReplaceGroup(1556409858)
                    val subtitleStyle: FocusState = AppTheme.typography(impl).body.regular.medium
                    val subtitleColor = AppTheme.colors(impl).primaryText
                    app.search.ui.y4_2.b(
                        shownSubtitle, androidx.compose.foundation.layout.d_2.c(base, 1.0f), subtitleColor, 0L, null, null, null, 0L,
                        androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null, subtitleStyle, impl, ((dirty2 shr 15) and 0xe) or 0x30, 0, 130040
                    )
                    impl.endReplaceGroup()
                }
                if (primaryText == null) {
                    impl.startReplaceGroup(1556727266)
                    impl.endReplaceGroup()
                } else {
                    impl.startReplaceGroup(1556727267)
                    Controls.button(
                        androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.d_2.c(base, 1.0f), 0.0f, AppTheme.spacing(impl).medium, 0.0f, 0.0f, 13),
                        primaryText, null, null, usedPrimaryStyle, usedPrimarySize, null, null, false, false, null, null, null, onPrimaryClick, impl,
                        ((dirty2 shr 15) and 0x70) or ((dirty3 shl 9) and 0xe000) or (shifted and 0x70000),
                        (dirty3 shl 6) and 0x70000, 32716
                    )
                    impl.endReplaceGroup()
                }
                if (shownSecondary == null) {
                    impl.startReplaceGroup(1557073412)
                    impl.endReplaceGroup()
                } else {
                    impl.startReplaceGroup(1557073413)
                    Controls.button(
                        androidx.compose.foundation.layout.d_2.c(base, 1.0f), shownSecondary, null, null, usedSecondaryStyle, usedSecondarySize,
                        null, null, false, false, null, null, null, usedSecondaryClick, impl,
                        ((dirty2 shr 18) and 0x70) or 6 or ((dirty3 shl 6) and 0xe000) or ((dirty3 shl 15) and 0x70000),
                        (dirty3 shl 3) and 0x70000, 32716
                    )
                    impl.endReplaceGroup()
                }
                // After a full run usedCaption becomes an empty string, while a skipped run keeps
                // the caller's caption. The same split applies to the styles, sizes and secondary
                // click.
                impl.endNode()
                usedCaption = ""
            } else {
                impl.skipToGroupEnd()
                usedCaption = caption
                usedPrimaryStyle = primaryStyle
                usedSecondaryStyle = secondaryStyle
                usedSecondaryClick = onSecondaryClick
                usedPrimarySize = primarySize
                usedSecondarySize = secondarySize
            }
            val scope: ScopeUpdateScope? = impl.endRestartGroup()
            if (scope != null) {
                // The restart receives the resolved values together with the original changed
                // words and the defaults mask, so a recomposition re-enters with matching
                // arguments.
                scope.updateScope(ImageCardRestart(
                    modifier, imageResource, usedDescription, usedCaption, title, shownSubtitle, primaryText, shownSecondary,
                    usedHeight, usedPrimarySize, usedSecondarySize, usedPrimaryStyle, usedSecondaryStyle, onPrimaryClick,
                    usedSecondaryClick, changed, changed1, defaults
                ))
            }
        }
    }
}
