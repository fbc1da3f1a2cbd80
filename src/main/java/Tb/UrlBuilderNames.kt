package Tb

/** Ktor's URL builder under the shrunk name app.helpers.AndroidUtils' URL helpers use. */
typealias y_2 = io.ktor.http.URLBuilder

/** Path segment lists: [a] is the root path ("/"), one empty segment. */
object z_2 {
    @JvmField
    val a: List<String> = listOf("")
}
