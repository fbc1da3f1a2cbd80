/*
 * Runs one of many unrelated small bodies chosen by caseIndex, each casting captured to the type
 * that case expects and reading, updating or completing it. Most cases are a cast, a property read
 * or a single call. Case 9 decodes a bitmap in several steps: it reads the bounds, optionally
 * reads the EXIF orientation, picks the config and sampling, decodes, and then flips or rotates
 * the result. Case 10 decodes a GIF into an animated drawable set up from request parameters. All
 * state lives in captured, and a captured object of the wrong type fails with ClassCastException.
 */
package app.bridge2

import kotlin.math.roundToInt
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.Picture
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log

import io.intercom.android.sdk.utilities.coil.RoundedCornersAnimatedTransformation

/**
 * Holds only the branch selector and the object that branch acts on. A caseIndex outside 0..28
 * wraps captured, which must be a Pair, in a one-element list.
 */
class MultiCaseLambda(
    @JvmField val caseIndex: Int,
    @JvmField val captured: Any?
) : Function0<Any?> {
    /**
     * Each call runs the selected branch again, and nothing is cached between calls.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val scope = captured as kotlinx.coroutines.CoroutineScope
            AuthFeature.resolveContext(scope.coroutineContext)
        }
        1 -> {
            val holder = captured as ValueHolder2
            val searchContext = holder.source
            // toLong truncates, so a state value of 3.9 stores 3. A null source stores 0.
            holder.currentValue = if (searchContext != null) (searchContext.valueState.value as Number).toLong() else 0L
            Unit
        }
        2 -> {
            val element = androidx.compose.foundation.e_2.a
            val holder = captured as D.P0_2
            val context = W0.f_2.i(holder, element) as D.v_2?
            holder.B = context
            // B and C are assigned together, so C is null exactly when the looked-up context is
            // null.
            holder.C = if (context != null) D.u(context.a, context.b, context.c, context.d) else null
            Unit
        }
        3 -> {
            val reader = captured as kotlinx.coroutines.channels.Channel<Any?>
            // tryReceive never suspends, and getOrNull yields null when the channel is empty or
            // closed.
            reader.tryReceive().getOrNull() as F.g0_2?
        }
        4 -> {
            val dependency = captured as F.W0_2
            dependency.n_2
        }
        5 -> ((captured as Ub.e_2) as Ub.d_2).e()
        6 -> {
            (captured as kotlinx.coroutines.CompletableJob).complete()
            Unit
        }
        7 -> (captured as Jb.d_2).a()
        8 -> ((captured as J5.n).s as androidx.compose.runtime.MutableState).value as T5.j_2
        9 -> {
            val options = BitmapFactory.Options()
            val decoder = captured as K5.f_2
            val source = decoder.a
            // The wrapper records read failures in its field c instead of throwing, so c is
            // checked after each read pass.
            val exceptionSource = K5.c_2(source.q0(), 0)
            val bufferedSource = Kd.b_2.c(exceptionSource)
            // Read only the bounds from a peeked copy so the main source stays unconsumed.
            options.inJustDecodeBounds = true
            // With inJustDecodeBounds set, the returned bitmap is null and only outWidth,
            // outHeight, outMimeType and outConfig are filled.
            BitmapFactory.decodeStream(Gb.m_2(2, Kd.b_2.c(Kd.B_2(bufferedSource))), null, options)
            // BitmapFactory may return quietly on a failed read, so an error recorded in the
            // wrapper is rethrown here.
            exceptionSource.c?.let { throw it }
            options.inJustDecodeBounds = false
            val outMimeType = options.outMimeType
            // Mapping 1 reads EXIF only for MIME types in K5.r_2.a, mapping 2 never reads it, and
            // mapping 3 always does.
            val readExif = when (K5.q_2.`$EnumSwitchMapping$0`[decoder.d.ordinal]) {
                1 -> outMimeType != null && K5.r_2.a.contains(outMimeType)
                2 -> false
                3 -> true
                else -> throw NoWhenBranchMatchedException()
            }
            val exifData = if (readExif) {
                val exifInterface = z2.g_2(K5.n(Gb.m_2(2, Kd.b_2.c(Kd.B_2(bufferedSource))), 0))
                val orientation = exifInterface.c(1, "Orientation")
                // In the EXIF standard, orientations 2, 4, 5 and 7 are the mirrored ones, and the
                // rest are pure rotations.
                val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val rotation = exifInterface.l()
                K5.m_2(flipped, rotation)
            } else {
                K5.m_2.c
            }
            exceptionSource.c?.let { throw it }
            options.inMutable = false
            val sdkInt = Build.VERSION.SDK_INT
            val requestOptions = decoder.b
            if (sdkInt >= 26) {
                val colorSpace = requestOptions.c
                if (colorSpace != null) {
                    K5.b_2.v(options, colorSpace)
                }
            }
            options.inPremultiplied = requestOptions.h
            val rotationDegrees = exifData.b
            var config = requestOptions.b
            val isFlipped = exifData.a
            // When a flip or rotation will be drawn later, a null config or one for which c0
            // returns true is replaced by ARGB_8888.
            if ((isFlipped || rotationDegrees > 0) && (config == null || u9.u0_2.c0(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            // JPEG has no alpha channel, so when requestOptions.g allows it, ARGB_8888 drops to
            // RGB_565 at half the bytes per pixel.
            if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // Keeps the F16 depth reported by the bounds pass unless HARDWARE was requested.
            options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                Bitmap.Config.RGBA_F16
            } else {
                config
            }
            val metadata = source.f()
            val context = requestOptions.a
            val size = requestOptions.d
            // In this case the image is scaled only by density, from metadata.c to the device's
            // dpi, with no subsampling.
            if (metadata is K5.G_2 && size == U5.i_2.c) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.c
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // Rotation is applied after decoding, so for 90 or 270 degrees the target size
                    // is compared against swapped dimensions.
                    val rotated = rotationDegrees == 90 || rotationDegrees == 270
                    val srcWidth = if (rotated) outHeight else outWidth
                    val srcHeight = if (rotated) outWidth else outHeight
                    val original = U5.i_2.c
                    val scale = requestOptions.e
                    val dstWidth = if (size == original) srcWidth else Y5.j_2.e(size.a, scale)
                    val dstHeight = if (size == original) srcHeight else Y5.j_2.e(size.b, scale)
                    // For a 4000x3000 source and a 1000x1000 target, widthSample is
                    // highestOneBit(4)=4 and heightSample is highestOneBit(3)=2. Mapping 1 then
                    // picks 2 and mapping 2 picks 4. A target larger than the source gives 0,
                    // which is raised to 1 below.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    val scaleMapping = K5.j_2.`$EnumSwitchMapping$0`
                    var sampleSize = when (scaleMapping[scale.ordinal]) {
                        1 -> Math.min(widthSample, heightSample)
                        2 -> Math.max(widthSample, heightSample)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // With sample 2, the percentages are 1000/2000=0.5 and 1000/1500≈0.667.
                    // Mapping 1 takes 0.667 and mapping 2 takes 0.5, which finishes the scaling
                    // left over after subsampling.
                    val widthPercent = dstWidth / (srcWidth / sample)
                    val heightPercent = dstHeight / (srcHeight / sample)
                    var scaleFactor = when (scaleMapping[scale.ordinal]) {
                        1 -> Math.max(widthPercent, heightPercent)
                        2 -> Math.min(widthPercent, heightPercent)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // When requestOptions.f is set, upscaling is capped so the result never
                    // exceeds the subsampled size.
                    if (requestOptions.f && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        // Express the scale factor as a density ratio.
                        if (scaleFactor > 1.0) {
                            // BitmapFactory scales by inTargetDensity/inDensity, and pinning one
                            // side at Int.MAX_VALUE keeps the ratio precise. For example, 0.5
                            // gives a target of 1073741824 against 2147483647.
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    // Unknown bounds (zero or negative) decode at full size without scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }
            // This is the only pass that consumes the main source, and use closes it afterwards
            // even on failure.
            val decoded = bufferedSource.use { BitmapFactory.decodeStream(Gb.m_2(2, it), null, options) }
            exceptionSource.c?.let { throw it }
            if (decoded == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            var bitmap: Bitmap = decoded
            // The bitmap is tagged with the device dpi so the drawable does not rescale it again.
            bitmap.density = context.resources.displayMetrics.densityDpi
            if (isFlipped || rotationDegrees > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                if (isFlipped) {
                    // postScale and postRotate append, so the mirror is applied first and the
                    // rotation second, both about the center.
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }
                val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                // mapRect gives the transformed bounding box. For a 400x300 bitmap rotated 90°,
                // that is left 50 and top -50, so the translation shifts by (-50, 50) to land the
                // content at the origin.
                matrix.mapRect(rect)
                val left = rect.left
                if (left != 0.0f || rect.top != 0.0f) {
                    matrix.postTranslate(-left, -rect.top)
                }
                // A 90 or 270 degree turn swaps width and height in the output bitmap.
                val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(transformed).drawBitmap(bitmap, matrix, K5.p_2.a)
                // The source is recycled once drawn, and from here on bitmap refers only to the
                // transformed copy.
                bitmap.recycle()
                bitmap = transformed
            }
            val resources = context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            // The flag is true when the image was subsampled or density-scaled.
            K5.i_2(drawable, options.inSampleSize > 1 || options.inScaled)
        }
        10 -> {
            val decoder = captured as K5.w_2
            val source = decoder.b
            val input = Kd.b_2.c(K5.t_2(source.q0()))
            // Movie.decodeStream returns null on undecodable data, which the check below turns
            // into an exception.
            val movie: Movie? = input.use { Movie.decodeStream(it.A0()) }
            if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                throw IllegalStateException("Failed to decode GIF.")
            }
            val requestOptions = decoder.c
            // RGB_565 is used only for an opaque movie when g allows it, and a requested HARDWARE
            // config is replaced by ARGB_8888.
            val config = if (movie.isOpaque && requestOptions.g) {
                Bitmap.Config.RGB_565
            } else {
                if (Build.VERSION.SDK_INT >= 26 && requestOptions.b == Bitmap.Config.HARDWARE) {
                    Bitmap.Config.ARGB_8888
                } else {
                    requestOptions.b
                }
            }
            val build = M5.b_2(movie, config, requestOptions.e)
            val parameters = requestOptions.l
            // A missing repeat count defaults to -1. Anything below -1, such as -2, is rejected.
            val value = parameters.b("coil#repeat_count") as Int?
            val num = value ?: -1
            if (num < -1) {
                throw IllegalArgumentException(l1.p_2.l(num, "Invalid repeatCount: ").toString())
            }
            build.q = num
            @Suppress("UNCHECKED_CAST")
            val start = parameters.b("coil#animation_start_callback") as Function0<Unit>?
            @Suppress("UNCHECKED_CAST")
            val end = parameters.b("coil#animation_end_callback") as Function0<Unit>?
            if (start != null || end != null) {
                // A callback object is registered only when at least one of the start or end
                // functions is present.
                val callback = Y5.d_2(start, end)
                build.e.add(callback)
            }
            val handled = parameters.b("coil#animated_transformation") as RoundedCornersAnimatedTransformation?
            if (handled != null && build.a.width() > 0 && build.a.height() > 0) {
                val bounds = build.a
                val picture = Picture()
                build.s = handled.transform(picture.beginRecording(bounds.width(), bounds.height()))
                picture.endRecording()
                build.r = picture
                build.t = true
            } else {
                build.r = null
                build.s = W5.b_2.UNCHANGED
                build.t = false
            }
            // The drawable is invalidated so the next draw uses the new repeat count and
            // transformation.
            build.invalidateSelf()
            K5.i_2(build, false)
        }
        11 -> captured as io.ktor.utils.io.n
        12 -> {
            val element = captured as androidx.compose.foundation.lazy.layout.c_2
            val value = element.j
            if (value != null) {
                W0.f_2.m(value)
            }
            Unit
        }
        13 -> captured as D0.c_2
        14 -> {
            val value = captured as Q6.q_2
            // The result is 0.0 when h().n is zero or f() returns null.
            if (value.b.h().n != 0) {
                val state = value.b
                val instance = state.h().k as List<*>
                val index = value.f()
                if (index != null) {
                    val first = instance[index] as L.s_2
                    val element = instance.last() as L.s_2
                    // This takes last.o + last.p - first.o, subtracts q for each of the count-1
                    // gaps, and averages over count. For example, with first.o=200, last.o=400,
                    // last.p=100, q=10 and count=3, the result is 280/3 ≈ 93.3.
                    val count = instance.size - index
                    (element.o + element.p - first.o - state.h().q * (count - 1)).toDouble() / count
                } else {
                    0.0
                }
            } else {
                0.0
            }
        }
        15 -> captured as g1.g_2
        16 -> {
            val state = captured as F.t0_2
            T.D0_2(state, 0.0f)
        }
        17 -> (captured as T.c0_2).d()
        18 -> {
            val packed = (captured as t1.k_2).c()
            t1.j_2(packed)
        }
        19 -> {
            val impl = (captured as T3.k_2).h
            // Access is allowed only after impl.b is true and while the lifecycle is not
            // DESTROYED, and the two checks run in that order.
            if (!impl.b) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            if ((impl.l as androidx.lifecycle.LifecycleRegistry).currentState == androidx.lifecycle.Lifecycle.State.DESTROYED) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
            }
            val factory = (impl.n as Lazy<*>).value as androidx.lifecycle.ViewModelProvider.Factory
            (Vj.a_2.a(impl.c_3 as T3.k_2, factory, 4).a(W3.b_2::class) as W3.b_2).a
        }
        20 -> S7.a_2.M(captured as Mh.y_2)
        21 -> {
            (captured as T3.n).invoke()
            Unit
        }
        22 -> T3.v_2(captured as String)
        23 -> {
            val tabs = (captured as Xh.u).a
            // A copy of the list is assigned rather than mutated in place, so the MutableState
            // sees a new value and notifies readers. An empty list stays empty.
            tabs.b = false
            (tabs.d as androidx.compose.runtime.MutableState).value = false
            val bounds = tabs.c as androidx.compose.runtime.MutableState
            val list = (bounds.value as Collection<*>).toMutableList()
            if (list.isNotEmpty()) {
                list.removeAt(list.lastIndex)
            }
            bounds.value = list
            Unit
        }
        24 -> (captured as a0.e_2).M()
        25 -> {
            (captured as W.g_2).close()
            Unit
        }
        26 -> {
            val element = (captured as RemoteAction).actionIntent
            // On API 34 and later, the send carries options from E0.A_2.e and a CanceledException
            // is only logged. On older versions, the exception propagates to the caller.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    element.send(E0.A_2.e(ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: " + element + " error: " + e)
                }
            } else {
                element.send()
            }
            Unit
        }
        27 -> {
            val recorder: Vh.d_2 = captured as Yi.q_2
            recorder.d(Yi.m_2.a(recorder.a.value as Yi.m_2, null, false, null, null, true, 31))
            Unit
        }
        28 -> {
            val handler: x0.q_2 = captured as Z.h_2
            // When n_2 is true, the result comes from d_2.o(handler); otherwise the fixed value
            // W.c_2.b is returned.
            if (handler.n_2) com.bumptech.glide.d_2.o(handler) else W.c_2.b
        }
        else -> listOf(captured as Pair<*, *>)
    }
}
