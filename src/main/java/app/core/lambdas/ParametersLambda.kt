package app.core.lambdas

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The parameters a definition is requested with: the one captured value. */
class ParametersLambda(val kind: Int, val value: Any?) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(value)
}
