/*
 * Bundles five unrelated one-argument callbacks in one class, chosen by caseIndex, each reading
 * target and flag in its own way. Case 0 pushes a copy of a PassportForm, with editable set to
 * flag, to the view model's formUpdater. Cases 1 and 2 configure system bars from flag. Case 3
 * appends one byte to a StringBuilder. Case 4 forwards a focus value to a callback, and any other
 * index passes square outlines to b4.a_2.o. A target or argument of the wrong type for its case
 * throws ClassCastException.
 */
package app.solrezo

import app.view.u0_2
import app.view.v0_2
import app.view.w0_2
import app.view.x0_2
import ancillary.PassportForm
import android.os.Build
import android.view.View
import android.view.Window
import androidx.activity.enableEdgeToEdge
import ui.theme.ErrorStateComposable
import app.bridge2.DisposeAction
import com.google.android.gms.internal.measurement.E1_2
import androidx.compose.runtime.State
import theme.DarkModeDetector
import theme.SystemBarColors

class MultiCaseLambda(
    val target: Any,
    val flag: Boolean,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Takes flag first; both constructors build the same instance.
     */
    constructor(flag: Boolean, target: Any, caseIndex: Int) : this(target, flag, caseIndex)

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val arg = p1 as PassportForm
                // Case 0 returns whatever formUpdater.update returns for the edited copy.
                val updated = arg.copy(editable = flag)
                (target as SolreZoViewModel).formUpdater.update(
                    updated,
                    false,
                    true,
                )
            }

            1 -> {
                val isDark = flag
                // Both bar styles depend on flag. On SDK 26 and up the second style is also auto,
                // with detector argument 1; below that it is a light style on the scrim color.
                val l = androidx.activity.SystemBarStyle.auto(0, 0, DarkModeDetector(isDark, 0))
                var r = if (Build.VERSION.SDK_INT >= 26) {
                    androidx.activity.SystemBarStyle.auto(0, 0, DarkModeDetector(isDark, 1))
                } else {
                    androidx.activity.SystemBarStyle.light(0, SystemBarColors.scrimColor)
                }
                (target as androidx.activity.ComponentActivity).enableEdgeToEdge(l, r)
                // Cases 1 and 2 each return a DisposeAction built with their own index.
                DisposeAction(1)
            }

            2 -> {
                val sdkInt = Build.VERSION.SDK_INT
                val window = target as Window
                // Below SDK 26 only the navigation bar color is set to the scrim color, and no
                // appearance calls are made.
                if (sdkInt >= 26) {
                    val decorView: View = window.decorView
                    val keyboardController = Yf.x_2(decorView)
                    val apiLevel = Build.VERSION.SDK_INT
                    // The bar controller type is picked by API level, checked from newest to
                    // oldest.
                    val systemBars: E1_2 = if (apiLevel >= 35) {
                        x0_2(window, keyboardController)
                    } else if (apiLevel >= 30) {
                        w0_2(window, keyboardController)
                    } else if (apiLevel >= 26) {
                        v0_2(window, keyboardController)
                    } else {
                        u0_2(window, keyboardController)
                    }
                    val isDark = flag
                    // Both appearance calls receive the inverse of flag.
                    val lightBars = !isDark
                    systemBars.z(lightBars)
                    systemBars.A(lightBars)
                } else {
                    window.navigationBarColor = SystemBarColors.scrimColor
                }
                DisposeAction(2)
            }

            3 -> {
                // Percent-encodes one byte, optionally writing a space as '+'
                val cChar = p1 as Byte
                val path = target as StringBuilder
                when {
                    // Bytes in either Tb.a_2 set go out as their own character. With flag true,
                    // byte 32 that is in neither set becomes '+'. Every other byte goes through
                    // Tb.a_2.g.
                    cChar in Tb.a_2.a || cChar in Tb.a_2.d -> {
                        path.append(cChar.toInt().toChar())
                    }

                    flag && cChar == 32.toByte() -> {
                        path.append('+')
                    }

                    else -> {
                        path.append(Tb.a_2.g(cChar))
                    }
                }
                Unit
            }

            4 -> {
                val focusState = p1 as C0.x_2
                val isPointerDown = flag
                // The callback runs only when flag is true, and the focus state must also be a
                // C0.z_2 for a() to be read.
                if (isPointerDown) {
                    val hasFocus = (focusState as C0.z_2).a()
                    val targetCallback = target as Function1<Any?, Any?>
                    targetCallback(hasFocus)
                }
                Unit
            }

            else -> {
                val sb = p1 as G0.e_2
                val isPreviousFocused: State = target as androidx.compose.runtime.MutableState
                val isPointerDown = flag
                // The first outline, which also gets a G0.i_2 value built from U(1f), is drawn
                // only when flag is true and the state is false. The second is drawn whenever the
                // state is true, so flag false with a false state draws nothing.
                if (isPointerDown && !(isPreviousFocused.getValue() as Boolean)) {
                    val color = ErrorStateComposable.borderColor
                    // The two floats packed in b0() are each reduced by U(22f) to give the
                    // top-left corner, and both sides of the square are U(44f).
                    val left = Float.fromBits((sb.b0() shr 32).toInt()) - sb.U(22f)
                    val top = Float.fromBits((sb.b0() and 0xffffffffL).toInt()) - sb.U(22f)
                    // Offset, size and corner radius are each two floats packed into one long
                    val topLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val size = (sb.U(44f).toRawBits().toLong() shl 32) or (sb.U(44f).toRawBits().toLong() and 0xffffffffL)
                    val cornerRadius = (sb.U(4f).toRawBits().toLong() shl 32) or (sb.U(4f).toRawBits().toLong() and 0xffffffffL)
                    b4.a_2.o(sb, color, topLeft, size, cornerRadius, G0.i_2(sb.U(1f), 0.0f, 0, 0, null, 30), 224)
                }
                // This branch does not check flag, so a true state always yields this outline.
                if (isPreviousFocused.getValue() as Boolean) {
                    val color = ErrorStateComposable.borderColor
                    val left = Float.fromBits((sb.b0() shr 32).toInt()) - sb.U(22f)
                    val top = Float.fromBits((sb.b0() and 0xffffffffL).toInt()) - sb.U(22f)
                    val topLeft = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val size = (sb.U(44f).toRawBits().toLong() shl 32) or (sb.U(44f).toRawBits().toLong() and 0xffffffffL)
                    val cornerRadius = (sb.U(4f).toRawBits().toLong() shl 32) or (sb.U(4f).toRawBits().toLong() and 0xffffffffL)
                    b4.a_2.o(sb, color, topLeft, size, cornerRadius, null, 240)
                }
                Unit
            }
        }
    }
}
