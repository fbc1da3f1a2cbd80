/*
 * Pairs a document id with a field; toString prints a custom label.
 */
package app.solrezo

data class DocumentScrollInfo(
    val documentId: Int,
    val field: DocumentField,
) {
    override fun toString(): String = "TouristDocumentScrollInfo(id=$documentId, field=$field)"
}
