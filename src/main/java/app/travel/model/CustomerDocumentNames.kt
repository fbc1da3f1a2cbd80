package app.travel.model

/*
 * The customer's document in the quote-completion input (app.helpers.AndroidUtils.toDeviceRequest) under the
 * shrunk names it uses: a passport ([G_2]) or another document ([H_2]); [e]..[k] are its fields in declaration
 * order (last name, first name, middle name, series, number, birth date, phone).
 */
sealed class CustomerDocumentData {
    abstract val e: String?
    abstract val f: String?
    abstract val g: String?
    abstract val h: String?
    abstract val i: String?
    abstract val j: Any?
    abstract val k: String?
}

class G_2(
    override val e: String?,
    override val f: String?,
    override val g: String?,
    override val h: String?,
    override val i: String?,
    override val j: Any?,
    override val k: String?
) : CustomerDocumentData()

class H_2(
    override val e: String?,
    override val f: String?,
    override val g: String?,
    override val h: String?,
    override val i: String?,
    override val j: Any?,
    override val k: String?
) : CustomerDocumentData()
