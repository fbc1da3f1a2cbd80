/*
 * Maps each RegisterForPushesResult ordinal to a case number for switch statements: OK to 1,
 * ALREADY_REGISTERED to 2, and every other constant to 0.
 */
package push.result;

import com.vk.push.core.push.RegisterForPushesResult;

public abstract class RegisterResultSwitchMap {
    public static final int[] $SwitchMap$com$vk$push$core$push$RegisterForPushesResult;

    static {
        int[] mapping = new int[RegisterForPushesResult.values().length];
        // Each entry sits in its own try, so a constant missing from the enum at run time
        // (NoSuchFieldError) leaves that slot 0 instead of failing class initialization.
        try {
            mapping[RegisterForPushesResult.OK.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[RegisterForPushesResult.ALREADY_REGISTERED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$vk$push$core$push$RegisterForPushesResult = mapping;
    }
}
