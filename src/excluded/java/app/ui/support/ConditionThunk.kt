/*
 * Answers whether owner.first equals a.a of the value in owner's layoutResultState; kinds 0 and 1
 * give false for a null owner.
 */
package app.ui.support

class ConditionThunk(val owner: SelectionRange? , val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0, 1 -> if (owner != null) ConditionThunk(owner, 2).invoke() as Boolean else false
        else -> owner!!.first == ((owner.layoutResultState as androidx.compose.runtime.MutableState).getValue() as app.factories.L_2?)?.a?.a
    }

}
