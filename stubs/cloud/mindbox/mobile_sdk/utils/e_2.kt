// Stand-in for the Mindbox SDK (cloud.mindbox), which can't be had here: its LoggingExceptionHandler under the R8
// name the decompiled code calls (e_2.a the instance, d runs a block, b runs one with a default).
package cloud.mindbox.mobile_sdk.utils

object e_2 {
    @JvmStatic
    val a: e_2
        get() = this

    fun d(block: () -> Any?) = LoggingExceptionHandler.runCatching(block)

    fun <T> b(defaultValue: T, block: () -> T): T = LoggingExceptionHandler.runCatching(defaultValue, block)
}
