/*
 * Holds five static marker constants, each a separate u instance built from its own name and the
 * same 0 and false arguments.
 */
package app.coroutine3;

import Tc.u;

public abstract class CoroutineStates {
    public static final u STATE_REG = new u("STATE_REG", 0, false);
    public static final u STATE_COMPLETED = new u("STATE_COMPLETED", 0, false);
    public static final u STATE_CANCELLED = new u("STATE_CANCELLED", 0, false);
    public static final u NO_RESULT = new u("NO_RESULT", 0, false);
    public static final u PARAM_CLAUSE_0 = new u("PARAM_CLAUSE_0", 0, false);
}
