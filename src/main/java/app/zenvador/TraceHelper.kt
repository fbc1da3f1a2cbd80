package app.zenvador

/** The tracing switch that traced sections read before they open: 0 while no tracing is asked for. */
object TraceHelper {
    @JvmField
    var state: Int = 0
}
