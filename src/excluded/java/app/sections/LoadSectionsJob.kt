/*
 * Fetches the repository's payload and asks it to load sections for the given item list.
 */
package app.sections

import app.data.AppRepository

class LoadSectionsJob(private val repository: AppRepository, private val items: ArrayList<Any>) {

    suspend fun load(): Any? {
        val meAuth = repository.getPayload()
        return meAuth.loadSections(items)
    }
}
