package app.push.mindbox

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The parameters a Koin lookup is made with; the checkout's navigator (22) takes none. */
class ParamsHolder(val kind: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf()
}
