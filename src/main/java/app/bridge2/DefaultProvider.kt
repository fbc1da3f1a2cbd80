/*
 * Returns a default value chosen by caseIndex, with no state beyond the index. Some cases build a
 * fresh object on every call, such as an HTTP client, an attribute set or a logger. Others return
 * Unit, true or null. Many cases throw IllegalStateException through error(), with a message
 * naming what was not provided.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.bridge2

import app.solrezo.FormStateAction

import io.ktor.client.plugins.logging.DEFAULT
import java.lang.reflect.Method

import okhttp3.OkHttpClient

class DefaultProvider(
    @JvmField val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            // e() is called on the observer before it is handed out.
            val observer = v0.p_2(FormStateAction(7))
            observer.e()
            observer
        }
        1 -> io.ktor.util.Attributes(true)
        2 -> error("No DSRippleShimmerTheme provided")
        3 -> D.Q_2.a
        4 -> D.z0_2()
        5 -> error("CompositionLocal LocalLifecycleOwner not present")
        6 -> Unit
        7 -> true
        // This case and case 20 both build a new client on each invoke, so callers do not share
        // one.
        8 -> okhttp3.OkHttpClient.Builder().build()
        9 -> Unit
        10 -> Unit
        11 -> Unit
        12 -> Unit
        13 -> Unit
        14 -> Unit
        15 -> error("No DSToastNotificationController provided")
        16 -> null
        17 -> Unit
        18 -> Unit
        19 -> Unit
        20 -> OkHttpClient()
        21 -> error("No colors provided")
        22 -> error("No shapes provided")
        23 -> error("No typography provided")
        24 -> J.L_2(0)
        25 -> {
            // Case 25 picks how the default Ktor logger is wrapped, depending on whether
            // android.util.Log is present and which SLF4J factory is bound.
            val custom = io.ktor.client.plugins.logging.Logger.DEFAULT
            // android.util.Log only exists when running on Android.
            val logClass: Class<*>? = try {
                Class.forName("android.util.Log")
            } catch (e: ClassNotFoundException) {
                null
            }
            // When Log is absent, or SLF4J has a logger factory, custom is passed on without the
            // reflective builder.
            if (logClass == null || org.slf4j.LoggerFactory.getILoggerFactory() !is org.slf4j.helpers.NOPLoggerFactory) {
                za.m_2(custom)
            } else {
                val builder = O4.b_2()
                builder.a = custom
                // The lookup targets Log.i(String, String). Any failure leaves the method null,
                // and that null is still stored in the builder.
                val method: Method? = try {
                    logClass.getDeclaredMethod("i", String::class.java, String::class.java)
                } catch (e: Throwable) {
                    null
                }
                builder.b = method
                za.m_2(builder)
            }
        }
        26 -> error("No DSColors provided")
        27 -> error("No DSPaddings provided")
        28 -> error("No DSShape provided")
        else -> error("No IsDarkMode provided")
    }
}
