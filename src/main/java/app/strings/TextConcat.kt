package app.strings

/** Joins texts; a null part is written as "null", as StringBuilder.append does. */
object TextConcat {
    @JvmStatic
    fun concat(first: Any?, second: String?, third: String?): String =
        StringBuilder().append(first).append(second).append(third).toString()
}
