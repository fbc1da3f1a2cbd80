/*
 * A timeout failure carrying the requested URL, with a fixed Russian message.
 */
package app.request

data class TimedOut(val url: String) : BaseResult("Время ожидания запроса истекло")
