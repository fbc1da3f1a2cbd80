/*
 * Turns one no-argument callback into a one-argument function, where the kind code decides what
 * happens with the argument and with the callback's result. Some kinds call the callback. Others
 * pass the callback itself on to another function.
 */
package app.checkout

import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderBackdropKt
import io.intercom.android.sdk.survey.ui.questiontype.choice.OtherOptionKt
import io.intercom.android.sdk.survey.ui.questiontype.files.FileActionSheetKt
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewFile

/**
 * Single-argument lambdas that share one [callback], chosen by [kind].
 */
class BookingFormFragment2(
    @JvmField val kind: Int,
    @JvmField val callback: () -> Any?,
) : Function1<Any?, Any?> {
	override fun invoke(o: Any?): Any? {
		val b = callback
		return when (kind) {
			// Kinds 0, 1, 2, 4, 5, 7 and 8 call the callback, ignore both the argument and its
			// result, and return Unit.
			0 -> { b(); Unit }
			1 -> { b(); Unit }
			2 -> { b(); Unit }
			3 -> b() as D0.b_2
			4 -> { b(); Unit }
			5 -> { b(); Unit }
			6 -> { (o as E0.S_2).a((b() as Number).toFloat()); Unit }
			7 -> { b(); Unit }
			8 -> { b(); Unit }
			9 -> {
				val semantics = o as d1.y_2
				val value = b()
				// a NaN progress is reported as zero
				val progress = (if ((value as Number).toFloat().isNaN()) null else value) as Float?
				val current = progress ?: 0f
				val info = d1.g_2(current, Fc.b_2(1.0f))
				d1.u.c.a(semantics, info)
				Unit
			}
			10 -> (b() as Number).toFloat()
			// Kinds 11, 12 and every kind above 12 pass the callback on without calling it, so the
			// callee decides whether and when it runs.
			11 -> HomeHeaderBackdropKt.a(b, o as J5.f_2)
			12 -> OtherOptionKt.b(o as String, b)
			else -> FileActionSheetKt.a(b, o as IntercomPreviewFile)
		}
	}
}
