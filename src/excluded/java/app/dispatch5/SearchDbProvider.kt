/*
 * Resolves SearchDB from the Koin scope and returns it passed through DbSupport.wrap; both
 * branches of the index do the same.
 */
package app.dispatch5

import dbsupport.DbSupport
import org.koin.core.scope.Scope
import ru.zalrorio.feature_search.data.db.SearchDB

class SearchDbProvider(
    val scope: Scope,
    val caseIndex: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (caseIndex) {
        0 -> DbSupport.wrap(scope.get<SearchDB>(SearchDB::class, null))
        else -> DbSupport.wrap(scope.get<SearchDB>(SearchDB::class, null))
    }
}
