package app.dispatch5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import ru.zalrorio.feature_search.data.db.SearchDB

/** The parameters a DbTransactor is requested with: the search database of the scope. */
class DbTransactorParameters(private val scope: Scope, private val kind: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(scope.get<SearchDB>(SearchDB::class, null, null))
}
