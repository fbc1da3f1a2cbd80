/*
 * Event carrying document strings and whether documents are needed.
 */
package app.insurance

class DocumentsEvent(val documents: ArrayList<String>, val documentsNeeded: Boolean) : StateKey(1)
