// Stand-in for a Firebase Analytics measurement internal (play-services-measurement under another name): where a
// flag supplier writes a value with its text.
package app.telemetry

/** Takes a flag's value and its text. */
interface TelemetrySink {
    fun write(value: Long, text: String)
}
